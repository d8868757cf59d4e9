package app.check.event

/**
 * The viewer left a live or archive (live_leave log); route is how (LiveLeaveRoute).
 */
data class LiveLeaveEvent(
    val liveId: Long,
    val isArchive: Boolean,
    val sec: Int?,
    val route: String,
    val liveSessionId: String,
    val logId: String,
)
