/*
 * Wraps a list of notices, each with an optional message and link.
 */
package jp.lorbeza.usecase.data

data class Notices(
    val notices: List<Notice>) {

    data class Notice(
        val message: String?,
        val link: String?)

    fun isEmpty(): Boolean = notices.isEmpty()
}
