/*
 * Search promotion data: an optional cache time and an optional list of promos, each with a
 * nullable id, image URL and link URL.
 */
package jp.lorbeza.app.model

data class SearchPromo(
    val cacheTime: Int?,
    val promoList: List<Promo>?
) {
    data class Promo(val seqPromoId: Int?,
                val imageUrl: String?,
                val linkUrl: String?
    )
}
