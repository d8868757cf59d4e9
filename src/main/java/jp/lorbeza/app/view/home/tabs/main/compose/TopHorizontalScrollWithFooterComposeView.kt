package jp.lorbeza.app.view.home.tabs.main.compose

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import jp.lorbeza.usecase.data.HorizonScrollList
import jp.lorbeza.usecase.data.ListItem
import kotlinx.coroutines.flow.StateFlow

/**
 * Adds a visible item count and a footer click callback to the plain horizontal scroll view.
 */
class TopHorizontalScrollWithFooterComposeView(
    context: Context,
    private val header: @Composable () -> Unit,
    private val horizonScrollList: StateFlow<HorizonScrollList>,
    private val onClickItem: (item: ListItem, position: Int) -> Unit,
    private val visibleItemCount: Int,
    private val onClickFooter: () -> Unit,
    private val isPoint: Boolean = false,
    private val isOffRate: Boolean = false,
    private val isHighlighted: Boolean = false,
    private val isReviewShown: Boolean = false
) : AbstractComposeView(context) {

    @Composable
    override fun Content() {
        // The arguments after visibleItemCount are positional, so they must stay in mainContent's
        // parameter order. The four Booleans share a type, so swapping two still compiles.
        mainContent(
            header = header,
            fetchHorizontalItems = horizonScrollList,
            onClickItem = onClickItem,
            visibleItemCount = visibleItemCount,
            onClickFooter,
            isPoint,
            isOffRate,
            isHighlighted,
            isReviewShown
        )
    }
}
