package app.check.event

/**
 * A product of the live was selected (live_product_select log).
 */
data class ProductSelectEvent(
    val liveId: Long,
    val isArchive: Boolean,
    val sec: Int?,
    val productLotNumber: Long,
    val liveSessionId: String,
    val logId: String,
)
