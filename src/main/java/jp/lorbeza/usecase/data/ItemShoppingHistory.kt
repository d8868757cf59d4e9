/*
 * Carries a purchase-history result whose emptiness follows the item list, not seqOrderCount.
 */
package jp.lorbeza.usecase.data

/**
 * 商品購入履歴UseCaseの戻り値（ドメイン層）
 */
data class ItemShoppingHistory(
    val seqOrderCount: Int,                                     // 購入件数
    val items: List<ShoppingHistoryItem> // アイテムのリスト
) {
    /**
     * A nonzero seqOrderCount with no items still counts as empty.
     */
    fun isEmpty() = items.isEmpty()

    companion object {
        fun empty() =
            ItemShoppingHistory(
                seqOrderCount = 0,
                items = emptyList()
            )
    }
}
