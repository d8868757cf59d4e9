package app.check.event

/**
 * The product list of the live was opened (live_product_view log).
 */
data class ProductViewEvent(
    val liveId: Long,
    val isArchive: Boolean,
    val sec: Int?,
    val liveSessionId: String,
    val logId: String,
)
