/*
 * Plain holder pairing a label shown to the user with a ConditionType and its string value.
 */
package jp.lorbeza.app.view.search

class SearchConditionItem(
    val displayName: String,
    val type: ConditionType,
    val value: String
)
