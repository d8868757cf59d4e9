package jp.lorbeza.app.view.home.tabs.main.compose.topCategoryRecommend

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.AbstractComposeView
import jp.lorbeza.usecase.data.Feature
import jp.lorbeza.usecase.data.V6UIPromotionCategories
import kotlinx.coroutines.flow.StateFlow

class TopCategoryRecommendComposeView(
    context: Context,
    private val promotionCategories: StateFlow<V6UIPromotionCategories>,
    private val onClickItem: (Feature, Int) -> Unit
) : AbstractComposeView(context) {

    /**
     * Collects the categories as Compose state. Each new value recomposes the section, and clicks
     * go straight to onClickItem unchanged.
     */
    @Composable
    override fun Content() {
        mainContent(promotionCategories.collectAsState().value, onClickItem)
    }
}
