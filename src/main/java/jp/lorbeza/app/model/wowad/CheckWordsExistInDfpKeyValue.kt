/*
 * Bundles a result, an optional error and nullable key id, name and keyword.
 */
package jp.lorbeza.app.model.wowad

data class CheckWordsExistInDfpKeyValue (
    val result: Result,
    val error: Error?,
    val keyId: String?,
    val keyName: String?,
    val keyword: String?
)
