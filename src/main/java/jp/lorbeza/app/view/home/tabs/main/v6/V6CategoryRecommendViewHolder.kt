/*
 * A RecyclerView row that shows up to two recommended items side by side. bind chooses a case by
 * the size of the ItemList. Each present item is drawn into the left or right ConstraintLayout by
 * the bindItem extension, and unused slots are hidden with INVISIBLE. Click positions are computed
 * from the row's index, so the callback gets the item's place in the whole list rather than within
 * the row.
 */
package jp.lorbeza.app.view.home.tabs.main.v6

import app.common.loadImage
import extensions.setPrice
import extensions.setSelectableState
import extensions.setVisibleIf
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import jp.lorbeza.app.R
import jp.lorbeza.app.view.customview.v6.V6ItemTagLabelView
import jp.lorbeza.usecase.data.CategoryRecommendList
import jp.lorbeza.usecase.data.ListItem

class V6CategoryRecommendViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): V6CategoryRecommendViewHolder {
            return V6CategoryRecommendViewHolder(
                inflater.inflate(
                    R.layout.v6_category_recommend_page_layout,
                    parent,
                    false
                )
            )
        }
    }

    private val itemViewLeft by lazy { itemView.findViewById<ConstraintLayout>(R.id.itemViewLeft) }
    private val itemViewRight by lazy { itemView.findViewById<ConstraintLayout>(R.id.itemViewRight) }

    fun bind(
        itemList: CategoryRecommendList.ItemList,
        clickItem: (ListItem, Int) -> Unit
    ) = when (itemList.items.size) {
        2 -> {
            // Each row holds two items, so row index 3 gives position 6 for the left slot and 7
            // for the right.
            itemViewLeft.bindItem(itemList.items[0], (itemList.index * 2), clickItem)
            itemViewRight.bindItem(itemList.items[1], (itemList.index * 2) + 1, clickItem)

        }
        1 -> {
            itemViewLeft.bindItem(itemList.items[0], (itemList.index * 2), clickItem)
            // INVISIBLE keeps the slot's space, so a lone item stays on the left half. Clearing
            // the listener stops a recycled slot from still firing for the item it showed before.
            itemViewRight.visibility = View.INVISIBLE
            itemViewRight.setOnClickListener(null)
        }
        else -> {
            itemViewLeft.visibility = View.INVISIBLE
            itemViewLeft.setOnClickListener(null)
            itemViewRight.visibility = View.INVISIBLE
            itemViewRight.setOnClickListener(null)
        }
    }

    private fun ConstraintLayout.bindItem(
        item: ListItem,
        position: Int,
        clickItem: (ListItem, Int) -> Unit
    ) {
        val price = item.price
        // Reset to VISIBLE because a recycled holder may have hidden this slot in an earlier bind.
        this.visibility = View.VISIBLE
        this.findViewById<ImageView>(R.id.image).loadImage(item.imageUrl)
        this.findViewById<View>(R.id.ship_free_label).apply {
            visibility = if (item.isShipFree) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        this.findViewById<V6ItemTagLabelView>(R.id.v6ItemTagLabelView).setTags(
            item.isTimeSale,
            item.isPontaBenefit,
            item.isThankyouShopMessage,
            item.bestsellerFlg,
            item.isReductionSale,
            item.isPremiumMatch
        )

        this.findViewById<TextView>(R.id.price).apply {
            this.setPrice(price)
        }
        this.findViewById<TextView>(R.id.price).apply {
            this.setVisibleIf(true)
        }
        this.findViewById<TextView>(R.id.before_price).apply {
            this.setVisibleIf(item.isSale)
        }

        // The click captures this item and its computed position, so a later rebind replaces both.
        this.setSelectableState(true)
        this.setOnClickListener { clickItem(item, position) }
    }
}
