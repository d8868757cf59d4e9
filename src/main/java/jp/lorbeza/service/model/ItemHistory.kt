package jp.lorbeza.service.model

/**
 * The items the user viewed, newest first.
 */
data class ItemHistory(
    val itemCount: Int,
    val itemInfo: List<ItemInfo>?,
    val unsupportedItemIncludeMessage: String?
)
