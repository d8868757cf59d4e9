/*
 * Draws a horizontally scrolling row of shop banner cards, each showing a shop logo above one item
 * image inside a rounded, bordered frame. Data flows from MainContent to HorizontalScrollContent
 * and then to one ContentItem per banner, with the same click callback passed down at each step.
 * Tapping a card calls that callback with the banner's linkUrl and exhibiterId. An empty banner
 * list draws nothing at all.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topFlagship

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp
import jp.lorbeza.app.view.compose.theme.CustomTheme
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeImage
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeRoot
import jp.lorbeza.service.model.FlagshipBanners

// Sample data for previews.
private val sampleBanners = FlagshipBanners(listOf(
    FlagshipBanners.FlagshipBanner(
        12345678L,
        "サンプルショップサンプルショップ",
        "https://placehold.jp/112x32.png",
        FlagshipBanners.FlagshipBanner.ItemImages(
            "",
            "https://placehold.jp/80x80.png",
            "https://placehold.jp/80x80.png",
        ),
        "https://shop.example/"
    ),
    FlagshipBanners.FlagshipBanner(
        22345678L,
        "見本雑貨店",
        "https://placehold.jp/112x32.png",
        FlagshipBanners.FlagshipBanner.ItemImages(
            "",
            "https://placehold.jp/80x80.png",
            "https://placehold.jp/80x80.png",
        ),
        "https://shop.example/"
    ),
    FlagshipBanners.FlagshipBanner(
        32345678L,
        "テスト薬局",
        "https://placehold.jp/112x32.png",
        FlagshipBanners.FlagshipBanner.ItemImages(
            "",
            "https://placehold.jp/80x80.png",
            "https://placehold.jp/80x80.png",
        ),
        "https://shop.example/"
    ),
    FlagshipBanners.FlagshipBanner(
        42345678L,
        "モデル百貨店",
        "https://placehold.jp/112x32.png",
        FlagshipBanners.FlagshipBanner.ItemImages(
            "",
            "https://placehold.jp/80x80.png",
            "https://placehold.jp/80x80.png",
        ),
        "https://shop.example/"
    )
))

/**
 * Entry point for this section; the caller supplies the banners and decides what a tap does with
 * the link and id.
 */
@Composable
internal fun MainContent(
    flagshipBanners: FlagshipBanners,
    onClickItem: (String, Long) -> Unit
) {
    // Returning before TopComposeRoot means an empty list emits no root container, so the section
    // takes no space at all.
    if (flagshipBanners.flagshipList.isEmpty()) return

    TopComposeRoot {
        HorizontalScrollContent(flagshipBanners, onClickItem)
    }
}

@Composable
private fun HorizontalScrollContent(
    flagshipBanners: FlagshipBanners,
    onClickItem: (String, Long) -> Unit
) {
    // The content padding of 16.dp applies on all four sides of the row, and each pair of
    // neighbouring cards is 12.dp apart.
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // One card per banner, in list order; the callback is passed through unchanged.
        items(flagshipBanners.flagshipList) { flagshipBanner ->
            ContentItem(flagshipBanner, onClickItem)
        }
    }
}

@Composable
private fun ContentItem(
    flagshipBanner: FlagshipBanners.FlagshipBanner,
    onClickItem: (String, Long) -> Unit
) {
    // The lambda captures this card's banner, so a banner with exhibiterId 12345678 calls
    // onClickItem(its linkUrl, 12345678L).
    var clickableModifier: Modifier = Modifier
        .clickable {
            onClickItem(flagshipBanner.linkUrl, flagshipBanner.exhibiterId)
        }

    // The border uses the same medium shape whose top corners the logo keeps, so the logo's
    // rounded top follows the card outline.
    val borderModifier: Modifier = clickableModifier
        .border(
            width = 1.dp,
            color = CustomTheme.colors.border,
            shape = CustomTheme.shapes.medium
        )

    Column(
        modifier = borderModifier,
        horizontalAlignment = Alignment.Start
    ) {
        // Shop logo, rounded only at the top corners
        TopComposeImage(
            modifier = Modifier
                .width(112.dp)
                .height(32.dp)
                .clip(
                    CustomTheme.shapes.medium.copy(
                        bottomEnd = CornerSize(0.dp),
                        bottomStart = CornerSize(0.dp)
                    )
                )
                .previewBackground(Color.Gray),
            data = flagshipBanner.shopImageUrl,
            contentDescription = flagshipBanner.shopName ?: ""
        )

        // Padding comes before size, so this slot is 16 + 80 + 16 = 112.dp wide, which matches the
        // 112.dp logo above it. It is 4 + 80 + 12 = 96.dp tall, so the whole card is 128.dp tall.
        // The image is the medium-size URL, and it is null when itemImages is null.
        TopComposeImage(
            modifier = Modifier
                .padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 12.dp)
                .size(80.dp)
                .previewBackground(Color.LightGray),
            data = flagshipBanner.itemImages?.imageUrlM,
            contentDescription = ""
        )
    }
}

// Draws the given background only in the IDE preview.
@Composable
private fun Modifier.previewBackground(color: Color): Modifier =
    this.then(
        if (LocalInspectionMode.current) Modifier.background(color) else Modifier
    )
