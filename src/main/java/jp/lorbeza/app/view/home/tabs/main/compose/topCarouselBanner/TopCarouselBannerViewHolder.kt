/*
 * Wraps a TopCarouselBannerComposeView as a RecyclerView row. The create factory builds the view
 * from the banner StateFlow and click callback; the holder has no bind step, so its content comes
 * only from the flow.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topCarouselBanner

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import jp.lorbeza.usecase.data.Feature
import jp.lorbeza.usecase.data.PromotionBanner
import kotlinx.coroutines.flow.StateFlow

class TopCarouselBannerViewHolder(private val composeView: TopCarouselBannerComposeView) :
    RecyclerView.ViewHolder(composeView) {
    companion object {
        fun create(
            context: Context,
            carouselBanner: StateFlow<PromotionBanner>,
            onClickItem: (Feature, Int) -> Unit
        ): TopCarouselBannerViewHolder {
            val composeView = TopCarouselBannerComposeView(context, carouselBanner, onClickItem)
            return TopCarouselBannerViewHolder(composeView)
        }
    }
}
