/*
 * Pairs an account id with a JavaScript snippet key.
 */
package jp.lorbeza.usecase.data

data class SiftConfig(
    val accountId: String,
    val javascriptSnippetKey: String
)
