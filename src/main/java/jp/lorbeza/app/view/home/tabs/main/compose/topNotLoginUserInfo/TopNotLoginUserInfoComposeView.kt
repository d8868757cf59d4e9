/*
 * Hosts Compose content inside an Android View so it can be placed in view-based layouts; Content
 * hands the stored click callback to MainContent.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topNotLoginUserInfo

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView

class TopNotLoginUserInfoComposeView(
    context: Context,
    private val onClick: () -> Unit,
) : AbstractComposeView(context) {

    @Composable
    override fun Content() {
        MainContent(onClick = onClick)
    }
}
