/*
 * Defines a serializable list item for platinum-match results, built on ListItem with an extra
 * Tracking payload. Its constructor passes almost every argument on to ListItem, sets four parent
 * arguments to null, and keeps only tracking as its own property. updateFavorite builds a new
 * instance instead of changing the current one. Only the favorite flag changes, and the tracking
 * data and every other field carry over. Tracking groups imp, click, viewables and events entries,
 * most of which are nullable url/type/seq records.
 */
package jp.lorbeza.usecase.data

import java.io.Serializable

import jp.lorbeza.service.model.ItemInfo

/**
 * prFlg defaults to false but is still nullable, so a caller can pass null explicitly. The
 * parameters other than tracking are not stored here and are read back through the inherited
 * ListItem members.
 */
class PlatinumMatchListItem(
    seqExhibitId : Long,
    name: String,
    imageUrl: String?,
    price: Long,
    favorite: Item.Favorite,
    status: List<Item.STATUS>?,
    premiumCertMessage: String?,
    thankyouShopMessage: String?,
    pontaBenefitMessage: String?,
    pppd: ItemInfo.PPPD?,
    timeSale: Item.TimeSale?,
    steadySale: Item.SteadySale?,
    sessionId: String?,
    point: ListItem.Point,
    shop: ListItem.Shop,
    limitedStatus: ListItem.LimitedStatus,
    bestsellerFlg: Boolean,
    review: ListItem.Review?,
    val tracking: Tracking?,
    platinumMatchFlg: Boolean?,
    prFlg: Boolean? = false
) : ListItem(
    seqExhibitId,
    name,
    imageUrl,
    price,
    favorite,
    status,
    premiumCertMessage,
    thankyouShopMessage,
    pontaBenefitMessage,
    pppd,
    timeSale,
    steadySale,
    sessionId,
    point,
    shop,
    limitedStatus,
    bestsellerFlg,
    null,
    review,
    null,
    platinumMatchFlg,
    null,
    prFlg
), Serializable
{
    override fun updateFavorite(isFavorite: Boolean): PlatinumMatchListItem {
        // The new Favorite keeps the old registerDate, so changing the flag from false to true
        // alters only the flag. The receiver is left unchanged.
        return PlatinumMatchListItem(
            seqExhibitId,
            name,
            imageUrl,
            price,
            Item.Favorite(isFavorite, favorite.registerDate),
            status,
            premiumCertMessage,
            thankyouShopMessage,
            pontaBenefitMessage,
            pppd,
            timeSale,
            steadySale,
            sessionId,
            point,
            shop,
            limitedStatus,
            bestsellerFlg,
            review,
            tracking,
            platinumMatchFlg,
            prFlg
        )
    }

    // Every property is nullable and every nested type is Serializable, so the item can be
    // serialized together with its tracking data.
    data class Tracking(
        val imp: Imp?,
        val click: Click?,
        val viewables: List<Viewables>?,
        val events: List<Events>?
    ) : Serializable {

        data class Imp(
            val url: String?,
            val type: Int?,
            val seq: Int?
        ) : Serializable

        /**
         * Unlike the other tracking entries, Click holds an rd string, a link and a list of Cl
         * records rather than its own url/type/seq fields.
         */
        data class Click(
            val rd: String?,
            val cl: List<Cl>?,
            val link: String?
        ) : Serializable

        data class Viewables(
            val url: String?,
            val type: Int?,
            val seq: Int?
        ) : Serializable

        data class Events(
            val url: String?,
            val type: Int?,
            val seq: Int?
        ) : Serializable

        data class Cl(
            val url: String?,
            val type: Int?,
            val seq: Int?
        ) : Serializable
    }
}
