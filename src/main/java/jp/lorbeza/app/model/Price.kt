/*
 * Groups a discount price string with optional shipping and coupon details.
 */
package jp.lorbeza.app.model

data class Price(
    val sumDiscountPrice: String,
    val ship: Ship?,
    val coupon: RealPriceCoupon?
)
