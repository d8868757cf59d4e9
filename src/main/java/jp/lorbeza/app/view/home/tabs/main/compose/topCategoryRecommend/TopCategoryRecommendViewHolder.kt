/*
 * Wraps a TopCategoryRecommendComposeView as a RecyclerView row. The create factory builds the
 * view from the categories StateFlow and click callback; the holder has no bind step, so the row's
 * content comes only from the flow.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topCategoryRecommend

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import jp.lorbeza.usecase.data.Feature
import jp.lorbeza.usecase.data.V6UIPromotionCategories
import kotlinx.coroutines.flow.StateFlow

class TopCategoryRecommendViewHolder(private val composeView: TopCategoryRecommendComposeView) :
    RecyclerView.ViewHolder(composeView) {
    companion object {
        fun create(
            context: Context,
            promotionCategories: StateFlow<V6UIPromotionCategories>,
            onClickItem: (Feature, Int) -> Unit
        ): TopCategoryRecommendViewHolder {
            val composeView =
                TopCategoryRecommendComposeView(context, promotionCategories, onClickItem)
            return TopCategoryRecommendViewHolder(composeView)
        }
    }
}
