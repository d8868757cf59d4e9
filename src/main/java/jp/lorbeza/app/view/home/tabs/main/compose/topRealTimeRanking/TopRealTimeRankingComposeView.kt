/*
 * Hosts the real-time ranking section as an Android View by extending AbstractComposeView. The
 * constructor keeps a StateFlow of ranking data and three click callbacks, and Content passes them
 * unchanged to MainContent. MainContent collects the flow, so each new RealTimeRankingList
 * recomposes the section. The layout is a header, a horizontally scrolling row of per-category
 * lists, and a footer whose click calls onClickSeeMoreAll. onClickItem and onClickSeeMore are
 * handed through to TopRealTimeRankingComposeItemList untouched.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topRealTimeRanking

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeFooter
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeHeader
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeHeaderTitle
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeRoot
import jp.lorbeza.usecase.data.ListItem
import jp.lorbeza.usecase.data.RealTimeRankingList
import kotlinx.coroutines.flow.StateFlow

class TopRealTimeRankingComposeView(
    context: Context,
    private val realTimeRanking: StateFlow<RealTimeRankingList>,
    private val onClickItem: (ListItem, Int, Int) -> Unit,
    private val onClickSeeMore: (Int) -> Unit,
    private val onClickSeeMoreAll: () -> Unit,
) : AbstractComposeView(
    context = context,
) {

    @Composable
    override fun Content() {
        MainContent(
            realTimeRanking,
            onClickItem,
            onClickSeeMore,
            onClickSeeMoreAll,
        )
    }
}

@Composable
private fun MainContent(
    realTimeRankingState: StateFlow<RealTimeRankingList>,
    onClickItem: (ListItem, Int, Int) -> Unit,
    onClickSeeMore: (Int) -> Unit,
    onClickSeeMoreAll: () -> Unit,
) {
    val context = LocalContext.current
    // collectAsState starts from the StateFlow's current value, so the first frame already has
    // data, and it keeps collecting while this composition is active.
    val realTimeRanking by realTimeRankingState.collectAsState()
    TopComposeRoot {
        TopComposeHeader(mainContent = {
            TopComposeHeaderTitle(text = context.getString(2131887223))
        })
        NestedScrollableHostContent(realTimeRanking, onClickItem, onClickSeeMore)
        // The footer receives onClickSeeMoreAll, while the per-category onClickSeeMore goes into
        // the scrolling row.
        TopComposeFooter(context.getString(2131887218), onClickSeeMore = onClickSeeMoreAll)
    }
}

@Composable
private fun NestedScrollableHostContent(
    realTimeRankingList: RealTimeRankingList,
    onClickItem: (ListItem, Int, Int) -> Unit,
    onClickSeeMore: (Int) -> Unit,
) {
    // Remembering the scroll state keeps the horizontal offset when a new ranking emission
    // recomposes the row.
    val outerScrollState = rememberScrollState()
    Column(modifier = Modifier.fillMaxWidth()) {
        // One horizontally scrolling row holding every ranking category side by side
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(2131100060))
                .horizontalScroll(outerScrollState)
        ) {
            // wrapContentWidth lets this inner row grow wider than the screen. Because its 16 dp
            // side padding sits inside the scroll, the padding scrolls along with the content.
            // With three categories, the 12 dp spacing adds two gaps, 24 dp in total.
            Row(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(start = 16.dp, end = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Categories appear in list order; an empty items list leaves only the padded,
                // colored strip.
                for (category in realTimeRankingList.items) {
                    TopRealTimeRankingComposeItemList(category, onClickItem, onClickSeeMore)
                }
            }
        }
    }
}
