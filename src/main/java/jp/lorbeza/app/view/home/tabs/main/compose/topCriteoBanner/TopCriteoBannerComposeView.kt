package jp.lorbeza.app.view.home.tabs.main.compose.topCriteoBanner

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.AbstractComposeView

import jp.lorbeza.service.model.RemoteConfig
import jp.lorbeza.usecase.data.CriteoHomeData

import kotlinx.coroutines.flow.StateFlow

/**
 * Wraps the Compose banner as an Android View so it can sit in a View hierarchy.
 */
class TopCriteoBannerComposeView(
    context: Context,
    private val criteoBanner: StateFlow<CriteoHomeData.RecommendedCampaign>,
    private val remoteConfig: RemoteConfig.HomeCriteo,
    private val onDisplayBanner: ((CriteoHomeData.RecommendedCampaign) -> Unit),
    private val onClickBanner: ((CriteoHomeData.RecommendedCampaign) -> Unit)
) : AbstractComposeView(context) {

    @Composable
    override fun Content() {
        // Collecting the StateFlow starts from its current value and recomposes whenever a new
        // campaign is emitted, so the banner always shows the latest item.
        val item by criteoBanner.collectAsState()
        showMainContent(
            bannerItem = item,
            homeCriteoConfig = remoteConfig,
            onDisplayBanner = onDisplayBanner,
            onClickBanner = onClickBanner
        )
    }
}
