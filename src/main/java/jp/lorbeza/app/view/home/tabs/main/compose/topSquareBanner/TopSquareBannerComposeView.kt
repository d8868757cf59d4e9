/*
 * Embeds a Compose promotion-banner carousel in a classic Android View hierarchy. The view renders
 * MainContent with the latest PromotionCarouselList from a StateFlow and passes the click and
 * display callbacks through unchanged.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topSquareBanner

import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.AbstractComposeView
import jp.lorbeza.usecase.data.Feature
import jp.lorbeza.usecase.data.PromotionCarouselList
import kotlinx.coroutines.flow.StateFlow

class TopSquareBannerComposeView(
    context: Context, private val promotionCarouselList: StateFlow<PromotionCarouselList>,
    private val onClickNormalBanner: (clickFeature: Feature, listPosition: Int) -> Unit,
    private val onClickPrBanner: (clickFeature: Feature) -> Unit,
    private val onDisplayPrBanner: () -> Unit,
) : AbstractComposeView(context) {
    /**
     * Held as a field instead of being created inside Content, so the carousel's scroll position
     * lasts as long as this view object.
     */
    private val listState = LazyListState()

    @Composable
    override fun Content() {
        // collectAsState starts from the flow's current value and recomposes on each emission; the
        // later arguments are positional, so their order must match MainContent's parameters.
        MainContent(
            promotionCarouselList = promotionCarouselList.collectAsState().value,
            onClickNormalBanner,
            onClickPrBanner,
            onDisplayPrBanner,
            listState
        )
    }
}
