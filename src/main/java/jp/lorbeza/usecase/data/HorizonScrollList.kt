/*
 * Serves as the base for horizontal list sections, and isEmpty reads whichever items a subclass
 * overrides.
 */
package jp.lorbeza.usecase.data

open class HorizonScrollList(
    open val items: List<ListItem>
) {
    fun isEmpty(): Boolean = items.isEmpty()
}
