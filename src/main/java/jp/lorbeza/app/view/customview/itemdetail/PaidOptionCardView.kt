/*
 * Lays out a list of label groups in a card with an accordion section. setPaidOptions puts the
 * first two groups in an always-visible container and the rest in a collapsible area, which opens
 * and closes when the title is tapped. Each call clears both containers and hides the section and
 * title before re-adding, so repeated calls do not pile up views. toggleExpansion and collapse do
 * nothing while the layout reports MOVING.
 */
package jp.lorbeza.app.view.customview.itemdetail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import jp.lorbeza.app.R
import app.common.inflater
import app.databinding.ExpandableSectionBinding
import jp.lorbeza.app.view.customview.ExpandableLayout
import jp.lorbeza.app.view.customview.LabelGroupView

/**
 * 有料オプションセクション（アコーディオン）Viewをバインドする
 */
class PaidOptionCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : CardView(context, attrs, defStyle) {

    /**
     * Inflated with attachToParent true, so the section's views become children of this card at
     * construction.
     */
    private var binding: ExpandableSectionBinding =
        DataBindingUtil.inflate(context.inflater, R.layout.expandable_section, this, true)

    /**
     * Both properties refer to the same containers that setPaidOptions empties and refills.
     */
    val paidOptionLayout: LinearLayout = binding.container
    val otherPaidOptionLayout: LinearLayout = binding.contentLayout

    /**
     * The title text is swapped together with the state: expanding shows the open string,
     * collapsing shows the close string.
     */
    private fun toggleExpansion() {
        when (binding.expandableContent.status) {
            ExpandableLayout.Status.EXPANDED -> {
                binding.expandableContent.collapse()
                binding.titleText.setText(R.string.item_detail_other_paid_option_close)
            }
            ExpandableLayout.Status.COLLAPSED -> {
                binding.expandableContent.expand()
                binding.titleText.setText(R.string.item_detail_other_paid_option_open)
            }
            ExpandableLayout.Status.MOVING -> Unit
        }
    }

    fun setPaidOptions(paidOption: List<LabelGroupView>, onSearchResultOption: ((Int) -> Unit)) {

        var groupLabelView: LabelGroupView
        binding.titleText.setOnClickListener { toggleExpansion() }
        binding.container.removeAllViews()
        binding.contentLayout.removeAllViews()
        binding.expandableContent.visibility = View.GONE
        binding.titleText.visibility = View.GONE
        // With four groups, positions 0 and 1 go to the container and 2 and 3 go to the hidden
        // area, with the title shown. With two or fewer groups, the section and title stay GONE.
        paidOption.forEachIndexed { position, labelGroup ->
            groupLabelView = labelGroup
            // The callback receives the index in the original list, not the index inside either
            // container.
            groupLabelView.setOnClickListener { onSearchResultOption(position) }
            if (position == 0 || position == 1) {
                // addView throws IllegalStateException for a view that already has a parent, so
                // each group must be detached or be in one of the containers cleared above.
                binding.container.addView(groupLabelView)
            } else {
                //3つ目以降は隠す
                binding.expandableContent.visibility = View.VISIBLE
                binding.titleText.visibility = View.VISIBLE
                binding.contentLayout.addView(groupLabelView)
            }
        }
    }

    /**
     * Collapsing goes through toggleExpansion so the title text is updated as well, and it only
     * acts when the layout is fully expanded.
     */
    fun collapse() {
        when (binding.expandableContent.status) {
            ExpandableLayout.Status.EXPANDED -> {
                toggleExpansion()
            }
            ExpandableLayout.Status.COLLAPSED -> {
                // NOP
            }
            ExpandableLayout.Status.MOVING -> Unit
        }
    }

    fun resetExpandable() {
        binding.expandableContent.applyExpandedHeight()
    }

}
