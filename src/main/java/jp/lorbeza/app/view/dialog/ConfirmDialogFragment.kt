package jp.lorbeza.app.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.common.ClickTracker
import app.common.getScreenWidth
import app.databinding.AbstractDialogBinding
import jp.lorbeza.app.R
import jp.lorbeza.app.LorbezaApplication

/**
 * Dialog built from a SimpleDialogData stored in its arguments. A button tap passes true
 * (positive) or false (negative) to the callback, then dismisses.
 */
class ConfirmDialogFragment: DialogFragment(), View.OnClickListener {

    /**
     * Kept only in this field and not in the arguments, so a recreated instance starts with no
     * callback.
     */
    private var callback: ((Boolean) -> Unit)? = null
    lateinit var binding: AbstractDialogBinding

    private fun bindData(data: SimpleDialogData) {
        binding.dialogData = data
        with(binding.description) {
            // The description hides on null or empty text, but the buttons use isNullOrBlank, so
            // whitespace-only button text hides a button too.
            visibility = if (data.description.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
        with(binding.positiveButton) {
            visibility = if (data.positiveButtonText.isNullOrBlank()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
        with(binding.negativeButton) {
            visibility = if (data.negativeButtonText.isNullOrBlank()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
        with(binding.positiveButton) {
            setOnClickListener(this@ConfirmDialogFragment)
        }
        with(binding.negativeButton) {
            setOnClickListener(this@ConfirmDialogFragment)
        }
    }

    override fun onClick(v: View?) {
        // Reports whether the positive button was the one tapped
        callback?.invoke((v?.id ?: -1) == R.id.positive_button)
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity?.application as LorbezaApplication).component.inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no context the default dialog is returned and no data is bound.
        val con = context ?: return super.onCreateDialog(savedInstanceState)
        val inflater = LayoutInflater.from(activity)
        binding = DataBindingUtil.inflate(inflater, R.layout.abstract_dialog, null, false)
        // A missing argument or one of another type gives null, and the layout is shown without
        // bound data.
        val data = arguments?.getSerializable("javaClass") as? SimpleDialogData
        return Dialog(con, R.style.AppCompatAlertDialogStyle).apply {
            setContentView(binding.root)
            setCanceledOnTouchOutside(true)
            data?.let { bindData(it) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // 80% of screen width, truncated by toInt; for example, 1080 px gives 864.
        val width = (context?.let { getScreenWidth(it) } ?: 1) * 0.8
        val dialog = dialog
        dialog?.window?.setLayout(width.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Returns early when the tag is already added, so an open dialog keeps its existing callback.
     */
    fun showWithCallback(manager: FragmentManager, tag: String? = "dialog", callback: ((Boolean) -> Unit)? = null) {
        if (ClickTracker.isAlreadyAdded(manager, tag)) return
        this.callback = callback
        // super.show goes to DialogFragment.show, not the override below, so the added-check runs
        // only once.
        super.show(manager, tag)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        if (ClickTracker.isAlreadyAdded(manager, tag)) return
        // showNow commits at once, so a repeat call with the same tag is caught by the check
        // above.
        super.showNow(manager, tag)
    }

    companion object {

        private fun newInstance(data: SimpleDialogData): ConfirmDialogFragment {
            return ConfirmDialogFragment().apply {
                arguments = Bundle().apply {
                    // Must match the key read in onCreateDialog.
                    putSerializable("javaClass", data)
                }
            }
        }

        fun newConfirmInstance(context: Context): ConfirmDialogFragment {
            return newInstance(SimpleDialogData.createConfirm(context))
        }

        fun newTargetInstance(context: Context, target: String): ConfirmDialogFragment {
            return newInstance(SimpleDialogData.createForTarget(context, target))
        }

        fun newFlagInstance(context: Context, flag: Boolean): ConfirmDialogFragment {
            return newInstance(SimpleDialogData.createWithFlag(context, flag))
        }

        fun newNoticeInstance(context: Context): ConfirmDialogFragment {
            return newInstance(SimpleDialogData.createNotice(context))
        }

        fun newAlertInstance(context: Context): ConfirmDialogFragment {
            return newInstance(SimpleDialogData.createAlert(context))
        }

        fun newPromptInstance(context: Context): ConfirmDialogFragment {
            return newInstance(SimpleDialogData.createPrompt(context))
        }

        fun newPlainInstance(): ConfirmDialogFragment {
            return newInstance(SimpleDialogData.createPlain())
        }

        fun newBasicInstance(): ConfirmDialogFragment {
            return newInstance(SimpleDialogData.createBasic())
        }
    }
}
