package jp.lorbeza.app.view.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.common.ClickTracker
import app.common.getScreenWidth
import app.databinding.AbstractDialogBinding2
import jp.lorbeza.app.R
import jp.lorbeza.app.LorbezaApplication

/**
 * Same flow as ConfirmDialogFragment, but with the abstract_dialog2 layout and no
 * showWithCallback.
 */
class SimpleDialogFragment: DialogFragment(), View.OnClickListener {

    private var callback: ((Boolean) -> Unit)? = null
    lateinit var binding: AbstractDialogBinding2

    private fun bindData(data: SimpleDialogData) {
        binding.data = data
        with(binding.description) {
            // Description hides on null or empty text; buttons hide on blank text as well.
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
            setOnClickListener(this@SimpleDialogFragment)
        }
        with(binding.negativeButton) {
            setOnClickListener(this@SimpleDialogFragment)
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
        binding = DataBindingUtil.inflate(inflater, R.layout.abstract_dialog2, null, false)
        // A missing or mismatched argument leaves the layout unbound.
        val data = arguments?.getSerializable("javaClass") as? SimpleDialogData
        return Dialog(con, R.style.AppCompatAlertDialogStyle).apply {
            setContentView(binding.root)
            setCanceledOnTouchOutside(true)
            data?.let { bindData(it) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // 80% of screen width, truncated by toInt; for example, 720 px gives 576.
        val width = (context?.let { getScreenWidth(it) } ?: 1) * 0.8
        val dialog = dialog
        dialog?.window?.setLayout(width.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Skipped when the tag is already added. showNow commits at once, so a quick second call
        // sees the first.
        if (ClickTracker.isAlreadyAdded(manager, tag)) return
        super.showNow(manager, tag)
    }

    companion object {

        private fun newInstance(data: SimpleDialogData): SimpleDialogFragment {
            return SimpleDialogFragment().apply {
                arguments = Bundle().apply {
                    // Key must match the one read in onCreateDialog.
                    putSerializable("javaClass", data)
                }
            }
        }

        fun newSimpleInstance(): SimpleDialogFragment {
            return newInstance(SimpleDialogData.createSimple())
        }
    }
}
