/*
 * Success callback for coupon receipt. It relabels the modal's coupon button by putting the
 * coupon's dispWord into a format string, then shows a long toast confirming that the coupon was
 * received.
 */
package jp.lorbeza.app.view.activity

import app.common.showLongToastText
import jp.lorbeza.app.R
import jp.lorbeza.app.model.RealPriceCoupon
import jp.lorbeza.app.view.fragment.RealPricePremiumModalDialog

internal class CouponReceivedAction(
    private val dialog: RealPricePremiumModalDialog,
    private val activity: ItemDetailActivity,
    private val coupon: RealPriceCoupon
) : () -> Unit {
    override fun invoke() {
        dialog.setCouponButtonLabel(
                activity.getString(
                        R.string.coupon_received_label_format,
                        coupon.dispWord
                )
        )
        showLongToastText(
                activity,
                activity.getString(R.string.coupon_received)
        )
    }
}
