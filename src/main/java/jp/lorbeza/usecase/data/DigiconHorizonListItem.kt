/*
 * A horizontal list item that adds a digicon type string and an age restriction label to the
 * fields it hands to HorizonListItem. updateFavorite rebuilds it with a new favorite flag.
 */
package jp.lorbeza.usecase.data

import jp.lorbeza.service.model.ItemInfo

class DigiconHorizonListItem(
    seqExhibitId: Long,
    name: String,
    imageUrl: String?,
    price: Long,
    favorite: Item.Favorite,
    status: List<Item.STATUS>?,
    premiumCertMessage: String?,
    thankyouShopMessage: String?,
    pontaBenefitMessage: String?,
    timeSale: Item.TimeSale?,
    steadySale: Item.SteadySale?,
    sessionId: String?,
    issuePoint: Long,
    pointRate: String,
    shopName: String?,
    pppd: ItemInfo.PPPD?,
    val digiconType: String?,
    val restrictionAgeLabel: String?,
    prFlg: Boolean? = false
) : HorizonListItem(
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
    issuePoint,
    pointRate,
    shopName,
    prFlg
) {
    /**
     * Returns a new instance instead of changing this one, and the favorite keeps its
     * registerDate. Arguments follow this class's own parameter order, where pppd comes after
     * shopName, not the superclass order, where it comes after pontaBenefitMessage.
     */
    override fun updateFavorite(isFavorite: Boolean) = DigiconHorizonListItem(
        seqExhibitId,
        name,
        imageUrl,
        price,
        Item.Favorite(isFavorite, favorite.registerDate),
        status,
        premiumCertMessage,
        thankyouShopMessage,
        pontaBenefitMessage,
        timeSale,
        steadySale,
        sessionId,
        issuePoint,
        pointRate,
        shopName,
        pppd,
        digiconType,
        restrictionAgeLabel,
        prFlg
    )

}
