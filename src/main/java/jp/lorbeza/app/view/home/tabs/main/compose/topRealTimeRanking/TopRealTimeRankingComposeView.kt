package jp.lorbeza.app.view.home.tabs.main.compose.topRealTimeRanking

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView

import jp.lorbeza.usecase.data.ListItem
import jp.lorbeza.usecase.data.RealTimeRankingList

import kotlinx.coroutines.flow.r_2

/**
 * Embeds the real-time ranking UI in a View hierarchy and hands the ranking source and click
 * callbacks on unchanged.
 */
class TopRealTimeRankingComposeView(
    context: Context,
    private val realTimeRanking: r_2<RealTimeRankingList>,
    private val onClickItem: (ListItem, Int, Int) -> Unit,
    private val onClickSeeMore: (Int) -> Unit,
    private val onClickSeeMoreAll: () -> Unit,
) : AbstractComposeView(
    context = context,
) {

    /**
     * Every argument passes straight through to mainContent, so this view holds no state of its
     * own.
     */
    @Composable
    override fun Content() {
        mainContent(
            realTimeRanking,
            onClickItem,
            onClickSeeMore,
            onClickSeeMoreAll,
        )
    }
}
