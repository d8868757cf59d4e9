/*
 * Copies shop fields out of a Shop into mutable properties that default to empty or false.
 * fromShop fills all eleven properties from the matching Shop values.
 */
package jp.lorbeza.app.data

import jp.lorbeza.app.model.Shop

class ShopData {
    var shopName: String = ""

    var businessCalendarFlag: Boolean = false

    /**
     * The count is kept as text: fromShop stores the Shop count through toString, so 12 becomes
     * "12".
     */
    var shopWatchCount: String = "0"

    var shopFavorite: Boolean = false

    var shopReviewInfo: Shop.ShopReviewInfo? = null

    var shopUrl: String = ""

    var shopValuationUrl: String = ""

    var shopMailUrl: String = ""

    var shopInfoUrl: String = ""

    var shopReturnUrl: String = ""

    var shopInquiryUrl: String = ""

    companion object {
        fun fromShop(shop: Shop) = ShopData().also {
            it.shopName = shop.shopName
            it.shopWatchCount = shop.shopWatchCount.toString()
            // Some sources differ from the property names: the favorite flag comes from watchFlg,
            // and shopReturnUrl comes from shopReturnGoodsUrl.
            it.shopFavorite = shop.watchFlg
            it.shopReviewInfo = shop.shopReviewInfo
            it.shopUrl = shop.shopUrl
            it.shopValuationUrl = shop.shopValuationUrl
            it.shopMailUrl = shop.shopMailUrl
            it.shopInfoUrl = shop.shopInfoUrl
            it.shopReturnUrl = shop.shopReturnGoodsUrl
            it.shopInquiryUrl = shop.shopInquiryUrl
            it.businessCalendarFlag = shop.businessCalendarDispFlg
        }
    }
}
