/*
 * Holds a favorites result: a total count, the item list, an optional message, and an optional
 * list of per-shop favorite counts.
 */
package jp.lorbeza.usecase.data

data class ItemFavorite(
    val itemCount: Int,                                     // お気に入り件数
    val itemInfo: List<HorizonListItem>,                    // アイテムのリスト
    val unsupportedItemIncludeMessage: String?,             // 検索結果メッセージ
    val watchShopInfo: List<WatchShopInfo>?                 // ショップ情報を格納するリスト
) {
    /**
     * Shop ID and count are nullable, so an entry may carry only a shop name.
     */
    data class WatchShopInfo(
        val shopName: String,                               // ショップ名
        val exhibiterId: Int?,                              // 店舗ID
        val watchNum: Int?                                  // お気に入り件数
    )
}
