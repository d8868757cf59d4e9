/*
 * A Compose-backed Android view that shows one HorizonListItem as a card and passes taps to
 * callbacks set from outside. bind stores the item in observable Compose state and keeps the two
 * callbacks. Content reads that state, so assigning a new item redraws the card. updateFavorite2
 * changes only the favorite flag and leaves the callbacks as they were bound.
 */
package jp.lorbeza.app.view.compose.favorite

import android.content.Context
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import jp.lorbeza.app.view.compose.common.HorizonListComposeItemCard
import jp.lorbeza.app.view.compose.theme.LorbezaTheme
import jp.lorbeza.usecase.data.HorizonListItem

/**
 * Composeを使用したお気に入り商品表示用のビュー
 */
class ItemFavoriteComposeView(
    context: Context,
) : AbstractComposeView(context) {

    /**
     * Held in mutableStateOf so that writes from bind or updateFavorite2 recompose Content. It
     * holds HorizonListItem.empty() until bind runs.
     */
    private var itemState by mutableStateOf<HorizonListItem>(HorizonListItem.empty())
    private var onItemClickCallback: (HorizonListItem) -> Unit = {}
    private var onFavoriteClick: ((HorizonListItem) -> Unit)? = null

    @Composable
    override fun Content() {
        MaterialTheme {
            LorbezaTheme {
                HorizonListComposeItemCard(
                    item = itemState,
                    onItemClick = { onItemClickCallback(itemState) },
                    onFavoriteClick = {
                        onFavoriteClick?.invoke(itemState)
                    }
                )
            }
        }
    }

    fun bind(
        item: HorizonListItem,
        onItemClick: (HorizonListItem) -> Unit,
        onFavoriteClick: (HorizonListItem) -> Unit,
    ) {
        this.itemState = item
        this.onItemClickCallback = onItemClick
        this.onFavoriteClick = onFavoriteClick
    }

    fun updateFavorite2(isFavorite: Boolean) {
        // The result is assigned back to itemState, which redraws the card. If bind has not run
        // yet, this updates the empty placeholder item.
        itemState = itemState.updateFavorite(isFavorite)
    }
}
