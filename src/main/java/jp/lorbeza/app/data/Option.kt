/*
 * Named group of selectable option values with a refresh flag.
 */
package jp.lorbeza.app.data

data class Option(
    var name: String?,
    var options: List<OptionValue>,
    var isRefresh: Boolean = false
)
