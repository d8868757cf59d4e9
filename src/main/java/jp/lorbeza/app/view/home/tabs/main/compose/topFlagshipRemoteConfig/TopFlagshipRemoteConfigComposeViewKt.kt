/*
 * Draws a horizontally scrolling row of flagship banners, or nothing at all when the list is
 * empty. MainContent handles the empty case and wraps the row in TopComposeRoot.
 * HorizontalScrollContent lays the banners out in a LazyRow, and ContentItem renders each one as
 * an 80dp circular image above a one-line title. Clicks pass back up through the same onClickItem
 * lambda, which receives the banner url and shopId.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topFlagshipRemoteConfig

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import jp.lorbeza.app.view.compose.theme.CustomTheme
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeImage
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeRoot
import jp.lorbeza.service.model.RemoteConfig

private val sampleBanners = RemoteConfig.FlagshipBanners(
    listOf(
        RemoteConfig.FlagshipBanners.FlagshipBanner("サンプルストアサンプルストア", 12345678, "https://shop.example/", "https://placehold.jp/80x80.png"),
        RemoteConfig.FlagshipBanners.FlagshipBanner("見本雑貨", 22345678, "https://shop.example/", "https://placehold.jp/80x80.png"),
        RemoteConfig.FlagshipBanners.FlagshipBanner("テスト薬局", 32345678, "https://shop.example/", "https://placehold.jp/80x80.png"),
        RemoteConfig.FlagshipBanners.FlagshipBanner("例示百貨店", 42345678, "https://shop.example/", "https://placehold.jp/80x80.png")
    )
)

@Composable
internal fun MainContent(
    banners: RemoteConfig.FlagshipBanners,
    onClickItem: (String, Long?) -> Unit
) {
    // Returning early means TopComposeRoot is not composed either, so an empty list leaves no
    // empty frame or padding on screen.
    if (banners.items.isEmpty()) {
        return
    }
    TopComposeRoot {
        HorizontalScrollContent(banners, onClickItem)
    }
}

@Composable
private fun HorizontalScrollContent(
    banners: RemoteConfig.FlagshipBanners,
    onClickItem: (String, Long?) -> Unit
) {
    // The 16dp padding applies on every side, including before the first item and after the last.
    // For two items the content spans 16+80+12+80+16 = 204dp.
    LazyRow(
        modifier = Modifier
            .fillMaxWidth(),
        contentPadding = PaddingValues(16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Emits one ContentItem per banner in list order. No key is supplied, so items are tracked
        // by position.
        items(banners.items) { banner ->
            ContentItem(banner, onClickItem)
        }
    }
}

@Composable
private fun ContentItem(
    banner: RemoteConfig.FlagshipBanners.FlagshipBanner,
    onClickItem: (String, Long?) -> Unit
) {
    val paddingSize = 8.dp
    Column(
        modifier = Modifier
            .width(80.dp)
            .clickable {
                // A banner without a url stays clickable, but the tap does nothing. shopId is
                // forwarded even when it is null.
                banner.url?.let { onClickItem(it, banner.shopId) }
            },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Clipping before the border crops the image to a circle and then outlines it with a 1dp
        // circular border.
        TopComposeImage(
            modifier = Modifier
                .size(80.dp)
                .clip(CircleShape)
                .border(1.dp, CustomTheme.color.borderColor, CircleShape),
            data = banner.imageUrl,
            contentDescription = ""
        )
        // A null title shows as empty text. Long titles are cut to one line with an ellipsis
        // within the 80dp column width.
        Text(
            modifier = Modifier
                .padding(top = paddingSize),
            text = banner.title.orEmpty(),
            color = CustomTheme.color.contentHigh,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = CustomTheme.textStyle.caption1
        )
    }
}
