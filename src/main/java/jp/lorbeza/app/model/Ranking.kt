/*
 * Holds a list of ranked simple items and an optional link URL.
 */
package jp.lorbeza.app.model

data class Ranking (
    val linkUrl: String?,
    val items: List<SimpleItem>
)
