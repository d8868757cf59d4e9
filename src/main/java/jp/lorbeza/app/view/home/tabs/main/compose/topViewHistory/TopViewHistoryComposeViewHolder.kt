/*
 * Builds a RecyclerView row that shows browsing history as a horizontal scroll list with a titled
 * header and a tappable footer. The companion factory creates the compose-based view, hands it the
 * history StateFlow and both click callbacks, and wraps it in the holder. The holder adds no
 * binding logic of its own, so the row's data comes only through the flow given at creation.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topViewHistory

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import jp.lorbeza.app.R
import jp.lorbeza.app.view.home.tabs.main.compose.TopHorizontalScrollWithFooterComposeView
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeHeader
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeHeaderTitle
import jp.lorbeza.usecase.data.HistoryList
import jp.lorbeza.usecase.data.ListItem
import kotlinx.coroutines.flow.StateFlow

class TopViewHistoryComposeViewHolder(private val view: TopHorizontalScrollWithFooterComposeView) :
    RecyclerView.ViewHolder(view) {
    companion object {
        /**
         * The view receives the StateFlow itself rather than a snapshot of the list, so callers
         * pass it once here instead of rebinding per position. onClickItem gets the tapped item
         * and an Int, forwarded unchanged.
         */
        fun create(
            context: Context,
            historyList: StateFlow<HistoryList>,
            onClickItem: (ListItem, Int) -> Unit,
            onClickFooter: () -> Unit,
        ): TopViewHistoryComposeViewHolder {
            val abstractComposeView = TopHorizontalScrollWithFooterComposeView(
                context = context,
                header = {
                    TopComposeHeader(
                        mainContent = {
                            TopComposeHeaderTitle(
                                text = context.getString(R.string.v6_home_browsing_history)
                            )
                        }
                    )
                },
                horizonScrollList = historyList,
                onClickItem = onClickItem,
                footerText = R.string.top_view_history_compose_footer,
                onClickFooter = onClickFooter,
                isPoint = true
            )
            return TopViewHistoryComposeViewHolder(abstractComposeView)
        }
    }

}
