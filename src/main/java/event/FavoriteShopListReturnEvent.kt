package event

/**
 * Posted when the user goes back from an item page to the favourite shops list.
 */
class FavoriteShopListReturnEvent
