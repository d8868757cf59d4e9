/*
 * Pairs a message with a nullable URL, so callers must handle a missing URL.
 */
package jp.lorbeza.app.data

data class PremiumRegisterFlow(
    val url: String?,
    val message: String
)
