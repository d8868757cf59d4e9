/*
 * Backs a favorites RecyclerView with one mixed list of rows: favorite items, text messages, a
 * paging placeholder and a load-more footer. The runtime type of each entry picks its view type,
 * and that picks the holder. Binding sends clicks and paging requests out through abstract
 * callbacks that a subclass implements. Pages arrive through appendFavorites, clear empties the
 * list and showLoadingFooter adds a footer, and each of these redraws the whole list.
 */
package jp.lorbeza.app.view.favorite

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jp.lorbeza.app.view.compose.favorite.ItemFavoriteComposeViewHolder
import jp.lorbeza.app.view.home.tabs.history.HistoryViewHolder
import jp.lorbeza.app.view.home.tabs.main.LoadingViewHolder
import jp.lorbeza.usecase.data.HorizonListItem
import jp.lorbeza.usecase.data.ItemFavorite

abstract class ItemFavoriteListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>()  {

    /**
     * Entries are HorizonListItem, String, LoadingViewHolder.ViewState or FavoriteHelper. Every
     * update assigns a new list rather than changing this one in place.
     */
    private var items: List<Any> = emptyList()

    fun clear() {
        items = emptyList()
        notifyDataSetChanged()
    }

    fun appendFavorites(newFavorite: ItemFavorite, currentPage: Int, hasMore: Boolean) {
        // Drops the earlier page's placeholder so at most one remains. For example, when page 2
        // arrives with hasMore true, the list ends with the new items followed by a single
        // ViewState for page 2.
        val current = items.filterNot { it is LoadingViewHolder.ViewState }.toMutableList()
        current.addAll(newFavorite.itemInfo)
        if (hasMore) {
            current.add(LoadingViewHolder.ViewState(currentPage))
        }
        items = current.toList()

        notifyDataSetChanged()
    }

    fun isEmpty() = items.isEmpty()

    fun replaceItem(item: HorizonListItem, position: Int) {
        val updated = items.toMutableList()
        // Position must lie within the current list, or set throws IndexOutOfBoundsException.
        updated[position] = item
        items = updated.toList()
    }

    fun showLoadingFooter() {
        items = if (items.isEmpty()) {
            listOf(FavoriteHelper())
        } else {
            items + listOf(FavoriteHelper())
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * These numbers must match the cases in onCreateViewHolder. Any other entry type gives -1,
     * which onCreateViewHolder rejects with IllegalStateException.
     */
    override fun getItemViewType(position: Int): Int = when(items[position]) {
        is String -> 1
        is LoadingViewHolder.ViewState -> 3
        is HorizonListItem -> 2
        is FavoriteHelper -> 4
        else  -> -1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The toggle callback passes the bound position and a success hook that updates this
        // holder's favorite icon.
        if (holder is ItemFavoriteComposeViewHolder) {
            (items[position] as? HorizonListItem)?.also { item ->
                holder.bind(
                    item,
                    { i -> onItemClick(i) },
                    { i -> onFavoriteToggle(i, position) { holder.updateFavorite(it) } },
                )
            }
        } else if (holder is HistoryViewHolder) {
            holder.setMessage(items[position] as String)
        } else if (holder is LoadingViewHolder) {
            // Binding the placeholder itself calls onNextClick with its page, so the next page is
            // requested as soon as the placeholder scrolls into view, without a tap.
            onNextClick(items[position] as LoadingViewHolder.ViewState)
        } else if (holder is HometownViewHolder) {
            holder.itemView.setOnClickListener { onLoadMoreClick() }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        1 -> HistoryViewHolder.create(LayoutInflater.from(parent.context), parent)
        2 -> ItemFavoriteComposeViewHolder.create(parent.context)
        3 -> LoadingViewHolder.create(LayoutInflater.from(parent.context), parent)
        4 -> HometownViewHolder.create(LayoutInflater.from(parent.context), parent)
        else -> throw IllegalStateException("unknown type")
    }

    abstract fun onItemClick(item: HorizonListItem)
    abstract fun onNextClick(item: LoadingViewHolder.ViewState)
    abstract fun onLoadMoreClick()
    abstract fun onFavoriteToggle(item: HorizonListItem, position: Int, onSuccess: ((Boolean) -> Unit)?)
}
