/*
 * Wraps a TopCouponRecommendComposeView as a RecyclerView item, and the companion factory builds
 * that view from three click callbacks and a recommended-coupons state flow.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topCouponRecommend

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import jp.lorbeza.usecase.data.RecommendCoupons

import kotlinx.coroutines.flow.StateFlow

/**
 * The compose view is handed to the base constructor, so it becomes this holder's itemView.
 */
class TopCouponRecommendViewHolder(private val composeView: TopCouponRecommendComposeView) :
    RecyclerView.ViewHolder(composeView) {

    companion object {
        fun create(
            context: Context,
            onClickItem: (item: RecommendCoupons.Item, index: Int) -> Unit,
            onClickNotes: () -> Unit,
            onClickSeeMore: () -> Unit,
            recommendCoupons: StateFlow<RecommendCoupons>
        ): TopCouponRecommendViewHolder {
            // Callbacks and flow go straight to the view; the holder keeps no reference to them.
            val composeView = TopCouponRecommendComposeView(
                context, onClickItem, onClickNotes, onClickSeeMore, recommendCoupons
            )
            return TopCouponRecommendViewHolder(composeView)
        }
    }
}
