/*
 * Carries one item's listing data as a SimpleItem holding nested value types for image, time sale,
 * dual price, points, shop, review and tracking. Each class declared here implements Serializable,
 * so these nested values can go through Java serialization along with the item.
 */
package jp.lorbeza.service.model

import java.io.Serializable

/**
 * As a plain class rather than a data class, it compares by identity and has no copy(). The three
 * message fields are var so they can be set after construction. Only parameters without defaults,
 * such as point and shop, must be passed.
 */
class SimpleItem(
    val seqExhibitId: Long,
    val name: String,
    val price: Long,
    val itemStatuses: List<String>?,
    val premiumCertMessage: String? = null,
    var thankyouShopMessage: String? = null,
    var pontaBenefitMessage: String? = null, // Ponta benefit information
    var pppdPontaBenefitMessage: String? = null,

    val image: Image?,
    val timesale: TimeSale?,
    val dualPrice: DualPrice?,
    val point: Point,
    val pppd: ItemInfo.PPPD?,
    val shop: Shop,
    val limitedStatus: String?,
    val bestsellerFlg: Boolean = false,
    val evUrl: String? = null,
    val sessionId: String? = null,
    val watchFlg: Boolean = false,
    val review: Review? = null,
    val digiconType: String? = null,
    val restrictionAgeType: String? = null,
    val tracking: Tracking? = null,
    val platinumMatchFlg: Boolean? = false,
    val prFlg: Boolean? = false
) : Serializable {
    data class Image(
        val imageLinkName: String?,
        val imageUrlM: String?,
        val imageUrlL: String?
    ) : Serializable

    /**
     * Being a data class, two TimeSale values are equal only when all six fields match; the start
     * and end datetimes stay plain strings here.
     */
    data class TimeSale(
        val announceFlg: Boolean,
        val timesaleStatus: String,
        val usualPrice: Long,
        val timesaleStartDatetime: String?,
        val timesaleEndDatetime: String?,
        val tsOffRate: String?,
    ) : Serializable

    data class DualPrice(
        val dualPriceLabel: String,
        val dualPrice: Long?,
        val dualPriceOffRateLabel: String?,
    ) : Serializable

    data class Point(
        val issuePoint: Int,
        val pointRate: String,
        val totalPointRate: String?,
    ) : Serializable

    data class Shop(
        val exhibiterId: Int,
        val shopName: String,
        val shopUrl: String?,
        val shopImageUrl: String?,
    ) : Serializable

    data class Review(
        val rvavg : String,
        val rvnum : Long
    ) : Serializable

    /**
     * Both lists may be null as well as empty, and every endpoint field is nullable, so readers
     * must check both cases.
     */
    data class Tracking(
        val imp : Imp?,
        val click : Click?,
        val viewables : List<Viewables>?,
        val events : List<Events>?
    ) : Serializable{

        /**
         * Imp, Cl, Viewables and Events share one url, type and seq shape but stay distinct types,
         * so one cannot be passed where another is expected.
         */
        data class Imp(val url: String?, val type: Int?, val seq: Int?) : Serializable
        data class Click(val rd : String?, val cl : List<Cl>?,val link : String?) : Serializable
        data class Cl(val url : String?,val type: Int?,val seq: Int?) : Serializable
        data class Viewables(val url : String?,val type: Int?,val seq: Int?) : Serializable
        data class Events(val url : String?,val type: Int?,val seq: Int?) : Serializable

    }

}
