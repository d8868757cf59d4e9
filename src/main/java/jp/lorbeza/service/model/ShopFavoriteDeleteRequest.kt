package jp.lorbeza.service.model

import A4.c_2

/**
 * The whole id list is mapped under the single key exhibiter_id.
 */
class ShopFavoriteDeleteRequest(
        @c_2("exhibiter_id")
        val exhibiterIds: List<Long>
)
