/*
 * Holds `from` and `to` as nullable strings; only `to` can be reassigned after construction.
 */
package jp.lorbeza.app.data

data class SaleInfo(
    var to: String?,
    val from: String?
)
