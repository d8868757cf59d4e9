/*
 * Holds a non-null list of SimpleItem values plus a link URL that may be null.
 */
package jp.lorbeza.service.model

data class ItemRanking(
    val linkUrl: String?,
    val items: List<SimpleItem>,
)
