/*
 * Request body listing items to unfavorite, which Gson serializes under the key seq_exhibit_id.
 */
package jp.lorbeza.app.model

import com.google.gson.annotations.SerializedName

class ItemUnfavoriteRequest(
    @SerializedName("seq_exhibit_id")
    val seqExhibitIds: List<Long>
)
