/*
 * Draws the Furusato banner section: a header with an icon and a title, then a horizontally
 * scrolling row of banner images, then 16dp of bottom space. MainContent collects the StateFlow,
 * so the section recomposes whenever a new FurusatoBanners value is emitted. It then passes the
 * current value and the callback down to Carousel. Each tap reports the banner and its position in
 * the list.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topFurusatoBanner

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import jp.lorbeza.app.R
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeHeader
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeHeaderTitle
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeImage
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeRoot
import jp.lorbeza.usecase.data.FurusatoBanners
import kotlinx.coroutines.flow.StateFlow

@Composable
internal fun MainContent(
    furusatoState: StateFlow<FurusatoBanners>,
    onClickItem: ((FurusatoBanners.FurusatoBanner, Int) -> Unit)?
) {
    // collectAsState starts from the flow's current value, so the first frame already shows
    // whatever banners the flow holds.
    val furusato = furusatoState.collectAsState()

    TopComposeRoot {
        Column {
            Header()
            Carousel(furusato.value, onClickItem)
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

@Composable
private fun Header() {
    TopComposeHeader(
        paddingTop = 12.dp,
        paddingBottom = 8.dp,
        mainContent = {
            TopComposeHeaderTitle(
                { Image(painterResource(R.drawable.ic_top_furusato_title), "") },
                8.dp,
                stringResource(id = R.string.top_furusato)
            )
        }
    )
}

@Composable
private fun Carousel(
    furusato: FurusatoBanners,
    onClickItem: ((FurusatoBanners.FurusatoBanner, Int) -> Unit)?
) {
    // The scroll is applied before the padding, so the 16dp side padding scrolls with the images
    // instead of staying fixed at the edges. IntrinsicSize.Max makes the row as tall as its
    // tallest child.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max)
            .horizontalScroll(rememberScrollState())
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // When banners is null, the row is empty, but the header and spacer still show. The index
        // is zero-based, so tapping the third banner reports 2.
        furusato.banners?.forEachIndexed { index, banner ->
            TopComposeImage(
                data = banner.imageUrl,
                modifier = Modifier
                    .width(240.dp)
                    .height(75.dp)
                    .clickable { onClickItem?.invoke(banner, index) },
                contentDescription = ""
            )
        }
    }
}
