package jp.lorbeza.service.model

/**
 * One live programme as the API sends it. startAt is epoch seconds; playbackTime is the length
 * of the archive in seconds; status and reserveStatus are the codes of LiveFeature.Live.
 */
data class ItemProgram(
    val liveId: Long,
    val title: String,
    val description: String?,
    val imgHorizontalUrl: String?,
    val imgVerticalUrl: String?,
    val dispShopName: String?,
    val liveStreamingType: Int,
    val status: Int,
    val reserveStatus: Int,
    val startAt: Long?,
    val playbackTime: Int?,
    val items: List<SimpleItem>?
)
