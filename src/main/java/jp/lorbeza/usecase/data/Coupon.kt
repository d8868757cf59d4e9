/*
 * Holds a list of coupons. Each coupon has a key, name, amount, validity window, minimum price,
 * use status and linked campaign app. STATUS.create turns the status letter from the source into
 * an enum.
 */
package jp.lorbeza.usecase.data

import java.util.Date

data class Coupon(
    val coupons: List<CouponInfo>
) {
    data class CouponInfo(
        val couponKey: String,
        val couponName: String,
        val couponContent: Int,
        val useStartDate: Date,
        val useExpireDate: Date,
        val minimumPrice: Int,
        val useStatus: STATUS,
        val campaignApp: CampaignApp
    ) {
        data class CampaignApp(
            val campaignAppPageUrl: String,
            val campaignAppImgUrl: String,
            val campaignAppMessage: String?
        )
    }

    enum class STATUS {
        ALREADY_USE, // 使用済み
        GOT, // 受け取り済み
        NOT_GET, // 未受け取り
        UNKNOWN;

        companion object {
            /**
             * Only exact, case-sensitive matches on "G", "U" or "N" give a known state, so "g"
             * maps to UNKNOWN.
             */
            fun create(status: String): STATUS {
                return when (status) {
                    "G" -> GOT
                    "U" -> ALREADY_USE
                    "N" -> NOT_GET
                    else -> UNKNOWN
                }
            }
        }
    }

    /**
     * True when the coupon list holds no entries.
     */
    fun isEmpty() = coupons.isEmpty()
}
