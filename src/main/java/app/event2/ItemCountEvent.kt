package app.event2

/**
 * The number of favourite items, for the tab title.
 */
data class ItemCountEvent(val count: Int)
