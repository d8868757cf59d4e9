/*
 * Request body whose id list Gson writes under the JSON key seq_exhibit_id.
 */
package jp.lorbeza.service.model

import com.google.gson.annotations.SerializedName

data class ItemUnfavoriteRequest(
    @field:SerializedName("seq_exhibit_id")
    val seqExhibitIds: List<Long>,
)
