/*
 * Shows related shops as a three-column grid inside the content area, or hides the area when there
 * is nothing to show. Every bind builds a new RelatedShopsAdapter and GridLayoutManager. The
 * holder keeps the one spacing decoration it added so that a later bind can replace it.
 */
package jp.lorbeza.app.view.home.tabs.main.v6

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.getDimenPixelSize
import jp.lorbeza.app.R
import jp.lorbeza.app.view.customview.v6.GridSpacingItemDecoration
import jp.lorbeza.usecase.data.Feature

class V6RelatedShopsGridViewHolder protected constructor(itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    private val recyclerView: RecyclerView by lazy {
        itemView.findViewById(R.id.home_top_related_shops_grid)
    }
    /**
     * Holds the decoration added by the last bind; it stays null until the first non-empty list.
     */
    private var itemDecoration: GridSpacingItemDecoration? = null

    companion object

    fun bind(
        list: List<Feature>?,
        onClickItem: (Feature) -> Unit
    ) {
        val contentArea = itemView.findViewById<LinearLayout>(R.id.content_area)

        // Both a null list and an empty list hide the content area and leave the grid untouched.
        list?.let { featureList ->
            if (featureList.isEmpty()) {
                contentArea.visibility = View.GONE
            } else {
                contentArea.visibility = View.VISIBLE
                recyclerView.let { rv ->
                    val relatedShopsAdapter = RelatedShopsAdapter()
                    relatedShopsAdapter.items = list.toMutableList()
                    relatedShopsAdapter.setOnItemClickListener {
                        onClickItem(it)
                    }
                    rv.adapter = relatedShopsAdapter

                    rv.layoutManager = GridLayoutManager(itemView.context, 3, GridLayoutManager.VERTICAL, false)
                    // The previous decoration is removed first; otherwise each rebind would add
                    // another and the spacing would accumulate.
                    itemDecoration?.let { rv.removeItemDecoration(it) }
                    itemDecoration = GridSpacingItemDecoration(
                        3,
                        itemView.context.getDimenPixelSize(R.dimen.v6_item_margin),
                        itemView.context.getDimenPixelSize(R.dimen.v6_item_margin)
                    )

                    rv.addItemDecoration(itemDecoration!!)
                }
            }
        } ?: run {
            contentArea.visibility = View.GONE
        }
    }
}
