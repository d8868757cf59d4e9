/*
 * Subscribes to a Single and invokes the optional onComplete callback whether it succeeds or
 * fails, discarding both the value and the error.
 */
package jp.lorbeza.app.usecase

import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class UseCaseSingleComplete(private val single: Single<*>): SubscribableUseCase {
    override fun subscribe(onComplete: (() -> Unit)?): Disposable {
        return single.subscribe(Consumer<Any?> {
            onComplete?.invoke()
        }, Consumer {
            onComplete?.invoke()
        })
    }
}
