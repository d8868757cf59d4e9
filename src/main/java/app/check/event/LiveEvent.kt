package app.check.event

/**
 * An action in a live, such as a comment, like or share (live_event log); action is the LiveAction number.
 */
data class LiveEvent(
    val liveId: Long,
    val isArchive: Boolean,
    val sec: Int?,
    val action: Int,
    val liveSessionId: String,
    val count: Int,
    val logId: String,
)
