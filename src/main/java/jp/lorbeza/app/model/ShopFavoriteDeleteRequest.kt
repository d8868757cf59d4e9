package jp.lorbeza.app.model

import A4.c_2

/**
 * Ids are Long, while Shop.exhibiterId is an Int.
 */
class ShopFavoriteDeleteRequest(
    @field:c_2("exhibiter_id")
    val exhibiterIds: List<Long>
)
