/*
 * Nested immutable data classes describe a shopping history as a tree: a count and a list of
 * OrderInfo, each order holding a list of SucInfo entries, with optional nullable leaf objects.
 * Nothing ties seqOrderCount to the list's size, so the two may differ.
 */
package jp.lorbeza.app.model

data class ShoppingHistory(
    val seqOrderCount: Int,
    val seqOrderInfo: List<OrderInfo>
) {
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
        val seqSucInfo: List<SucInfo>
    ) {
        /**
         * Option is declared inside OrderInfo and used here, so from outside its name is
         * OrderInfo.Option.
         */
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
            val option: Option?
        ) {
            data class ImageUrls(
                val m: String?,
                val l: String?
            )
        }

        /**
         * When present, only url may be null; dispMessage is always set.
         */
        data class UserCancel(
            val url: String?,
            val dispMessage: String
        )

        /**
         * Both fields are nullable, and taxState also sits directly on SucInfo; no code links the
         * two.
         */
        data class Option(
            val taxState: String?,
            val totalOptionPrice: Long?
        )
    }
}
