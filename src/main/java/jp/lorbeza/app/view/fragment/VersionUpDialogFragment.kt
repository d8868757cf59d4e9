/*
 * Shows an app update prompt described by a RemoteConfig.VersionUp, which is passed in the
 * arguments and read back in onCreate. For FORCE status the cancel button is hidden, touching
 * outside does nothing, and back moves the task to the background. For VOLUNTARY status the cancel
 * button is shown. The update button opens the configured link or the market URL. Every dismissal
 * finishes the host activity, so the prompt always ends the screen that showed it.
 */
package jp.lorbeza.app.view.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import app.common.getMarketUrl
import app.common.showLongToast

import jp.lorbeza.app.R
import jp.lorbeza.service.model.RemoteConfig

class VersionUpDialogFragment : DialogFragment() {

    companion object Launcher {
        fun show(versionUp: RemoteConfig.VersionUp, fragmentManager: FragmentManager) {
            val existFragment = fragmentManager.findFragmentByTag("update_dialog")
            // A dialog already under this tag, resumed or not, is left alone.
            if (existFragment != null) return
            VersionUpDialogFragment().run {
                arguments = Bundle().apply {
                    putSerializable("extra_update_info", versionUp)
                }
                show(fragmentManager, "update_dialog")
            }
        }
    }

    /**
     * Set in onCreate and read by onCreateDialog, the back handler and the update click.
     */
    private lateinit var versionUp: RemoteConfig.VersionUp

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        versionUp = arguments?.getSerializable("extra_update_info") as RemoteConfig.VersionUp
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        activity?.let { activity ->
            val dialog = VersionUpDialog(activity, this)
            dialog.setContentView(R.layout.dialog_update)
            // Only FORCE turns off outside-touch cancel; every other status leaves it on.
            dialog.setCanceledOnTouchOutside(versionUp.status != RemoteConfig.VersionUp.VersionUpStatus.FORCE)
            val messageTextView: TextView = dialog.findViewById<View>(R.id.textView) as AppCompatTextView
            val updateButton = dialog.findViewById<View>(R.id.updateButton)
            val cancelButton = dialog.findViewById<View>(R.id.cancelButton)
            // A null message keeps the text defined in the layout.
            versionUp.message?.let { message -> messageTextView.text = message }
            updateButton.setOnClickListener { openUpdateLink(it) }
            cancelButton.setOnClickListener { dialog.cancel() }
            // Any other status leaves the cancel button as the layout defines it.
            when (versionUp.status) {
                RemoteConfig.VersionUp.VersionUpStatus.FORCE -> cancelButton.visibility = View.GONE
                RemoteConfig.VersionUp.VersionUpStatus.VOLUNTARY -> cancelButton.visibility = View.VISIBLE
                else -> {
                    // nop
                }
            }
            return dialog
        }
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // This runs for the cancel button, back, outside touch and the error path alike, so each
        // of them finishes the activity.
        activity?.finish()
        super.onDismiss(dialog)
    }

    private class VersionUpDialog(
        private val activity: FragmentActivity,
        private val fragment: VersionUpDialogFragment
    ) : Dialog(activity, R.style.DialogTheme) {

        override fun onBackPressed() {
            // Under FORCE, back leaves the dialog open and sends the task to the background; other
            // statuses fall through to the normal back handling, which cancels.
            if (fragment.versionUp.status == RemoteConfig.VersionUp.VersionUpStatus.FORCE) activity.moveTaskToBack(true)
            else super.onBackPressed()
        }
    }

    private fun openUpdateLink(v: View) {
        try {
            // A non-empty link wins; a null or empty link falls back to the market URL.
            val uri = when {
                versionUp.link.isNullOrEmpty().not() -> versionUp.link
                else -> context?.getMarketUrl()
            }
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
        } catch (e: Exception) {
            context?.let { it.applicationContext?.showLongToast(R.string.error_open_browser) }
            dismiss()
        }
    }
}
