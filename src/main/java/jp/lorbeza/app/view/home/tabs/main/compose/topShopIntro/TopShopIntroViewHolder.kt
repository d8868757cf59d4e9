/*
 * RecyclerView holder whose item view is a TopShopIntroComposeView. The companion create builds
 * that view from a context, a ShopList StateFlow and a click callback, then wraps it in the
 * holder.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topShopIntro

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import jp.lorbeza.usecase.data.Feature
import jp.lorbeza.usecase.data.ShopList
import kotlinx.coroutines.flow.StateFlow

class TopShopIntroViewHolder(
    private val composeView: TopShopIntroComposeView
) : RecyclerView.ViewHolder(composeView) {

    companion object {
        /**
         * ViewHolderを作成する
         */
        fun create(
            context: Context,
            shopList: StateFlow<ShopList>,
            onClickItem: (Feature, Int) -> Unit
        ): TopShopIntroViewHolder {
            // The flow and the callback go only to the view; the holder keeps neither.
            val composeView = TopShopIntroComposeView(
                context = context,
                shopList = shopList,
                onClickItem = onClickItem
            )

            return TopShopIntroViewHolder(composeView)
        }
    }
}
