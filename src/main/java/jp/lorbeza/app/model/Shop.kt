/*
 * Immutable shop record that bundles identity, contact details, page URLs, watch state, evaluation
 * counts and optional review and closure info held in nested data classes. Data-class equality
 * compares every field, including the nested records.
 */
package jp.lorbeza.app.model

data class Shop(
    val exhibiterId: Int,
    val shopName: String,
    val shopInquiryUrl: String,
    val shopListUrl: String,
    val shopValuationUrl: String,
    val shopMailUrl: String,
    val shopInfoUrl: String,
    val shopReturnGoodsUrl: String,
    val shopUrl: String,
    val shopEvalInfo: ShopEvalInfo,
    val shopReviewInfo: ShopReviewInfo?,
    val shopWatchCount: Int,
    val watchFlg: Boolean,
    val emailAddress: String,
    val tel: String,
    val staffLName: String?,
    val staffFName: String?,
    val shopCloseInfo: CloseInfo?,
    val businessCalendarDispFlg: Boolean
) {
    data class ShopEvalInfo(
        val evalPlus: Int,
        val evalMinus: Int
    )

    /**
     * Both texts are nullable, so either one may be missing while the other is present.
     */
    data class CloseInfo (
            val closeTitle: String?,
            val closeMessage: String?
            )

    data class ShopReviewInfo (
            val totalRate: String,
            val summaryCount: Long
            )
}
