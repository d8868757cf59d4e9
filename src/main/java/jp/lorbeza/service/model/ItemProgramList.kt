/*
 * Holds a page of programs; the pagination and the list may both be null.
 */
package jp.lorbeza.service.model

data class ItemProgramList(
    val pagination: Pagination?,
    val lives: List<ItemProgram>?,
) {
    /**
     * Integer codes for sort order: ascending is 1 and descending is 2.
     */
    object Order {
        const val ASC = 1
        const val DESC = 2
    }
}
