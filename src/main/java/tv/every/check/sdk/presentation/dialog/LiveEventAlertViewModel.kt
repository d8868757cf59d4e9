/*
 * Relays a dialog's positive and negative button presses, each tagged with a uuid string, through
 * two separate shared flows. Each emit runs in viewModelScope, so callers need not suspend.
 */
package tv.every.check.sdk.presentation.dialog

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class LiveEventAlertViewModel(app: Application) : AndroidViewModel(app) {

    private val mutablePositiveClicks = MutableSharedFlow<String>()
    val positiveClicks: SharedFlow<String> = mutablePositiveClicks

    private val mutableNegativeClicks = MutableSharedFlow<String>()
    val negativeClicks: SharedFlow<String> = mutableNegativeClicks


    /**
     * These flows have no replay, so a click emitted while nothing collects is dropped.
     */
    fun clickPositiveButton(uuid: String) {
        viewModelScope.launch { mutablePositiveClicks.emit(uuid) }
    }

    fun clickNegativeButton(uuid: String) {
        viewModelScope.launch { mutableNegativeClicks.emit(uuid) }
    }

}
