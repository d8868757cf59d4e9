/*
 * Shows a cancelable nickname dialog, prefilled from its arguments, with an optional message and
 * an optional deactivate button. onCreateDialog builds the view, onActivityCreated widens the
 * window, and confirm, cancel and dismiss are reported to an activity-scoped
 * NicknameInputDialogViewModel whose flows carry the results. Confirming shows a loading mask that
 * stays up until hideProgress is called.
 */
package tv.every.check.sdk.presentation.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import app.ui.holder.NicknameHolder
import tv.every.check.sdk.R
import tv.every.check.sdk.ext.removeLineSeparators

class NicknameInputDialogFragment : DialogFragment() {

    /**
     * Scoped to the host activity, so the activity and this fragment share one instance and its
     * flows.
     */
    private val viewModel by activityViewModels<NicknameInputDialogViewModel>()

    /**
     * Set in onCreateDialog; showProgress or hideProgress called before then throws on the
     * uninitialized property.
     */
    private lateinit var binding: NicknameHolder


    companion object Factory {
        private const val KEY_ARG_MESSAGE = "KEY_ARG_MESSAGE"
        private const val KEY_ARG_NICKNAME = "KEY_ARG_NICKNAME"
        private const val KEY_ARG_SHOW_DEACTIVATE = "KEY_ARG_SHOW_DEACTIVATE"
        /**
         * Values travel in the arguments Bundle so a recreated fragment reads them back; a null or
         * empty message hides the message view.
         */
        fun newInstance(
            nickname: String?,
            message: String?,
            showDeactivate: Boolean,
        ): NicknameInputDialogFragment {
            return NicknameInputDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_ARG_NICKNAME, nickname)
                    putString(KEY_ARG_MESSAGE, message)
                    putBoolean(KEY_ARG_SHOW_DEACTIVATE, showDeactivate)
                }
            }
        }
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Dialog takes 80% of the screen width
        dialog?.window?.let { window ->
            window.attributes = (dialog?.window?.attributes as WindowManager.LayoutParams).apply {
                // For a 1080-pixel-wide display, 1080 × 0.8 = 864.0 rounds to 864; Math.round on a
                // Double returns a Long, hence toInt.
                width = Math.round(resources.displayMetrics.widthPixels * 0.8).toInt()
            }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // After a cancel, onDismiss still runs, so one cancel reaches the view model as a cancel
        // event followed by a dismiss event.
        viewModel.cancel(dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val layoutInflater = LayoutInflater.from(context)
        val view = layoutInflater.inflate(R.layout.nickname_input_dialog, null, false)
        binding = NicknameHolder(view)

        // Fills the field only while it holds no text; a missing nickname argument leaves it
        // empty.
        if (binding.nicknameEditText.text.isNullOrEmpty()) {
            binding.nicknameEditText.setText(arguments?.getString(KEY_ARG_NICKNAME))
        }

        val message = arguments?.getString(KEY_ARG_MESSAGE)
        if (!message.isNullOrEmpty()) {
            binding.messageTextView.visibility = View.VISIBLE
            binding.messageTextView.text = message
        } else {
            binding.messageTextView.visibility = View.GONE
        }

        // getBoolean returns false when the key is absent, so the button stays hidden unless
        // newInstance passed true.
        if (arguments?.getBoolean(KEY_ARG_SHOW_DEACTIVATE) == true) {
            binding.activateButton.visibility = View.VISIBLE
            binding.activateButton.setOnClickListener {
                onDeactivateClicked(it)
            }
        } else {
            binding.activateButton.visibility = View.GONE
        }

        val dialogMargin = resources.getDimension(R.dimen.dialog_margin).toInt()
        binding.settingButton.setPadding(
            dialogMargin,
            binding.settingButton.paddingTop,
            dialogMargin,
            binding.settingButton.paddingBottom,
        )
        binding.settingButton.setOnClickListener {
            onConfirmClicked(it)
        }

        val dialog = AlertDialog.Builder(requireContext())
            .setView(binding.view)
            .setCancelable(true)
            .create()
        // Back can cancel the dialog, but a touch outside it cannot.
        dialog.setCanceledOnTouchOutside(false)

        // Focusing the field and requesting a visible soft input state ask for the keyboard to
        // open with the dialog.
        binding.nicknameEditText.run {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
        }
        dialog.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
        )
        val imm = dialog.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.nicknameEditText, InputMethodManager.SHOW_IMPLICIT)

        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        viewModel.dismiss(dialog)
    }

    fun hideProgress() {
        binding.loadingMask.isVisible = false
    }

    fun showProgress() {
        binding.loadingMask.isVisible = true
    }

    private fun onConfirmClicked(view: View) {
        val nickname =
            binding.nicknameEditText.text.toString().removeLineSeparators()
        // Input that is empty after removeLineSeparators is ignored without feedback; otherwise
        // the mask stays shown until hideProgress hides it.
        if (nickname.isNotEmpty()) {
            binding.loadingMask.visibility = View.VISIBLE
            viewModel.updateNickname(nickname)
        }
    }

    private fun onDeactivateClicked(view: View) {
        // The tag lookup keeps repeated taps from stacking a second confirmation dialog while one
        // is already attached.
        if (parentFragmentManager.findFragmentByTag("CheckAlertDialogFragment") == null) {
            val message = getString(R.string.ck_deactivate_confirm)
            val fragment = AlertDialogFragment.newInstance(
                message,
                getString(android.R.string.ok),
                getString(android.R.string.cancel)
            )
            fragment.show(parentFragmentManager, "CheckAlertDialogFragment")
        }
    }

}
