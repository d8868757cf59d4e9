/*
 * Draws one row of recommended items as equal-width cells, each showing an image, name, price,
 * shipping note and label. MainContent lays out the row inside TopComposeRoot and gives each cell
 * a weight of one. A row with fewer than two items is padded with an empty spacer, so its cells
 * keep the same width as in a full row. Clicking a cell reports the item and a flat position built
 * from the row index and the item's index within the row. An empty item list draws nothing at all.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topItemRecommend

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import jp.lorbeza.app.view.home.tabs.main.compose.common.ItemName
import jp.lorbeza.app.view.home.tabs.main.compose.common.PriceDisplay
import jp.lorbeza.app.view.home.tabs.main.compose.common.ShipFree
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeImage
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeLabelColumn
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeRoot
import jp.lorbeza.service.model.SimpleItem
import jp.lorbeza.usecase.data.CategoryRecommendList
import jp.lorbeza.usecase.data.ListItem

private val sampleItem = ListItem(
    SimpleItem(
        seqExhibitId = 0L,
        name = "【編集用】[お届け絶対日付7/12][リードあり][1000円][2198456]_プレミアムPh2_QA通常商品",
        price = 100000,
        itemStatuses = listOf("KS", "S", "PS", "TS", "PB"),
        thankyouShopMessage = "サンキュー配送",
        image = SimpleItem.Image(
            imageLinkName = "1ビスケットブラック",
            imageUrlM = "https://images.example/sample/item.jpg",
            imageUrlL = "https://images.example/sample/item.jpg",
        ),
        timesale = SimpleItem.TimeSale(
            announceFlg = true,
            timesaleStatus = "RS",
            usualPrice = 1000000,
            timesaleStartDatetime = "",
            timesaleEndDatetime = "",
            tsOffRate = "20%OFF",
        ),
        dualPrice = SimpleItem.DualPrice(
            dualPriceLabel = "",
            dualPrice = 100,
            dualPriceOffRateLabel = "",
        ),
        point = SimpleItem.Point(
            issuePoint = 10,
            pointRate = "1.0",
            totalPointRate = null,
        ),
        pppd = null,
        shop = SimpleItem.Shop(
            exhibiterId = 0,
            shopName = "QAプレミアム店舗001",
            shopUrl = null,
            shopImageUrl = null,
        ),
        review = null,
        platinumMatchFlg = true,
        limitedStatus = null,
    )
)

@Composable
internal fun MainContent(
    itemList: CategoryRecommendList.ItemList,
    rowIndex: Int,
    onClickItem: (ListItem, Int) -> Unit,
) {
    // Returning before TopComposeRoot means an empty row emits no root and no padding, so it takes
    // no space.
    if (itemList.items.isEmpty()) return
    // maxItems is both the number of columns and the step used for the flat position. For example,
    // rowIndex 3 and index 1 give 3 * 2 + 1 = 7.
    val maxItems = 2
    TopComposeRoot(0, false, false) {
        // 左について2つ分だとそのまま出力し、1つ分の時は右の余白を表示する
        Row(
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .padding(bottom = 24.dp)
                .fillMaxWidth(),
        ) {
            // The number of items is not capped at maxItems. A list of three would draw three
            // cells, each one third of the width.
            itemList.items.mapIndexed { index, item ->
                Box(
                    modifier = Modifier.weight(1f),
                ) { ItemContent(item = item, onClickItem = { onClickItem(item, rowIndex * maxItems + index) }) }
            }
            // With one item, the spacer gets weight (2 - 1) * 1f = 1f. The single cell then takes
            // half the width, as it would in a two-item row.
            if (itemList.items.size < maxItems) {
                Box(modifier = Modifier.weight((maxItems - itemList.items.size) * 1f))
            }
        }
    }
}

@Composable
private fun ItemContent(
    item: ListItem,
    onClickItem: () -> Unit,
) {
    // The clickable modifier comes after the padding. Because of this order, the 8dp horizontal
    // margin on each side of the cell does not respond to clicks.
    Column(
        modifier = Modifier
            .padding(horizontal = 8.dp)
            .fillMaxWidth()
            .clickable { onClickItem() },
    ) {
        // The image fills the cell's width, and aspectRatio(1f) makes its height equal to that
        // width. FillHeight then scales the image to that square's height.
        TopComposeImage(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f),
            data = item.imageUrl,
            contentDescription = "",
            alignment = Alignment.Center,
            contentScale = ContentScale.FillHeight,
        )
        ItemName(
            itemName = item.name,
            modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
        )
        PriceDisplay(item = item, isRecommend = true)
        ShipFree(item = item, modifier = Modifier.padding(top = 4.dp))
        // The label column is given isPr from item.isPremiumMatch().
        TopComposeLabelColumn(
            modifier = Modifier
                .padding(top = 4.dp),
            isPr = item.isPremiumMatch(),
        )
    }
}
