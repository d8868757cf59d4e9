package app.check.event

/**
 * The live went into picture-in-picture (pip_start log).
 */
data class PipStartEvent(
    val liveId: Long,
    val isArchive: Boolean,
    val sec: Int?,
    val route: String,
    val liveSessionId: String,
    val logId: String,
)
