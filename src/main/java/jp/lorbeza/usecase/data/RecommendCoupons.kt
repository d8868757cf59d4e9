/*
 * Holds recommended coupon items together with one see-more URL shared by the whole list.
 */
package jp.lorbeza.usecase.data

data class RecommendCoupons(
    val items: List<Item>,
    val seeMoreUrl: String
) {
    /**
     * The item price is a Long, while the coupon amounts and end time stay strings;
     * couponPurchasePrice and evUrl may be null.
     */
    data class Item(
        /** アイテムID */
        val itemId: String,
        /** アイテム画像URL */
        val imageUrl: String,
        /** アイテムタイトル */
        val title: String,
        /** アイテム金額 */
        val price: Long,
        /** 送料無料かどうかのフラグ */
        val shipFreeFlg: Boolean,
        /** クーポンが適用された後の値引き金額 */
        val couponDiscountPrice: String,
        /** クーポンの使用期限 */
        val couponEndDatetime: String,
        val couponPurchasePrice: String?,
        val evUrl: String?
    )
}
