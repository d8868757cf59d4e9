/*
 * Makes a tappable frame that expands or collapses its content and swaps the arrow icon to match.
 * The binding inflates and attaches its layout during construction. The click listener is set only
 * in onFinishInflate, so toggling works for views inflated from XML.
 */
package jp.lorbeza.app.view.customview.itemdetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import app.databinding.ExpandableTagBinding
import jp.lorbeza.app.R
import jp.lorbeza.app.view.customview.ExpandableLayout

class SalesStartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Passing true attaches the inflated layout directly to this frame.
     */
    private val binding: ExpandableTagBinding = androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_sales_start, this, true)

    /**
     * Only COLLAPSED expands and shows the up arrow. Any other status collapses and shows the down
     * arrow.
     */
    private fun toggleExpansion() {
        when(binding.expandableContent.status) {
            ExpandableLayout.Status.COLLAPSED -> {
                binding.expandableContent.expand()
                VectorDrawableCompat.create(resources, R.drawable.ic_arrow_up, context.theme).also {
                    binding.arrowIcon.setImageDrawable(it)
                }
            }
            else -> {
                binding.expandableContent.collapse()
                VectorDrawableCompat.create(resources, R.drawable.ic_arrow_down, context.theme).also {
                    binding.arrowIcon.setImageDrawable(it)
                }
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        setOnClickListener {
            toggleExpansion()
        }
    }
}
