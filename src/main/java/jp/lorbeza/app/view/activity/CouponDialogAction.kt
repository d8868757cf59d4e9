/*
 * Handles the coupon tap in the premium modal. It logs the tap, then asks the item detail screen
 * to receive the coupon, with one callback for success and one for failure.
 */
package jp.lorbeza.app.view.activity

import jp.lorbeza.app.model.PremiumModal
import jp.lorbeza.app.util.EventTracker
import jp.lorbeza.app.view.fragment.RealPricePremiumModalDialog

internal class CouponDialogAction(
    private val premiumModal: PremiumModal,
    private val activity: ItemDetailActivity,
    private val dialog: RealPricePremiumModalDialog
) : () -> Unit {
    override fun invoke() {
        EventTracker.ActionEventLogger.logSpCouponTap()
        // Both price and its coupon must be non-null; if either is missing, this throws before any
        // request is sent.
        val priceInfo = premiumModal.price!!
        val coupon = priceInfo.coupon!!
        ItemDetailActivity.requestCouponReceiveStatic(
                activity,
                coupon,
                CouponReceivedAction(
                        dialog,
                        activity,
                        coupon
                ),
                CouponErrorAction(
                        activity
                )
        )
    }
}
