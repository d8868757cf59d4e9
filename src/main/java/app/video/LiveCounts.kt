package app.video

/**
 * The counters shown over a live: viewers, likes and comments.
 */
data class LiveCounts(
    val viewers: Long,
    val likes: Long,
    val comments: Long,
)
