/*
 * Builds a home-tab section made of a title header over a horizontally scrolling row of tappable
 * banner images. MainContent is the entry point. It stacks the header, the banner row and a bottom
 * gap inside TopComposeRoot. HorizontalScrollContent composes one ContentItem for each entry of
 * the items list and binds each banner to its zero-based position, so a tap reaches the caller as
 * a (banner, position) pair. ContentItem sizes each image from the width and height declared in
 * that banner's data and loads it from its URL. These composables keep no state of their own; the
 * caller supplies the data and the click callback on each composition.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topShopRecommendBanner

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import jp.lorbeza.app.R
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeHeader
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeImage
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeRoot
import jp.lorbeza.usecase.data.RecommendPrShops

// Hard-coded banner data with three banners.
private val recommendPrShops = RecommendPrShops(
    items = listOf(
        RecommendPrShops.Banner(
            id = "sc2adm-c2MyZG1jNm04emtlY3RyeDAwNzBza2dnZ3w1NjA1fDI3Nzd8ODMxOTFjOTYtNjk0Mi00NGNlLWE1MDEtM2YzYmY4ODQxYjFjfGRlZmF1bHR8MTUyfDU2MDV8Y3BjfA==",
            imageUrl = "https://image.tpocdm.com/2/cz4pp6rvbqq00bhhhgv0.jpg",
            imageSize = RecommendPrShops.ImageSize(
                width = 320,
                height = 100
            ),
            tracking = RecommendPrShops.Tracking(
                imp = RecommendPrShops.Tracking.Imp(
                    url = "https://ev.tpocdm.com/v1/ev?di=cdb3xvfz1f3006rknwmg&ev=imp&id=cv7oefijh0k7drb2fblg&org=2&organization_code=market&service=default&tpoid=35:245:324:224:5:419:2::239:2:sc2adm-c2MyZG1jNm04emtlY3RyeDAwNzBza2dnZ3w1NjA1fDI3Nzd8ODMxOTFjOTYtNjk0Mi00NGNlLWE1MDEtM2YzYmY4ODQxYjFjfGRlZmF1bHR8MTUyfDU2MDV8Y3BjfA==",
                    type = 1,
                    seq = 0
                ),
                click = RecommendPrShops.Tracking.Click(
                    rd = "https://ev.tpocdm.com/v1/ev?di=cdb3xvfz1f3006rknwmg&ev=rd&id=cv7uoh1vgu4v1go3on00&org=2&organization_code=market&rd=https%3A%2F%2Fmarket.example%2Fuser%2F10000001%2Fshopcategory%2F877781&service=default&tpoid=35:245:324:224:5:419:2::239:2:sc2adm-c2MyZG1jNm04emtlY3RyeDAwNzBza2dnZ3w1NjA1fDI3Nzd8ODMxOTFjOTYtNjk0Mi00NGNlLWE1MDEtM2YzYmY4ODQxYjFjfGRlZmF1bHR8MTUyfDU2MDV8Y3BjfA==",
                    cl = listOf(
                        RecommendPrShops.Tracking.Cl(
                            url = "https://ev.tpocdm.com/v1/ev?di=cdb3xvfz1f3006rknwmg&ev=cl&id=cv7uoh1vgu4v1go3on00&org=2&organization_code=market&sc2_cl_link=https%3A%2F%2Fmarket.example%2Fuser%2F10000001%2Fshopcategory%2F877781&service=default&tpoid=35:245:324:224:5:419:2::239:2:sc2adm-c2MyZG1jNm04emtlY3RyeDAwNzBza2dnZ3w1NjA1fDI3Nzd8ODMxOTFjOTYtNjk0Mi00NGNlLWE1MDEtM2YzYmY4ODQxYjFjfGRlZmF1bHR8MTUyfDU2MDV8Y3BjfA==",
                            type = 3,
                            seq = 0
                        )
                    ),
                    link = "https://market.example/user/10000001/shopcategory/877781"
                ),
                viewables = listOf(
                    RecommendPrShops.Tracking.Viewables(
                        url = "https://ev.tpocdm.com/v1/ev?di=cdb3xvfz1f3006rknwmg&ev=view&id=cv7uoh1vgu4v1go3on00&org=2&organization_code=market&service=default&tpoid=35:245:324:224:5:419:2::239:2:sc2adm-c2MyZG1jNm04emtlY3RyeDAwNzBza2dnZ3w1NjA1fDI3Nzd8ODMxOTFjOTYtNjk0Mi00NGNlLWE1MDEtM2YzYmY4ODQxYjFjfGRlZmF1bHR8MTUyfDU2MDV8Y3BjfA==",
                        type = 2,
                        seq = 0
                    )
                ),
                events = emptyList()
            )
        ),
        RecommendPrShops.Banner(
            id = "sc2adm-c2MyZG1jNm04emtlY3RyeDAwNzBza2dnZ3w1NjA0fDI3ODB8ODMxOTFjOTYtNjk0Mi00NGNlLWE1MDEtM2YzYmY4ODQxYjFjfGRlZmF1bHR8MTUyfDU2MDR8Y3BjfA==",
            imageUrl = "https://image.tpocdm.com/2/cz55f6wvbqq00bhhhgwg.jpg",
            imageSize = RecommendPrShops.ImageSize(
                width = 320,
                height = 100
            ),
            tracking = RecommendPrShops.Tracking(
                imp = RecommendPrShops.Tracking.Imp(
                    url = "https://ev.tpocdm.com/v1/ev?di=cdb3xvfz1f3006rknwmg&ev=imp&id=cv7uoh1vgu4v1go3on00&org=2&organization_code=market&service=default&tpoid=35:245:324:224:5:419:2::239:2:sc2adm-c2MyZG1jNm04emtlY3RyeDAwNzBza2dnZ3w1NjA0fDI3ODB8ODMxOTFjOTYtNjk0Mi00NGNlLWE1MDEtM2YzYmY4ODQxYjFjfGRlZmF1bHR8MTUyfDU2MDR8Y3BjfA==",
                    type = 1,
                    seq = 0
                ),
                click = RecommendPrShops.Tracking.Click(
                    rd = "https://ev.tpocdm.com/v1/ev?di=cdb3xvfz1f3006rknwmg&ev=rd&id=cv7uoh1vgu4v1go3on00&org=2&organization_code=market&rd=https%3A%2F%2Fmarket.example%2Fuser%2F10000001%2Fshopcategory%2F861667&service=default&tpoid=35:245:324:224:5:419:2::239:2:sc2adm-c2MyZG1jNm04emtlY3RyeDAwNzBza2dnZ3w1NjA0fDI3ODB8ODMxOTFjOTYtNjk0Mi00NGNlLWE1MDEtM2YzYmY4ODQxYjFjfGRlZmF1bHR8MTUyfDU2MDR8Y3BjfA==",
                    cl = listOf(
                        RecommendPrShops.Tracking.Cl(
                            url = "https://ev.tpocdm.com/v1/ev?di=cdb3xvfz1f3006rknwmg&ev=cl&id=cv7uoh1vgu4v1go3on00&org=2&organization_code=market&sc2_cl_link=https%3A%2F%2Fmarket.example%2Fuser%2F10000001%2Fshopcategory%2F861667&service=default&tpoid=35:245:324:224:5:419:2::239:2:sc2adm-c2MyZG1jNm04emtlY3RyeDAwNzBza2dnZ3w1NjA0fDI3ODB8ODMxOTFjOTYtNjk0Mi00NGNlLWE1MDEtM2YzYmY4ODQxYjFjfGRlZmF1bHR8MTUyfDU2MDR8Y3BjfA==",
                            type = 3,
                            seq = 0
                        )
                    ),
                    link = "https://market.example/user/10000001/shopcategory/861667"
                ),
                viewables = listOf(
                    RecommendPrShops.Tracking.Viewables(
                        url = "https://ev.tpocdm.com/v1/ev?di=cdb3xvfz1f3006rknwmg&ev=view&id=cv7uoh1vgu4v1go3on00&org=2&organization_code=market&service=default&tpoid=35:245:324:224:5:419:2::239:2:sc2adm-c2MyZG1jNm04emtlY3RyeDAwNzBza2dnZ3w1NjA0fDI3ODB8ODMxOTFjOTYtNjk0Mi00NGNlLWE1MDEtM2YzYmY4ODQxYjFjfGRlZmF1bHR8MTUyfDU2MDR8Y3BjfA==",
                        type = 2,
                        seq = 0
                    )
                ),
                events = emptyList()
            )
        ),
        RecommendPrShops.Banner(
            id = "sc2adm-c2MyZG1jNm04emtlY3RyeDAwNzBza2dnZ3w1NjA2fDI3ODF8ODMxOTFjOTYtNjk0Mi00NGNlLWE1MDEtM2YzYmY4ODQxYjFjfGRlZmF1bHR8MTUyfDU2MDZ8Y3BjfA==",
            imageUrl = "https://image.tpocdm.com/2/cz55gy3vbqq00bhhhgx0.jpg",
            imageSize = RecommendPrShops.ImageSize(
                width = 320,
                height = 100
            ),
            tracking = RecommendPrShops.Tracking(
                imp = RecommendPrShops.Tracking.Imp(
                    url = "https://ev.tpocdm.com/v1/ev?di=cdb3xvfz1f3006rknwmg&ev=imp&id=cv7uoh1vgu4v1go3on00&org=2&organization_code=market&service=default&tpoid=35:245:324:224:5:419:2::239:2:sc2adm-c2MyZG1jNm04emtlY3RyeDAwNzBza2dnZ3w1NjA2fDI3ODF8ODMxOTFjOTYtNjk0Mi00NGNlLWE1MDEtM2YzYmY4ODQxYjFjfGRlZmF1bHR8MTUyfDU2MDZ8Y3BjfA==",
                    type = 1,
                    seq = 0
                ),
                click = RecommendPrShops.Tracking.Click(
                    rd = "https://ev.tpocdm.com/v1/ev?di=cdb3xvfz1f3006rknwmg&ev=rd&id=cv7uoh1vgu4v1go3on00&org=2&organization_code=market&rd=https%3A%2F%2Fmarket.example%2Fuser%2F10000001%2Fshopcategory%2F861819&service=default&tpoid=35:245:324:224:5:419:2::239:2:sc2adm-c2MyZG1jNm04emtlY3RyeDAwNzBza2dnZ3w1NjA2fDI3ODF8ODMxOTFjOTYtNjk0Mi00NGNlLWE1MDEtM2YzYmY4ODQxYjFjfGRlZmF1bHR8MTUyfDU2MDZ8Y3BjfA==",
                    cl = listOf(
                        RecommendPrShops.Tracking.Cl(
                            url = "https://ev.tpocdm.com/v1/ev?di=cdb3xvfz1f3006rknwmg&ev=cl&id=cv7uoh1vgu4v1go3on00&org=2&organization_code=market&sc2_cl_link=https%3A%2F%2Fmarket.example%2Fuser%2F10000001%2Fshopcategory%2F861819&service=default&tpoid=35:245:324:224:5:419:2::239:2:sc2adm-c2MyZG1jNm04emtlY3RyeDAwNzBza2dnZ3w1NjA2fDI3ODF8ODMxOTFjOTYtNjk0Mi00NGNlLWE1MDEtM2YzYmY4ODQxYjFjfGRlZmF1bHR8MTUyfDU2MDZ8Y3BjfA==",
                            type = 3,
                            seq = 0
                        )
                    ),
                    link = "https://market.example/user/10000001/shopcategory/861819"
                ),
                viewables = listOf(
                    RecommendPrShops.Tracking.Viewables(
                        url = "https://ev.tpocdm.com/v1/ev?di=cdb3xvfz1f3006rknwmg&ev=view&id=cv7uoh1vgu4v1go3on00&org=2&organization_code=market&service=default&tpoid=35:245:324:224:5:419:2::239:2:sc2adm-c2MyZG1jNm04emtlY3RyeDAwNzBza2dnZ3w1NjA2fDI3ODF8ODMxOTFjOTYtNjk0Mi00NGNlLWE1MDEtM2YzYmY4ODQxYjFjfGRlZmF1bHR8MTUyfDU2MDZ8Y3BjfA==",
                        type = 2,
                        seq = 0
                    )
                ),
                events = emptyList()
            )
        )
    )
)

/**
 * Takes the whole banner set and a callback that receives the tapped banner with its position. The
 * children are laid out top to bottom as header, scrolling row, then a 16 dp spacer. If the items
 * list is empty, the header and the spacer still appear and the row simply contains no items.
 */
@Composable
internal fun MainContent(
    recommendPrShop: RecommendPrShops,
    onClickItem: (item: RecommendPrShops.Banner, position: Int) -> Unit
) {
    TopComposeRoot {
        // fillMaxWidth lets the column span the width given by TopComposeRoot, so the LazyRow
        // below can scroll across that full width.
        Column(modifier = Modifier.fillMaxWidth()) {
            ContentHeader()
            HorizontalScrollContent(recommendPrShop, onClickItem)
            // This spacer is the only bottom gap this code adds after the row. Removing it places
            // whatever follows the section directly against the banners.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/**
 * Separated from MainContent so that only the row deals with positions. Each item receives a
 * ready-made, argument-free callback instead of the index.
 */
@Composable
private fun HorizontalScrollContent(
    recommendPrShop: RecommendPrShops,
    onClickItem: (item: RecommendPrShops.Banner, position: Int) -> Unit
) {
    // contentPadding adds 16 dp before the first banner and after the last one, and items can
    // scroll through that padding. spacedBy adds 16 dp only between neighbouring banners. For
    // three 320 dp banners the scrollable content is 16 + 320 + 16 + 320 + 16 + 320 + 16 = 1024 dp
    // wide.
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // itemsIndexed supplies zero-based indexes, so tapping the third banner calls onClickItem
        // with position 2. No key is given, which means items are identified by their position in
        // the list. Reordering the list therefore changes the position a banner reports.
        itemsIndexed(recommendPrShop.items) { index, banner ->
            ContentItem(banner) { onClickItem(banner, index) }
        }
    }
}

@Composable
private fun ContentHeader() {
    // The title comes from a string resource and fills the mainContent slot of TopComposeHeader,
    // so it follows the device locale.
    TopComposeHeader(mainContent = { Text(text = stringResource(id = R.string.top_shop_recommend_banner_title)) })
}

/**
 * Draws one banner at the size its data declares. The existing comments trace how that size is
 * worked out from the data and the display density.
 */
@Composable
private fun ContentItem(
    banner: RecommendPrShops.Banner,
    onClickItem: () -> Unit
) {
    // The float density is used as is for scaling, and toDp divides by the same density. At
    // density 3.0, a width of 320 gives 960 px and comes back as 320 dp. At 2.625 it gives 840 px,
    // which also comes back as 320 dp.
    val density = LocalContext.current.resources.displayMetrics.density
    // The width is scaled in pixels by the display density and then converted back to dp with
    // the current LocalDensity.
    val imageSizeWidth = with(LocalDensity.current) { (banner.imageSize.width * density).toDp() }
    // The height follows the same rule as the width. A height of 100 gives 300 px and 100 dp at
    // density 3.0, and 100 dp at 2.625 as well.
    val imageSizeHeight = with(LocalDensity.current) { (banner.imageSize.height * density).toDp() }
    // Width and height are set before sizeIn and clickable, so the tap target matches the declared
    // banner box. ContentScale.Fit scales the loaded image uniformly to fit inside that box. A
    // downloaded image whose aspect ratio differs from the declared 320 by 100 is therefore shown
    // in full with empty bands rather than cropped.
    TopComposeImage(
        data = banner.imageUrl,
        modifier = Modifier
            .width(imageSizeWidth)
            .height(imageSizeHeight)
            .sizeIn(minWidth = 1.dp, minHeight = 1.dp)
            .clickable {
                // The lambda takes no arguments because HorizontalScrollContent has already
                // captured the banner and its index. Changing the callback's signature here would
                // also mean changing how the row passes them in.
                onClickItem()
            },
        contentScale = ContentScale.Fit,
        contentDescription = ""
    )
}
