/*
 * Same fields as Feature but without isPr; label and price nullable.
 */
package jp.lorbeza.usecase.data

data class FeatureInfo(
    val title: String,
    val imageUrl: String,
    val linkUrl: String,
    val label: String?,
    val price: Long?,
)
