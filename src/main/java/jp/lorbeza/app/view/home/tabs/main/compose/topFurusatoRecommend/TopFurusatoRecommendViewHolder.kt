/*
 * Wraps a TopFurusatoRecommendComposeView in a RecyclerView view holder; the Factory forwards the
 * promotion StateFlow and the three click callbacks to the view in constructor order, then hands
 * the view to the holder.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topFurusatoRecommend

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import jp.lorbeza.service.model.PromotionFurusato
import jp.lorbeza.usecase.data.Feature
import kotlinx.coroutines.flow.StateFlow

class TopFurusatoRecommendViewHolder(private val view: TopFurusatoRecommendComposeView) : RecyclerView.ViewHolder(view) {
    companion object Factory {
        /**
         * Each call creates a new compose view, so each holder owns its own view instance.
         */
        fun create(
            context: Context,
            promotionFurusato: StateFlow<PromotionFurusato>,
            onClickDescription: () -> Unit,
            onClickItem: (Feature, Int) -> Unit,
            onClickSeeMore: () -> Unit
        ): TopFurusatoRecommendViewHolder {
            val view = TopFurusatoRecommendComposeView(
                context,
                promotionFurusato,
                onClickDescription,
                onClickItem,
                onClickSeeMore
            )
            return TopFurusatoRecommendViewHolder(view)
        }
    }
}
