/*
 * Holds one purchase-history entry as immutable data: shop and order fields plus a list of
 * per-item SucInfo records. SucInfo is an open class, and DigiconSucInfo extends it by forwarding
 * every base field unchanged and adding a DigiconInfo. Code reading seqSucInfo must check for that
 * subtype to reach the extra data.
 */
package jp.lorbeza.usecase.data

/**
 * 購入履歴アイテム
 */
data class ShoppingHistoryItem(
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
    val deliveryInquiryUrl: String?,
) {
    /**
     * The message is always present, while the link may be null.
     */
    data class UserCancel(val url: String?, val dispMessage: String)
    /**
     * A plain open class, not a data class, so it has no copy() and compares by reference. Its
     * taxState sits apart from the one in Option.
     */
    open class SucInfo(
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
    ) {
        data class ImageUrls(val m: String?, val l: String?)
    }

    /**
     * Each constructor argument goes straight to SucInfo, and only digiconInfo is stored here.
     */
    class DigiconSucInfo(
        seqExhibitId: Long,
        imageUrls: SucInfo.ImageUrls?,
        name: String,
        price: Long,
        issuePoint: Long,
        pointRate: String,
        cancelFlg: Boolean,
        itemNum: Long,
        totalSales: Long,
        reviewFlg: Boolean,
        reviewUrl: String?,
        salesStartDate: String?,
        taxState: String?,
        option: Option?,
        val digiconInfo: DigiconInfo,
    ) : SucInfo(
        seqExhibitId = seqExhibitId,
        imageUrls = imageUrls,
        name = name,
        price = price,
        issuePoint = issuePoint,
        pointRate = pointRate,
        cancelFlg = cancelFlg,
        itemNum = itemNum,
        totalSales = totalSales,
        reviewFlg = reviewFlg,
        reviewUrl = reviewUrl,
        salesStartDate = salesStartDate,
        taxState = taxState,
        option = option
    )

    /**
     * Both values may be null, so readers must handle a missing option total.
     */
    data class Option(
        val taxState: String?,
        val totalOptionPrice: Long?
    )

    /**
     * The app history link is required here, while the age restriction may be null.
     */
    data class DigiconInfo(
        val digiconType: DigiconListItem.DigiconType,
        val appShoppingHistoryUrl: String,
        val restrictionAgeType: String?
    )
}
