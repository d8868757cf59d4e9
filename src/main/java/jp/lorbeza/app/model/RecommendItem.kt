/*
 * Holds an item count and a nullable list of item details, with nothing tying the count to the
 * list's size.
 */
package jp.lorbeza.app.model

data class RecommendItem(
    val itemCount: Int,
    val itemInfo: List<ItemInfo>?
)
