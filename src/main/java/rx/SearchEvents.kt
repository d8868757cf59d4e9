package rx

/** Requests the search result screen takes from app.event2.EventBus while it is resumed. */

/** Switch between the card grid and the list. */
class LayoutToggleEvent

/** Run the search again. */
class SearchRefreshEvent

/** Open the in-app browser. */
class WebViewOpenEvent
