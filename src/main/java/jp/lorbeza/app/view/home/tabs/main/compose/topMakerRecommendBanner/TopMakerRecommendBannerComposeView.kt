package jp.lorbeza.app.view.home.tabs.main.compose.topMakerRecommendBanner

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.AbstractComposeView
import jp.lorbeza.usecase.data.TargetingAds
import kotlinx.coroutines.flow.StateFlow

class TopMakerRecommendBannerComposeView(
    context: Context,
    recommendPrMakers: StateFlow<TargetingAds>,
    private val onClickItem: (TargetingAds.Banner, Int) -> Unit
) : AbstractComposeView(context) {
    private val recommendPrMakersFlow = recommendPrMakers

    @Composable
    override fun Content() {
        // The first frame uses the flow's current TargetingAds, and each new emission recomposes
        // the content.
        val recommendPrMakers by recommendPrMakersFlow.collectAsState()
        // onClickItem is handed on unchanged, so MainContentPublic decides what Int goes with each
        // banner click.
        MainContentPublic(recommendPrMakers, onClickItem)
    }
}
