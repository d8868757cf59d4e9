package jp.lorbeza.app.model

import serialization.FieldName

/**
 * The FieldName tag maps couponKey to the field name coupon_key.
 */
data class CouponReceiveRequest (
    @FieldName("coupon_key")
    val couponKey:String
)
