/*
 * Request body that sends cartId and cartItemId as cart_id and cart_item_id, and num under its own
 * name.
 */
package jp.lorbeza.service.model

import com.google.gson.annotations.SerializedName

data class UpdateCartRequest(
	@SerializedName("cart_id") val cartId: Int,
	@SerializedName("cart_item_id") val cartItemId: Int,
	val num: Int
)
