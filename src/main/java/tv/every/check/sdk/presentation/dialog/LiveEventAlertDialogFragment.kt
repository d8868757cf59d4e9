/*
 * Shows a dialog with positive, negative and neutral buttons that is tagged with a uuid string. On
 * a positive or negative click it passes that uuid to the activity-scoped LiveEventAlertViewModel.
 * All texts and the uuid go into the fragment arguments in newInstance, and they are read back
 * when the dialog is built or a button is pressed. This lets them survive recreation of the
 * fragment.
 */
package tv.every.check.sdk.presentation.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels

internal class LiveEventAlertDialogFragment : DialogFragment() {

    /**
     * The ViewModel is shared with the host activity, so the instance outlives this dialog.
     */
    private val viewModel: LiveEventAlertViewModel by activityViewModels()

    companion object {
        private const val KEY_ARG_MESSAGE = "KEY_ARG_MESSAGE"
        private const val KEY_ARG_POSITIVE_BUTTON_MESSAGE = "KEY_ARG_POSITIVE_BUTTON_MESSAGE"
        private const val KEY_ARG_NEGATIVE_BUTTON_MESSAGE = "KEY_ARG_NEGATIVE_BUTTON_MESSAGE"
        private const val KEY_ARG_NEUTRAL_BUTTON_MESSAGE = "KEY_ARG_NEUTRAL_BUTTON_MESSAGE"
        private const val KEY_ARG_UUID = "KEY_ARG_UUID"

        fun newInstance(
            message: String,
            positiveButtonMessage: String?,
            negativeButtonMessage: String?,
            neutralButtonMessage: String?,
            uuid: String,
        ): LiveEventAlertDialogFragment {
            return LiveEventAlertDialogFragment().apply {
                arguments = bundleOf(
                    KEY_ARG_MESSAGE to message,
                    KEY_ARG_POSITIVE_BUTTON_MESSAGE to positiveButtonMessage,
                    KEY_ARG_NEGATIVE_BUTTON_MESSAGE to negativeButtonMessage,
                    KEY_ARG_NEUTRAL_BUTTON_MESSAGE to neutralButtonMessage,
                    KEY_ARG_UUID to uuid,
                )
            }
        }
    }

    /**
     * The uuid is read from the arguments on each access. If it is missing, the click handlers
     * below do nothing.
     */
    private val uuid get() = arguments?.getString(KEY_ARG_UUID)

    private fun onPositiveClick(
        dialogInterface: DialogInterface,
        @Suppress("UNUSED_PARAMETER") which: Int,
    ) {
        uuid?.let { viewModel.clickPositiveButton(it) }
    }

    private fun onNegativeClick(
        dialogInterface: DialogInterface,
        @Suppress("UNUSED_PARAMETER") which: Int,
    ) {
        uuid?.let { viewModel.clickNegativeButton(it) }
    }

    /**
     * Only the positive label falls back to the platform "OK" string. The negative and neutral
     * labels stay null when none was passed.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val positiveButtonMessage = arguments?.getString(KEY_ARG_POSITIVE_BUTTON_MESSAGE)
            ?: getString(android.R.string.ok)
        val negativeButtonMessage = arguments?.getString(KEY_ARG_NEGATIVE_BUTTON_MESSAGE)
        val neutralButtonMessage = arguments?.getString(KEY_ARG_NEUTRAL_BUTTON_MESSAGE)

        // The neutral button gets no listener, so pressing it only dismisses the dialog and sends
        // no event to the ViewModel.
        return AlertDialog.Builder(requireContext())
            .setMessage(arguments?.getString(KEY_ARG_MESSAGE))
            .setPositiveButton(positiveButtonMessage) { dialog, which ->
                onPositiveClick(dialog, which)
            }
            .setNegativeButton(negativeButtonMessage) { dialog, which ->
                onNegativeClick(dialog, which)
            }
            .setNeutralButton(neutralButtonMessage, null)
            .create()
    }
}
