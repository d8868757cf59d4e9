package app.event2

/**
 * Keeps the page last shown by the image gallery while it is open; cleared when it closes.
 */
object PageTracker {
    var currentIndex: Int? = null
        private set

    fun trackIndex(index: Int) {
        currentIndex = index
    }

    fun clear() {
        currentIndex = null
    }
}
