/*
 * Request body for deleting from a cart, with Gson mapping fields to snake_case keys.
 */
package jp.lorbeza.service.model

import com.google.gson.annotations.SerializedName

data class DeleteCartRequest(
    @SerializedName("cart_id")
    val cartId: Int,

    @SerializedName("cart_item_id")
    val cartItemId: Int? = null,
)
