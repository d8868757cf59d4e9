/*
 * Shows a message dialog whose title, body and annotation lines come from the fragment arguments
 * read in onCreate, so onCreate has to run before onCreateDialog fills the views. onCreateDialog
 * builds a themed Dialog from a layout and wires two buttons. The close button only cancels. The
 * confirm button first calls the listener and then cancels. onCreateView then sizes the window,
 * and showWithListener sets the listener just before showing.
 */
package jp.lorbeza.app.view.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.common.getScreenWidth
import jp.lorbeza.app.R

class MessageDialogFragment : DialogFragment() {
    private lateinit var title: String
    private lateinit var message: String
    private lateinit var annotation: ArrayList<String>

    /**
     * Stays null unless the dialog is shown through showWithListener; while null, onConfirmClick
     * does nothing beyond closing the dialog.
     */
    private var listener: ActionListener? = null

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            this.title = it.getSerializable("extra_title") as String
            this.message = it.getSerializable("extra_message") as String
            this.annotation = it.getStringArrayList("extra_annotation") as ArrayList<String>
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without a context the framework's default dialog is returned and none of the layout
        // views are bound.
        return context?.let {
            val dialog = Dialog(it, R.style.BottomSheetDialogTheme)
            dialog.setContentView(R.layout.dialog_message_show)
            dialog.findViewById<View>(R.id.close_btn).setOnClickListener { _ ->
                onDismissClick(dialog)
            }
            val messageLayout = dialog.findViewById<LinearLayout>(R.id.content_layout)
            with(messageLayout) {
                findViewById<AppCompatTextView>(R.id.title_tv).text = title
                findViewById<AppCompatTextView>(R.id.message_tv).text = message
                // The view with id cancel_button is the confirm action: it reaches the listener,
                // unlike close_btn above.
                findViewById<AppCompatTextView>(R.id.cancel_button).setOnClickListener { onConfirmClick(dialog, it) }
                findViewById<AppCompatTextView>(R.id.label_tv).text = buildAnnotationText()
            }
            dialog
        } ?: super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Sets the window to 80% of the screen width with wrapped height, so a width of 1080 gives
        // 864. The dialog already exists here because DialogFragment creates it before
        // onCreateView runs.
        val displayMetrics = context?.getScreenWidth() ?: 1
        dialog?.window?.setLayout((displayMetrics * 0.8).toInt().let { width ->
            width
        }, ViewGroup.LayoutParams.WRAP_CONTENT)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun onDismissClick(dialog: Dialog) {
        dialog.cancel()
    }

    private fun onConfirmClick(dialog: Dialog, view: View) {
        listener?.onAction()
        dialog.cancel()
    }

    // Joins the annotation lines with line breaks.
    private fun buildAnnotationText(): String {
        val builder = StringBuilder()
        annotation.forEachIndexed { i, s ->
            builder.append(s)
            // No break follows the last item, so ["a", "b"] becomes "a\nb"; an empty list leaves
            // the label blank.
            if (i < annotation.size - 1) builder.append("\n")
        }
        return builder.toString()
    }

    fun showWithListener(fragmentManager: FragmentManager, tag: String, eventHandler: ActionListener) {
        this.listener = eventHandler
        super.show(fragmentManager, tag)
    }
}
