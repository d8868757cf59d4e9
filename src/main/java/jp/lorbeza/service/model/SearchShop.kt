/*
 * Nested data classes hold one shop search result: a total count, an optional list of shops, and
 * for each shop an optional list of items with image URLs, timesale and dual-price details.
 * ShopInfo and every class nested in it implement Serializable, but SearchShop itself does not.
 */
package jp.lorbeza.service.model

import java.io.Serializable

/**
 * shopCount is held apart from shopInfo, and shopInfo may be null, so code should not derive
 * either one from the other.
 */
data class SearchShop(
    val shopCount: Int,
    val shopInfo: List<ShopInfo>?
) {
    /**
     * watchFlg is a var, so it can be changed after construction; because it is a data class
     * property, changing it also changes equals and hashCode.
     */
    data class ShopInfo(
        val exhibiterId: Long,
        val shopName: String,
        val imageUrl: String?,
        val shopUrl: String?,
        val timesaleFlg: Boolean?,
        val specialShipFeeValue2: String?,
        var watchFlg: Boolean,
        val itemInfo: List<ItemInfo>?
    ) : Serializable {
        data class ItemInfo(
            val seqExhibitId: Long,
            val imageUrls: ImageUrls?,
            val name: String,
            val price: Long,
            val itemStatusInfo: List<String>?,
            var thankyouShopMessage: String?,
            var pontaBenefitMessage: String?,
            val timesaleInfo: TimesaleInfo?,
            val dualPriceInfo: DualPriceInfo?,
            val taxState: String
        ) : Serializable

        data class ImageUrls(
            val l: String?,
            val m: String?
        ) : Serializable

        data class TimesaleInfo(
            val announceFlg: Boolean,
            val timesaleStatus: String,
            val usualPrice: Long,
            val from: String,
            val to: String,
            val tsOffRate: String?
        ) : Serializable

        data class DualPriceInfo(
            val dualPriceLabel: String,
            val dualPrice: Long,
            val dualPriceOffRate: String?
        ) : Serializable
    }
}
