package jp.lorbeza.app.view.home.tabs.main.compose.topCriteoRecommend

import android.content.Context
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.AbstractComposeView
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeLabelType
import jp.lorbeza.app.view.home.tabs.main.compose.common.topComposeLabel
import jp.lorbeza.service.model.RemoteConfig
import jp.lorbeza.usecase.data.CriteoHomeData
import kotlinx.coroutines.flow.StateFlow

/**
 * Hosts Compose content in a classic View so it can sit in a RecyclerView. All data comes through
 * the flow and callbacks passed here.
 */
class TopCriteoRecommendComposeView(
    context: Context,
    private val criteoRecommend: StateFlow<CriteoHomeData.PickUpItem>,
    private val remoteConfig: RemoteConfig.HomeCriteo,
    private val onDisplayBanner: (CriteoHomeData.PickUpItem) -> Unit,
    private val onClickBanner: (CriteoHomeData.PickUpItem) -> Unit,
    private val onDisplayProduct: (CriteoHomeData.Product) -> Unit,
    private val onClickProduct: (CriteoHomeData.Product) -> Unit,
) : AbstractComposeView(context) {

    @Composable
    override fun Content() {
        // Starts from the flow's current value, so the first frame is never empty. It recomposes
        // on each new emission.
        val currentItem by criteoRecommend.collectAsState()

        mainContent(
            pickUp = currentItem,
            remoteConfig = remoteConfig,
            onDisplayBanner = onDisplayBanner,
            onClickBanner = onClickBanner,
            onDisplayProduct = onDisplayProduct,
            onClickProduct = onClickProduct,
        )
    }
}

/** Slot content showing the PR label. */
internal val prLabelContent: @Composable () -> Unit = {
    topComposeLabel(TopComposeLabelType.PR)
}

@Composable
private fun HorizontalScrollContent(
    recommendItems: List<CriteoHomeData.Product>,
    onDisplayProduct: (CriteoHomeData.Product) -> Unit,
    onClickProduct: (CriteoHomeData.Product) -> Unit,
) {
    LazyRow {
        // The index is unused and no key is given, so items are tracked by position. An empty list
        // gives an empty row.
        itemsIndexed(recommendItems) { _, product ->
            ContentItem(product, onDisplayProduct, onClickProduct)
        }
    }
}
