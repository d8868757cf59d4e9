package jp.lorbeza.service.model

import serialization.JsonName

/**
 * JSON keys are snake_case; cartItemId defaults to null when omitted.
 */
data class DeleteCartRequest(
    @JsonName("cart_id")
    val cartId: Int,

    @JsonName("cart_item_id")
    val cartItemId: Int? = null,
)
