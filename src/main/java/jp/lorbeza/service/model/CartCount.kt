/*
 * Holds the cart's item count as a single immutable value.
 */
package jp.lorbeza.service.model

data class CartCount (
    val cartCount: Int
)
