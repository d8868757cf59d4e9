/*
 * Gson serializes exhibiterIds under the JSON key exhibiter_id as one list.
 */
package jp.lorbeza.service.model

import com.google.gson.annotations.SerializedName

class ShopFavoriteDeleteRequest(
        @SerializedName("exhibiter_id")
        val exhibiterIds: List<Long>
)
