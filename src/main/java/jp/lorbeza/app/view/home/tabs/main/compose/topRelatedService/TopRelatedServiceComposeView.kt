/*
 * Shows related services as a three-column grid of clickable images, inside a Compose view that
 * can be placed in an ordinary Android view hierarchy. Content collects the service tab from the
 * StateFlow, so each new value recomposes the section. MainContent stacks a header, the grid and a
 * bottom gap. ContentVerticalGrid passes each feature to GridItemContent, which reports a tap by
 * handing that feature to the caller's callback.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topRelatedService

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.unit.dp
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeHeader
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeImage
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeRoot
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeVerticalGrid
import jp.lorbeza.usecase.data.Feature
import jp.lorbeza.usecase.data.PromotionTab
import kotlinx.coroutines.flow.StateFlow

/**
 * The flow and the callback are kept for the view's lifetime. The Compose functions below take
 * plain values and never touch the flow.
 */
class TopRelatedServiceComposeView(
    context: Context,
    private val relatedServices: StateFlow<PromotionTab.ServiceTab>,
    private val onClickItem: (feature: Feature) -> Unit
) : AbstractComposeView(context) {

    @Composable
    override fun Content() {
        // collectAsState on a StateFlow starts from the flow's current value, so the first
        // composition already has a ServiceTab to draw. Every later emission triggers a
        // recomposition with the new tab.
        val serviceTab by relatedServices.collectAsState()
        MainContent(serviceTab, onClickItem)
    }
}

private val relatedServiceTab = PromotionTab.ServiceTab(
    featureList = listOf(
        Feature(
            title = "テレビ通販",
            imageUrl = "https://img.shop.example/promotion/20210430/673102873_1.jpg",
            linkUrl = "https://shop.example/event/tv-shopping/index.html",
            label = "テレビ通販厳選アイテムが、毎日お得！",
            price = null
        ),
        Feature(
            title = "ポイント寄附",
            imageUrl = "https://img.shop.example/promotion/20210430/673102874_1.jpg",
            linkUrl = "https://donation.shop.example/?medid=referral&serial=shop&srcid=webcategory",
            label = "カンタン！貯まったポイントで寄附できる！",
            price = null
        ),
        Feature(
            title = "テレビ通販",
            imageUrl = "https://img.shop.example/promotion/20210430/673102873_1.jpg",
            linkUrl = "https://shop.example/event/tv-shopping/index.html",
            label = "テレビ通販厳選アイテムが、毎日お得！",
            price = null
        ),
        Feature(
            title = "ポイント寄附",
            imageUrl = "https://img.shop.example/promotion/20210430/673102874_1.jpg",
            linkUrl = "https://donation.shop.example/?medid=referral&serial=shop&srcid=webcategory",
            label = "カンタン！貯まったポイントで寄附できる！",
            price = null
        ),
        Feature(
            title = "テレビ通販",
            imageUrl = "https://img.shop.example/promotion/20210430/673102873_1.jpg",
            linkUrl = "https://shop.example/event/tv-shopping/index.html",
            label = "テレビ通販厳選アイテムが、毎日お得！",
            price = null
        )
    ),
    seeMoreUrl = ""
)

/**
 * Keeps the header, the grid and the spacer in a full-width column, in that order, inside the
 * shared root wrapper.
 */
@Composable
private fun MainContent(
    relatedServices: PromotionTab.ServiceTab,
    onClickItem: (Feature) -> Unit
) {
    TopComposeRoot {
        Column(modifier = Modifier.fillMaxWidth()) {
            ContentHeader()
            ContentVerticalGrid(
                relatedServices = relatedServices,
                onClickItem = onClickItem
            )
            // This gap is added even when the grid draws nothing, so the section always ends with
            // 16dp of space.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

@Composable
private fun ContentHeader() {
    TopComposeHeader(
        mainContent = {
        }
    )
}

@Composable
private fun ContentVerticalGrid(
    relatedServices: PromotionTab.ServiceTab,
    onClickItem: (Feature) -> Unit
) {
    // A null featureList skips the grid entirely and leaves only the header and the spacer. An
    // empty list is passed on to TopComposeVerticalGrid unchanged.
    relatedServices.featureList?.let { services ->
        TopComposeVerticalGrid(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 16.dp
                ),
            items = services,
            columns = 3,
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Runs once per item, with it bound to the current Feature.
            GridItemContent(
                feature = it,
                onClickItem = onClickItem
            )
        }
    }
}

@Composable
private fun GridItemContent(
    feature: Feature,
    onClickItem: (Feature) -> Unit
) {
    Box {
        // The image fills the cell width and uses FillWidth scaling, so its height follows the
        // image's aspect ratio. The 1dp minimum height keeps the cell from having zero height,
        // which would leave no area to tap.
        TopComposeImage(
            modifier = Modifier
                .fillMaxWidth()
                .sizeIn(minHeight = 1.dp)
                .clickable {
                    // The whole Feature is passed back rather than a position, so the caller gets
                    // its fields without a lookup.
                    onClickItem(feature)
                },
            data = feature.imageUrl,
            contentDescription = feature.title,
            contentScale = ContentScale.FillWidth
        )
    }
}
