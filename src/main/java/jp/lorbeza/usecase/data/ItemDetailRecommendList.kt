/*
 * Wraps a list of ListItem as a HorizonScrollList, passing items to its constructor.
 */
package jp.lorbeza.usecase.data

data class ItemDetailRecommendList(
    override val items: List<ListItem>
) : HorizonScrollList(items = items)
