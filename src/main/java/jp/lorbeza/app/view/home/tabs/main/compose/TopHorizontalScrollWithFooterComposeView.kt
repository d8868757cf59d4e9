/*
 * Shows a header, a card carousel fed by a StateFlow, and a "see more" footer, as an Android View
 * that hosts Compose. Content hands the constructor values to renderMainContent, which collects
 * the flow and recomposes on each new HorizonScrollList. renderCarousel and renderFooter each wrap
 * a shared component. The footer text is a string resource id that is resolved during composition.
 */
package jp.lorbeza.app.view.home.tabs.main.compose

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.res.stringResource
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeFooter
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeItemCardCarousel
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeRoot
import jp.lorbeza.usecase.data.HorizonScrollList
import jp.lorbeza.usecase.data.ListItem
import kotlinx.coroutines.flow.StateFlow

/**
 * isHighlighted and isReviewShown default to false. Their values arrive in renderMainContent as
 * isTimeLimit and isPrName, because those two arguments are matched by position.
 */
class TopHorizontalScrollWithFooterComposeView(
    context: Context,
    private val header: @Composable () -> Unit,
    private val horizonScrollList: StateFlow<HorizonScrollList>,
    private val onClickItem: (item: ListItem, position: Int) -> Unit,
    @StringRes private val footerText: Int,
    private val onClickFooter: () -> Unit,
    private val isPoint: Boolean = false,
    private val isOffRate: Boolean = false,
    private val isHighlighted: Boolean = false,
    private val isReviewShown: Boolean = false
) : AbstractComposeView(context) {

    @Composable
    override fun Content() {
        // The arguments after footerText are positional, so they must stay in renderMainContent's
        // parameter order. The four Booleans share a type, so swapping two still compiles.
        renderMainContent(
            header = header,
            horizonScrollListState = horizonScrollList,
            onClickItem = onClickItem,
            footerText = footerText,
            onClickFooter,
            isPoint,
            isOffRate,
            isHighlighted,
            isReviewShown
        )
    }
}

@Composable
private fun renderMainContent(
    header: @Composable () -> Unit,
    horizonScrollListState: StateFlow<HorizonScrollList>,
    onClickItem: Function2<ListItem, Int, Unit>,
    @StringRes footerText: Int,
    onClickFooter: () -> Unit,
    isPoint: Boolean,
    isOffRate: Boolean,
    isTimeLimit: Boolean,
    isPrName: Boolean,
) {
    // The delegated property reads the collected State. Reading horizonScrollList below therefore
    // subscribes this function, and it recomposes when the flow emits.
    val horizonScrollList by horizonScrollListState.collectAsState()
    TopComposeRoot {
        // The header, the carousel and the footer are stacked top to bottom.
        Column {
            header()
            // isTimeLimit and isPrName here carry the constructor's isHighlighted and
            // isReviewShown.
            renderCarousel(horizonScrollList, onClickItem, isPoint, isOffRate, isTimeLimit, isPrName)
            renderFooter(footerText, onClickFooter)
        }
    }
}

@Composable
private fun renderCarousel(
    list: HorizonScrollList,
    onClickItem: Function2<ListItem, Int, Unit>,
    isPoint: Boolean,
    isOffRate: Boolean,
    isTimeLimit: Boolean,
    isPrName: Boolean
) {
    TopComposeItemCardCarousel(
        itemList = list.items,
        onClickItem = onClickItem,
        isPoint = isPoint,
        isOffRate = isOffRate,
        isTimeLimit = isTimeLimit,
        isPrName = isPrName
    )
}

@Composable
private fun renderFooter(
    @StringRes footerText: Int,
    onClickFooter: () -> Unit,
) {
    TopComposeFooter(
        text = stringResource(footerText),
        onClickSeeMore = onClickFooter
    )
}
