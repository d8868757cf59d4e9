/*
 * Category tab item whose selection is encoded by a non-null sortId, which defaults to the
 * creation time in milliseconds.
 */
package jp.lorbeza.usecase.data

data class TopCategoryTabItem(
    val title: String,
    val categoryId: Long,
    val sortId: Long? = System.currentTimeMillis()
) {
    val isSelected: Boolean
        get() = sortId != null

    // A fresh sortId (current time) marks the item as selected
    fun createSelectedItem(): TopCategoryTabItem {
        return TopCategoryTabItem(title, categoryId)
    }

    /**
     * Returns null for unselected items, because only a set sortId can be carried over.
     */
    fun createSelectedTabItem(): SelectedTopCategoryTabItem? =
        sortId?.let { id -> SelectedTopCategoryTabItem(title, categoryId, id) }

    fun createUnselectedItem(): TopCategoryTabItem {
        return copy(
            sortId = null
        )
    }
}
