/*
 * Pairs a delivery count with an optional name; it is Serializable, so instances can go through
 * Java serialization.
 */
package jp.lorbeza.app.model

import java.io.Serializable

data class SearchDeliveryInfo(
    val deliveryCount: Int,
    val deliveryName: String?
): Serializable
