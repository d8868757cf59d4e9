/*
 * Holds a nullable coupon count and limit date with a non-null coupon URL.
 */
package jp.lorbeza.service.model

data class UserCouponCount(
    val couponCount: Int?,
    val limitDate: String?,
    val couponUrl: String
)
