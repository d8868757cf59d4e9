package app.event2

/**
 * The number of favourite shops, for the tab title.
 */
data class ShopCountEvent(val count: Int)
