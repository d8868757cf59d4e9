/*
 * A serializable list item for digital-content passes that extends ListItem with a DigiconType and
 * an age restriction label. The three superclass constructor slots between review and prFlg are
 * always passed null, so those ListItem fields stay unset for this type. updateFavorite,
 * documented below, carries every field, digiconType included, into a new instance.
 */
package jp.lorbeza.usecase.data

import java.io.Serializable
import jp.lorbeza.service.model.ItemInfo

class DigiconListItem(
    seqExhibitId: Long,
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
    point: Point,
    shop: Shop,
    limitedStatus: LimitedStatus,
    bestsellerFlg: Boolean,
    evUrl: String?,
    review: Review?,
    val digiconType: DigiconType,
    val restrictionAgeLabel: String?,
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
    evUrl,
    review,
    null,
    null,
    null,
    prFlg
), Serializable {
    /**
     * The kind of pass the item belongs to. UNKNOWN catches any code the mapping below does not
     * recognise.
     */
    enum class DigiconType {
        BOOK_PASS,
        VIDEO_PASS,
        UTA_PASS,
        UNKNOWN;

        companion object {
            /**
             * Maps an exact, case-sensitive code: "B" gives BOOK_PASS, "V" gives VIDEO_PASS and
             * "M" gives UTA_PASS, so "b" yields UNKNOWN.
             */
            fun create(type: String): DigiconType {
                return when (type) {
                    "B" -> BOOK_PASS
                    "V" -> VIDEO_PASS
                    "M" -> UTA_PASS
                    else -> UNKNOWN
                }

            }
        }
    }

    /**
     * Builds a new item in which only the favorite flag changes, keeping registerDate. prFlg is
     * passed through, so the copy keeps it.
     */
    override fun updateFavorite(isFavorite: Boolean) = DigiconListItem(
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
        evUrl,
        review,
        digiconType,
        restrictionAgeLabel,
        prFlg
    )
}
