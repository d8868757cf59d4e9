/*
 * In-process event bus: posted objects reach current subscribers of matching class, with no replay
 * to later subscribers.
 */
package app.event2

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

// イベントバス
object EventBus {

    private val bus = PublishSubject.create<Any>()

    fun <T> observe(eventType: Class<T>): Observable<T> = bus.ofType(eventType)

    fun post(event: Any) {
        bus.onNext(event)
    }
}
