/*
 * Pairs an optional link URL with an optional list of SimpleItem.
 */
package jp.lorbeza.service.model

data class AuExclusivePrice (
    val linkUrl: String?,
    val items: List<SimpleItem>?
)
