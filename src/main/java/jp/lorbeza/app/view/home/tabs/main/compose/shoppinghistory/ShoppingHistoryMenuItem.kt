/*
 * Actions reported through onMenuItemClick: four variants carry a url that may be null, while
 * Compensation carries only an exhibiterId.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.shoppinghistory

sealed class ShoppingHistoryMenuItem {
    data class ShopEvaluation(val url: String?) : ShoppingHistoryMenuItem()
    data class BestShopAward(val url: String?) : ShoppingHistoryMenuItem()
    data class SendMail(val url: String?) : ShoppingHistoryMenuItem()
    data class TransactionDetail(val url: String?) : ShoppingHistoryMenuItem()
    data class Compensation(val exhibiterId: Long) : ShoppingHistoryMenuItem()
}
