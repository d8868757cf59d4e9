/*
 * Wraps one item list for an image-titled horizontal row, and isEmpty checks that list.
 */
package jp.lorbeza.usecase.data

open class HorizonalScrollListImageTitle(
    open val items: List<ListItem>
) {
    fun isEmpty(): Boolean = items.isEmpty()
}
