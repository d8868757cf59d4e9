package app.event2

/**
 * Pages of the open image gallery the user has looked at, in the order first seen; the gallery
 * clears it when it closes.
 */
object PageTracker {

    private val viewed = LinkedHashSet<Int>()

    fun trackIndex(index: Int) {
        viewed.add(index)
    }

    fun clear() {
        viewed.clear()
    }
}
