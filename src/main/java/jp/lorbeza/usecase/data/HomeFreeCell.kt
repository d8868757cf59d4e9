/*
 * Groups horizontal lists, and isEmpty is true only with no lists, so empty inner lists still
 * count.
 */
package jp.lorbeza.usecase.data

data class HomeFreeCell(
    val items: List<HorizonScrollList>
) {
    fun isEmpty() = items.isEmpty()
}
