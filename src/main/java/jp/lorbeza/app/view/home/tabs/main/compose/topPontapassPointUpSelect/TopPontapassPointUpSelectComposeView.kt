/*
 * Bridges the point-up select Compose UI into the classic View system so it can serve as a
 * RecyclerView item view. Data arrives as a StateFlow, and user actions go back out through the
 * constructor callbacks.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topPontapassPointUpSelect

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import jp.lorbeza.usecase.data.ListItem
import jp.lorbeza.usecase.data.PontapassPointUpSelectList
import kotlinx.coroutines.flow.StateFlow

/**
 * The flow and every click callback are kept exactly as given and passed to MainContent whenever
 * the view composes. The view holds no other state of its own.
 */
class TopPontapassPointUpSelectComposeView(
    context: Context,
    private val pontapassPointUpSelectList: StateFlow<PontapassPointUpSelectList>,
    private val onClickItem: (item: ListItem, index: Int) -> Unit,
    private val onClickPPPDPr: (item: PontapassPointUpSelectList.PPPDPr) -> Unit,
    private val onClickAppealFlow: () -> Unit,
    private val onClickFooter: () -> Unit
) : AbstractComposeView(context) {

    @Composable
    override fun Content() {
        MainContent(
            pontapassPointUpSelectState = pontapassPointUpSelectList,
            onClickItem = onClickItem,
            onClickPPPDPr = onClickPPPDPr,
            onClickAppealFlow = onClickAppealFlow,
            onClickFooter = onClickFooter
        )
    }
}
