/*
 * Builds a horizontal row of recommended item cells. bind clears the container and optionally
 * restyles the label. It then adds one fixed-width HomeMainItemCell per item, and tapping a cell
 * opens the item detail screen with the given source screen. The container and label are looked up
 * lazily, so they resolve only on first use, after init has inflated the layout. Calling bind
 * again replaces the previous cells rather than appending to them.
 */
package jp.lorbeza.app.view.customview

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.common.dpToPx
import app.common.getDimenPixelSize
import jp.lorbeza.app.R
import jp.lorbeza.app.model.SimpleItem
import jp.lorbeza.app.view.customview.home.HomeMainItemCell
import jp.lorbeza.app.view.itemdetail.ItemDetailWebViewActivity

class RecommendAdsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val container: LinearLayout by lazy {
        findViewById(R.id.ads_container)
    }

    private val label: TextView by lazy {
        findViewById(R.id.ads_label)
    }

    init {
        inflate(context, R.layout.recommend_ads_layout, this)
    }

    fun bind(
        items: List<SimpleItem>?,
        fromActivity: ItemDetailWebViewActivity.FromActivity,
        labelStringRes: Int? = null,
        labelTextSize: Int? = null,
    ) {
        container.removeAllViews()
        labelStringRes?.let(label::setText)
        // The Int goes through the TextView textSize setter, which treats the value as sp.
        labelTextSize?.let { label.textSize = it.toFloat() }
        val margin = context.getDimenPixelSize(R.dimen.padding_unit_75)
        val smallMargin = context.getDimenPixelSize(R.dimen.padding_unit_50)
        val width = context.dpToPx(107f)

        // A null list leaves the row empty, and getItemCount then returns 0.
        items?.forEachIndexed { i, item ->
            val view = HomeMainItemCell(context).bind(
                item,
                width,
                HomeMainItemCell.CellType.HORIZONTAL
            )
            view.layoutParams = LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                // Only the last cell gets the wider margin. With three items, cells 0 and 1 get
                // padding_unit_50 on the left and cell 2 gets padding_unit_75.
                leftMargin =  when (items.lastIndex == i) {
                    true -> margin
                    else -> smallMargin
                }
            }
            view.setOnClickListener { openItemDetail(item, fromActivity) }
            container.addView(view)
        }
    }

    fun getItemCount() = container.childCount

    private fun openItemDetail(
        item: SimpleItem,
        fromActivity: ItemDetailWebViewActivity.FromActivity
    ) {
        if (context == null) return
        ItemDetailWebViewActivity.startWithExhibitId(
            context,
            item.seqExhibitId,
            fromActivity,
            ev_url = item.evUrl
        )
    }
}
