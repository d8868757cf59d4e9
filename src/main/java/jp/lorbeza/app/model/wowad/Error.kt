/*
 * Holds a status number, code and message, any of which may be null.
 */
package jp.lorbeza.app.model.wowad

data class Error (
    val status: Int?,
    val code: String?,
    val message: String?
)
