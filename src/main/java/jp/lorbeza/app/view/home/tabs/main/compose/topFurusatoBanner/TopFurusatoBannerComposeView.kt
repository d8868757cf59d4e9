/*
 * Hosts the Furusato banner Compose UI inside a classic Android View. Content hands the banner
 * state flow and the click callback to MainContent, which collects and draws them.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topFurusatoBanner

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import jp.lorbeza.usecase.data.FurusatoBanners
import kotlinx.coroutines.flow.StateFlow

class TopFurusatoBannerComposeView(
    context: Context,
    private val onClickItem: ((FurusatoBanners.FurusatoBanner, Int) -> Unit)?,
    private val furusato: StateFlow<FurusatoBanners>
) : AbstractComposeView(context) {

    @Composable
    override fun Content() {
        MainContent(furusato, onClickItem)
    }
}
