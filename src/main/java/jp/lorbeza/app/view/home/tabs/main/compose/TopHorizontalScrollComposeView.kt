/*
 * Shows a header, a card carousel fed by a StateFlow, and a fixed gap below them, as an Android
 * View that hosts Compose. Content hands the constructor values to MainContent. MainContent
 * collects the flow, so each new HorizonScrollList redraws the carousel. Carousel passes the
 * list's items and the click callback on to the shared card carousel.
 */
package jp.lorbeza.app.view.home.tabs.main.compose

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.unit.dp
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeRoot
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeItemCardCarousel
import jp.lorbeza.usecase.data.HorizonScrollList
import jp.lorbeza.usecase.data.ListItem
import kotlinx.coroutines.flow.StateFlow

/**
 * The constructor values are kept and passed unchanged on every composition; isPoint and isOffRate
 * default to false.
 */
class TopHorizontalScrollComposeView(
    context: Context,
    private val header: @Composable () -> Unit,
    private val horizonScrollList: StateFlow<HorizonScrollList>,
    private val onClickItem: (item: ListItem, position: Int) -> Unit,
    private val isPoint: Boolean = false,
    private val isOffRate: Boolean = false
) : AbstractComposeView(context) {

    @Composable
    override fun Content() {
        MainContent(
            header = header,
            item = horizonScrollList,
            onClickItem = onClickItem,
            isPoint = isPoint,
            isOffRate = isOffRate
        )
    }
}

@Composable
private fun MainContent(
    header: @Composable () -> Unit,
    item: StateFlow<HorizonScrollList>,
    onClickItem: (item: ListItem, position: Int) -> Unit,
    isPoint: Boolean,
    isOffRate: Boolean
) {
    // While composed, this follows the flow and starts from its current value, so each emitted
    // HorizonScrollList recomposes this function.
    val horizonScrollList = item.collectAsState()

    TopComposeRoot {
        // The header, the carousel and a 16 dp spacer are stacked in that order and centred
        // horizontally.
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            header()
            Carousel(list = horizonScrollList.value, onClickItem = onClickItem, isPoint = isPoint, isOffRate = isOffRate)
            Spacer(modifier = Modifier.size(16.dp))
        }
    }
}

@Composable
private fun Carousel(list: HorizonScrollList, onClickItem: (item: ListItem, position: Int) -> Unit, isPoint: Boolean, isOffRate: Boolean) {
    // Only the list's items reach the carousel; the callback gets the tapped item and its
    // position.
    TopComposeItemCardCarousel(itemList = list.items, onClickItem = onClickItem, isPoint = isPoint, isOffRate = isOffRate)
}
