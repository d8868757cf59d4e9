/*
 * A factory the app calls to build each live SDK delegate. Each call gets the host activity and
 * the listeners the delegate reports back through. The archive and live screens both take a
 * container view, a LiveListener, a CheckEventListener and a liveServer flag. The nickname
 * delegate reports through LiveCallbacks, and the wipe delegate may come back as null.
 */
package live

import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.check.callback.CheckEventListener
import app.check.callback.DialogEventListener
import app.check.callback.ExtendedDialogListener
import app.check.callback.OnConfirmListener

/**
 * Creates the live SDK's delegates for the app's screens (implemented by LiveDelegateCreatorImpl).
 */
interface LiveDelegateCreator {
    /**
     * The archive screen takes only the comment and log listeners, with no share or dialog
     * listeners.
     */
    fun createArchiveScreenDelegate(
        context: AppCompatActivity,
        targetView: ViewGroup,
        telopText: String,
        commentAdapterListener: LiveListener,
        logListener: CheckEventListener,
        liveServer: Boolean
    ): ArchiveScreenDelegate

    /**
     * dialogText may be null; unlike the archive screen, the live screen also gets listeners for
     * sharing and for its dialogs.
     */
    fun createLiveScreenDelegate(
        context: AppCompatActivity,
        targetView: ViewGroup,
        telopText: String,
        liveClientListener: LiveListener,
        shareListener: ExtendedDialogListener,
        dialogUIListener: DialogEventListener,
        dialogText: String?,
        logListener: CheckEventListener,
        liveServer: Boolean
    ): LiveScreenDelegate

    /**
     * initialNickname may be null; accessPointFlag is passed through as given.
     */
    fun createNicknameDelegate(
        activity: AppCompatActivity,
        termsDialogListener: ExtendedDialogListener,
        nicknameInputDialogListener: DialogEventListener,
        nicknameDelegateListener: LiveCallbacks,
        initialNickname: String?,
        deactivateListener: OnConfirmListener,
        accessPointFlag: Boolean
    ): LiveDelegate

    /**
     * Null unless a screen for this live was left and kept.
     */
    fun createWipeDelegate(
        activity: AppCompatActivity,
        liveId: Long,
        onWipeClicked: (Long, Boolean) -> Unit,
        topOffset: Int
    ): LiveDelegate2?
}
