/*
 * Binds an optional list of sub categories into a three-column grid inside a recycler row, and
 * hides the row's content area when the list is null or empty. create inflates the row layout and
 * wraps it in a holder. bind then fills a new SubCategoryAdapter with at most six items, routes
 * item and see-more clicks to the caller's lambdas, and resets the grid's layout manager and
 * spacing decoration. The decoration field keeps state between bind calls, so a reused holder
 * swaps the old decoration out before it adds a new one.
 */
package jp.lorbeza.app.view.home.tabs.main.v6

import extensions.getDimen

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import jp.lorbeza.app.R
import jp.lorbeza.app.view.customview.v6.GridSpacingItemDecoration
import jp.lorbeza.usecase.data.Category

class V6SearchByCategoriesGridViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val gridContainer: RecyclerView by lazy {
        itemView.findViewById(R.id.container)
    }
    private val seeMoreButton: LinearLayout by lazy { itemView.findViewById(R.id.v6_see_more_button) }
    /**
     * Kept across binds so the earlier decoration can be removed; otherwise each rebind of a
     * recycled holder would stack one more spacing decoration.
     */
    private var itemDecoration: GridSpacingItemDecoration? = null

    fun bind(
        list: List<Category.SubCategory>?,
        onClickItem: (Category.SubCategory) -> Unit,
        onClickSeeMore: ()->Unit
    ) {
        val container = itemView.findViewById<LinearLayout>(R.id.content_area)
        // Null and empty lists both hide the whole content area and return before any listener,
        // adapter or decoration is set.
        list ?: let {
            container.visibility = ITEM_VISIBILITY_GONE
            return
        }
        if (list.isEmpty()) {
            container.visibility = ITEM_VISIBILITY_GONE
            return
        }
        container.visibility = View.VISIBLE
        seeMoreButton.setOnClickListener {
            onClickSeeMore.invoke()
        }

        with(gridContainer) {
            adapter = SubCategoryAdapter().also { adapter ->
                // Show at most six sub categories
                val items = if (list.size > 6) {
                    // For example, nine sub categories keep indices 0 to 5, which is two full rows
                    // of three.
                    list.subList(0,6)
                } else {
                    list
                }
                adapter.setItems(ArrayList<Category.SubCategory>().apply { addAll(items) })
                adapter.setOnItemClickListener {
                    onClickItem.invoke(it)
                }
            }
            layoutManager = GridLayoutManager(itemView.context, 3,GridLayoutManager.VERTICAL ,false)
            // Runs before the new decoration is created, so only one stays attached to the grid.
            itemDecoration?.let {
                removeItemDecoration(it)
            }
            itemDecoration = GridSpacingItemDecoration(
                spanCount = 3,
                spacing = itemView.context.getDimen(R.dimen.category_gap),
                horizontalSpacing = itemView.context.getDimen(R.dimen.categories_horizontal_padding),
            )
            addItemDecoration(itemDecoration as GridSpacingItemDecoration)
        }
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): V6SearchByCategoriesGridViewHolder {
            val view = inflater.inflate(R.layout.item_v6_search_by_categories_grid_layout, parent, false)
            return V6SearchByCategoriesGridViewHolder(view)
        }

        private const val ITEM_VISIBILITY_GONE = View.GONE
    }
}
