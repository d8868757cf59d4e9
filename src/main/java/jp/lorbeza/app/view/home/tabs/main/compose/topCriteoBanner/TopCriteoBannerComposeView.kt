/*
 * Renders a Criteo campaign banner for the home tab inside a classic Android view. The view
 * collects the campaign StateFlow and passes each value to MainContent. MainContent draws nothing
 * unless the remote config has a top title; otherwise it shows a header with the PR label and the
 * title, then the banner, then a bottom spacer. Banner draws only when the campaign has a mobile
 * background image, and it reports display through a launched effect and clicks through the
 * clickable image.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topCriteoBanner

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.unit.dp
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeHeader
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeHeaderTitle
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeImage
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeRoot
import jp.lorbeza.service.model.RemoteConfig
import jp.lorbeza.usecase.data.CriteoHomeData
import kotlinx.coroutines.flow.StateFlow

/**
 * Bridges Compose into the view hierarchy; callers supply the campaign flow and the two callbacks,
 * which pass unchanged to the composables below.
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
        // collectAsState starts from the flow's current value and recomposes on each new campaign,
        // so the banner follows updates without extra wiring.
        val item by criteoBanner.collectAsState()
        MainContent(
            criteoBanner = item,
            remoteConfig = remoteConfig,
            onDisplayBanner = onDisplayBanner,
            onClickBanner = onClickBanner
        )
    }
}

@Composable
private fun ContentHeader(topTitle: String) {
    TopComposeHeader(
        mainContent = {
            TopComposeHeaderTitle(
                icon = labelContent,
                text = topTitle,
            )
        }
    )
}

@Composable
private fun Banner(
    criteoBanner: CriteoHomeData.RecommendedCampaign,
    onDisplayBanner: (CriteoHomeData.RecommendedCampaign) -> Unit,
    onClickBanner: (CriteoHomeData.RecommendedCampaign) -> Unit,
) {
    // With no rendering or no image URL, nothing is drawn here and no display callback fires,
    // though the header and spacer still show.
    criteoBanner.rendering?.mobileBackgroundImage?.let {
        // Report the banner as displayed once per campaign
        LaunchedEffect(criteoBanner) {
            // The effect is keyed on the campaign, so it runs on first composition and again only
            // when a different campaign value arrives; recomposing with an equal value does not
            // repeat it.
            onDisplayBanner(criteoBanner)
        }
        // The clickable modifier covers the padded image area and hands the whole campaign to
        // onClickBanner.
        TopComposeImage(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Max)
                .padding(horizontal = 16.dp)
                .sizeIn(minHeight = 1.dp)
                .clickable {
                    onClickBanner(criteoBanner)
                },
            data = it,
            contentDescription = "",
        )
    }
}


@Composable
private fun MainContent(
    criteoBanner: CriteoHomeData.RecommendedCampaign,
    remoteConfig: RemoteConfig.HomeCriteo,
    onDisplayBanner: (CriteoHomeData.RecommendedCampaign) -> Unit,
    onClickBanner: (CriteoHomeData.RecommendedCampaign) -> Unit,
) {
    // A null topTitle hides the whole section, including the banner, whatever campaign is
    // collected.
    remoteConfig.topTitle?.let { topTitle ->
        TopComposeRoot {
            Column {
                ContentHeader(topTitle)
                Banner(criteoBanner, onDisplayBanner, onClickBanner)
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}

private val defaultCampaign = CriteoHomeData.RecommendedCampaign(
    format = "custom_aupaymarkettoprecommendiabbanner",
    products = null,
    rendering = CriteoHomeData.Rendering(
        mobileBackgroundImage = "https://retailmedia-static.criteo.com/creativeassets-live/c6e9d29d8bc20d1c704a5be3506f900361507386cac1f67010cb24ce33caad3c.jpg",
        optionalFooterRedirectUrlApp = ""
    ),
    onLoadBeacon = "",
    onViewBeacon = "",
    onClickBeacon = "",
    onViewBeaconExecuted = false,
    onClickBeaconExecuted = false,
)

/**
 * Arguments are positional, so their order must match the HomeCriteo constructor's parameter
 * order.
 */
private val defaultHomeCriteo = RemoteConfig.HomeCriteo(
    true,
    "※販売価格が異なる場合があるため、必ず商品ページでご確認ください",
    "おすすめのキャンペーン",
    "注目商品のご紹介",
)
