package rx

/** Events the in-app browser posts on app.event2.EventBus. */

/** The browser screen was closed (close menu, back at the first page, or a web/close link). */
class WebCloseEvent

/** A cart page changed the cart (purchase or cart sync pages); listeners refresh the cart count. */
class CartUpdatedEvent
