package app.check.event

/**
 * A live or archive started being watched (live_view log).
 */
data class LiveViewEvent(
    val liveId: Long,
    val isArchive: Boolean,
    val sec: Int?,
    val route: String,
    val liveSessionId: String,
    val logId: String,
)
