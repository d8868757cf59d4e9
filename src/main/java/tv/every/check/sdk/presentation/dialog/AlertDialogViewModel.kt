/*
 * Turns dialog button clicks into events on shared flows that collectors can observe.
 */
package tv.every.check.sdk.presentation.dialog

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

internal class AlertDialogViewModel(app: Application) : AndroidViewModel(app) {
    /**
     * The flow has no replay or buffer, so an event emitted while nothing is collecting is dropped
     * rather than kept for later.
     */
    private val mutablePositiveEvents = MutableSharedFlow<Unit>()
    val positiveEvents: SharedFlow<Unit> = mutablePositiveEvents
    private val mutableNegativeEvents = MutableSharedFlow<Unit>()
    private val negativeEvents: SharedFlow<Unit> = mutableNegativeEvents

    fun clickPositiveButton() {
        // emit suspends, so it runs in viewModelScope, which is cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch {
            mutablePositiveEvents.emit(Unit)
        }
    }

    fun clickNegativeButton() {
        viewModelScope.launch {
            mutableNegativeEvents.emit(Unit)
        }
    }
}
