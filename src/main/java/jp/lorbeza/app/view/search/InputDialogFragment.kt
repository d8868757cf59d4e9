/*
 * Shows a single-line text input dialog built on AlertDialog and passes the entered text to a
 * caller-supplied callback when OK is pressed. newInstance stores the default text and an optional
 * campaign flag in the arguments. onCreateDialog reads them back to prefill the field and, when
 * the flag is true, adds a note under it. A TextWatcher and onResume keep the OK button enabled
 * only while the field holds text, and onResume also sizes the window. The callback lives only in
 * a field set by showWithCallback, so it has to be passed through that method rather than show.
 */
package jp.lorbeza.app.view.search

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import app.common.getScreenWidth
import app.common.isAlreadyAdded
import app.common.setTextColorRes

import jp.lorbeza.app.R

class InputDialogFragment : DialogFragment() {

    companion object Factory {
        fun newInstance(title: String, isCouponAds: Boolean?): InputDialogFragment {
            val fragment = InputDialogFragment()
            val args = Bundle()
            args.putSerializable("extra_default_title", title)
            // When isCouponAds is null the key is left out, and onCreateDialog's getBoolean then
            // falls back to false.
            if (isCouponAds != null) {
                args.putBoolean("extra_campaign_status", isCouponAds)
            }
            fragment.arguments = args
            return fragment
        }
    }

    private var inputField: EditText? = null
    private var confirmCallback: ((String) -> Unit)? = null
    private var campaignLabel: TextView? = null

    /**
     * Reads the field's current text, or an empty string if the field was never created, then
     * clears the callback so a second confirm does nothing.
     */
    private fun onConfirmClicked(dialog: DialogInterface, which: Int) {
        val text = inputField?.text?.toString() ?: ""
        confirmCallback?.invoke(text)
        confirmCallback = null
    }

    private fun onCancelClicked(dialog: DialogInterface, which: Int) {
        return
    }


    /**
     * Returns early when manager.isAlreadyAdded(tag) is true; otherwise uses showNow, which
     * commits the transaction synchronously, unlike show.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (manager.isAlreadyAdded(tag)) {
            return
        }
        super.showNow(manager, tag)
    }

    fun showWithCallback(
        manager: FragmentManager,
        tag: String?,
        action: ((String) -> Unit)?,
    ) {
        if (manager.isAlreadyAdded(tag)) {
            return
        }

        // Stored before showing so the callback is in place before the positive button can be
        // pressed; it is not written into the arguments.
        this.confirmCallback = action
        super.show(manager, tag)
    }

    private fun updateConfirmButton(enable: Boolean) {
        // Does nothing when the dialog is not an AlertDialog or the positive button does not exist
        // yet; the text color follows the state, main60 when enabled and main30 when disabled.
        val alertDialog = dialog as? AlertDialog ?: return
        val button = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
        button?.let {
            it.isEnabled = enable
            it.setTextColor(
                resources.getColor(
                    if (enable) R.color.lorbeza_10_c_main60
                    else R.color.lorbeza_10_c_main30,
                    context?.theme
                )
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without a context the superclass's default Dialog is returned, and none of the fields
        // below are set.
        val context = context ?: return super.onCreateDialog(savedInstanceState)

        val builder = AlertDialog.Builder(context, R.style.edit_text_dialog_box_theme)
        val inputField = EditText(context)
        this@InputDialogFragment.inputField = inputField
        inputField.setSingleLine()
        inputField.maxLines = 1

        val defaultTitle: String = arguments?.getString("extra_default_title") ?: ""
        val campaignStatus: Boolean = arguments?.getBoolean("extra_campaign_status") ?: false

        inputField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateConfirmButton(!s.isNullOrEmpty())
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        // Setting the default text fires onTextChanged, but the dialog's buttons may not exist
        // yet, which is why onResume evaluates the button state again.
        inputField.setText(defaultTitle)

        val container = LinearLayout(context)
        container.orientation = LinearLayout.VERTICAL
        val maxLinesParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        maxLinesParams.marginStart = resources.getDimensionPixelSize(R.dimen.edit_text_margin_vertical)
        maxLinesParams.marginEnd = resources.getDimensionPixelSize(R.dimen.edit_text_margin_vertical)

        container.addView(inputField, maxLinesParams)

        // Campaign note shown below the input field
        if (campaignStatus) {
            // The note gets the same side margins as the input field plus a spacing_15 top margin
            // separating it from the field.
            val maxLinesParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            maxLinesParams.marginStart = resources.getDimensionPixelSize(R.dimen.edit_text_margin_vertical)
            maxLinesParams.marginEnd = resources.getDimensionPixelSize(R.dimen.edit_text_margin_vertical)
            maxLinesParams.topMargin = resources.getDimensionPixelSize(R.dimen.spacing_15)

            val campaignLabel = TextView(context)
            campaignLabel.text = getString(R.string.shop_search_coupon_ads)
            campaignLabel.setTextColorRes(R.color.lorbeza_10_c_accent40)
            campaignLabel.textSize = 11f
            this@InputDialogFragment.campaignLabel = campaignLabel

            container.addView(campaignLabel, maxLinesParams)
        }

        builder.setView(container)
        builder.setTitle(R.string.title_search_word)
        builder.setMessage(R.string.dialog_input_search_area)
        builder.setPositiveButton(R.string.dialog_btn_ok) { dialog, which ->
            onConfirmClicked(dialog, which)
        }
        builder.setNegativeButton(R.string.dialog_btn_ng) { dialog, which ->
            onCancelClicked(dialog, which)
        }
        return builder.create()
    }

    override fun onResume() {
        super.onResume()
        val text = inputField?.text?.toString()
        // An empty default title leaves OK disabled until the user types something.
        updateConfirmButton(!text.isNullOrEmpty())

        // 幅を端末の80%に設定
        val percentage = 0.8
        // With a 1080-pixel screen width the dialog becomes 864 pixels wide, while the height
        // wraps its content.
        val width = (context?.getScreenWidth() ?: 1) * percentage
        dialog?.window?.setLayout(width.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
