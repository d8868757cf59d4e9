/*
 * Draws one brand category as a card of fixed width: a one-line title, a three-column grid of
 * exactly nine cells, and a banner slot at the bottom. The shop list is padded with EmptyShop
 * placeholders or cut down to nine, so every card has the same number of grid cells.
 * GridItemContent turns each cell into a clickable shop image or a blank spacer of the same size.
 * Clicks go straight to the caller's callbacks. previewBackground gives images a flat colour only
 * in inspection mode.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topSearchByFamousBrand

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import jp.lorbeza.app.view.compose.theme.CustomTheme
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeImage
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeLabelType
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeLabel
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeVerticalGrid
import jp.lorbeza.usecase.data.BrandCategories

@Composable
internal fun TopSearchByFamousBrandComposeItemList(
    item: BrandCategories.BrandCategory,
    onClickItem: (BrandCategories.BrandCategory.Shop) -> Unit,
    onClickBanner: (BrandCategories.BrandCategory.CategoryBanner) -> Unit
) {
    // The card is 272dp wide with 16dp padding on both sides, so the title, grid and banner share
    // 240dp of content width.
    Column(
        modifier = Modifier
            .width(272.dp)
            .wrapContentHeight()
            .background(
                brush = Brush.verticalGradient(
                    listOf(
                        CustomTheme.colors.gradientTop,
                        CustomTheme.colors.gradientMiddle,
                        CustomTheme.colors.gradientBottom
                    )
                ),
                shape = CustomTheme.shapes.card
            )
            .border(1.dp, CustomTheme.colors.border, CustomTheme.shapes.card)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = item.categoryName,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = CustomTheme.typography.sectionTitle
        )
        // Fill the grid up to nine cells with empty placeholders
        val shopList = item.shops.let {
            // Example: 4 shops become 4 + 5 EmptyShop = 9 cells, and 12 shops are cut to their
            // first nine by take(9); the take has no effect on the padded branch.
            if (it.size < 9) {
                it + List(9 - it.size) { BrandCategories.BrandCategory.EmptyShop }
            } else {
                it
            }.take(9)
        }
        // Nine cells in three columns always make three rows, whatever the shop count.
        TopComposeVerticalGrid(
            modifier = Modifier
                .fillMaxWidth(),
            items = shopList,
            columns = 3,
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) { shop ->
            GridItemContent(shop, onClickItem)
        }
        // The image and the Spacer share one modifier, so a card has the same height with or
        // without a banner; at 240dp wide this ratio gives a slot about 67.5dp tall.
        val banner = Modifier
            .fillMaxWidth()
            .aspectRatio(
                ratio = 3.5555556f
            )
        // The Box returns Unit, which is not null, so the Spacer after the elvis operator is drawn
        // only when categoryBanner is null.
        item.categoryBanner?.let {
            Box(
                contentAlignment = Alignment.Center
            ) {
                TopComposeImage(
                    modifier = banner
                        .clickable { onClickBanner(it) }
                        .previewBackground(Color.DarkGray),
                    data = it.imageUrl,
                    contentDescription = it.description.orEmpty(),
                    contentScale = ContentScale.Crop
                )
                // This inner Box is placed at the centre of the outer Box, so the PR label sits
                // over the middle of the banner image.
                Box(
                    modifier = Modifier.padding(4.dp),
                    contentAlignment = Alignment.Center
                ) {
                    TopComposeLabel(TopComposeLabelType.PR_GRAY)
                }
            }
        } ?: Spacer(banner)
    }
}

/**
 * Both branches use the same size modifier, so blank cells hold the same space as image cells and
 * the grid rows stay aligned.
 */
@Composable
private fun GridItemContent(
    source: BrandCategories.BrandCategory.ShopOrEmpty,
    onClickItem: (BrandCategories.BrandCategory.Shop) -> Unit
) {
    val modifier = Modifier
        .fillMaxWidth()
        .aspectRatio(ratio = 1.5f)

    when (source) {
        is BrandCategories.BrandCategory.EmptyShop -> Spacer(modifier = modifier)
        is BrandCategories.BrandCategory.Shop -> {
            TopComposeImage(
                modifier = modifier
                    .clickable { onClickItem(source) }
                    .previewBackground(Color.Gray),
                data = source.imageUrl,
                contentDescription = source.shopName,
                contentScale = ContentScale.Crop
            )
        }
    }
}

// Adds a background only when rendered in inspection (preview) mode
@Composable
private fun Modifier.previewBackground(color: Color): Modifier {
    // Outside inspection mode the receiver is returned unchanged, because chaining the bare
    // Modifier adds nothing.
    return this then if (LocalInspectionMode.current) {
        Modifier.background(color)
    } else {
        Modifier
    }
}
