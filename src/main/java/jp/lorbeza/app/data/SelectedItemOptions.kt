/*
 * Pairs a visibility flag with selected options keyed by Int, each holding two nullable strings.
 */
package jp.lorbeza.app.data

data class SelectedItemOptions(var isShow: Boolean, var selectedOptions: Map<Int, Pair<String?, String?>>)
