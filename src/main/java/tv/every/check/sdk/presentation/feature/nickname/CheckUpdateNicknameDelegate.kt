/*
 * Drives a terms-agreement and nickname-input dialog sequence for a host activity, connecting
 * activity-scoped view models to each other and to host callbacks. bindUser must run first: it
 * registers every observer, then saves the user, and a later user-info load picks the first dialog
 * from the agreement state. Agreeing to terms opens nickname input when the result count is
 * positive, and a submitted nickname goes to the user view model, whose update result closes the
 * dialog. Dialogs are located only by their fragment tags, which also keeps each one from being
 * shown twice.
 */
package tv.every.check.sdk.presentation.feature.nickname

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.check.callback.DialogEventListener
import app.check.callback.ExtendedDialogListener
import app.check.callback.OnConfirmListener
import app.check.callback.SdkCallback
import app.video.LiveMessage
import tv.every.check.sdk.data.resource.entity.AccessPointType
import tv.every.check.sdk.data.resource.entity.CheckSdkError
import tv.every.check.sdk.ext.observe
import tv.every.check.sdk.presentation.dialog.AlertDialogViewModel
import tv.every.check.sdk.presentation.dialog.NicknameInputDialogFragment
import tv.every.check.sdk.presentation.dialog.NicknameInputDialogViewModel
import tv.every.check.sdk.presentation.dialog.TermsAgreeDialogFragment
import tv.every.check.sdk.presentation.dialog.TermsAgreeDialogViewModel

/**
 * initialNickname and whether completionListener is non-null are passed to the nickname dialog;
 * completionListener also fires after deactivation.
 */
class CheckUpdateNicknameDelegate(
    private val activity: AppCompatActivity,
    private val termsDialogListener: ExtendedDialogListener,
    private val dialogListener: DialogEventListener?,
    private val nicknameDelegateListener: SdkCallback,
    private val initialNickname: String? = null,
    private val completionListener: OnConfirmListener? = null,
    private val appVersion: String,
    private val accessPointFlag: Boolean = false,
) {
    /**
     * ViewModelProvider keys on the activity, so every delegate on the same activity shares these
     * instances; the factory gets the access point mapped from accessPointFlag.
     */
    private val userViewModel =
        ViewModelProvider(
            activity,
            UserViewModelFactory(
                activity.application,
                AccessPointType.of(accessPointFlag),
                appVersion,
            ),
        ).get(UserViewModel::class.java)
    private val termsAgreeViewModel =
        ViewModelProvider(
            activity,
            ViewModelProvider.AndroidViewModelFactory.getInstance(activity.application),
        ).get(TermsAgreeDialogViewModel::class.java)

    private val nicknameInputViewModel =
        ViewModelProvider(
            activity,
            ViewModelProvider.AndroidViewModelFactory.getInstance(activity.application),
        ).get(NicknameInputDialogViewModel::class.java)

    private val alertDialogViewModel =
        ViewModelProvider(
            activity,
            ViewModelProvider.AndroidViewModelFactory.getInstance(activity.application),
        ).get(AlertDialogViewModel::class.java)

    /**
     * Observers are attached before saveUser runs, so results that follow the save reach these
     * handlers.
     */
    fun bindUser(user: LiveMessage) {
        userViewModel.userInfoLoadedFlow.observe(activity) {
            nicknameDelegateListener.onDone()
            // The dialog choice uses the agreement state current at load time, not a later value.
            showDialogForState(userViewModel.agreeSignatureStateFlow.value)
        }
        userViewModel.agreeTermsFlow.observe(activity) { listSize ->
            val termsDialogFragment =
                findFragment("CheckTermsAgreeDialogFragment") as? TermsAgreeDialogFragment
            // The terms dialog is closed for every result, including a count of zero.
            termsDialogFragment?.dismiss()
            nicknameDelegateListener.onProgress(listSize)
            // A positive result moves on to the nickname input
            if (listSize > 0) {
                showNicknameInputDialog()
            }
        }
        userViewModel.nicknameUpdatedFlow.observe(activity) { nickname ->
            findNicknameDialogAndDismiss()
            nicknameDelegateListener.onMessage(nickname)
        }
        userViewModel.deactivateFlow.observe(activity) {
            findNicknameDialogAndDismiss()
            completionListener?.onConfirm()
        }
        userViewModel.errorFlow.observe(activity) { error ->
            nicknameDelegateListener.onFailure(error)
            // AGREE_TERMS errors hide the terms dialog's content; send and deactivate errors stop
            // the progress shown at the alert step; other types are only reported to the callback.
            when (error.requestType) {
                CheckSdkError.RequestType.AGREE_TERMS -> {
                    val fragment =
                        findFragment("CheckTermsAgreeDialogFragment") as? TermsAgreeDialogFragment
                    fragment?.hideContent()
                }
                CheckSdkError.RequestType.SEND_NICKNAME, CheckSdkError.RequestType.DEACTIVATE -> {
                    val fragment =
                        findFragment("CheckNicknameInputDialogFragment") as? NicknameInputDialogFragment
                    fragment?.hideProgress()
                }
                else -> {}
            }
        }

        termsAgreeViewModel.linkFlow.observe(activity) { uri ->
            termsDialogListener.onUriOpened(uri)
        }
        termsAgreeViewModel.agreeFlow.observe(activity) {
            userViewModel.agreeTerms(it)
        }
        termsAgreeViewModel.cancelFlow.observe(activity) { dialogs ->
            termsDialogListener.onCancel(dialogs)
        }
        termsAgreeViewModel.dismissFlow.observe(activity) { dialogs ->
            termsDialogListener.onDismiss(dialogs)
        }

        // A null nickname is ignored, so no update request is made.
        nicknameInputViewModel.nickname.observe(activity) { nickname ->
            nickname?.let {
                userViewModel.updateNickname(it)
            }
        }
        // Null cancel events are dropped, while dismiss events are forwarded as they are.
        nicknameInputViewModel.cancelEvents.observe(activity) { dialogs ->
            dialogs?.let {
                dialogListener?.onCancel(it)
            }
        }
        nicknameInputViewModel.dismissEvents.observe(activity) { dialogs ->
            dialogListener?.onDismiss(dialogs)
        }

        // Progress stays visible until deactivateFlow closes the dialog or a DEACTIVATE error
        // hides it.
        alertDialogViewModel.positiveEvents.observe(activity) {
            val fragment =
                findFragment("CheckNicknameInputDialogFragment") as? NicknameInputDialogFragment
            fragment?.showProgress()
            userViewModel.deactivate()
        }

        userViewModel.saveUser(user)
    }

    fun clearUserState() {
        userViewModel.getUserInfo()
    }

    /**
     * Only 0 opens the terms dialog; any other value, such as 1 or -1, goes straight to nickname
     * input.
     */
    fun showDialogForState(state: Int) {
        if (state == 0) {
            showTermsAgreeDialog()
        } else {
            showNicknameInputDialog()
        }
    }

    /**
     * Returns null when no nickname dialog with that tag is attached.
     */
    private fun findNicknameDialogAndDismiss(): Unit? =
        (findFragment("CheckNicknameInputDialogFragment") as? NicknameInputDialogFragment)?.dismiss()

    private fun findFragment(tag: String): Fragment? = activity.supportFragmentManager.findFragmentByTag(tag)

    private fun showTermsAgreeDialog() {
        // The tag check avoids stacking a second terms dialog if the state is reported again.
        if (findFragment("CheckTermsAgreeDialogFragment") == null) {
            // The first element of onCreate's result must be a String; any other type makes this
            // cast throw.
            val html = termsDialogListener.onCreate().first as String
            TermsAgreeDialogFragment.newInstance(html).show(
                activity.supportFragmentManager,
                "CheckTermsAgreeDialogFragment",
            )
        }
    }

    private fun showNicknameInputDialog() {
        // Same tag guard as the terms dialog, so repeated agree results or state loads open only
        // one input dialog.
        if (findFragment("CheckNicknameInputDialogFragment") == null) {
            NicknameInputDialogFragment.newInstance(
                userViewModel.nicknameStateFlow.value,
                initialNickname,
                completionListener != null,
            ).show(activity.supportFragmentManager, "CheckNicknameInputDialogFragment")
        }
    }
}
