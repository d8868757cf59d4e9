package jp.lorbeza.app.view.home.tabs.main.compose.topFurusatoRecommend

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.AbstractComposeView
import jp.lorbeza.service.model.PromotionFurusato
import jp.lorbeza.usecase.data.Feature
import kotlinx.coroutines.flow.StateFlow

class TopFurusatoRecommendComposeView constructor(
    context: Context,
    private val promotionFurusato: StateFlow<PromotionFurusato>,
    private val onClickDescription: () -> Unit,
    private val onClickItem: (Feature, Int) -> Unit,
    private val onClickSeeMore: () -> Unit
) : AbstractComposeView(context) {

    /**
     * The view draws nothing itself; everything is rendered from the latest flow value.
     */
    @Composable
    override fun Content() {
        // Recomposes on each flow emission; the StateFlow's current value is used on first
        // composition, so there is always a value to render.
        val promotionFurusatoState = promotionFurusato.collectAsState()
        renderMainContent(
            promotionFurusatoState.value,
            onClickDescription,
            onClickItem,
            onClickSeeMore
        )
    }
}
