package jp.lorbeza.service.model

/**
 * Removes the given items from the view history; an empty list removes all of them.
 */
data class ItemHistoryDeleteRequest(
    val seqExhibitIds: List<Long>
)
