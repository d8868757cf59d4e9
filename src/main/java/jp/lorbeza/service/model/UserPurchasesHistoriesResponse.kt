/*
 * Holds one page of a user's purchase history as immutable values. The response wraps optional
 * summary info, the page number and a list of purchases, and each purchase carries its own
 * optional list of items.
 */
package jp.lorbeza.service.model

/**
 * baseInfo may be null, so callers must handle a page without summary totals; purchases is
 * non-null but may be empty.
 */
data class UserPurchasesHistoriesResponse(
        val baseInfo: BaseInfo?,
        val page: Long,
        val purchases: List<Purchase>
) {
    /**
     * firstPurchasedYear is the only nullable field here, so it can be missing while the counts
     * are present.
     */
    data class BaseInfo(
            val totalPurchaseCount: Long,
            val totalPageCount: Long,
            val filterEnabled: Boolean,
            val hasPurchaseHistories: Boolean,
            val firstPurchasedYear: Long?
    )

    /**
     * Order-detail and shop-rate link URLs are non-null, while the other links are nullable; a
     * null items is distinct from an empty list.
     */
    data class Purchase(
            val orderId: Long,
            val shopId: Long,
            val shopName: String,
            val purchaseDate: String,
            val isShopReviewEnabled: Boolean,
            val isShopClosed: Boolean,
            val deliveryStatusText: String?,
            val cancelStatus: String?,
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
         * subTotal is stored, not computed, so nothing here ties it to unitPrice times amount;
         * isCancel is nullable, giving a third state besides true and false.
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
}
