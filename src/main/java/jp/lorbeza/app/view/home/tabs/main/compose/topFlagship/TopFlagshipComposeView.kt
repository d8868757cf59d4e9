/*
 * Embeds Compose UI in a View hierarchy, passing the latest flagship banners from a StateFlow and
 * the click callback to MainContent.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topFlagship

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.AbstractComposeView
import jp.lorbeza.service.model.FlagshipBanners
import kotlinx.coroutines.flow.StateFlow

/**
 * トップページ内フラッグシップuiのViewクラス
 */
class TopFlagshipComposeView(
    context: Context,
    private val flagshipBanners: StateFlow<FlagshipBanners>,
    private val onClickItem: (String, Long) -> Unit
) : AbstractComposeView(context) {

    @Composable
    override fun Content() {
        // collectAsState recomposes this view whenever the flow emits a new value.
        val banners = flagshipBanners.collectAsState().value
        MainContent(banners, onClickItem)
    }
}
