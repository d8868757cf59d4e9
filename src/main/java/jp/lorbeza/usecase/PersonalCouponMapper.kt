/*
 * Converts a service-layer coupon response into the use-case Coupon model, parsing each coupon's
 * start and expiry strings into dates and translating its status through STATUS.create.
 */
package jp.lorbeza.usecase

import java.text.SimpleDateFormat
import java.util.Locale

object PersonalCouponMapper {
    operator fun invoke(it: jp.lorbeza.service.model.Coupon): jp.lorbeza.usecase.data.Coupon {

        // A null coupons field yields an empty list rather than null.
        val coupons = it.coupons?.map {
            with(it) {
                // Each date must match yyyy-MM-dd HH:mm; otherwise SimpleDateFormat.parse throws
                // ParseException and the whole mapping fails.
                jp.lorbeza.usecase.data.Coupon.CouponInfo(
                    couponKey = couponKey,
                    couponName = couponName,
                    couponContent = couponContent,
                    useStartDate = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.JAPAN).parse(useStartDate),
                    useExpireDate = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.JAPAN).parse(useExpireDate),
                    minimumPrice = minimumPrice,
                    useStatus = jp.lorbeza.usecase.data.Coupon.STATUS.create(useStatus),
                    campaignApp = jp.lorbeza.usecase.data.Coupon.CouponInfo.CampaignApp(
                        campaignAppPageUrl = campaignApp.campaignAppPageUrl,
                        campaignAppImgUrl = campaignApp.campaignAppImgUrl,
                        campaignAppMessage = campaignApp.campaignAppMessage
                    )
                )
            }
        } ?: emptyList()


        return jp.lorbeza.usecase.data.Coupon(
            coupons = coupons
        )
    }
}
