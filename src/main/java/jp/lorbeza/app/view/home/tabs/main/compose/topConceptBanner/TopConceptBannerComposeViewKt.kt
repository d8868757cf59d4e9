/*
 * Draws the concept banner: MainContent wraps Banner in TopComposeRoot, and Banner shows the image
 * at full width, scaled to fit that width, with 16 dp padding, calling onClickBanner on tap.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topConceptBanner

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeImage
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeRoot
import jp.lorbeza.service.model.RemoteConfig

private val defaultBanner = RemoteConfig.TopConceptBanner(
    "https://app.shop.example/app/banner/concept/banner.png",
    "https://app.shop.example/concept/ladies-fashion?spe_id=home_con_banner",
    "favomore"
)

@Composable
private fun Banner(
    banner: RemoteConfig.TopConceptBanner,
    onClickBanner: () -> Unit
) {
    // A null imageUrl draws no image, leaving only the root.
    banner.imageUrl?.let {
        TopComposeImage(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .sizeIn(minHeight = 1.dp)
                .clickable {
                    onClickBanner()
                },
            data = it,
            contentDescription = banner.title ?: "",
            contentScale = ContentScale.FillWidth
        )
    }
}

@Composable
internal fun MainContent(
    banner: RemoteConfig.TopConceptBanner,
    onClickBanner: () -> Unit
) {
    TopComposeRoot {
        Banner(banner, onClickBanner)
    }
}
