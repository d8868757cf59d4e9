/*
 * Shows the abstract_price layout in a dialog that closes on a tap anywhere in its frame layout,
 * with the window at 80% of the screen width. onCreateDialog builds the dialog from the bound
 * layout, and onCreateView then sizes its window. show commits the dialog at once through showNow,
 * unless ClickTracker.isAlreadyAdded returns true.
 */
package jp.lorbeza.app.view.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.NonNull
import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import app.databinding.AbstractPriceBinding
import jp.lorbeza.app.R
import app.common.getScreenWidth
import app.common.ClickTracker

class InfoDialogFragment : AppCompatDialogFragment() {

    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    lateinit var binding: AbstractPriceBinding

    companion object {
        // Share of the screen width the dialog takes
        private const val RATIO_PERCENT = 0.8
    }

    @SuppressLint("InflateParams")
    @NonNull
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = LayoutInflater.from(context)
        // Inflated without a parent, because the dialog supplies the container through
        // setContentView.
        binding = DataBindingUtil.inflate(inflater, R.layout.abstract_price, null, false)
        binding.frameLayout.setOnClickListener { dialog?.dismiss() }
        // Falls back to the base class's dialog when no activity is attached.
        return activity?.let {
            val dialog = Dialog(it, R.style.Theme_FlashSale)
            dialog.setContentView(binding.root)
            dialog
        } ?: super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val width =
            (context?.let { getScreenWidth(it) } ?: 1) * RATIO_PERCENT
        // Height stays wrap-content; e.g. a 1080-wide screen gives a width of 864.
        dialog?.window?.setLayout(width.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        if (ClickTracker.isAlreadyAdded(manager, tag)) return
        super.showNow(manager, tag)
    }
}
