/*
 * Builds a RecyclerView row that shows history-based recommendations as a horizontal scroll list
 * under a fixed header. Unlike the history row, it has no footer or footer callback. The factory
 * passes the recommendation StateFlow and the item-click callback straight into the compose view
 * and wraps it.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topViewHistoryRecommend

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import jp.lorbeza.app.view.home.tabs.main.compose.TopHorizontalScrollComposeView
import jp.lorbeza.usecase.data.HistoryRecommendList
import jp.lorbeza.usecase.data.ListItem
import kotlinx.coroutines.flow.StateFlow

class TopViewHistoryRecommendComposeViewHolder(private val view: TopHorizontalScrollComposeView) :
    RecyclerView.ViewHolder(view) {
    companion object {
        fun create(
            context: Context,
            historyRecommendList: StateFlow<HistoryRecommendList>,
            onClickItem: (ListItem, Int) -> Unit,
        ): TopViewHistoryRecommendComposeViewHolder {
            val view = TopHorizontalScrollComposeView(
                context = context,
                header = { TopViewHistoryRecommendComposeHeader() },
                horizonScrollList = historyRecommendList,
                onClickItem = onClickItem,
                isPoint = true
            )
            return TopViewHistoryRecommendComposeViewHolder(view)
        }
    }
}
