/*
 * Data holder for an item's price, time sale, stock, tax and purchase details plus cart flags. Its
 * price and stock fields are var so they can be updated in place, and purchaseNumber starts at 1.
 */
package jp.lorbeza.app.data

import jp.lorbeza.app.model.Item

data class BottomNavigationInfo(
    var price: Long,
    var timeSaleInfo: Item.TimesaleInfo?,
    var stockInfo: Item.StockInfo?,
    var rate: String?,
    var remainNumString: String?,
    var usualPrice: Long?,
    var itemStatusInfo: List<String>?,
    val taxState: String?,
    val existPaidOption: Boolean,
    var purchaseInfo: Item.PurchaseInfo?,
    val buttonType: String?,
    val purchasableFlg: Boolean,
    val combineShipNg: Boolean,
    val cartAddDisableReason: String?,
    val isDigicon: Boolean,
    val digiconPurchaseType: String?,
    var purchaseNumber: Int = 1
)
