/*
 * Shows a terms-of-use dialog whose HTML text comes from the fragment arguments, with a confirm
 * button that is enabled only while the agree box is checked. Every user action goes to
 * TermsAgreeDialogViewModel: link taps, the confirm tap, cancel and dismiss. The view model is
 * scoped to the host activity, so the activity can collect its flows. The agree state lives in
 * agreeChecked, which is restored in onCreateDialog and saved in onSaveInstanceState. Confirming
 * shows a loading mask that stays until hideContent is called.
 */
package tv.every.check.sdk.presentation.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import app.ui.holder.TermsAgreementHolder
import movement.LinkClickMovementMethod
import resources.R

class TermsAgreeDialogFragment : DialogFragment() {

    companion object {
        /**
         * Build the dialog through this factory so the message goes into the arguments bundle,
         * which survives re-creation of the fragment.
         */
        fun newInstance(termsMessage: String): TermsAgreeDialogFragment {
            val fragment = TermsAgreeDialogFragment()
            val args = Bundle()
            args.putString(ARG_TERMS_MESSAGE, termsMessage)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Shared with the host activity, which is where the events emitted here are collected.
     */
    private val viewModel: TermsAgreeDialogViewModel by activityViewModels()

    private lateinit var binding: TermsAgreementHolder

    /**
     * Null when the fragment was not created through newInstance.
     */
    private val termsMessage: String?
        get() = arguments?.getString(ARG_TERMS_MESSAGE)

    private var agreeChecked: Boolean = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Size the dialog to 80% of the screen
        val window = dialog?.window
        if (window != null) {
            val params = dialog?.window?.attributes as WindowManager.LayoutParams
            // Math.round on a Double returns a Long, hence toInt; a screen 1080 px wide gives a
            // dialog width of 864 px.
            params.width = Math.round(resources.displayMetrics.widthPixels * 0.80).toInt()
            params.height = Math.round(resources.displayMetrics.heightPixels * 0.80).toInt()
            window.attributes = params
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        viewModel.cancel(dialog)
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val localInflater = LayoutInflater.from(context)

        val terms = localInflater.inflate(R.layout.terms_dialog, null, false)
        binding = TermsAgreementHolder(terms)
        // False on first creation; after re-creation, such as a rotation, the value stored by
        // onSaveInstanceState is used.
        agreeChecked = savedInstanceState?.getBoolean(OUT_STATE_IS_AGREE_CHECKED) ?: false

        // Without a message the text view keeps its layout content and gets no link handler.
        termsMessage?.let {
            // Link taps go to the view model instead of being opened here, so the host decides how
            // the linked page is shown.
            binding.termsTextView.movementMethod = LinkClickMovementMethod().apply {
                setOnLinkClickListener(object : LinkClickMovementMethod.OnLinkClickListener {
                    override fun onLinkClick(widget: TextView, uri: Uri) {
                        viewModel.navigateTermsLink(uri)
                    }
                })
            }

            val message = HtmlCompat.fromHtml(
                it,
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
            binding.termsTextView.text = message
        }

        // 同意文言周りタップ
        binding.agreeClickableArea.setOnClickListener { toggleAgree(it) }
        // 決定ボタンタップ
        binding.nextButton.setOnClickListener { onConfirmClicked(it) }

        // Applied after the listeners are set so a restored check also re-enables the button; on
        // first creation the button starts disabled and grey.
        updateAgreeState(agreeChecked)

        return AlertDialog.Builder(requireContext())
            .setView(binding.root)
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        viewModel.dismiss(dialog)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(OUT_STATE_IS_AGREE_CHECKED, agreeChecked)
    }

    fun hideContent() {
        // Undoes the loading mask made visible by onConfirmClicked.
        binding.loadingMask.visibility = View.GONE
    }

    private fun toggleAgree(@Suppress("UNUSED_PARAMETER") v: View) {
        agreeChecked = !agreeChecked

        updateAgreeState(agreeChecked)
    }

    private fun updateAgreeState(isAgreedState: Boolean) {
        binding.agreeCheckBox.check(isAgreedState)

        binding.nextButton.isEnabled = isAgreedState
        activity?.let {
            binding.nextButton.setTextColor(
                ContextCompat.getColor(
                    it,
                    if (isAgreedState) {
                        R.color.agree_enabled_text
                    } else {
                        android.R.color.darker_gray
                    }
                )
            )
        }
    }

    private fun onConfirmClicked(@Suppress("UNUSED_PARAMETER") v: View) {
        // The mask stays visible until hideContent is called; the confirm event only reaches
        // collectors active when it is emitted.
        binding.loadingMask.visibility = View.VISIBLE

        viewModel.agreeTerms(1)
    }
}

/**
 * Used by both newInstance and the termsMessage getter, so the two always read and write the same
 * key.
 */
private const val ARG_TERMS_MESSAGE = "key_arg_terms_message"

private const val OUT_STATE_IS_AGREE_CHECKED = "key_out_state_is_agree_checked"
