/*
 * Wraps a TopSquareBannerComposeView in a RecyclerView.ViewHolder so the banner carousel can be
 * shown as one item in a RecyclerView. The create factory builds the view from a context, a
 * StateFlow of carousel data and the three banner callbacks, then wraps it; the holder adds no
 * logic of its own.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topSquareBanner

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import jp.lorbeza.usecase.data.Feature
import jp.lorbeza.usecase.data.PromotionCarouselList
import kotlinx.coroutines.flow.StateFlow

class TopSquareBannerViewHolder(
    private val view: TopSquareBannerComposeView
) : RecyclerView.ViewHolder(view) {

    companion object {
        fun create(
            context: Context,
            promotionCarouselList: StateFlow<PromotionCarouselList>,
            onClickNormalBanner: (Feature, Int) -> Unit,
            onClickPrBanner: (Feature) -> Unit,
            onDisplayPrBanner: () -> Unit,
        ): TopSquareBannerViewHolder = TopSquareBannerViewHolder(
            TopSquareBannerComposeView(
                context = context,
                promotionCarouselList = promotionCarouselList,
                onClickNormalBanner = onClickNormalBanner,
                onClickPrBanner = onClickPrBanner,
                onDisplayPrBanner = onDisplayPrBanner
            )
        )
    }
}
