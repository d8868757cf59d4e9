/*
 * Shows one of three alert dialogs, chosen by the tag passed to show: cancel confirmation,
 * location-permission notice or tutorial. The companion helpers store a shared onResult callback
 * and show a new instance under the matching tag. buildDialog and buildMessage then switch on that
 * tag. The cancel and permission positive buttons report true through onResult.
 */
package jp.lorbeza.app.view.fragment

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Spanned
import androidx.appcompat.app.AlertDialog
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.common.ClickTracker
import jp.lorbeza.app.R

class NoticeDialogFragment : DialogFragment() {

    companion object {

        /**
         * This lives in the companion, so all instances share it. The cancel and permission
         * helpers replace it on each call, the tutorial helper leaves it unchanged, and it is
         * never cleared after use.
         */
        private var onResult: ((result: Boolean) -> Unit)? = null

        /**
         * 中止確認ダイアログを表示する。確定時に onResult(true) が呼ばれる。
         */
        fun showCancelNotice(fm: FragmentManager, onResult: ((result: Boolean) -> Unit)?) {
            this.onResult = onResult
            // The tag is the only input the new instance receives; it selects the title, message
            // and buttons.
            NoticeDialogFragment().show(fm, "CANCEL")
        }

        /**
         * 権限確認ダイアログを表示する。確定時に onResult(true) が呼ばれる。
         */
        fun showPermissionNotice(fm: FragmentManager, onResult: ((result: Boolean) -> Unit)?) {
            this.onResult = onResult
            NoticeDialogFragment().show(fm, "PERMISSION")
        }

        /**
         * チュートリアルダイアログを表示する。
         */
        fun showTutorialNotice(fm: FragmentManager) {
            NoticeDialogFragment().show(fm, "TUTORIAL")
        }

    }

    private fun buildMessage(): Spanned {
        // An unrecognised tag yields an empty message, and the HTML in the string resources is
        // parsed in compact mode.
        return HtmlCompat.fromHtml(when (tag) {
            "CANCEL" -> resources.getString(R.string.dialog_message_cancel_order)
            "TUTORIAL" -> resources.getString(R.string.dialog_message_how_to_instructions)
            "PERMISSION" -> resources.getString(R.string.dialog_message_enable_location_service)
            else -> ""
        }, HtmlCompat.FROM_HTML_MODE_COMPACT)
    }

    private fun buildDialog(context: Context, savedInstanceState: Bundle?): Dialog {
        // Buttons whose handlers are empty still close the dialog, because AlertDialog buttons
        // dismiss it by default.
        return AlertDialog.Builder(context, R.style.DialogTheme).apply {
            when (tag) {
                "CANCEL" -> {
                    setTitle(R.string.application_name)
                    setMessage(buildMessage())
                    setNegativeButton(R.string.return_str) { dialog, which -> onCancelDismissed(dialog, which) }
                    setPositiveButton(R.string.cancel) { dialog, which -> onCancelConfirmed(dialog, which) }
                }
                "TUTORIAL" -> {
                    setTitle(R.string.how_to_accept_the_food)
                    setMessage(buildMessage())
                    setNegativeButton(R.string.return_str) { dialog, which -> onTutorialClosed(dialog, which) }
                }
                "PERMISSION" -> {
                    setTitle(R.string.dialog_title_location_service)
                    setMessage(buildMessage())
                    setNegativeButton(R.string.return_str) { dialog, which -> onPermissionCancelled(dialog, which) }
                    setPositiveButton(R.string.activate_the_setting) { dialog, which -> onPermissionGranted(dialog, which) }
                }
                else -> {
                    setTitle(R.string.string_an_error_has_occurred_please_try_again)
                    setNegativeButton(android.R.string.ok) { dialog, which -> onOkClicked(dialog, which) }
                }
            }
        }.create()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        context?.let {
            return buildDialog(it, savedInstanceState)
        }
        return super.onCreateDialog(savedInstanceState)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // The dialog is not shown again when ClickTracker.isAlreadyAdded reports true for this
        // manager and tag.
        if (ClickTracker.isAlreadyAdded(manager, tag)) return
        super.show(manager, tag)
    }

    private fun onOkClicked(dialog: DialogInterface, which: Int) {}

    private fun onCancelDismissed(dialog: DialogInterface, which: Int) {}

    /**
     * Only confirmation triggers onResult; choosing return just closes the dialog without calling
     * it.
     */
    private fun onCancelConfirmed(dialog: DialogInterface, which: Int) {
        onResult?.invoke(true)
    }

    private fun onTutorialClosed(dialog: DialogInterface, which: Int) {

    }

    private fun onPermissionCancelled(dialog: DialogInterface, which: Int) {

    }

    /**
     * The positive button only reports true through onResult; any settings screen is left to the
     * caller's callback.
     */
    private fun onPermissionGranted(dialog: DialogInterface, which: Int) {
        onResult?.invoke(true)
    }

}
