/*
 * Hosts the flagship banner row in a classic Android view, recomposing when the banners StateFlow
 * emits and passing taps to onClickItem.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topFlagshipRemoteConfig

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.AbstractComposeView
import jp.lorbeza.service.model.RemoteConfig
import kotlinx.coroutines.flow.StateFlow

class TopFlagshipRemoteConfigComposeView(
    context: Context,
    private val flagshipBanners: StateFlow<RemoteConfig.FlagshipBanners>,
    private val onClickItem: (String, Long?) -> Unit
) : AbstractComposeView(context) {

    @Composable
    override fun Content() {
        // Each new value emitted by the flow triggers recomposition, and the flow's current value
        // renders first.
        val banners = flagshipBanners.collectAsState()
        MainContent(banners.value, onClickItem)
    }
}
