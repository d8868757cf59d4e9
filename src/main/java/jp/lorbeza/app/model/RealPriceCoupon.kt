/*
 * Immutable coupon record: display text, discount price as text, key and two integer codes.
 */
package jp.lorbeza.app.model

data class RealPriceCoupon(
    val dispWord: String,
    val couponDiscountPrice: String,
    val couponKey: String,
    val couponIssueTypeId: Int,
    val couponHaveStatus: Int,
)
