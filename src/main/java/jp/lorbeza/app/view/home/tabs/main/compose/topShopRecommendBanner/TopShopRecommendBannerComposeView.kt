/*
 * An Android View that shows recommended PR shop banners in Compose. It renders MainContent from
 * the latest RecommendPrShops value and passes banner taps, with an Int, to onClickItem.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topShopRecommendBanner

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.AbstractComposeView

import jp.lorbeza.usecase.data.RecommendPrShops

import kotlinx.coroutines.flow.StateFlow

class TopShopRecommendBannerComposeView(
    context: Context,
    private val recommendPrShop: StateFlow<RecommendPrShops>,
    private val onClickItem: (RecommendPrShops.Banner, Int) -> Unit
) : AbstractComposeView(context) {
    @Composable
    override fun Content() {
        // collectAsState starts with the StateFlow's current value, and each later emission
        // recomposes MainContent.
        MainContent(
            recommendPrShop = recommendPrShop.collectAsState().value,
            onClickItem = onClickItem
        )
    }
}
