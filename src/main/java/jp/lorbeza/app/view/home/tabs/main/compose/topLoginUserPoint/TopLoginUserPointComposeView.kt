package jp.lorbeza.app.view.home.tabs.main.compose.topLoginUserPoint

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.AbstractComposeView
import jp.lorbeza.usecase.data.TopUserData
import kotlinx.coroutines.flow.StateFlow

class TopLoginUserPointComposeView(
    context: Context,
    keepPointData: StateFlow<TopUserData.KeepPointData>,
    private val onClick: () -> Unit
) : AbstractComposeView(context) {
    private val keepPointDataFlow = keepPointData

    @Composable
    override fun Content() {
        // collectAsState starts from the StateFlow's current value, so the first frame already has
        // data. Each later emission recomposes this content.
        val keepPointData by keepPointDataFlow.collectAsState()
        showMainContent(keepPointData, onClick)
    }
}
