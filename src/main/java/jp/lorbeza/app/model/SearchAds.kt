/*
 * Holds one page of search ads: the item count, a nullable list of ItemInfo items, a default
 * prefecture id and coupon ads. hasContent looks only at the item list, and toSimpleItemList turns
 * each ItemInfo into a SimpleItem. ItemInfo's flag methods read codes in itemStatusInfo through
 * ItemStatusUtils or check its sale fields, while CouponAdsInfo checks its own status list. All
 * the types are Serializable.
 */
package jp.lorbeza.app.model

import java.io.Serializable
import jp.lorbeza.app.constant.ItemStatus
import jp.lorbeza.app.util.ItemStatusUtils

data class SearchAds(
        var itemCount: Int,
        var itemInfo: ArrayList<ItemInfo>?,
        var defaultPrefectureId: Long,
        val couponAdsInfo: ArrayList<CouponAdsInfo>?) : Serializable, DataModel {

    /**
     * Returns null when itemInfo is null and an empty list when it is empty. Otherwise it keeps
     * the list order, with one SimpleItem for each ItemInfo.
     */
    fun toSimpleItemList(): List<SimpleItem>? {
        return itemInfo?.map { it.toSimpleItem() }
    }

    override fun hasContent(): Boolean {
        // A null list and an empty list both count as no content; itemCount and couponAdsInfo are
        // never consulted.
        if (!itemInfo.isNullOrEmpty()) {
            return true
        } else {
            return false
        }
    }

    data class ItemInfo(
            val seqExhibitId: Long,
            val imageUrls: SearchItem.ImageUrls?,
            val name: String,
            val shopName: String,
            val price: Long,
            val itemStatusInfo: List<String>?,
            val timesaleInfo: SearchItem.TimesaleInfo?,
            var watchFlg: Boolean,
            val dualPriceInfo: DualPriceInfo?,
            val review: SearchItem.Review?,
            val issuePoint: Int,
            val pointRate: String,
            val pppd: PPPD?,
            val bestsellerFlg: Boolean,
            val deliveryLeadtimeMessage: String?,
            val premiumCertMessage: String?,
            val thankyouShopMessage: String?,
            val pontaBenefitMessage: String?,
            val pppdPontaBenefitMessage: String?,
            val shipFee: Long?,
            val evUrl: String?,
            val totalPoint: Long?,
            val totalPointRate: String?,
            val totalBundle: Long?,
            val totalBundleRate: String?,
            val mallPoint: Long?,
            val mallPointRate: String?,
            val egiftFlg: Boolean,
            val couponInfo: SearchItem.CouponInfo?) : Serializable {

        fun isPontaBenefit(): Boolean {
            return ItemStatusUtils.hasPbCode(itemStatusInfo)
        }

        fun isPontapassBenefitCampaign(): Boolean {
            return ItemStatusUtils.hasPcCode(itemStatusInfo)
        }

        fun isPontapassPointUpSelect(): Boolean {
            return ItemStatusUtils.hasPdCode(itemStatusInfo)
        }

        fun isPremium(): Boolean {
            return ItemStatusUtils.hasPaymentCode(itemStatusInfo)
        }

        fun isReductionSale(): Boolean {
            return ItemStatusUtils.hasKsCode(itemStatusInfo)
        }

        /**
         * True when either check holds, so an item with dualPriceInfo counts as on sale even if it
         * has no time-sale data.
         */
        fun isSale(): Boolean {
            return isSteadySale() || isTimeSale()
        }

        /**
         * Only the presence of dualPriceInfo matters; its label, price and rate are not inspected.
         */
        fun isSteadySale(): Boolean {
            return dualPriceInfo != null
        }

        fun isThankyouShop(): Boolean {
            return ItemStatusUtils.hasTsCode(itemStatusInfo)
        }

        fun isTimeSale(): Boolean {
            // Requires both a "T" code in the status list and non-null timesaleInfo. Status "OP"
            // always qualifies, and "RS" qualifies only when announced and the price differs from
            // usualPrice: price 800 against usualPrice 1000 gives true, and 1000 against 1000
            // gives false. Any other status falls through to false.
            if (itemStatusInfo != null && itemStatusInfo.contains("T")) {
                timesaleInfo?.let {
                    when (it.timesaleStatus) {
                        "OP" -> {
                            return true
                        }
                        "RS" -> {
                            if (it.announceFlg && price != it.usualPrice) {
                                return true
                            }
                        }
                    }
                }
            }
            return false
        }

        fun toSimpleItem(): SimpleItem {
            // Ad items carry no category, so SimpleItem always receives null here.
            val categoryList: String? = null
            // The first image slot is always null; the m and l URLs are null when imageUrls is
            // null.
            val itemImage = SimpleItem.Image(null, imageUrls?.m, imageUrls?.l)
            val timeSale = timesaleInfo?.let {
                // Only announceFlg, status and usualPrice are copied; the last two TimeSale fields
                // are filled with empty strings.
                SimpleItem.TimeSale(it.announceFlg, it.timesaleStatus, it.usualPrice, "", "")
            }
            val dualPrice = dualPriceInfo?.let {
                SimpleItem.DualPrice(it.dualPriceLabel, it.dualPrice, it.dualPriceOffRate)
            }
            val point = SimpleItem.Point(issuePoint, pointRate, totalPointRate)
            // Only shopName comes from the ad; the id is fixed at -1, and the other fields get an
            // empty string and null.
            val shop = SimpleItem.Shop(-1, shopName, "", null)

            // shipFee, pppd, review, couponInfo, watchFlg, egiftFlg and the total and mall point
            // fields are not passed on, and the final argument is always null.
            return SimpleItem(seqExhibitId, name, this.price, this.itemStatusInfo,
                    premiumCertMessage, thankyouShopMessage, pontaBenefitMessage, itemImage,
                    timeSale, dualPrice, point, shop, categoryList, bestsellerFlg, evUrl, null)
        }

        data class DualPriceInfo(
                val dualPriceLabel: String,
                val dualPrice: Long?,
                val dualPriceOffRate: String?) : Serializable

        data class PPPD(
                val pppdPontapassPoint: Long?,
                val pppdPontapassRate: String?,
                val pppdNotPontapassPoint: Long?,
                val pppdNotPontapassRate: String?,
                val pppdStartDate: String?,
                val pppdEndDate: String?) : Serializable
    }

    data class CouponAdsInfo(
            val seqExhibitId: Long,
            val imageUrls: SearchItem.ImageUrls?,
            val name: String,
            val price: Long,
            val itemStatusInfo: List<String>?,
            val evUrl: String,
            val couponName: String,
            val couponKey: String,
            val discountType: Long,
            val discountTotal: Long,
            val discountTypeDisplayed: String,
            val endDate: String,
            val useConditionDisplayed: String
    ) : Serializable {
        fun isShipFree(): Boolean {
            // A null status list returns false; otherwise the result depends only on whether the
            // list contains ItemStatus.S.status.
            if (itemStatusInfo == null) {
                return false
            }
            return itemStatusInfo.contains(ItemStatus.S.status)
        }
    }
}
