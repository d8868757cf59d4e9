package jp.lorbeza.app.view.home.tabs.main.compose.topPointRally

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.AbstractComposeView
import jp.lorbeza.usecase.data.UIPointRally
import kotlinx.coroutines.flow.StateFlow

/**
 * The flow and callbacks passed in at construction stay fixed for the life of this view.
 */
class TopPointRallyComposeView(
    context: Context,
    private val pointRally: StateFlow<UIPointRally?>,
    private val onClickButtonGetPoint: (unBlock: () -> Unit) -> Unit,
    private val onClickButtonCampaign: () -> Unit,
    private val onClickSeeMore: () -> Unit,
    private val onClickReload: () -> Unit,
    private val onClickBanner: () -> Unit,
) : AbstractComposeView(context) {

    @Composable
    override fun Content() {
        // Each emission of pointRally recomposes the content. A null value is passed on to
        // MainContent unchanged.
        val collectState = pointRally.collectAsState()
        MainContent(
            pointRallyState = collectState.value,
            onClickButtonGetPoint = onClickButtonGetPoint,
            onClickButtonCampaign = onClickButtonCampaign,
            onClickSeeMore = onClickSeeMore,
            onClickReload = onClickReload,
            onClickBanner = onClickBanner,
        )
    }
}
