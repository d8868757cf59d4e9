/*
 * Turns dialog UI events into four hot SharedFlows that the host activity collects. Each method
 * launches a coroutine in viewModelScope and emits its value there, so callers on the main thread
 * never suspend.
 */
package tv.every.check.sdk.presentation.dialog

import android.app.Application
import android.content.DialogInterface
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class TermsAgreeDialogViewModel(app: Application) :
    AndroidViewModel(app) {

    /**
     * Created with no replay and no buffer, so an event emitted while nobody collects is dropped
     * and a later collector never sees it.
     */
    private val _agreeFlow: MutableSharedFlow<Int> = MutableSharedFlow()
    val agreeFlow: SharedFlow<Int> = _agreeFlow
    private val _linkFlow: MutableSharedFlow<Uri> = MutableSharedFlow()
    val linkFlow: SharedFlow<Uri> = _linkFlow
    private val _cancelFlow: MutableSharedFlow<DialogInterface> = MutableSharedFlow()
    val cancelFlow: SharedFlow<DialogInterface> = _cancelFlow
    private val _dismissFlow: MutableSharedFlow<DialogInterface> = MutableSharedFlow()
    val dismissFlow: SharedFlow<DialogInterface> = _dismissFlow

    /**
     * The value is emitted as given; the dialog passes 1.
     */
    fun agreeTerms(agreed: Int) {
        viewModelScope.launch {
            _agreeFlow.emit(agreed)
        }
    }

    fun cancel(dialog: DialogInterface) {
        viewModelScope.launch {
            _cancelFlow.emit(dialog)
        }
    }

    fun dismiss(dialog: DialogInterface) {
        viewModelScope.launch {
            _dismissFlow.emit(dialog)
        }
    }

    fun navigateTermsLink(uri: Uri) {
        viewModelScope.launch {
            _linkFlow.emit(uri)
        }
    }
}
