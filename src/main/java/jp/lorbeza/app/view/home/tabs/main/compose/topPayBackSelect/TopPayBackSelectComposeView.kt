/*
 * Lets classic Android views host Compose UI. When AbstractComposeView composes, it calls Content,
 * which passes the pay-back selection flow and the three click callbacks to mainContent unchanged.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topPayBackSelect

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import jp.lorbeza.usecase.data.ListItem
import jp.lorbeza.usecase.data.PayBackSelectList
import kotlinx.coroutines.flow.Flow

class TopPayBackSelectComposeView(
    context: Context,
    private val payBackSelectList: Flow<PayBackSelectList>,
    private val onClickBrandItem: (item: ListItem, position: Int) -> Unit,
    private val onClickOnly24hItem: (item: ListItem, position: Int) -> Unit,
    private val onClickFooter: () -> Unit,
) : AbstractComposeView(context) {

    @Composable
    override fun Content() {
        // Arguments go in constructor order. The brand and only-24h callbacks have the same type,
        // so swapping them would still compile.
        mainContent(payBackSelectList, onClickBrandItem, onClickOnly24hItem, onClickFooter)
    }
}
