/*
 * Hosts the famous-brand section in a classic Android View tree. The AbstractComposeView takes a
 * StateFlow of categories plus click callbacks and hands them to MainContent when it composes.
 * MainContent collects the flow, so each new value recomposes the section. It draws nothing when
 * no category has shops or a banner. Otherwise it draws a header, a row of category cards that
 * scrolls sideways, and a see-more footer inside TopComposeRoot. NestedScrollableHostContent
 * repeats the shops-or-banner test for each category, so empty categories get no card.
 * sampleBrandCategories builds fixed sample data with three categories.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topSearchByFamousBrand

import android.content.Context
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import jp.lorbeza.app.R
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeFooter
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeHeader
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeHeaderTitle
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeRoot
import jp.lorbeza.usecase.data.BrandCategories
import jp.lorbeza.usecase.data.BrandCategories.BrandCategory.CategoryBanner
import jp.lorbeza.usecase.data.BrandCategories.BrandCategory.Shop
import kotlinx.coroutines.flow.StateFlow

/**
 * The view holds only the flow and the three callbacks and passes them on unchanged; all displayed
 * state comes from the flow's current value at composition time.
 */
class TopSearchByFamousBrandComposeView constructor(
    context: Context,
    private val brandCategories: StateFlow<BrandCategories>,
    private val onClickItem: (BrandCategories.BrandCategory.Shop) -> Unit,
    private val onClickBanner: (BrandCategories.BrandCategory.CategoryBanner) -> Unit,
    private val onClickSeeMore: () -> Unit
) : AbstractComposeView(context) {

    @Composable
    override fun Content() {
        // AbstractComposeView calls Content when it composes, so this is the only entry into the
        // composable tree below.
        MainContent(
            brandCategories,
            onClickItem,
            onClickBanner,
            onClickSeeMore
        )
    }
}

@Composable
private fun MainContent(
    brandCategoriesState: StateFlow<BrandCategories>,
    onClickItem: (Shop) -> Unit,
    onClickBanner: (CategoryBanner) -> Unit,
    onClickSeeMore: () -> Unit,
) {
    val context = LocalContext.current
    // A StateFlow always has a value, so collectAsState starts from it and the first frame can
    // already show data; later emissions trigger recomposition.
    val brandCategories by brandCategoriesState.collectAsState()

    // Nothing is shown unless at least one category has shops or a banner
    val hasContent =
        brandCategories.categories.any {
            it.shops.isNotEmpty() || it.categoryBanner != null
        }

    // Returning early leaves the view with no content. Any scroll position below is then dropped
    // and starts again at zero once content comes back.
    if (!hasContent) return

    // The header, the scroller and the footer are drawn in this order as children of
    // TopComposeRoot.
    TopComposeRoot {
        TopComposeHeader(
            mainContent = {
                TopComposeHeaderTitle(
                    text = context.getString(R.string.compose_top_large_brand_categories_title),
                )
            },
        )
        NestedScrollableHostContent(
            brandCategories = brandCategories,
            onClickItem = onClickItem,
            onClickBanner = onClickBanner,
        )
        TopComposeFooter(
            text = context.getString(R.string.compose_top_large_brand_categories_see_more),
            onClickSeeMore = onClickSeeMore,
        )
    }
}

@Composable
private fun NestedScrollableHostContent(
    brandCategories: BrandCategories,
    onClickItem: (Shop) -> Unit,
    onClickBanner: (CategoryBanner) -> Unit,
) {
    // rememberScrollState keeps the horizontal offset across recompositions caused by new flow
    // values, as long as this composable stays in the composition.
    val scrollState = rememberScrollState()

    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // The outer Row fills the width and scrolls, while the inner Row wraps its cards at their
        // own width. Example: with three cards the content is 3 × 272 + 2 × 14 + 2 × 16 = 876dp
        // wide.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .horizontalScroll(scrollState),
        ) {
            // This padding is inside the scrolled content, so the 16dp margins at both ends move
            // with the cards.
            Row(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(14.dp),
            ) {
                // Categories keep their list order.
                brandCategories.categories.forEach { category ->
                    if (category.shops.isNotEmpty() || category.categoryBanner != null) {
                        TopSearchByFamousBrandComposeItemList(
                            item = category,
                            onClickItem = onClickItem,
                            onClickBanner = onClickBanner,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Built once, when the file's top-level values are first initialised, through run. The categories
 * cover three layouts: nine shops with a banner, nine shops without a banner, and four shops with
 * a banner.
 */
private val sampleBrandCategories = run {
    // Nine shops fill the grid exactly, so no EmptyShop padding is added for this category.
    val headSampleBrandCategory = BrandCategories.BrandCategory(
        categoryName = "食品・飲料",
        shops = listOf(
            Shop(
                shopName = "店舗1",
                imageUrl = "https://image-proxy.example/mis/gr/115/dummyimage.com/300x200/00e02f/ffffff.png",
                linkUrl = "",
                promoId = 100001
            ),
            Shop(
                shopName = "店舗2",
                imageUrl = "https://image-proxy.example/mis/gr/115/dummyimage.com/300x200/00e02f/ffffff.png",
                linkUrl = "",
                promoId = 100002
            ),
            Shop(
                shopName = "店舗3",
                imageUrl = "https://image-proxy.example/mis/gr/115/dummyimage.com/300x200/00e02f/ffffff.png",
                linkUrl = "",
                promoId = 100003
            ),
            Shop(
                shopName = "店舗4",
                imageUrl = "https://image-proxy.example/mis/gr/115/dummyimage.com/300x200/00e02f/ffffff.png",
                linkUrl = "",
                promoId = 100004
            ),
            Shop(
                shopName = "店舗5",
                imageUrl = "https://image-proxy.example/mis/gr/115/dummyimage.com/300x200/00e02f/ffffff.png",
                linkUrl = "",
                promoId = 100005
            ),
            Shop(
                shopName = "店舗6",
                imageUrl = "https://image-proxy.example/mis/gr/115/dummyimage.com/300x200/00e02f/ffffff.png",
                linkUrl = "",
                promoId = 100006
            ),
            Shop(
                shopName = "店舗7",
                imageUrl = "https://image-proxy.example/mis/gr/115/dummyimage.com/300x200/00e02f/ffffff.png",
                linkUrl = "",
                promoId = 100007
            ),
            Shop(
                shopName = "店舗8",
                imageUrl = "https://image-proxy.example/mis/gr/115/dummyimage.com/300x200/00e02f/ffffff.png",
                linkUrl = "",
                promoId = 100008
            ),
            Shop(
                shopName = "店舗9",
                imageUrl = "https://image-proxy.example/mis/gr/115/dummyimage.com/300x200/00e02f/ffffff.png",
                linkUrl = "",
                promoId = 100009
            ),
        ),
        categoryBanner = CategoryBanner(
            linkUrl = "",
            imageUrl = "https://image-proxy.example/mis/gr/115/dummyimage.com/300x200/00e02f/ffffff.png",
            description = "バナー3",
            logId = "100001",
        ),
    )
    // The first category here has nine shops and a null banner, so its card ends in a spacer. The
    // second has four shops, so its grid adds five EmptyShop cells before the banner.
    val bodySampleBrandCategoryList = listOf(
        BrandCategories.BrandCategory(
            categoryName = "コスメ・美容",
            shops = listOf(
                Shop(
                    shopName = "店舗1",
                    imageUrl = "https://image-proxy.example/mis/gr/115/dummyimage.com/300x200/00e02f/ffffff.png",
                    linkUrl = "",
                    promoId = 200001
                ),
                Shop(
                    shopName = "店舗2",
                    imageUrl = "https://image-proxy.example/mis/gr/115/dummyimage.com/300x200/00e02f/ffffff.png",
                    linkUrl = "",
                    promoId = 200002
                ),
                Shop(
                    shopName = "店舗3",
                    imageUrl = "https://image-proxy.example/mis/gr/115/dummyimage.com/300x200/00e02f/ffffff.png",
                    linkUrl = "",
                    promoId = 200003
                ),
                Shop(
                    shopName = "店舗4",
                    imageUrl = "https://image-proxy.example/mis/gr/115/dummyimage.com/300x200/00e02f/ffffff.png",
                    linkUrl = "",
                    promoId = 200004
                ),
                Shop(
                    shopName = "店舗5",
                    imageUrl = "https://image-proxy.example/mis/gr/115/dummyimage.com/300x200/00e02f/ffffff.png",
                    linkUrl = "",
                    promoId = 200005
                ),
                Shop(
                    shopName = "店舗6",
                    imageUrl = "https://image-proxy.example/mis/gr/115/dummyimage.com/300x200/00e02f/ffffff.png",
                    linkUrl = "",
                    promoId = 200006
                ),
                Shop(
                    shopName = "店舗7",
                    imageUrl = "https://image-proxy.example/mis/gr/115/dummyimage.com/300x200/00e02f/ffffff.png",
                    linkUrl = "",
                    promoId = 200007
                ),
                Shop(
                    shopName = "店舗8",
                    imageUrl = "https://image-proxy.example/mis/gr/115/dummyimage.com/300x200/00e02f/ffffff.png",
                    linkUrl = "",
                    promoId = 200008
                ),
                Shop(
                    shopName = "店舗9",
                    imageUrl = "https://image-proxy.example/mis/gr/115/dummyimage.com/300x200/00e02f/ffffff.png",
                    linkUrl = "",
                    promoId = 200009
                ),
            ),
            categoryBanner = null,
        ),
        BrandCategories.BrandCategory(
            categoryName = "日用品",
            shops = listOf(
                Shop(
                    shopName = "店舗1",
                    imageUrl = "https://image-proxy.example/mis/gr/115/dummyimage.com/300x200/00e02f/ffffff.png",
                    linkUrl = "",
                    promoId = 300001
                ),
                Shop(
                    shopName = "店舗2",
                    imageUrl = "https://image-proxy.example/mis/gr/115/dummyimage.com/300x200/00e02f/ffffff.png",
                    linkUrl = "",
                    promoId = 300002
                ),
                Shop(
                    shopName = "店舗3",
                    imageUrl = "https://image-proxy.example/mis/gr/115/dummyimage.com/300x200/00e02f/ffffff.png",
                    linkUrl = "",
                    promoId = 300003
                ),
                Shop(
                    shopName = "店舗4",
                    imageUrl = "https://image-proxy.example/mis/gr/115/dummyimage.com/300x200/00e02f/ffffff.png",
                    linkUrl = "",
                    promoId = 300004
                ),
            ),
            categoryBanner = CategoryBanner(
                linkUrl = "",
                imageUrl = "https://image-proxy.example/mis/gr/115/dummyimage.com/300x200/00e02f/ffffff.png",
                description = "バナー3",
                logId = "300001",
            ),
        )
    )
    // The spread operator puts the head category first, followed by the body categories in their
    // list order.
    val headSampleBrandCategories = BrandCategories(
        categories = listOf(
            headSampleBrandCategory,
            *bodySampleBrandCategoryList.toTypedArray()
        ),
        lpUrl = ""
    )
    // This is the value of the run block and becomes sampleBrandCategories.
    headSampleBrandCategories
}
