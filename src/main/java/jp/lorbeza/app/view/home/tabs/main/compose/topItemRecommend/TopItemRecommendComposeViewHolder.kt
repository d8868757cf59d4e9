/*
 * Wraps a TopItemRecommendComposeView in a RecyclerView holder. The create factory builds that
 * view from the shared recommendation state flow, its list index and the item click callback, so
 * all three are fixed when the holder is constructed.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topItemRecommend

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import jp.lorbeza.usecase.data.CategoryRecommendList
import jp.lorbeza.usecase.data.ListItem

import kotlinx.coroutines.flow.StateFlow

class TopItemRecommendComposeViewHolder(private val view: TopItemRecommendComposeView) : RecyclerView.ViewHolder(view) {

    companion object {

        /**
         * The callback receives the clicked ListItem together with an Int position.
         */
        fun create(
            context: Context,
            categoryRecommendList: StateFlow<CategoryRecommendList>,
            listIndex: Int,
            onClickItem: (ListItem, Int) -> Unit,
        ): TopItemRecommendComposeViewHolder {
            val view = TopItemRecommendComposeView(
                context = context,
                categoryRecommendList = categoryRecommendList,
                listIndex = listIndex,
                onClickItem = onClickItem,
            )
            return TopItemRecommendComposeViewHolder(view)
        }
    }
}
