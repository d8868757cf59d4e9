/*
 * Draws a home-tab section made of a header, a horizontally scrolling row of shop image tiles and
 * a bottom spacer, all driven by the ShopList passed to MainContent. MainContent lays these parts
 * out top to bottom inside TopComposeRoot. Each tile's click goes up through
 * HorizontalScrollContent, which adds the tile's position before calling the caller's onClickItem.
 * The functions share no state and re-render only from their arguments.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topShopIntro

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import jp.lorbeza.app.view.compose.theme.CustomTheme
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeHeader
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeHeaderTitle
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeImage
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeRoot
import jp.lorbeza.usecase.data.Feature
import jp.lorbeza.usecase.data.ShopList

// サンプル用のショップ一覧
private val sampleShopList = ShopList(
    listOf(
        Feature(
            title = "Store Alpha",
            imageUrl = "https://img.market.example/promotion/shop_01.jpg",
            linkUrl = "https://app.market.example/user/1000001?spe_id=app_top_ncshop_nonmember_0001",
            label = null,
            price = null
        ),
        Feature(
            title = "Store Beta",
            imageUrl = "https://img.market.example/promotion/shop_02.jpg",
            linkUrl = "https://app.market.example/user/1000002?app_top_ncshop_nonmember_0002",
            label = null,
            price = null
        ),
        Feature(
            title = "Store Gamma",
            imageUrl = "https://img.market.example/promotion/shop_03.jpg",
            linkUrl = "https://app.market.example/user/1000003?spe_id=app_top_ncshop_nonmember_0003",
            label = null,
            price = null
        ),
        Feature(
            title = "Store Delta",
            imageUrl = "https://img.market.example/promotion/shop_04.jpg",
            linkUrl = "https://app.market.example/user/1000004?spe_id=app_top_ncshop_nonmember_0004",
            label = null,
            price = null
        ),
        Feature(
            title = "Store Epsilon",
            imageUrl = "https://img.market.example/promotion/shop_05.jpg",
            linkUrl = "https://app.market.example/user/1000005?spe_id=app_top_ncshop_nonmember_0005",
            label = null,
            price = null
        )
    )
)

/**
 * Fixed section header: one title text, with 16dp of top padding handed to TopComposeHeader.
 */
@Composable
private fun ContentHeader() {
    TopComposeHeader(
        mainContent = {
            TopComposeHeaderTitle(text = " ご利用いただいているショップ ")
        },
        paddingTop = 16.dp
    )
}

/**
 * One shop tile, a 90x60 dp image cropped to fill its box and framed by a 1dp theme border. The
 * Box draws the border around the image bounds, so the frame hugs the tile size.
 */
@Composable
private fun ContentItem(
    feature: Feature,
    onClickItem: () -> Unit,
) {
    Box(
        modifier = Modifier.border(BorderStroke(width = 1.dp, color = CustomTheme.colors.border))
    ) {
        // clickable comes after the size modifiers, so only the 90x60 image area takes taps. The
        // shop title doubles as the accessibility description.
        TopComposeImage(
            modifier = Modifier
                .width(90.dp)
                .height(60.dp)
                .sizeIn(minHeight = 1.dp)
                .clickable(onClick = { onClickItem() }),
            data = feature.imageUrl,
            contentDescription = feature.title,
            contentScale = ContentScale.Crop
        )
    }
}

/**
 * Lays one tile per entry of shopList.features in list order. With an empty list the row has no
 * items while the header and spacer are still drawn.
 */
@Composable
private fun HorizontalScrollContent(
    shopList: ShopList,
    onClickItem: (Feature, Int) -> Unit
) {
    // The 16dp padding sits at both ends of the scrolling content and moves with it. The 12dp gaps
    // go only between tiles, never before the first or after the last.
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // index is the 0-based position in features, so tapping the third shop calls
        // onClickItem(thatFeature, 2). Each tile's lambda captures its own feature and index.
        itemsIndexed(shopList.features) { index, feature ->
            ContentItem(
                feature = feature,
                onClickItem = { onClickItem(feature, index) })
        }
    }
}

/**
 * Section entry point. onClickItem reaches the tiles unchanged and gets the tapped Feature with
 * its index.
 */
@Composable
internal fun MainContent(
    shopList: ShopList,
    onClickItem: (Feature, Int) -> Unit
) {
    // Column order sets the stacking: header, then the tile row, then a 16dp empty gap at the
    // bottom.
    TopComposeRoot(
        content = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top
            ) {

                // コンテンツヘッダー
                ContentHeader()

                // コンテンツアイテム
                HorizontalScrollContent(
                    shopList = shopList,
                    onClickItem = onClickItem
                )

                // 透過スペース
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    )
}
