/*
 * RecyclerView holder for the PR shop banner row. Its factory builds a
 * TopShopRecommendBannerComposeView from the banner flow and click callback, and the holder keeps
 * only that view.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topShopRecommendBanner

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import jp.lorbeza.usecase.data.RecommendPrShops

import kotlinx.coroutines.flow.StateFlow

class TopShopRecommendBannerComposeViewHolder(
    private val view: TopShopRecommendBannerComposeView
) : RecyclerView.ViewHolder(view) {
    companion object {
        /**
         * The holder defines no bind method, so what the row shows comes from recommendPrShop
         * through the view.
         */
        fun create(
            context: Context,
            recommendPrShop: StateFlow<RecommendPrShops>,
            onClickItem: (RecommendPrShops.Banner, Int) -> Unit
        ) = TopShopRecommendBannerComposeViewHolder(
            TopShopRecommendBannerComposeView(context, recommendPrShop, onClickItem)
        )
    }
}
