/*
 * Renders one real-time ranking card: a fixed-size row with a cropped product image beside a
 * column of name, price and shipping label, plus a circular rank badge drawn over the card's
 * top-left corner. The outer Box stacks its children in order, so the badge, declared after the
 * row, is painted on top. The row's 12 dp start and top padding leaves room for the badge to
 * overlap the image corner. PriceDisplay picks the price color from the item's time-sale state and
 * shows the usual price only under a time sale. rankBackgroundColor maps the rank to the badge
 * fill.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topRealTimeRanking

import app.common.formatLong

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import jp.lorbeza.app.view.compose.theme.CustomTheme
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeImage
import jp.lorbeza.app.view.home.tabs.main.compose.common.ItemName
import jp.lorbeza.app.view.home.tabs.main.compose.common.ShipFree
import jp.lorbeza.app.view.home.tabs.main.compose.common.UsualPrice
import jp.lorbeza.usecase.data.ListItem

@Composable
fun TopRealTimeRankingComposeItem(
    modifier: Modifier,
    item: ListItem,
    rank: Int
) {
    // The Box sets no contentAlignment, so both children sit at top-start; the badge lands on the
    // corner only because of that default and its later position.
    Box(
        modifier = modifier
    ) {
        // Padding counts inside the fixed 228 dp width, which leaves 216 dp. The 88 dp image and
        // the column's 12 dp start padding then leave 116 dp for the name and price text.
        Row(
            modifier = Modifier
                .width(228.dp)
                .height(115.dp)
                .padding(
                    start = 12.dp,
                    top = 12.dp
                )
        ) {
            TopComposeImage(
                modifier = Modifier.size(88.dp),
                data = item.imageUrl,
                contentDescription = item.name,
                contentScale = ContentScale.Crop,
            )
            Column(
                modifier = Modifier
                    .padding(start = 12.dp)
            ) {
                ItemName(
                    item.name,
                    Modifier.padding(bottom = 8.dp),
                )
                PriceDisplay(
                    item = item,
                )
                ShipFree(
                    item,
                    Modifier.padding(top = 4.dp),
                )
            }
        }
        // The 26 dp size set inside RealTimeRankingNumberLabel decides the badge size, so the
        // wrapContent modifiers here don't grow it.
        RealTimeRankingNumberLabel(
            rank = rank,
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight(),
        )
    }
}

@Composable
private fun PriceDisplay(
    item: ListItem
) {
    // The price is sized with dp.toSp() so its on-screen size stays 17 dp whatever the user's font
    // scale is.
    val density = LocalDensity.current
    with(item) {

        // Negative spacing pulls the current price slightly up against the usual price
        Column(
            verticalArrangement = Arrangement.spacedBy((-1).dp),
        ) {
            // The usual price appears only when timeSale and its usualPrice are both non-null and
            // isVisibleUsualPrice() returns true; otherwise only the current price is shown.
            timeSale?.usualPrice?.let {
                if (isVisibleUsualPrice()) UsualPrice(
                    it.formatLong(),
                )
            }
            // The transparent Surface only supplies a content color, which the Text below uses
            // when its style sets no color of its own.
            Surface(
                color = Color.Transparent,
                contentColor = if (isTimeSale()) {
                    CustomTheme.colors.timeSalePrice
                } else {
                    CustomTheme.colors.regularPrice
                },
            ) {
                Text(
                    text = buildAnnotatedString {
                        // The number and its unit suffix share one Text, and the suffix is
                        // restyled with priceUnit; for example, 1200 renders as the formatted
                        // number followed by the smaller unit.
                        append(price.formatLong())
                        withStyle(
                            style = CustomTheme.typography.priceUnit.toSpanStyle()
                        ) {
                            append("\u5186")
                        }
                    },
                    style = CustomTheme.typography.price.copy(
                        fontSize = with(density) {
                            17.dp.toSp()
                        },
                        lineHeight = with(density) {
                            17.dp.toSp()
                        }
                    )
                )
            }
        }
    }
}

@Composable
private fun RealTimeRankingNumberLabel(
    rank: Int,
    modifier: Modifier = Modifier
) {
    val bgColor = rankBackgroundColor(rank)
    Box(
        modifier = modifier
            .size(26.dp)
            .background(
                color = bgColor,
                shape = CircleShape
            )
            .border(
                width = 2.dp,
                color = Color.White,
                shape = CircleShape
            ),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = rank.toString(),
            modifier = Modifier
                .fillMaxWidth(),
            color = Color.White,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
    }
}

// First and second place get their own badge colors, all other ranks share one
private fun rankBackgroundColor(rank: Int): Color {
    // Ranks of zero or below, like any rank above 2, fall into the else branch.
    return when (rank) {
        1 -> {
            Color(0xFFF1BA19)
        }

        2 -> {
            Color(0xFF688B9C)
        }

        else -> {
            Color(0xFF795548)
        }
    }
}
