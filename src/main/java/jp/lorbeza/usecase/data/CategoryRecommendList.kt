/*
 * Groups indexed item lists; it is empty only when there are no lists, even empty ones.
 */
package jp.lorbeza.usecase.data

data class CategoryRecommendList(
    val itemLists: List<ItemList>
) {
    fun isEmpty(): Boolean {
        return itemLists.isEmpty()
    }

    data class ItemList(
        val items: List<ListItem>,
        val index: Int
    )
}
