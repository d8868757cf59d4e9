/*
 * View holder for the recommended coupon section. It takes its title and link text from string
 * resources and fills its container with one CouponItemView per item, forwarding taps with the
 * item and its position.
 */
package jp.lorbeza.app.view.home.tabs.main

import android.content.Context
import android.view.View
import jp.lorbeza.app.R
import jp.lorbeza.usecase.data.RecommendCoupons

class RecommendCouponAdapter(itemView: View) : BaseMainTabViewHolder<RecommendCoupons, RecommendCoupons.Item>(itemView) {

    override fun resolveTitle(context: Context): String =
        context.getString(R.string.recommend_coupon_title)

    override fun resolveLinkText(context: Context): String =
        context.getString(R.string.coupon_list_link_button)

    override fun bindItem(
        info: RecommendCoupons,
        clickItem: (RecommendCoupons.Item, Int) -> Unit
    ) {
        // Clearing first stops repeated binds from stacking duplicate cards.
        getContainer().removeAllViews()
        info.items.forEachIndexed { index, item ->
            CouponItemView(itemView.context).also { couponView ->
                couponView.bindCoupon(item)
                // The index is the item's position in info.items, so the third coupon reports 2.
                couponView.setOnClickListener { onCouponClicked(clickItem, item, index, it) }
                getContainer().addView(couponView)
            }
        }
    }

    private fun onCouponClicked(
        clickItem: (RecommendCoupons.Item, Int) -> Unit,
        item: RecommendCoupons.Item,
        index: Int,
        view: View
    ) = clickItem(item, index)

    companion object
}
