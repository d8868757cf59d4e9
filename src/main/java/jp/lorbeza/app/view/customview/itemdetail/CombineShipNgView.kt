/*
 * Toggles an expandable section when the whole view is tapped and swaps the expand icon to match
 * the new state. The layout is inflated through data binding in init and attached to this view.
 * The tap listener is set in onFinishInflate, and an ItemDetailView given through setEventHandler
 * is told to show its empty state each time the section expands.
 */
package jp.lorbeza.app.view.customview.itemdetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import app.databinding.ExpandableImageBinding
import jp.lorbeza.app.R
import jp.lorbeza.app.view.activity.ItemDetailView
import jp.lorbeza.app.view.customview.ExpandableLayout

class CombineShipNgView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ExpandableImageBinding
    /**
     * Null until setEventHandler is called.
     */
    private var handler: ItemDetailView? = null

    init {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
            R.layout.view_combine_ship_ng, this, true)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        setOnClickListener(::onToggleClick)
    }

    private fun onToggleClick(@Suppress("UNUSED_PARAMETER") view: View) {
        toggleExpanded()
    }

    private fun toggleExpanded() {
        // Only COLLAPSED leads to expanding; every other status collapses.
        when (binding.expandableLayout.status) {
            ExpandableLayout.Status.COLLAPSED -> {
                // Skipped while no handler has been set.
                handler?.showEmptyState()
                binding.expandableLayout.expand()
                binding.expandIcon.setImageDrawable(VectorDrawableCompat.create(resources,
                        R.drawable.combine_ship_ng_expanded, context.theme))
            }
            else -> {
                binding.expandableLayout.collapse()
                binding.expandIcon.setImageDrawable(VectorDrawableCompat.create(resources,
                        R.drawable.combine_ship_ng_collapsed, context.theme))
            }
        }
    }

    fun setEventHandler(handler: ItemDetailView) {
        this.handler = handler
    }
}
