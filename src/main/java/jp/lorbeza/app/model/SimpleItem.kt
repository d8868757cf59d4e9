/*
 * Holds the display data of one listed item as a serializable object, built either from every
 * field directly or from a ListItem through the secondary constructor. Nested data classes group
 * the image, time sale, dual price, point, shop and review values. Query methods answer display
 * questions by reading the itemStatuses codes and the time-sale fields, several of them by passing
 * these values to ItemStatusUtils. watchFlg is the only mutable field.
 */
package jp.lorbeza.app.model

import java.io.Serializable
import jp.lorbeza.app.util.ItemStatusUtils
import jp.lorbeza.usecase.data.ListItem

/**
 * The class is open for subclassing, and each nested type also implements Serializable so that the
 * whole item can be serialized together.
 */
open class SimpleItem(
        val seqExhibitId: Long,
        val name: String,
        val price: Long,
        /**
         * 商品ステータス
         */
        val itemStatuses: List<String>?,
        /**
         * Premiumプログラムメッセージ
         */
        val premiumCertMessage: String? = null,
        /**
         * 感謝SHOPメッセージ
         */
        val thankyouShopMessage: String? = null,
        /**
         * PONTAメッセージ
         */
        val pontaBenefitMessage: String? = null,
        val image: Image?,
        val timesale: TimeSale?,
        val dualPrice: DualPrice?,
        val point: Point,
        val shop: Shop,
        val limitedStatus: String?,
        val bestsellerFlg: Boolean = false,
        val evUrl: String? = null,
        val sessionId: String? = null,
        var watchFlg: Boolean = false,
        val review: Review? = null,
        val digiconType: String? = null,
        /**
         * 年齢制限種別
         */
        val restrictionAgeType: String? = null
) : Serializable {

    data class Image(
            val imageLinkName: String?,
            val imageUrlM: String?,
            val imageUrlL: String?
    ): Serializable

    data class TimeSale(
            val announceFlg: Boolean,
            val timesaleStatus: String,
            val usualPrice: Long,
            val timesaleStartDatetime: String,
            val timesaleEndDatetime: String
    ): Serializable

    data class DualPrice(
            val dualPriceLabel: String, //二重価格の場合、お買い得ラベル
            val dualPrice: Long?, //二重価格の場合、二重価格の価格
            val dualPriceOffRateLabel: String? //二重価格の場合、「84.9％OFF」等の割引率
    ): Serializable

    data class Point(
            val issuePoint: Int,
            val pointRate: String,
            val totalPointRate: String?
    ): Serializable

    data class Shop(
            val exhibiterId: Int,
            val shopName: String,
            val shopUrl: String,
            val shopImageUrl: String?
    ): Serializable

    data class Review(
            val rvavg: String,
            val rvnum: Long
    ): Serializable

    /**
     * Values that ListItem does not carry are filled with null, 0, false or empty strings.
     * timesale is always a non-null TimeSale: when listItem.timeSale is null it gets status "",
     * usualPrice 0 and announceFlg false. dualPrice is always null, and watchFlg copies the
     * favourite state.
     */
    constructor(listItem: ListItem): this(
            seqExhibitId = listItem.seqExhibitId,
            name = listItem.name,
            price = listItem.price,
            itemStatuses = listItem.status?.map{ it.name },
            premiumCertMessage = listItem.premiumCertMessage,
            thankyouShopMessage = listItem.thankyouShopMessage,
            pontaBenefitMessage = listItem.pontaBenefitMessage,
            image = Image(null, listItem.imageUrl, null),
            timesale = TimeSale(
                announceFlg = listItem.timeSale?.announceFlg ?: false,
                timesaleStatus = listItem.timeSale?.timeSaleStatus?.name ?: "",
                usualPrice = listItem.timeSale?.usualPrice ?: 0L,
                timesaleStartDatetime = "",
                timesaleEndDatetime = ""
            ),
            dualPrice = null,
            point = Point(
                issuePoint = listItem.point.issuePoint,
                pointRate = listItem.point.pointRate,
                totalPointRate = listItem.point.totalPointRate
            ),
            shop = Shop(
                exhibiterId = 0,
                shopName = listItem.shop.shopName,
                shopUrl = "",
                shopImageUrl = null
            ),
            limitedStatus = null,
            bestsellerFlg = false,
            evUrl = null,
            sessionId = null,
            watchFlg =listItem.favorite.isFavorite,
            review = null,
            digiconType = null,
            restrictionAgeType = null
    )

    /**
     * Both code checks pass the raw status list, which may be null, to ItemStatusUtils and return
     * its answer unchanged.
     */
    fun isPontaBenefit(): Boolean {
        return ItemStatusUtils.hasPbCode(itemStatuses)
    }

    fun isReductionSale(): Boolean {
        return ItemStatusUtils.hasKsCode(itemStatuses)
    }

    fun isSale(): Boolean {
        // A null timesale passes null for the status, the announce flag and the usual price.
        return ItemStatusUtils.isRestricted(dualPrice, timesale, timesale?.timesaleStatus,
                timesale?.announceFlg, price, timesale?.usualPrice)
    }

    fun isShipFree(): Boolean {
        // A null status list gives false rather than throwing.
        return itemStatuses?.contains("S") ?: false
    }

    /**
     * 感謝SHOP対象商品の場合はメッセージを返し、それ以外はnullを返す
     * @return 感謝SHOPメッセージ
     */
    fun isThankyouShopMessage(): String? {
        // Returns null whenever hasTsCode rejects the statuses, even if thankyouShopMessage is
        // set.
        return if (ItemStatusUtils.hasTsCode(itemStatuses)) thankyouShopMessage else null
    }

    fun isTimeSale(): Boolean {
        // Requires the "T" status together with status "OP", or status "RS" with announceFlg true
        // and a changed price. For example, "RS" with announceFlg true, price 800 and usualPrice
        // 1000 gives true, but price 1000 gives false. An item built from a ListItem without a
        // time sale has status "", so it never qualifies.
        return (itemStatuses?.contains("T") == true
                && timesale?.timesaleStatus?.let {
            it == "OP"
                    || (it == "RS"
                    && true == timesale.announceFlg && price != timesale.usualPrice)
        } == true)
    }

    /**
     * 通常価格の表示を要求するかどうかの判定
     *
     * 通常価格が商品の価格と異なり、かつセール中の場合に通常価格を表示する
     */
    fun isVisibleUsualPrice(): Boolean = timesale != null && timesale.usualPrice != price && isSale()
}
