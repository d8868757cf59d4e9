package jp.lorbeza.app.view.home.tabs.main.compose.topCarouselBanner

import android.content.Context
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.AbstractComposeView
import jp.lorbeza.usecase.data.Feature
import jp.lorbeza.usecase.data.PromotionBanner
import kotlinx.coroutines.flow.StateFlow

/**
 * Pager state lives on the view rather than in composition, so it outlasts a disposed composition
 * for as long as this view instance is kept.
 */
class TopCarouselBannerComposeView(
    context: Context,
    private val carouselBanner: StateFlow<PromotionBanner>,
    private val onClickItem: (Feature, Int) -> Unit
) : AbstractComposeView(context) {

    // Pager state handed back by the content once it has been created
    private var pagerState: PagerState? = null

    /**
     * Reads the banner flow as Compose state, so every new emitted value recomposes the carousel.
     */
    @Composable
    override fun Content() {
        showMainContent(
            carouselBanner.collectAsState().value,
            onClickItem,
            pagerState,
            onCompletePagerState = { pagerState = it }
        )
    }
}
