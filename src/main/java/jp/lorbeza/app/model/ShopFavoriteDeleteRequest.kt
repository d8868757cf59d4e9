/*
 * Request body whose ID list Gson serializes under the key exhibiter_id.
 */
package jp.lorbeza.app.model

import com.google.gson.annotations.SerializedName

class ShopFavoriteDeleteRequest(
    @field:SerializedName("exhibiter_id")
    val exhibiterIds: List<Long>
)
