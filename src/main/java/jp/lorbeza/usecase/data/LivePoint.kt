/*
 * Pairs a status string with an optional message, which may be null.
 */
package jp.lorbeza.usecase.data

data class LivePoint(
        val status: String,
        val message: String?
)
