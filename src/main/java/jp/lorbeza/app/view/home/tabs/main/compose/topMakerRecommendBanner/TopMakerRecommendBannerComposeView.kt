/*
 * Shows a horizontally scrolling row of ad banner images under a titled header. Content collects a
 * TargetingAds StateFlow and passes each value and the click callback to MainContent, which stacks
 * the header, the LazyRow and a 16 dp bottom spacer inside TopComposeRoot. Each banner's box size
 * comes from its own size data, and its image is loaded from mainImageLink. A tap reports the
 * banner together with its position in the list.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topMakerRecommendBanner

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import jp.lorbeza.app.R
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeHeader
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeImage
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeRoot
import jp.lorbeza.usecase.data.TargetingAds
import kotlinx.coroutines.flow.StateFlow

/**
 * Stores the ad flow as given and reads it only in Content, where collectAsState recomposes the
 * row on each new TargetingAds value.
 */
class TopMakerRecommendBannerComposeView(
    context: Context,
    recommendPrMakers: StateFlow<TargetingAds>,
    private val onClickItem: (TargetingAds.Banner, Int) -> Unit
) : AbstractComposeView(context) {
    private val recommendPrMakersFlow = recommendPrMakers

    @Composable
    override fun Content() {
        val recommendPrMakers by recommendPrMakersFlow.collectAsState()
        // onClickItem is handed on unchanged, so MainContent decides what Int goes with each
        // banner click.
        MainContent(recommendPrMakers, onClickItem)
    }
}

private val sampleAds: TargetingAds = TargetingAds(
    listOf(
        TargetingAds.Banner(
            "banner1",
            "https://images.example/2/d0gnmhaqbafg0c1gcxe0.jpg",
            TargetingAds.Size(320, 100),
            null
        ),
        TargetingAds.Banner(
            "banner2",
            "https://images.example/2/d05eq2c01s6g0c16d6vg.jpg",
            TargetingAds.Size(320, 100),
            null
        ),
        TargetingAds.Banner(
            "banner3",
            "https://images.example/2/d05ertv01s6g0c16d6w0.jpg",
            TargetingAds.Size(320, 100),
            null
        )
    )
)

@Composable
private fun MainContent(
    recommendPrMakers: TargetingAds,
    onClickItem: (TargetingAds.Banner, Int) -> Unit
) {
    TopComposeRoot {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            ContentHeader()
            HorizontalScrollContent(
                recommendPrMakers = recommendPrMakers,
                onClickItem = onClickItem
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

@Composable
private fun ContentHeader() {
    TopComposeHeader(mainContent = {
        Text(
            text = stringResource(id = R.string.top_maker_recommend_banner_title)
        )
    })
}

@Composable
fun HorizontalScrollContent(
    recommendPrMakers: TargetingAds,
    onClickItem: (TargetingAds.Banner, Int) -> Unit
) {
    // Side padding and item spacing are both 16 dp, so the row scrolls edge to edge but rests with
    // a 16 dp margin at each end.
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // A null banner list becomes empty, leaving the header and spacer above and below a row
        // with no items.
        itemsIndexed(
            recommendPrMakers.banner.orEmpty(),
        ) { index, item ->
            ContentItem(banner = item) {
                // index is the banner's zero-based position in the list, so a tap on the third
                // banner calls onClickItem(item, 2).
                onClickItem(item, index)
            }
        }
    }
}

@Composable
fun ContentItem(
    banner: TargetingAds.Banner,
    onClickItem: () -> Unit
) {
    val density = LocalDensity.current
    // Banner size is given in dp units scaled by the full screen density
    val density2 = density.density
    // Width in pixels uses the full density, and toDp divides by the same density. At density
    // 2.75 a width of 320 gives 880 px, and at density 3.0 960 px: 320 dp either way.
    val width = with(density) { (banner.size.width * density2).toDp() }
    // Height goes through the same round trip, so a Size(320, 100) banner lays out as a 320 by 100
    // dp box.
    val height = with(density) { (banner.size.height * density2).toDp() }
    val imageUrl = banner.mainImageLink
    // FillHeight scales the image to the box height while keeping its aspect ratio, so an image
    // whose ratio differs from the box is cropped or leaves gaps at the sides; the clickable
    // covers the whole box.
    TopComposeImage(
        modifier = Modifier
            .width(width)
            .height(height)
            .clickable {
                onClickItem()
            },
        data = imageUrl,
        contentDescription = "",
        contentScale = ContentScale.FillHeight
    )
}
