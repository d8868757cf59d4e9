package app.check.event

/**
 * The live came back from picture-in-picture (pip_end log).
 */
data class PipEndEvent(
    val liveId: Long,
    val isArchive: Boolean,
    val sec: Int?,
    val route: String,
    val liveSessionId: String,
    val logId: String,
)
