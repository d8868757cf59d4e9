/*
 * Custom card that inflates a coupon layout into itself and fills its image and text fields from
 * one recommended coupon item. After every field is set, it calls track once per bind.
 * RecommendCouponAdapter creates one of these per item, binds it and adds it to its container.
 */
package jp.lorbeza.app.view.home.tabs.main

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import app.common.formatLong
import app.common.track
import jp.lorbeza.app.R
import jp.lorbeza.usecase.data.RecommendCoupons

class CouponItemView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.item_coupon_card, this)
        // Width follows the content and height fills the parent.
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
    }

    fun bindCoupon(item: RecommendCoupons.Item) {
        // Image
        findViewById<ImageView>(R.id.coupon_product_image).run {
            Glide.with(context)
                .load(item.imageUrl)
                .into(this)
        }

        // Coupon purchase price, hidden when blank
        findViewById<TextView>(R.id.coupon_discount_price).run {
            // The purchase price shows only when it is non-null and non-blank. A null, empty or
            // whitespace-only value sets the field to GONE, so it takes no space.
            item.couponPurchasePrice?.takeIf { it.isNotBlank() }?.let {
                text = item.couponPurchasePrice
            } ?: run {
                visibility = View.GONE
            }
        }

        // Coupon discount price
        findViewById<TextView>(R.id.coupon_price).run {
                text = item.couponDiscountPrice
        }

        // Coupon end date
        findViewById<TextView>(R.id.coupon_deadline).run {
            // A blank end date or title falls back to a dash instead of an empty field.
            text = item.couponEndDatetime.ifBlank { "-" }
        }

        // Title
        findViewById<TextView>(R.id.title_text).run {
            text = item.title.ifBlank { "-" }
        }

        // Price
        findViewById<TextView>(R.id.price_text).run {
            text = item.price.formatLong()
        }

        // Free shipping flag
        findViewById<TextView>(R.id.ship_free_label).run {
            // When the flag is false, the label is removed from the layout (GONE) rather than just
            // made invisible.
            visibility = if (item.shipFreeFlg) View.VISIBLE else View.GONE
        }

        // Runs after all fields are bound, so it fires once per bindCoupon call.
        track()
    }
}
