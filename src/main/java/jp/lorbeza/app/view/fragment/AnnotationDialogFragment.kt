/*
 * Shows one annotation string in a dialog that closes when its form area or its title is tapped.
 * newInstance puts the text in the arguments. onCreateDialog inflates the layout, copies the text
 * into it and builds the dialog. onStart sizes the window once it exists. show goes through
 * showNow, so the transaction is committed at once, and only when ClickTracker.isAlreadyAdded
 * returns false for the manager and tag.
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
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import app.databinding.ScrollFormBinding
import jp.lorbeza.app.R
import app.common.getScreenHeight
import app.common.getScreenWidth
import app.common.ClickTracker

class AnnotationDialogFragment : AppCompatDialogFragment() {

    /**
     * Assigned in onCreateDialog; because it is lateinit, reading it before that call throws.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    lateinit var binding: ScrollFormBinding

    companion object {
        private const val KET_ANNOTATION = "key_annotation"

        // Share of the screen size the dialog takes
        private const val RATIO_PERCENT = 0.8

        fun newInstance(annotation: String): AnnotationDialogFragment {
            val dialogFragment = AnnotationDialogFragment()
            val bundle = Bundle()
            bundle.putString(KET_ANNOTATION, annotation)
            dialogFragment.arguments = bundle
            return dialogFragment
        }
    }

    @SuppressLint("InflateParams")
    @NonNull
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(inflater, R.layout.scroll_form, null, false)
        // A missing argument gives an empty subtitle rather than null.
        binding.subtitleView.text = arguments?.getString(KET_ANNOTATION).orEmpty()
        binding.formLayout.setOnClickListener { dialog?.dismiss() }
        binding.titleView.setOnClickListener { dialog?.dismiss() }

        // When no activity is attached, the base class's default dialog is returned instead.
        return activity?.let {
            val dialog = Dialog(it, R.style.Theme_FlashSale)
            // The no-title feature must be requested before setContentView, because a window does
            // not accept feature requests after its content is added.
            dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(binding.root)
            dialog
        } ?: super.onCreateDialog(savedInstanceState)
    }


    override fun onStart() {
        super.onStart()
        val window = dialog?.window ?: return
        val width =
            ((context?.let { getScreenWidth(it) } ?: 1) * RATIO_PERCENT).toInt()
        val height =
            ((context?.let { getScreenHeight(it) } ?: 1) * RATIO_PERCENT).toInt()
        val minHeight = context?.resources?.getDimensionPixelSize(R.dimen.reduction_rate_dialog_min_height) ?: 0
        // Width is 80% of the screen width, and height is 80% of the screen height but never below
        // the min-height dimension; e.g. a 1080×1920 screen gives 864 wide and 1536 tall.
        window.setLayout(width, maxOf(height, minHeight))
        val colorDrawable = ColorDrawable(Color.TRANSPARENT)
        window.setBackgroundDrawable(colorDrawable)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        if (ClickTracker.isAlreadyAdded(manager, tag)) return
        super.showNow(manager, tag)
    }
}
