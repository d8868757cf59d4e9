/*
 * Shows a premium sign-up dialog whose title and annotation lines come from the arguments read in
 * onCreate. onCreateDialog builds a themed Dialog, and each bind or load helper then wires one
 * part of the layout. Glide loads two remote images with placeholder and error drawables. Four tap
 * targets close the dialog, three of them after calling a different FragmentActionListener method.
 * The listener is set only by showWithHandler, and onCreateView sizes the window to 80% of the
 * screen width.
 */
package jp.lorbeza.app.view.fragment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import app.common.getScreenWidth
import jp.lorbeza.app.R

class PremiumEntryDialogFragment : DialogFragment() {
    private lateinit var title: String
    private lateinit var annotation: ArrayList<String>
    private lateinit var premiumButtonUrl: String
    private lateinit var premiumDetailLink: String

    private var listener: FragmentActionListener? = null

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            this.title = it.getSerializable("extra_title") as String
            this.annotation = it.getStringArrayList("extra_annotation") as ArrayList<String>
            this.premiumButtonUrl = it.getSerializable("extra_premium_button_url") as String
            this.premiumDetailLink = it.getSerializable("extra_premium_detail_link") as String
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return context?.let {
            val dialog = Dialog(it, R.style.BottomSheetDialogTheme)
            dialog.setContentView(R.layout.dialog_premium_entry)
            // The close button cancels without calling the listener.
            dialog.findViewById<View>(R.id.close_btn).setOnClickListener { _ ->
                onDismissClick(dialog)
            }
            dialog.findViewById<AppCompatTextView>(R.id.title_tv).text = title
            val premiumReg = dialog.findViewById<LinearLayout>(R.id.content_layout)
            bindCancelButton(dialog)
            // Glide loads asynchronously: the placeholder shows until the image arrives, and the
            // error drawable replaces it if loading fails.
            loadPremiumImage(it, dialog)
            bindEntryButton(it, dialog)
            bindEntryClick(dialog)
            bindAnnotation(dialog)
            dialog
        } ?: super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Width example: a screen width of 1080 gives an 864-wide window with wrapped height.
        val displayMetrics = context?.getScreenWidth() ?: 1
        dialog?.window?.setLayout((displayMetrics * 0.8).toInt().let { width ->
            width
        }, ViewGroup.LayoutParams.WRAP_CONTENT)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun onDismissClick(dialog: Dialog) {
        dialog.cancel()
    }

    private fun bindCancelButton(dialog: Dialog) {
        // The cancel button maps to onPrimaryAction before closing.
        dialog.findViewById<AppCompatTextView>(R.id.cancel_button).setOnClickListener { onFirstOptionClick(dialog, it) }
    }

    private fun onFirstOptionClick(dialog: Dialog, view: View) {
        listener?.onPrimaryAction()
        dialog.cancel()
    }

    private fun loadPremiumImage(context: Context, dialog: Dialog) {
        Glide.with(context).load("https://app.shop.example/app/img/modal_premium_entry.png")
                .placeholder(R.drawable.common_img_placeholder_292)
                .error(R.drawable.common_img_error)
                .into(dialog.findViewById<ImageView>(R.id.premium_entry_icon_view))
    }

    private fun bindEntryButton(context: Context, dialog: Dialog) {
        val imageView = dialog.findViewById<AppCompatImageView>(R.id.premium_feature_entry_btn)
        Glide.with(context).load("https://app.shop.example/app/img/premium_entry_button.png")
                .placeholder(R.drawable.common_img_placeholder_292)
                .error(R.drawable.common_img_top_placeholder)
                .into(imageView)
        // Tapping the entry image reports onDismiss, not an entry action, and then closes.
        imageView.setOnClickListener {
            listener?.onDismiss()
            dialog.cancel()
        }
    }

    private fun onSecondOptionClick(dialog: Dialog, view: View) {
        listener?.onSecondaryAction()
        dialog.cancel()
    }

    private fun bindEntryClick(dialog: Dialog) {
        // The text link maps to onSecondaryAction before closing.
        dialog.findViewById<AppCompatTextView>(R.id.reg_premium_tv).setOnClickListener { onSecondOptionClick(dialog, it) }
    }

    private fun bindAnnotation(dialog: Dialog) {
        dialog.findViewById<AppCompatTextView>(R.id.label_tv).text = buildAnnotationText()
    }

    // Joins the annotation lines with line breaks.
    private fun buildAnnotationText(): String {
        val builder = StringBuilder()
        // Example: ["x", "y", "z"] becomes "x\ny\nz" with no trailing break.
        annotation.forEachIndexed { i, s ->
            builder.append(s)
            if (i < annotation.size - 1) builder.append("\n")
        }
        return builder.toString()
    }

    fun showWithHandler(fragmentManager: FragmentManager, tag: String, eventHandler: FragmentActionListener) {
        // Storing the listener before super.show keeps it in place for later taps; a plain show
        // call leaves it null, so the buttons then only close.
        this.listener = eventHandler
        super.show(fragmentManager, tag)
    }
}
