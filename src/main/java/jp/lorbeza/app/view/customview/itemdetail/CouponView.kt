/*
 * A single coupon card styled by useStatus. For coupons other than "G", a click forwards the
 * coupon key to onClickCoupon.
 */
package jp.lorbeza.app.view.customview.itemdetail

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import jp.lorbeza.app.R
import jp.lorbeza.app.model.Item

class CouponView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    val couponText: AppCompatTextView by lazy { findViewById<AppCompatTextView>(R.id.couponText) }

    /**
     * This is read when the card is clicked, so it may be assigned before or after bindCoupon.
     */
    var onClickCoupon: ((couponKey: String) -> Unit)? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    fun bindCoupon(couponInfo: Item.CouponInfo) {
        // A "G" coupon gets a flat grey card with the label_coupon_used text and no click
        // listener.
        if (couponInfo.useStatus == "G") {
            cardElevation = 0f
            couponText.text = resources.getString(R.string.label_coupon_used, couponInfo.couponName)
            couponText.setTextColor(ContextCompat.getColor(context, R.color.textColorGray2))
            setCardBackgroundColor(ContextCompat.getColor(context, R.color.lightGray3))
        } else {
            couponText.text = resources.getString(R.string.label_coupon_valid, couponInfo.couponName)
            setOnClickListener {
                onClickCoupon?.invoke(couponInfo.couponKey)
            }
        }
    }
}
