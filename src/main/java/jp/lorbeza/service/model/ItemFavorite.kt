package jp.lorbeza.service.model

/**
 * The user's favourite items, and the shops the items come from.
 */
data class ItemFavorite(
    val itemCount: Int,
    val itemInfo: List<ItemInfo>?,
    val unsupportedItemIncludeMessage: String?,
    val watchShopInfo: List<WatchShopInfo>?
) {
    data class WatchShopInfo(
        val shopName: String,
        val exhibiterId: Int?,
        val watchNum: Int?
    )
}
