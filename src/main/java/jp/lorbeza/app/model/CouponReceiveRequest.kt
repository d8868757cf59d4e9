/*
 * Carries one coupon key, which Gson serializes under the coupon_key name.
 */
package jp.lorbeza.app.model

import com.google.gson.annotations.SerializedName

data class CouponReceiveRequest (
    @SerializedName("coupon_key")
    val couponKey:String
)
