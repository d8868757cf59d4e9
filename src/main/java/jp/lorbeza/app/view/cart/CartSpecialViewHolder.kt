/*
 * Fills one cart row with incentive notices: how much more must be spent before a shipping-fee
 * condition applies, a bulk-buy discount, and counts of usable and nearly usable coupons.
 * Factory.create inflates the row's layout and wraps it, then bind copies a
 * CartAdapter.SpecialPrice into four blocks, each shown or hidden on its own. Every child view is
 * looked up lazily on first access and then reused, so binding a recycled holder again only
 * changes text and visibility.
 */
package jp.lorbeza.app.view.cart

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.common.formatInteger
import jp.lorbeza.app.R

class CartSpecialViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Each lazy lookup runs findViewById once, on first access from bind, and keeps the result for
     * this holder's lifetime.
     */
    private val untilShippingFeeFreePriceLayout: LinearLayout by lazy { itemView.findViewById<LinearLayout>(R.id.until_shipping_fee_free_price_layout) }
    private val untilShippingFeeFreePriceView: AppCompatTextView by lazy { itemView.findViewById<AppCompatTextView>(R.id.until_shipping_fee_free_price) }
    private val untilShippingFeeFreePriceLabel: AppCompatTextView by lazy { itemView.findViewById<AppCompatTextView>(R.id.until_shipping_fee_free_price_label) }

    /**
     * Public, unlike the text views inside it, so code outside bind can read or change the block's
     * visibility.
     */
    val bulkBuyDiscount: View by lazy { itemView.findViewById<View>(R.id.bulk_buy_discount) }
    private val bulkBuyDiscountPrice: AppCompatTextView by lazy { itemView.findViewById<AppCompatTextView>(R.id.bulk_buy_discount_price) }
    private val bulkBuyDiscountLabel1: AppCompatTextView by lazy { itemView.findViewById<AppCompatTextView>(R.id.bulk_buy_discount_label1) }
    private val bulkBuyDiscountLabel2: AppCompatTextView by lazy { itemView.findViewById<AppCompatTextView>(R.id.bulk_buy_discount_label2) }

    val availableCouponsView: LinearLayout by lazy { itemView.findViewById<LinearLayout>(R.id.available_coupons_view) }
    private val availableCouponCount: AppCompatTextView by lazy { itemView.findViewById<AppCompatTextView>(R.id.available_coupon_count) }

    val littleMoreCouponsView: LinearLayout by lazy { itemView.findViewById<LinearLayout>(R.id.little_more_coupons_view) }
    private val littleMoreCouponsCount: AppCompatTextView by lazy { itemView.findViewById<AppCompatTextView>(R.id.little_more_coupons_count) }

    companion object Factory {

        fun create(inflater: LayoutInflater, parent: ViewGroup): CartSpecialViewHolder {
            // attachToRoot is false because RecyclerView adds the returned view to the parent
            // itself; passing parent still lets its layout params apply.
            val view = inflater.inflate(R.layout.view_cart_payment_special_layout, parent, false)
            return CartSpecialViewHolder(view)
        }
    }

    /**
     * A fee of zero or less yields the free-shipping string; a positive fee, e.g. 300, becomes the
     * format argument of the special-price string.
     */
    private fun getShipFeeText(shipFee: Int): String {
        return if (shipFee <= 0) {
            itemView.context.getString(R.string.cart_special_shipping_free)
        } else {
            itemView.context.getString(R.string.cart_special_shipping_fee_special_price, shipFee)
        }
    }

    /**
     * Every block ends up VISIBLE or GONE on each call, because a recycled holder otherwise keeps
     * the state left by its previous item.
     */
    fun bind(specialPrice: CartAdapter.SpecialPrice) {

        // 送料無料条件
        untilShippingFeeFreePriceLayout.visibility = View.GONE
        // When specialShipFee2V2 is null, the block stays hidden from the reset just above.
        specialPrice.specialShipFee2V2?.let { specialFee ->

            val shortageFee = specialFee.shortage?.toInt() ?: 0
            // A null shortage counts as 0; e.g. a shortage of 1500 shows the block with 1500
            // formatted by formatInteger, while 0 or a negative value hides it.
            if (shortageFee > 0) {
                untilShippingFeeFreePriceLayout.visibility = View.VISIBLE
                with(untilShippingFeeFreePriceView) {
                    text = context.getString(
                        R.string.cart_special_glico_price,
                        shortageFee.formatInteger()
                    )
                }

                // The label text comes from specialFee.shipFee through getShipFeeText, so a fee of
                // 0 shows the free-shipping wording.
                untilShippingFeeFreePriceLabel.text = getShipFeeText(specialFee.shipFee)
            } else {
                untilShippingFeeFreePriceLayout.visibility = View.GONE
            }
        }

        // Both labels format the same discount.rate, and the price line shows discount.shortage
        // through formatInteger; a null discountInfo hides the whole block.
        specialPrice.discountInfo?.let { discount ->
            bulkBuyDiscount.visibility = View.VISIBLE
            bulkBuyDiscountLabel1.text = itemView.resources.getString(R.string.bulk_buy_apply_discount, discount.rate)
            bulkBuyDiscountLabel2.text = itemView.resources.getString(R.string.bulk_buy_discount_condition, discount.rate)
            bulkBuyDiscountPrice.text = itemView.resources.getString(R.string.cart_special_glico_price, discount.shortage.formatInteger())
        } ?: run {
            bulkBuyDiscount.visibility = View.GONE
        }

        // takeIf turns a count of 0 or less into null, so a missing info object and an empty count
        // both reach the run branch and hide the view; also returns the non-null coupon, so run
        // does not fire after the view is shown.
        specialPrice.availableCouponInfo
            ?.takeIf { it.counts > 0 }
            ?.also { coupon ->
                availableCouponCount.text = itemView.context.getString(R.string.cart_special_coupon_num_a, coupon.counts)
                availableCouponsView.visibility = View.VISIBLE
            } ?: run {
            availableCouponsView.visibility = View.GONE
        }

        // Same rule as the available-coupons block, using the same count format string with this
        // info's counts.
        specialPrice.littleMoreCouponInfo
            ?.takeIf { it.counts > 0 }
            ?.also { coupon ->
                littleMoreCouponsCount.text = itemView.context.getString(R.string.cart_special_coupon_num_a, coupon.counts)
                littleMoreCouponsView.visibility = View.VISIBLE
            } ?: run {
            littleMoreCouponsView.visibility = View.GONE
        }
    }
}
