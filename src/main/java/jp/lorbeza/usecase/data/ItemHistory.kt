/*
 * Carries a viewing-history result whose emptiness is judged by the count rather than by the list.
 */
package jp.lorbeza.usecase.data

/**
 * 商品閲覧履歴UseCaseの戻り値（ドメイン層）
 */
data class ItemHistory(
    val itemCount: Int,                     // 閲覧した件数
    val items: List<HorizonListItem>, // アイテムのリスト
    val unsupportedItemIncludeMessage: String?   // 検索結果メッセージ
)
{
    /**
     * Returns true whenever itemCount is 0, even if items is not empty.
     */
    fun isEmpty() = itemCount == 0

    companion object {
        fun empty() =
            ItemHistory(
                itemCount = 0,
                items = emptyList(),
                unsupportedItemIncludeMessage = null
            )
    }
}
