package app.check.event

/**
 * The live banner was tapped (live_banner_tap log).
 */
data class BannerTapEvent(
    val liveId: Long,
    val isArchive: Boolean,
    val bannerId: Long,
    val logId: String,
)
