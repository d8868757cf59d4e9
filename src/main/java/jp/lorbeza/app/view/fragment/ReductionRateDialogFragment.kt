/*
 * Presents a reduction-rate entry in a dialog backed by an injected view model. newInstance packs
 * the rate, its type and an optional URL into the arguments. onCreateDialog injects dependencies,
 * copies those arguments into the view model, binds it to the layout and builds the dialog.
 * onStart sizes the window to 80% of the screen with a minimum height, and onDestroy clears the
 * view model.
 */
package jp.lorbeza.app.view.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Window
import androidx.annotation.NonNull
import androidx.annotation.VisibleForTesting
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.databinding.ReductionRateDialogBinding
import javax.inject.Inject
import jp.lorbeza.app.R
import jp.lorbeza.app.LorbezaApplication
import jp.lorbeza.app.constant.ReductionRateInfoType
import jp.lorbeza.app.model.ReductionRateInfoV2
import jp.lorbeza.app.viewmodel.ReductionRateViewModel
import app.common.getScreenHeight
import app.common.getScreenWidth
import app.common.ClickTracker

class ReductionRateDialogFragment : DialogFragment() {

    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    lateinit var binding: ReductionRateDialogBinding

    /**
     * Supplied by the application component inside onCreateDialog and not usable before that call.
     */
    @Inject
    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    lateinit var viewModel: ReductionRateViewModel

    companion object {
        private const val ARGS_KEY_REDUCTION_RATE = "key_reduction_rate"
        private const val ARGS_KEY_REDUCTION_RATE_INFO_TYPE = "key_reduction_rate_info_type"
        private const val ARGS_KEY_REDUCTION_OTHER_POINT_URL = "key_reduction_other_point_url"

        // Share of the screen size the dialog takes
        private const val RATIO_PERCENT = 0.8

        fun newInstance(
            reductionRate: ReductionRateInfoV2.ReductionRate,
            rateType: ReductionRateInfoType,
            otherPointNameUrl: String?
        ): ReductionRateDialogFragment {
            val dialogFragment = ReductionRateDialogFragment()
            val bundle = Bundle()
            bundle.putSerializable(ARGS_KEY_REDUCTION_RATE, reductionRate)
            bundle.putSerializable(ARGS_KEY_REDUCTION_RATE_INFO_TYPE, rateType)
            // A null URL is stored as is; when it is read back, null becomes an empty string.
            bundle.putSerializable(ARGS_KEY_REDUCTION_OTHER_POINT_URL, otherPointNameUrl)
            dialogFragment.arguments = bundle
            return dialogFragment
        }
    }

    @SuppressLint("InflateParams")
    @NonNull
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        (activity?.application as LorbezaApplication).component.inject(this)
        val context = context ?: return super.onCreateDialog(savedInstanceState)
        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(inflater, R.layout.reduction_rate_dialog, null, false)
        viewModel.reductionRate =
            arguments?.getSerializable(ARGS_KEY_REDUCTION_RATE) as? ReductionRateInfoV2.ReductionRate
        viewModel.rateType =
            arguments?.getSerializable(ARGS_KEY_REDUCTION_RATE_INFO_TYPE) as? ReductionRateInfoType
        // A missing or non-string value becomes "", so this field is never set to null here.
        viewModel.reductionRateOtherPointUrl = arguments?.getSerializable(ARGS_KEY_REDUCTION_OTHER_POINT_URL) as? String ?: ""
        // All three view-model fields are filled before the view model is handed to the binding.
        binding.setViewModel(viewModel)
        binding.contentFrame.setOnClickListener { dialog?.dismiss() }

        val dialog = Dialog(context, R.style.Theme_FlashSale)
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        // Touches outside the window cancel the dialog, in addition to taps on the content frame,
        // which dismiss it.
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(binding.root)
        return dialog
    }

    override fun onDestroy() {
        // clear is called each time the fragment is destroyed, before the base class teardown
        // runs.
        viewModel.clear()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window ?: return
        val width =
            ((context?.let { getScreenWidth(it) } ?: 1) * RATIO_PERCENT).toInt()
        val height =
            ((context?.let { getScreenHeight(it) } ?: 1) * RATIO_PERCENT).toInt()
        val minHeight = context?.resources?.getDimensionPixelSize(R.dimen.reduction_rate_dialog_min_height) ?: 0
        // E.g. a 1080×1920 screen gives 864 by 1536, unless the min-height dimension is larger.
        window.setLayout(width, maxOf(height, minHeight))
        val colorDrawable = ColorDrawable(Color.TRANSPARENT)
        window.setBackgroundDrawable(colorDrawable)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        if (ClickTracker.isAlreadyAdded(manager, tag)) return
        // Commits immediately through showNow, and skips showing entirely when
        // ClickTracker.isAlreadyAdded returns true for this manager and tag.
        super.showNow(manager, tag)
    }
}
