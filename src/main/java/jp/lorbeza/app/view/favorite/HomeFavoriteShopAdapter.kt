/*
 * Backs a paged RecyclerView of favorite shops that holds ShopInfo rows and, at the end, at most
 * one loading placeholder. Subclasses supply paging, favorite toggling, URL opening and item
 * clicks. appendShops adds each fetched page, and binding the placeholder asks the subclass for
 * the next page. A tap on a row opens its shop URL, and taps on the favorite icon pass through a
 * click throttle before toggleFavorite.
 */
package jp.lorbeza.app.view.favorite

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import jp.lorbeza.app.util.ClickThrottle
import jp.lorbeza.app.view.home.tabs.main.LoadingViewHolder
import jp.lorbeza.usecase.data.Shops
import jp.lorbeza.usecase.data.Shops.ShopInfo
import jp.lorbeza.usecase.data.Shops.ShopInfo.ItemInfo

abstract class HomeFavoriteShopAdapter : RecyclerView.Adapter<ViewHolder>() {
    private val clickDebouncer = ClickThrottle()
    /**
     * Holds ShopInfo and LoadingViewHolder.ViewState entries, and each change replaces it with a
     * new list instead of mutating it.
     */
    private var items = emptyList<Any>()

    abstract fun loadNextPage(viewState: LoadingViewHolder.ViewState)

    abstract fun toggleFavorite(shop: ShopInfo, position: Int, toggleImage: (Boolean) -> Unit)

    abstract fun openUrl(url: String)

    abstract fun onItemClick(itemInfo: ItemInfo)

    /**
     * Removes any old placeholder, then appends the page's shops (a null list adds none) and, if
     * hasNext, a new placeholder for nextPage. For example, 20 shops plus a placeholder, followed
     * by a 20-shop page with hasNext false, gives 40 rows and no placeholder.
     */
    fun appendShops(shops: Shops, nextPage: Int, hasNext: Boolean) {
        items = items.filterNot { it is LoadingViewHolder.ViewState }.toMutableList().apply {
            addAll(shops.shopInfo ?: emptyList())
            if (hasNext) add(LoadingViewHolder.ViewState(nextPage))
        }.toList()
        notifyDataSetChanged()
    }

    /**
     * Only the backing list changes, and a position outside the list throws
     * IndexOutOfBoundsException.
     */
    fun replaceShop(shop: ShopInfo, position: Int) {
        items = items.toMutableList().apply {
            this[position] = shop
        }.toList()
    }

    fun clearItems() {
        items = emptyList()
        notifyDataSetChanged()
    }

    fun isEmpty() = items.isEmpty()

    override fun getItemCount(): Int = items.size

    /**
     * Any other entry type returns -1, which makes onCreateViewHolder throw.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item) {
            is ShopInfo -> TYPE_RECORD
            is LoadingViewHolder.ViewState -> TYPE_LOADING
            else -> -1
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        return when (viewType) {
            TYPE_RECORD -> {
                val inflater = LayoutInflater.from(parent.context)
                ShopFavoriteViewHolder.create(inflater, parent).apply {
                    tapArea.setOnClickListener {
                        // The position is read at click time rather than bind time, so rows that
                        // moved since binding still resolve correctly. NO_POSITION means the
                        // holder is no longer in the list.
                        if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                        val item = items[adapterPosition] as ShopInfo
                        item.shopUrl?.let { url -> openUrl(url) }
                    }
                    favoriteIcon.setOnClickListener {
                        if (adapterPosition != RecyclerView.NO_POSITION &&
                            clickDebouncer.tryAcquire(adapterPosition)) {
                            val item = items[adapterPosition] as ShopInfo
                            toggleFavorite(item, adapterPosition) {
                                favoriteIcon.animateFavorite(it)
                            }
                        }
                    }
                }
            }
            TYPE_LOADING -> {
                val inflater = LayoutInflater.from(parent.context)
                LoadingViewHolder.create(inflater, parent)
            }
            else -> throw IllegalStateException("unknown type")
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder) {
            is ShopFavoriteViewHolder -> {
                val record = items[position] as ShopInfo
                holder.bind(record) { onItemClick(it) }
            }
            is LoadingViewHolder -> {
                // Binding the placeholder triggers the next page load: its state is enabled and
                // then passed to loadNextPage along with its page number.
                val viewState = items[position] as LoadingViewHolder.ViewState
                viewState.enabled = true
                loadNextPage(viewState)
            }
        }
    }

    companion object {
        private const val TYPE_RECORD = 1
        private const val TYPE_LOADING = 2
    }
}
