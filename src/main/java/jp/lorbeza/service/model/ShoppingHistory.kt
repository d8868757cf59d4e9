/*
 * Holds a shopping history as immutable Kotlin data classes: a count, plus an optional list of
 * orders, each holding a non-null list of item records with their own images, option and digicon
 * data. Nothing here checks that seqOrderCount equals the list size.
 */
package jp.lorbeza.service.model

data class ShoppingHistory(
    val seqOrderCount: Int,
    val seqOrderInfo: List<OrderInfo>?
) {
    /**
     * Most links and messages on an order are nullable, but seqSucInfo is non-null, so an order
     * with no items carries an empty list.
     */
    data class OrderInfo(
        val exhibiterId: Long,
        val shopName: String,
        val seqSucId: Long,
        val regDate: String,
        val shopReviewFlg: Boolean,
        val orderDevice: String,
        val orderDetailUrl: String?,
        val exhibiterEvalUrl: String?,
        val userCancel: UserCancel?,
        val deliveryStatusMessage: String?,
        val emailUrl: String?,
        val seqSucInfo: List<SucInfo>,
        val unsupportedItemIncludeMessage: String?,
        val deliveryInquiryUrl: String?
    ) {
        data class UserCancel(val url: String?, val dispMessage: String)

        data class SucInfo(
            val seqExhibitId: Long,
            val imageUrls: ImageUrls?,
            val name: String,
            val price: Long,
            val issuePoint: Long,
            val pointRate: String,
            val cancelFlg: Boolean,
            val itemNum: Long,
            val totalSales: Long,
            val reviewFlg: Boolean,
            val reviewUrl: String?,
            val salesStartDate: String?,
            val taxState: String?,
            val option: Option?,
            val digiconInfo: DigiconInfo?
        ) {
            data class ImageUrls(val m: String?, val l: String?)
        }

        /**
         * Option has its own nullable taxState, kept apart from SucInfo.taxState, so both may be
         * set or both absent.
         */
        data class Option(val taxState: String?, val totalOptionPrice: Long?)
        data class DigiconInfo(val digiconType: String, val appShoppingHistoryUrl: String, val restrictionAgeType: String?)
    }
}
