/*
 * Shows a paid-option sheet whose content is rendered through data binding against an injected
 * CartOptionViewBuilder. newInstance stores the option in the arguments. onCreateDialog injects
 * dependencies, hands the option to the builder and binds it to the inflated layout. onCreateView
 * then sizes the window to 80% of the screen width, and show drops repeated requests through
 * ClickTracker.
 */
package jp.lorbeza.app.view.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.common.getScreenWidth
import app.common.ClickTracker
import app.databinding.FrameScrollBinding
import javax.inject.Inject
import jp.lorbeza.app.R
import jp.lorbeza.app.LorbezaApplication
import jp.lorbeza.app.viewmodel.CartOptionViewBuilder
import jp.lorbeza.usecase.data.Cart

class PaidOptionDialogFragment : DialogFragment() {
    @Inject lateinit var viewModel: CartOptionViewBuilder
    lateinit var binding: FrameScrollBinding

    companion object {
        fun newInstance(option: Cart.CartInfo.ItemInfo.Option?) = PaidOptionDialogFragment()
                .apply {
                    arguments = Bundle().apply {
                        // The key is left out for a null option, and the as? cast in
                        // onCreateDialog turns the missing key back into null.
                        if (option != null) putSerializable("key_paid_option", option)
                    }
                }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return context?.let {
            (activity?.application as LorbezaApplication).component.inject(this)
            val inflater = LayoutInflater.from(it)
            binding = DataBindingUtil.inflate(inflater, R.layout.frame_scroll, null, false)
            with(viewModel) {
                setOption(arguments?.getSerializable("key_paid_option") as? Cart.CartInfo.ItemInfo.Option)
                binding.setViewModel(this)
            }
            // Tapping the header frame closes the sheet without any other action.
            binding.headerFrame.setOnClickListener {
                dialog?.dismiss()
            }
            val dialog = Dialog(it, R.style.BottomSheetDialogTheme)
            dialog.setContentView(binding.root)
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

    override fun show(manager: FragmentManager, tag: String?) {
        // Returns early when ClickTracker reports this tag as already added; otherwise showNow
        // commits the transaction at once instead of queueing it.
        if (ClickTracker.isAlreadyAdded(manager, tag)) {
            return
        }
        super.showNow(manager, tag)
    }
}
