/*
 * Hosts Compose content in an Android View and feeds it notices from a StateFlow, so the content
 * recomposes each time the flow emits.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topNotification

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.AbstractComposeView
import jp.lorbeza.usecase.data.Notices
import kotlinx.coroutines.flow.StateFlow

class TopNotificationComposeView(
    context: Context,
    private val notices: StateFlow<Notices>,
    private val onClickItem: (url: String) -> Unit,
) : AbstractComposeView(context) {

    @Composable
    override fun Content() {
        // collectAsState starts from the StateFlow's current value, so the first frame already has
        // notices; onClickItem receives a URL string.
        MainContent(notices = notices.collectAsState().value, onClickItem = onClickItem)
    }
}
