package jp.lorbeza.app.view.home.tabs.main.compose.topRelatedService

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.AbstractComposeView
import jp.lorbeza.usecase.data.Feature
import jp.lorbeza.usecase.data.PromotionTab
import kotlinx.coroutines.flow.StateFlow

/**
 * Hosts the related-service section as an Android View.
 */
internal class TopRelatedServiceComposeView(
    context: Context,
    private val relatedServices: StateFlow<PromotionTab.ServiceTab?>,
    private val onClickItem: (feature: Feature?) -> Unit
) : AbstractComposeView(context) {

    @Composable
    override fun Content() {
        // Recomposes each time relatedServices emits. A null tab is passed on unchanged.
        val serviceTab by relatedServices.collectAsState()
        TopRelatedServiceComposeView(serviceTab, onClickItem)
    }
}
