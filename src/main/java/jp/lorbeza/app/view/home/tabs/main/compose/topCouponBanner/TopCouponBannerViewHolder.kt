/*
 * Wraps the coupon banner Compose view in a RecyclerView.ViewHolder. Its content comes from the
 * shared StateFlow given to create, not from per-position binding.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topCouponBanner

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import jp.lorbeza.usecase.data.HomeKoto
import kotlinx.coroutines.flow.StateFlow

class TopCouponBannerViewHolder(private val view: TopCouponBannerComposeView) :
    RecyclerView.ViewHolder(view) {
    companion object {
        fun create(
            context: Context,
            homeKoto: StateFlow<HomeKoto>,
            onClickBanner: (url: String) -> Unit,
            onClickFooter: () -> Unit
        ): TopCouponBannerViewHolder {
            // The view is built with the flow and the callbacks.
            val view = TopCouponBannerComposeView(context, homeKoto, onClickBanner, onClickFooter)
            return TopCouponBannerViewHolder(view)
        }
    }
}
