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
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeLabelFlowRow
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeRoot
import jp.lorbeza.service.model.SimpleItem
import jp.lorbeza.usecase.data.CategoryRecommendList
import jp.lorbeza.usecase.data.ListItem

private val sampleItem = ListItem(
    SimpleItem(
        contentId = 0L,
        name = "【編集用】[お届け絶対日付7/12][リードあり][1000円][2198456]_プレミアムPh2_QA通常商品",
        PriceArea = 100000,
        priceColorType = listOf("KS", "S", "PS", "TS", "PB"),
        shipFeeMessage = "サンキュー配送",
        image = SimpleItem.Image(
            aTag = "1ビスケットブラック",
            mainUrl = "https://images.example/sample/item.jpg",
            subUrl = "https://images.example/sample/item.jpg",
        ),
        timeSaleInfo = SimpleItem.TimeSale(
            isTimeSale = true,
            saleLabel = "RS",
            pa = 1000000,
            paLabel = "",
            hp = "",
            hpLabel = "20%OFF",
        ),
        dualPrice = SimpleItem.DualPrice(
            afterPaLabel = "",
            afterPa = 100,
            purposePrice = "",
        ),
        point = SimpleItem.Point(
            num = 10,
            rate = "1.0",
            null,
        ),
        coupon = null,
        shop = SimpleItem.Shop(
            num = 0,
            name = "QAプレミアム店舗001",
            null,
            null,
        ),
        review = null,
        isPremiumMatch = true,
        isAvailable = true,
    )
)

@Composable
internal fun MainContent(
    itemList: CategoryRecommendList.ItemList,
    rowIndex: Int,
    onClickItem: (ListItem, Int) -> Unit,
) {
    // An empty row emits nothing at all, not even the root or its bottom padding, so no blank gap
    // is left in the list.
    if (itemList.items.isEmpty()) return
    // Items per row. The click position is rowIndex * maxItems + index, so with rowIndex 3 the
    // right-hand item reports position 7.
    val maxItems = 2
    TopComposeRoot(0, false, false) {
        // 左について2つ分だとそのまま出力し、1つ分の時は右の余白を表示する
        Row(
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .padding(bottom = 24.dp)
                .fillMaxWidth(),
        ) {
            // Every item gets weight 1, so the items in a row share the width equally.
            itemList.items.mapIndexed { index, item ->
                Box(
                    modifier = Modifier.weight(1f),
                ) { ItemContent(item = item, onClickItem = { onClickItem(item, rowIndex * maxItems + index) }) }
            }
            if (itemList.items.size < maxItems) {
                // The spacer's weight equals the number of empty slots. With one item it gets
                // weight 1, which keeps that item at half width instead of stretching across the
                // row.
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
    Column(
        modifier = Modifier
            .padding(horizontal = 8.dp)
            .fillMaxWidth()
            .clickable { onClickItem() },
    ) {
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
            name = item.name,
            modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
        )
        PriceDisplay(item = item, isShowDetailPrice = true)
        ShipFree(item = item, modifier = Modifier.padding(top = 4.dp))
        TopComposeLabelFlowRow(
            modifier = Modifier
                .padding(top = 4.dp),
            isPremiumMatch = item.isPremiumMatch,
        )
    }
}
