/*
 * Has the same shape as HistoryList but is a separate type for recommended items.
 */
package jp.lorbeza.usecase.data

data class HistoryRecommendList(
    override val items: List<ListItem>
): HorizonScrollList(items)
