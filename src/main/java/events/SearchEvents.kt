package events

/** Events the search result screen posts on app.event2.EventBus. */

/** A results page was shown. */
class PageViewEvent

/** The results screen was closed. */
class ScreenClosedEvent

/** A search answered; page is the page number that was loaded. */
class SearchLoadedEvent(val page: Int)
