package app.check.event

/**
 * The live banner was shown (live_banner_show log).
 */
data class BannerShowEvent(
    val liveId: Long,
    val isArchive: Boolean,
    val bannerId: Long,
    val logId: String,
)
