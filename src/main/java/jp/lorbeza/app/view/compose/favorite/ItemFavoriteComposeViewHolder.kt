/*
 * A RecyclerView ViewHolder that wraps an ItemFavoriteComposeView and forwards bind and favorite
 * updates to it. create builds the view from a Context and wraps it. Callers then call bind for
 * each item and can call updateFavorite to refresh only the favorite mark.
 */
package jp.lorbeza.app.view.compose.favorite

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import jp.lorbeza.usecase.data.HorizonListItem

/**
 * Composeを使用したお気に入り商品表示用のViewHolder
 */
class ItemFavoriteComposeViewHolder(
    private val composeView: ItemFavoriteComposeView,
) : RecyclerView.ViewHolder(composeView) {

    fun bind(
        item: HorizonListItem,
        onItemClick: (HorizonListItem) -> Unit,
        onFavoriteClick: (HorizonListItem) -> Unit,
    ) {
        // The trailing lambda passes the item through unchanged to the caller's onFavoriteClick.
        composeView.bind(item = item, onItemClick = onItemClick) { item ->
            onFavoriteClick(item)
        }
    }

    fun updateFavorite(isFavorite: Boolean) {
        // Changes only the favorite state, without replacing the bound item or its callbacks.
        composeView.updateFavorite2(isFavorite)
    }

    companion object {
        /**
         * ViewHolderを作成
         */
        fun create(context: Context): ItemFavoriteComposeViewHolder {
            val composeView = ItemFavoriteComposeView(context)
            return ItemFavoriteComposeViewHolder(composeView)
        }
    }
}
