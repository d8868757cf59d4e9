/*
 * A RecyclerView row with two horizontal strips of sale items, one filled from reductionDailyList
 * and one from dailySaleList. bind empties both containers and adds a new ListItemView for each
 * item. Each view's click callback carries that item and its index within its own list. Each
 * strip's area is shown only when its list has items, a spacer between the strips appears only
 * when both are non-empty, and the whole row is hidden when the data reports itself empty.
 */
package jp.lorbeza.app.view.home.tabs.main.v6

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import androidx.recyclerview.widget.RecyclerView
import jp.lorbeza.app.R
import jp.lorbeza.usecase.data.ListItem
import jp.lorbeza.usecase.data.V6UIHorizontalScrollListImageTitles

class V6GreatSaleSelectsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): V6GreatSaleSelectsViewHolder {
            val view = inflater.inflate(R.layout.v6_great_sale_selects_view_layout, parent, false)
            return V6GreatSaleSelectsViewHolder(view)
        }
    }

    private val containerBrandItems by lazy { itemView.findViewById<LinearLayout>(R.id.containerBrandItems) }
    private val containerOnly24hItems by lazy { itemView.findViewById<LinearLayout>(R.id.containerOnly24hItems) }
    private val brandItemsArea by lazy { itemView.findViewById<LinearLayout>(R.id.brandItemsArea) }
    private val only24HItemsArea by lazy { itemView.findViewById<LinearLayout>(R.id.only24HItemsArea) }
    private val contentSpace by lazy { itemView.findViewById<Space>(R.id.contentSpace) }
    /**
     * Public, unlike the other views, so code outside this holder can reach the see-more layout;
     * bind never touches it.
     */
    val seeMoreLinearLayout by lazy { itemView.findViewById<LinearLayout>(R.id.seeMoreLinearLayout) }

    /**
     * Helper function to check if both reductionDailyList and dailySaleList contain items.
     */
    private fun hasItemsInBothLists(items: V6UIHorizontalScrollListImageTitles): Boolean {
        val reductionItemList = items.reductionDailyList?.items
        val dailyItemList = items.dailySaleList?.items
        // A null list and an empty list count the same, so the spacer shows only when both strips
        // will be visible.
        return !reductionItemList.isNullOrEmpty() && !dailyItemList.isNullOrEmpty()
    }

    /**
     * Binds the great sale selects data to the ViewHolder.
     * Populates the UI with items from reductionDailyList and dailySaleList if available.
     */
    fun bind(
        v6HorizonScrollListImageTitles: V6UIHorizontalScrollListImageTitles,
        onClickSelectedBrandItem: (ListItem, Int) -> Unit,
        onClickOnly24hItem: (ListItem, Int) -> Unit
    ) {
        // Clearing first is needed because holders are recycled. Without it, views from an earlier
        // bind would remain and each strip would grow on every rebind.
        containerBrandItems.removeAllViews()
        containerOnly24hItems.removeAllViews()

        // Hide the whole row when there is nothing to show
        itemView.visibility = if (v6HorizonScrollListImageTitles.isEmpty()) View.GONE else View.VISIBLE

        val itemListAtrribute = v6HorizonScrollListImageTitles.reductionDailyList
        itemListAtrribute?.items?.forEachIndexed { indexAtrribute, it ->

            containerBrandItems.addView(ListItemView(itemView.context).apply {
                bind(it, true, false)
                // The index passed back is the position within reductionDailyList, so the third
                // brand item reports 2.
                setOnClickListener { _ ->
                    onClickSelectedBrandItem(it, indexAtrribute)
                }
            })
        }
        // Show the row only if items exist
        val items = itemListAtrribute?.items
        // Uses the same null-or-empty test as hasItemsInBothLists, so this area and the spacer
        // always agree.
        brandItemsArea.visibility =
            if (items != null && items.isNotEmpty()) View.VISIBLE else View.GONE

        val dailySaleListAttribute = v6HorizonScrollListImageTitles.dailySaleList
        dailySaleListAttribute?.items?.forEachIndexed { attributeIndex, it ->

            containerOnly24hItems.addView(ListItemView(itemView.context).apply {
                bind(it, true, false)
                // The index here counts within dailySaleList alone, independent of the brand strip
                // above.
                setOnClickListener { _ ->
                    onClickOnly24hItem(it, attributeIndex)
                }
            })
        }
        // Show the row only if items exist
        val items2 = dailySaleListAttribute?.items
        only24HItemsArea.visibility =
            if (items2 != null && items2.isNotEmpty()) View.VISIBLE else View.GONE

        contentSpace.visibility = if (hasItemsInBothLists(v6HorizonScrollListImageTitles)) View.VISIBLE else View.GONE
    }
}
