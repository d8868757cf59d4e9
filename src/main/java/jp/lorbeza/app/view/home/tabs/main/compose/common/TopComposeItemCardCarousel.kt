/*
 * Shows a horizontally scrolling, bordered row of item cards in which every card is stretched to
 * the height of the tallest one. Cards are first composed only to measure their heights, then
 * composed again inside a Row whose height is fixed to that maximum. When isTimeLimit is set, a
 * coroutine refreshes currentTime just after each minute boundary, and the new value recomposes
 * every card. Three private SimpleItem samples are also built here as fixed data.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.layout.SubcomposeLayout
import jp.lorbeza.app.view.compose.theme.CustomTheme
import jp.lorbeza.service.model.SimpleItem
import jp.lorbeza.usecase.data.ListItem
import kotlinx.coroutines.delay

/**
 * Fixed sample with three statuses, a time sale, a dual price, a total point rate of "20" and
 * bestsellerFlg true.
 */
private val sampleItem = SimpleItem(
    image = SimpleItem.Image(
        imageLinkName = "1ビスケットブラック",
        imageUrlM = "https://images.example/FR_MA_0130/319/297786/3_1_1.jpg",
        imageUrlL = "https://images.example/FR_MA_0130/319/297786/3_1_1.jpg"
    ),
    seqExhibitId = 0,
    name = "",
    price = 1000000,
    itemStatuses = listOf("KS", "S", "PS"),
    timesale = SimpleItem.TimeSale(
        announceFlg = true,
        timesaleStatus = "RS",
        usualPrice = 1000000L,
        timesaleStartDatetime = "",
        timesaleEndDatetime = "",
        tsOffRate = "20%OFF"
    ),
    dualPrice = SimpleItem.DualPrice(
        dualPriceLabel = "",
        dualPrice = 100L,
        dualPriceOffRateLabel = ""
    ),
    point = SimpleItem.Point(
        issuePoint = 0,
        pointRate = "",
        totalPointRate = "20",
    ),
    pppd = null,
    shop = SimpleItem.Shop(
        exhibiterId = 0,
        shopName = "shop",
        shopUrl = null,
        shopImageUrl = null

    ),
    limitedStatus = null,
    bestsellerFlg = true
)

/**
 * Same as sampleItem except that totalPointRate is null.
 */
private val sampleBestsellerItem = SimpleItem(
    image = sampleItem.image,
    seqExhibitId = sampleItem.seqExhibitId,
    name = sampleItem.name,
    price = sampleItem.price,
    itemStatuses = sampleItem.itemStatuses,
    timesale = sampleItem.timesale,
    dualPrice = sampleItem.dualPrice,
    point = SimpleItem.Point(
        issuePoint = 0,
        pointRate = "",
        totalPointRate = null,
    ),
    pppd = null,
    shop = sampleItem.shop,
    limitedStatus = null,
    bestsellerFlg = sampleItem.bestsellerFlg
)

/**
 * Has two statuses, no dual price, no total point rate and bestsellerFlg false; the other fields
 * come from sampleItem.
 */
private val sampleTwoStatusItem = SimpleItem(
    image = sampleItem.image,
    seqExhibitId = sampleItem.seqExhibitId,
    name = sampleItem.name,
    price = sampleItem.price,
    itemStatuses = listOf("KS", "PS"),
    timesale = sampleItem.timesale,
    dualPrice = null,
    point = SimpleItem.Point(
        issuePoint = 0,
        pointRate = "",
        totalPointRate = null,
    ),
    pppd = null,
    shop = sampleItem.shop,
    limitedStatus = null,
    bestsellerFlg = false
)

@Composable
fun TopComposeItemCardCarousel(
    itemList: List<ListItem>,
    onClickItem: (item: ListItem, index: Int) -> Unit,
    isPoint: Boolean = false,
    isOffRate: Boolean = false,
    isTimeLimit: Boolean = false,
    isPrName: Boolean = false
) {
    // 現在時刻を管理するstate
    var currentTime by remember { mutableLongStateOf(System.currentTimeMillis()) }

    // タイマーの更新処理
    if (isTimeLimit) {
        // Keyed on Unit, so recomposition does not restart the loop. The effect is cancelled when
        // isTimeLimit turns false and it leaves composition.
        LaunchedEffect(Unit) {
            while (true) {
                currentTime = System.currentTimeMillis()
                // 次の分の切り替わり直後まで待機
                val nextMinute = 60000L - (currentTime + 59999) % 60000L
                // The wait ends 1 ms past the next whole minute. At t = 130000 ms, 189999 % 60000
                // = 9999, so it waits 50001 ms until 180001. At exactly t = 120000 it waits only 1
                // ms.
                delay(nextMinute)
            }
        }
    }

    Box(
        modifier = Modifier
            .horizontalScroll(rememberScrollState())
            .padding(horizontal = 16.dp)
            .border(BorderStroke(1.dp, CustomTheme.colors.border), CustomTheme.shapes.border)
    ) {
        // SubcomposeLayout lets the maximum height found in the first pass set the Row's height in
        // a second pass within the same measurement.
        SubcomposeLayout { constraints ->
            // 各カードの高さを計測し、最大の高さを求める
            val maxHeight = itemList.mapIndexed { index, item ->
                subcompose("measure_$index") {
                    TopComposeItemCard(
                        item = item,
                        isPoint = isPoint,
                        isOffRate = isOffRate,
                        isTimeLimit = isTimeLimit,
                        isPrName = isPrName,
                        currentTime = currentTime
                    )
                }.first().measure(constraints).height
            }.maxOrNull() ?: 0

            // The content is composed only after maxHeight is known, because the Row's height
            // modifier needs that value.
            val rowMeasurable = subcompose("content") {
                Row(
                    modifier = Modifier
                        .padding(16.dp)
                        .height(LocalDensity.current.run { maxHeight.toDp() }),
                    horizontalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    itemList.forEachIndexed { index, item ->
                        Box(
                            modifier = Modifier
                                .clickable {
                                    // The index passed back is the card's position in itemList.
                                    onClickItem(item, index)
                                }
                                .fillMaxHeight()
                        ) {
                            // Gets the same arguments as the measuring copy, so the placed card
                            // matches the height that was measured.
                            TopComposeItemCard(
                                item = item,
                                isPoint = isPoint,
                                isOffRate = isOffRate,
                                isTimeLimit = isTimeLimit,
                                isPrName = isPrName,
                                currentTime = currentTime
                            )
                        }
                    }
                }
            }.first().measure(constraints)

            // The layout takes the Row's measured size, so the horizontal scroll covers the full
            // width of all cards and spacing.
            layout(rowMeasurable.width, rowMeasurable.height) {
                rowMeasurable.place(0, 0)
            }
        }
    }
}
