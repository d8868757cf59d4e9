/*
 * Describes one feature entry with required text and links, plus an optional label and price.
 */
package jp.lorbeza.app.model

data class FeatureInfo (
    val title:String,
    val imageUrl:String,
    val linkUrl:String,
    val label:String?,
    val price:Long?
)
