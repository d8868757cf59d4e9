/*
 * Wraps history items for horizontal scrolling, and equality compares the items list.
 */
package jp.lorbeza.usecase.data

data class HistoryList(
    override val items: List<ListItem>
): HorizonScrollList(items)
