/*
 * Groups an item's price figures: the current price as a Long, an optional usual price, time-sale
 * and off-rate details, the shipping flag, and tax and status texts.
 */
package jp.lorbeza.app.data

import jp.lorbeza.app.model.Item

data class PriceInfo(
    var price: Long,
    var timeSaleInfo: Item.TimesaleInfo?,
    var isShippingFreeFee: Boolean,
    var usualPrice: Long?,
    var offRate: String?,
    var priceDescription: String?,
    var itemStatusInfo: List<String>?,
    val taxState: String?,
    val reducedTaxMessage: String?,
    val digiconPurchaseType: String?
)
