/*
 * Failure callback for coupon receipt that shows the supplied message as a long toast.
 */
package jp.lorbeza.app.view.activity

import app.common.showLongToastText

internal class CouponErrorAction(
    private val activity: ItemDetailActivity
) : (String) -> Unit {
    override fun invoke(message: String) {
        showLongToastText(
                activity,
                message
        )
    }
}
