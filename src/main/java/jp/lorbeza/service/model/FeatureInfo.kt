/*
 * Immutable holder for one featured entry; label and price may be absent.
 */
package jp.lorbeza.service.model

data class FeatureInfo(
        val title: String,
        val imageUrl: String,
        val linkUrl: String,
        val label: String?,
        val price: Long?,
)
