/*
 * Shows a horizontally scrolling row of square promotion banners from a PromotionCarouselList
 * inside TopComposeRoot. MainContent walks the features with their indices and passes each one,
 * with the three callbacks, to Banner. Banner treats a feature whose isPr is true as PR: a tap
 * goes to onClickPrBanner, it reports display through onDisplayPrBanner and draws a badge. Any
 * other feature's tap goes to onClickNormalBanner with its index.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topSquareBanner

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import jp.lorbeza.app.R
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeImage
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeRoot
import jp.lorbeza.usecase.data.Feature
import jp.lorbeza.usecase.data.PromotionCarouselList

/**
 * Five fixed features; only the first passes isPr = true, so in a carousel built from this list
 * only that banner would be a PR banner.
 */
private val sampleCarouselList = PromotionCarouselList(
    features = listOf(
        Feature(
            title = "最大36％還元！目玉商品やお得なクーポン満載",
            imageUrl = "https://img.shop.example/exue/promotion/bulk/12528/20250723165617_01_001.jpg",
            linkUrl = "https://app.shop.example/event/cho2_festival/index.html?spe_id=app_top_calsel_1_912654800",
            null,
            null,
            isPr = true,
        ),
        Feature(
            title = "50％OFF以上！クーポン配布中",
            imageUrl = "https://img.shop.example/exue/promotion/bulk/12532/20250723165702_01_001.jpg",
            linkUrl = "https://app.shop.example/event/cho2_festival/storecoupon.html?spe_id=app_top_calsel_2_912654801",
            null,
            null,
        ),
        Feature(
            title = "Pontaパス会員なら最大50%ポイント還元",
            imageUrl = "https://img.shop.example/exud/promotion/bulk/12496/20250801122115_01_001.jpg",
            linkUrl = "https://app.shop.example/event/mall/lp03?spe_id=app_top_calsel_3_912654802",
            null,
            null,
        ),
        Feature(
            title = "緊急入荷　在庫限り　米・雑穀",
            imageUrl = "https://img.shop.example/exue/promotion/bulk/12242/20250612185433_01_001.jpg",
            linkUrl = "https://app.shop.example/category/3611?spe_id=app_top_calsel_4_912654803",
            null,
            null,
        ),
        Feature(
            title = "在庫限り！売り切れ御免のタイムセール実施中！",
            imageUrl = "https://img.shop.example/exue/promotion/bulk/12522/20250718152518_01_003.jpg",
            linkUrl = "https://app.shop.example/user/10000001/shopcategory/1000471480?spe_id=app_top_calsel_5_912654804",
            null,
            null,
        )
    )
)

@Composable
internal fun MainContent(
    promotionCarouselList: PromotionCarouselList,
    onClickNormalBanner: (Feature, Int) -> Unit,
    onClickPrBanner: (Feature) -> Unit,
    onDisplayPrBanner: () -> Unit,
    listState: LazyListState,
) {
    TopComposeRoot {
        // The caller supplies listState, so the caller owns the scroll position rather than this
        // row.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth(),
            state = listState,
            contentPadding = PaddingValues(horizontal = 4.dp)
        ) {
            // The index is the zero-based position in features, so the third feature gets index 2.
            // An empty list composes no banners.
            itemsIndexed(promotionCarouselList.features) { index: Int, feature: Feature ->
                Banner(index, feature, onClickNormalBanner, onClickPrBanner, onDisplayPrBanner)
            }
        }
    }
}

@Composable
private fun Banner(
    index: Int,
    feature: Feature,
    onClickNormalBanner: (Feature, Int) -> Unit,
    onClickPrBanner: (Feature) -> Unit,
    onDisplayPrBanner: () -> Unit,
) {
    // A null isPr counts as false, so such a feature takes the normal click path and gets no
    // badge.
    val isPr = feature.isPr ?: false
    // Because clickable comes before padding, the 4dp sides and 16dp top and bottom are tappable
    // too. Each item is 128dp wide, and with the row's 4dp content padding there is 8dp between
    // items and at both ends.
    Box(
        modifier = Modifier
            .wrapContentSize()
            .clickable {
                // PR taps pass only the feature. Normal taps also pass the index, so tapping the
                // second banner calls onClickNormalBanner(feature, 1).
                if (isPr) {
                    onClickPrBanner(feature)
                } else {
                    onClickNormalBanner(feature, index)
                }
            }
            .padding(horizontal = 4.dp, vertical = 16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // A fixed 120dp square; ContentScale.Crop fills it and cuts off whatever overflows.
        TopComposeImage(
            modifier = Modifier
                .width(120.dp)
                .height(120.dp)
                .sizeIn(minHeight = 1.dp),
            data = feature.imageUrl,
            contentDescription = feature.title,
            contentScale = ContentScale.Crop,
        )
        // onDisplayPrBanner runs during composition, so it fires again each time this Banner is
        // recomposed, not just once.
        if (isPr) {
            // Notify that a PR banner has been shown, then overlay the PR badge
            onDisplayPrBanner()
            // Declared after the image inside the Box, so the badge draws on top of it, 4dp in
            // from the top-left corner.
            Image(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(
                        start = 4.dp,
                        top = 4.dp,
                    ),
                painter = painterResource(id = R.drawable.ic_pr_circle),
                contentDescription = ""
            )
        }
    }
}
