/*
 * Carries the nickname dialog's results as three shared flows: entered nicknames, cancel events
 * and dismiss events. The dialog fragment obtains it with activityViewModels, so one instance is
 * shared with the host activity, and each emit runs in viewModelScope so callers need not suspend.
 */
package tv.every.check.sdk.presentation.dialog

import android.app.Application
import android.content.DialogInterface
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class NicknameInputDialogViewModel(app: Application) : AndroidViewModel(app) {

    private val mutableNickname = MutableSharedFlow<String>()
    val nickname: SharedFlow<String> = mutableNickname

    private val mutableCancelEvents = MutableSharedFlow<DialogInterface?>()
    val cancelEvents: SharedFlow<DialogInterface?> = mutableCancelEvents

    private val mutableDismissEvents = MutableSharedFlow<DialogInterface?>()
    val dismissEvents: SharedFlow<DialogInterface?> = mutableDismissEvents


    fun cancel(dialog: DialogInterface?) {
        viewModelScope.launch { mutableCancelEvents.emit(dialog) }
    }

    fun dismiss(dialog: DialogInterface?) {
        viewModelScope.launch { mutableDismissEvents.emit(dialog) }
    }

    /**
     * The flow has no replay, so a nickname emitted while nothing collects is dropped.
     */
    fun updateNickname(nickname: String) {
        viewModelScope.launch { mutableNickname.emit(nickname) }
    }

}
