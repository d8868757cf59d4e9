/*
 * Wraps a TopFindByCategoryComposeView as a RecyclerView row holder, with a factory that builds
 * that view from a category StateFlow and two click callbacks.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topFindByCategory

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import jp.lorbeza.usecase.data.Category
import jp.lorbeza.usecase.data.PromotionTab
import kotlinx.coroutines.flow.StateFlow

class TopFindByCategoryViewHolder(
    private val view: TopFindByCategoryComposeView,
) : RecyclerView.ViewHolder(view) {

    companion object {
        /**
         * Hands the view the StateFlow itself rather than its current value, and forwards both
         * callbacks unchanged; nothing is collected or invoked here.
         */
        fun create(
            context: Context,
            categories: StateFlow<PromotionTab.CategoryTab>,
            onClickItem: (Category.SubCategory) -> Unit,
            onClickSeeMore: () -> Unit,
        ): TopFindByCategoryViewHolder {
            val view =
                TopFindByCategoryComposeView(
                    context = context,
                    categories = categories,
                    onClickItem = onClickItem,
                    onClickSeeMore = onClickSeeMore,
                )
            return TopFindByCategoryViewHolder(view)
        }
    }
}
