/*
 * Holds a required status string and an optional message that may be null.
 */
package jp.lorbeza.service.model

data class ItemProgramReserve(
    val status: String,
    val message: String?,
)
