/*
 * Groups optional descriptive text for an item, where any field may be null.
 */
package jp.lorbeza.app.model

data class DigiconItemInfo (
    val series:String?,
    val author:String?,
    val publisher:String?,
    val magazine:String?,
    val playbackDeadline:String?
)
