/*
 * One feature entry; label, price and isPr may be null.
 */
package jp.lorbeza.usecase.data

data class Feature(
    val title: String,
    val imageUrl: String,
    val linkUrl: String,
    val label: String?,
    val price: Long?,
    val isPr: Boolean?=null,
)
