/*
 * Holds one page of a user's purchase history as immutable data classes. The page carries an
 * optional summary, its page number and a list of purchases, and each purchase may carry its own
 * item lines. A cancel status string is turned into an enum value by a factory that returns
 * UNKNOWN for anything it does not recognise.
 */
package jp.lorbeza.usecase.data

/**
 * Because baseInfo is nullable, a page can exist without any summary.
 */
data class UserPurchasesHistories(
        val baseInfo: BaseInfo?,
        val page: Long,
        val purchases: List<Purchase>
) {
    data class BaseInfo(
            val totalPurchaseCount: Long,
            val totalPageCount: Long,
            val filterEnabled: Boolean,
            val hasPurchaseHistories: Boolean,
            val firstPurchasedYear: Long?
    )

    /**
     * A null items list is a separate case from an empty list, so callers must check for both.
     */
    data class Purchase(
            val orderId: Long,
            val shopId: Long,
            val shopName: String,
            val purchaseDate: String,
            val isShopReviewEnabled: Boolean,
            val isShopClosed: Boolean,
            val deliveryStatusText: String?,
            val cancelStatus: CancelState?,
            val cancelStatusMessage: String?,
            val digitalContentTypeText: String?,
            val unsupportedItemIncludedMessage: String?,
            val orderDetailLinkUrl: String,
            val orderCancelLinkUrl: String?,
            val deliveryStatusLinkUrl: String?,
            val shopRateLinkUrl: String,
            val shopMailLinkUrl: String?,
            val shopBestShopAwardLinkUrl: String?,
            val items: List<Item>?
    ) {
        /**
         * The isCancel flag is nullable, so it has three possible values: true, false and null.
         */
        data class Item(
                val transactionId: Long,
                val itemId: Long,
                val itemName: String,
                val imageUrl: String?,
                val unitPrice: Long,
                val taxTypeText: String,
                val amount: Int,
                val subTotal: Long,
                val isAdultProduct: Boolean,
                val auctionStatus: String?,
                val deliveryScheduleText: String?,
                val salesStartDateText: String?,
                val writeItemReviewLinkUrl: String,
                val repurchaseLinkUrl: String,
                val isCancel: Boolean?
        )
    }

    enum class CancelState {
        Disable,
        Ready,
        Enable,
        Done,
        UNKNOWN;
        companion object {
            fun create(cancelStateText: String?): CancelState {
                // The match is exact and case-sensitive: for example, "done" or null both produce
                // UNKNOWN.
                return when(cancelStateText) {
                    "Disable" -> Disable
                    "Done" -> Done
                    "Ready" -> Ready
                    "Enable" -> Enable
                    else -> UNKNOWN
                }
            }
        }
    }
}
