/*
 * Adapts a category ranking for a RecyclerView. setRanking builds a single list with a header
 * marker at index 0, followed by the ranked items. View types come from each element's class: 0
 * for the header and 1 for a ListItem. Click listeners are attached once per holder in
 * onCreateViewHolder and forward to the abstract callbacks. The favorite button picks add or
 * remove from the item's current state and shows the Boolean passed back.
 */
package jp.lorbeza.app.view.home.tabs.ranking

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jp.lorbeza.usecase.data.ItemRankingUser
import jp.lorbeza.usecase.data.ListItem

abstract class RankingRecyclerAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var categoryName = ""

    // Marker for the header row that precedes the ranked items
    object HeaderItem

    /**
     * Typed as Any because it mixes HeaderItem with ListItem entries, and adapter positions index
     * it directly.
     */
    private var items = listOf<Any>()

    abstract fun onItemClicked(item: ListItem)
    abstract fun onRankingHeaderClick()
    abstract fun onFavoriteAdd(item: ListItem, position: Int, callback: (Boolean) -> Unit)
    abstract fun onFavoriteRemove(item: ListItem, position: Int, callback: (Boolean) -> Unit)

    fun setRanking(itemRankingUser: ItemRankingUser) {
        categoryName = itemRankingUser.categName
        // The header takes index 0, so three ranked items give four rows.
        items = listOf(HeaderItem) + itemRankingUser.items
        notifyDataSetChanged()
    }

    /**
     * position is an adapter position, counting the header at 0. Only the backing list changes
     * here; no notify call is made.
     */
    fun replaceItem(item: ListItem, position: Int) {
        // Builds a new list instead of mutating the old one, so readers always see either the old
        // list or the new one.
        items = items.toMutableList().also {
            it[position] = item
        }.toList()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is HeaderItem -> 0
        is ListItem -> 1
        else -> super.getItemViewType(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> RankingHeaderViewHolder.create(LayoutInflater.from(parent.context), parent)
                .apply {
                    openCategoryDrawer.setOnClickListener {
                        onRankingHeaderClick()
                    }
                }
            1 -> ItemRankingCardViewHolder.create(LayoutInflater.from(parent.context), parent)
                .apply {
                    itemView.setOnClickListener {
                        val position = bindingAdapterPosition
                        // Ignores clicks when the holder is not bound to a position.
                        if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                        val item = items[position] as ListItem
                        onItemClicked(item)
                    }

                    favoriteLayout.setOnClickListener {
                        val position = bindingAdapterPosition
                        if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                        val item = items[position] as ListItem

                        // Reads the favorite state from the backing list, so it reflects the last
                        // setRanking or replaceItem.
                        if (item.favorite.isFavorite) {
                            onFavoriteRemove(
                                item,
                                bindingAdapterPosition
                            ) {
                                favoriteLayout.setFavorited(it)
                            }
                        } else {
                            onFavoriteAdd(item, bindingAdapterPosition) {
                                favoriteLayout.setFavorited(it)
                            }
                        }
                    }
                }
            else -> throw IllegalStateException("unknown data type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is RankingHeaderViewHolder -> holder.setTitle(categoryName)
            is ItemRankingCardViewHolder -> holder.bind(items[position] as ListItem, position - 1)
        }
    }
}
