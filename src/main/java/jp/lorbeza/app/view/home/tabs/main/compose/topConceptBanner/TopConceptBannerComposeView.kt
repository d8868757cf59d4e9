/*
 * Hosts the concept banner in a view that can show Compose: Content collects the banner StateFlow,
 * so each new value redraws MainContent, and passes the click callback through unchanged.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topConceptBanner

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.AbstractComposeView
import jp.lorbeza.service.model.RemoteConfig
import kotlinx.coroutines.flow.StateFlow

class TopConceptBannerComposeView(
    context: Context,
    private val banner: StateFlow<RemoteConfig.TopConceptBanner>,
    private val onClickBanner: () -> Unit
) : AbstractComposeView(context) {

    @Composable
    override fun Content() = MainContent(banner.collectAsState().value, onClickBanner)
}
