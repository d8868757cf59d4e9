package app.event2

/**
 * Asks the favourites screen to show its item tab.
 */
class FavoriteItemEvent
