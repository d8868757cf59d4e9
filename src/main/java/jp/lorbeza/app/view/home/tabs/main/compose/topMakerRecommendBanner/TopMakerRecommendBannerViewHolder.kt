/*
 * Wraps a TopMakerRecommendBannerComposeView as a RecyclerView view holder, built through a
 * factory that hands the view its TargetingAds flow and click callback.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topMakerRecommendBanner

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import jp.lorbeza.usecase.data.TargetingAds
import kotlinx.coroutines.flow.StateFlow

class TopMakerRecommendBannerViewHolder(
    private val view: TopMakerRecommendBannerComposeView
) : RecyclerView.ViewHolder(view) {

    companion object {
        /**
         * Builds a new view for each holder; recommendPrMakers and onClickItem are passed straight
         * to the view, and the holder stores only that view.
         */
        fun create(
            context: Context,
            recommendPrMakers: StateFlow<TargetingAds>,
            onClickItem: (TargetingAds.Banner, Int) -> Unit
        ): TopMakerRecommendBannerViewHolder {
            return TopMakerRecommendBannerViewHolder(
                view = TopMakerRecommendBannerComposeView(context, recommendPrMakers, onClickItem)
            )
        }
    }
}
