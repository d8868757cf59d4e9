/*
 * Holds a bindable on/off state. toggle flips isChecked and notifies the binding, while publish is
 * a separate step that emits the current value into a BehaviorSubject, which keeps the latest
 * value.
 */
package jp.lorbeza.app.viewmodel

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import io.reactivex.subjects.BehaviorSubject

class ToggleViewModel : BaseObservable() {
    private val stateSubject = BehaviorSubject.create<Boolean>()

    var isChecked = false
        @Bindable
        get() = field
        set(value) {
            field = value
            notifyPropertyChanged(25)
        }

    fun toggle() {
        isChecked = !isChecked
    }

    fun publish() {
        stateSubject.onNext(isChecked)
    }
}
