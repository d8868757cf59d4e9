package app.event2

/**
 * Asks the favourites screen to show its shop tab.
 */
class ShopTabEvent
