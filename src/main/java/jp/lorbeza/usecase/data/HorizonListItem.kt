/*
 * Describes a row item that extends Item with issue points, point rate, shop name and a PR flag.
 * Changing the favorite state builds a new object instead of editing this one. empty() returns a
 * placeholder with zero ids and numbers and blank text.
 */
package jp.lorbeza.usecase.data

import jp.lorbeza.service.model.ItemInfo

open class HorizonListItem(
    seqExhibitId: Long,
    name: String,
    imageUrl: String?,
    price: Long,
    favorite: Favorite,
    status: List<STATUS>?,
    premiumCertMessage: String?,
    thankyouShopMessage: String?,
    pontaBenefitMessage: String?,
    pppd: ItemInfo.PPPD?,
    timeSale: TimeSale?,
    steadySale: SteadySale?,
    sessionId: String?,
    val issuePoint: Long,
    val pointRate: String,
    val shopName: String?,
    val prFlg: Boolean? = false
) : Item(seqExhibitId, name, imageUrl, price, favorite, status, premiumCertMessage, thankyouShopMessage, pontaBenefitMessage, pppd, timeSale, steadySale, sessionId) {

    /**
     * Copies every field into a new base-class object and changes only the favorite flag, keeping
     * the old registerDate.
     */
    open fun updateFavorite(isFavorite: Boolean): HorizonListItem {
        return HorizonListItem(
            seqExhibitId, name, imageUrl, price,
            Favorite(isFavorite, this.favorite.registerDate),
            status, premiumCertMessage, thankyouShopMessage,
            pontaBenefitMessage, pppd, timeSale,
            steadySale, sessionId, issuePoint, pointRate, shopName, prFlg
        )
    }

    companion object {
        /**
         * prFlg keeps its default value of false.
         */
        fun empty() = HorizonListItem(
            0, "", null, 0, Favorite(false, registerDate = null),
            null, null, null,
            null, null, null,
            null, null, 0,
            "", null
        )
    }
}
