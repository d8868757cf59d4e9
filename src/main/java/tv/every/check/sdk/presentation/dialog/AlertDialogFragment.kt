/*
 * Shows a message dialog with a positive and a negative button and forwards each click to the
 * activity-scoped AlertDialogViewModel, which emits it as an event. The message and button texts
 * travel through the fragment arguments set in newInstance. They are read back in onCreateDialog,
 * so they survive recreation of the fragment.
 */
package tv.every.check.sdk.presentation.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels

internal class AlertDialogFragment : DialogFragment() {

    /**
     * The ViewModel is scoped to the host activity, so the same instance is shared with the
     * activity and outlives this dialog.
     */
    private val viewModel: AlertDialogViewModel by activityViewModels()

    companion object {
        private const val KEY_ARG_MESSAGE = "KEY_ARG_MESSAGE"
        private const val KEY_ARG_POSITIVE_BUTTON_MESSAGE = "KEY_ARG_POSITIVE_BUTTON_MESSAGE"
        private const val KEY_ARG_NEGATIVE_BUTTON_MESSAGE = "KEY_ARG_NEGATIVE_BUTTON_MESSAGE"

        fun newInstance(
            message: String,
            positiveButtonMessage: String?,
            negativeButtonMessage: String?,
        ): AlertDialogFragment {
            return AlertDialogFragment().apply {
                arguments = bundleOf(
                    KEY_ARG_MESSAGE to message,
                    KEY_ARG_POSITIVE_BUTTON_MESSAGE to positiveButtonMessage,
                    KEY_ARG_NEGATIVE_BUTTON_MESSAGE to negativeButtonMessage
                )
            }
        }
    }

    /**
     * Only the click itself matters here: the dialog and button index are not used, and
     * AlertDialog dismisses itself after a button click.
     */
    private fun onPositiveClick(dialogInterface: DialogInterface, @Suppress("UNUSED_PARAMETER") which: Int) {
        viewModel.clickPositiveButton()
    }

    private fun onNegativeClick(dialogInterface: DialogInterface, @Suppress("UNUSED_PARAMETER") which: Int) {
        viewModel.clickNegativeButton()
    }

    /**
     * A missing positive label falls back to the platform "OK" string. The negative label has no
     * fallback and stays null when none was passed.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val positiveButtonMessage = arguments?.getString(KEY_ARG_POSITIVE_BUTTON_MESSAGE)
            ?: getString(android.R.string.ok)
        val negativeButtonMessage = arguments?.getString(KEY_ARG_NEGATIVE_BUTTON_MESSAGE)

        return AlertDialog.Builder(requireContext())
            .setMessage(arguments?.getString(KEY_ARG_MESSAGE))
            .setPositiveButton(positiveButtonMessage) { dialog, which ->
                onPositiveClick(dialog, which)
            }
            .setNegativeButton(negativeButtonMessage) { dialog, which ->
                onNegativeClick(dialog, which)
            }
            .create()
    }
}
