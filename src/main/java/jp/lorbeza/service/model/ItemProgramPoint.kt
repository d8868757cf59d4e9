/*
 * Pairs a required status string with a message that may be null.
 */
package jp.lorbeza.service.model

data class ItemProgramPoint(
    val status: String,
    val message: String?,
)
