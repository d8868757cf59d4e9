/*
 * Holds a possibly null coupon list beside a separate count, with each coupon carrying its own
 * campaign app details; content exists only when the list is non-null and non-empty.
 */
package jp.lorbeza.app.model

data class Coupon (
    val coupons:List<CouponInfo>?,
    val couponCount: Int
): DataModel {

     override fun hasContent(): Boolean {
         // A null list counts as empty, and couponCount is never consulted.
         return (coupons?.isNotEmpty() ?: false)
     }

    data class CouponInfo (
        val couponKey:String,
        val couponName:String,
        val couponContent:Int,
        val useStartDate:String,
        val useExpireDate:String,
        val minimumPrice:Int,
        val useStatus:String,
        val campaignApp:CampaignApp
    ) {

        data class CampaignApp(
            val campaignAppPageUrl:String,
            val campaignAppImgUrl:String,
            val campaignAppMessage:String?
        )
    }

}
