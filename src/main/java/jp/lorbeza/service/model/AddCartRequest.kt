/*
 * Cart-add request body for Gson; annotated fields use snake_case JSON keys and the rest use their
 * property names. Gift, Noshi and Charges are nested optional objects whose fields are all
 * nullable.
 */
package jp.lorbeza.service.model

import com.google.gson.annotations.SerializedName

data class AddCartRequest(
    @field:SerializedName("seq_exhibit_id")
    val seqExhibitId: Long,
    val num: Int,
    val sku: String?,
    @field:SerializedName("sku_id")
    val skuId: Long?,
    @field:SerializedName("item_option")
    val itemOption: String?,
    val gift: Gift?,
    val noshi: Noshi?,
    val charges: List<Charges>?
) {

    data class Gift(
            val id: Int?,
            val message: String?
    )

    data class Noshi(
            val type: String?,
            val presenterNames: List<String>?
    )

    data class Charges(
            val id: Int?,
            @field:SerializedName("choice_ids")
            val choiceIds: List<Int>?
    )
}
