/*
 * Wraps a TopRealTimeRankingComposeView as a RecyclerView row, with a factory that builds that
 * view from a context, a ranking StateFlow and three click callbacks.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topRealTimeRanking

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import jp.lorbeza.usecase.data.ListItem
import jp.lorbeza.usecase.data.RealTimeRankingList
import kotlinx.coroutines.flow.StateFlow

class TopRealTimeRankingViewHolder(private val view: TopRealTimeRankingComposeView) : RecyclerView.ViewHolder(view) {

	companion object {
		/**
		 * Creates a new compose view for each holder and hands the flow and callbacks over
		 * unchanged; the holder itself never reads the flow or calls a callback.
		 */
		fun create(
			context: Context,
			realTimeRanking: StateFlow<RealTimeRankingList>,
			onClickItem: (ListItem, Int, Int) -> Unit,
			onClickSeeMore: (Int) -> Unit,
			onClickSeeMoreAll: () -> Unit,
		): TopRealTimeRankingViewHolder {
			return TopRealTimeRankingViewHolder(TopRealTimeRankingComposeView(
				context,
				realTimeRanking,
				onClickItem,
				onClickSeeMore,
				onClickSeeMoreAll))
		}
	}
}
