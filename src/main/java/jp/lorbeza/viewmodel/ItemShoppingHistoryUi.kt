/*
 * Immutable snapshot of the purchase history screen: purchases loaded so far, filter info, and the
 * keyword and year used to fetch them.
 */
package jp.lorbeza.viewmodel

import jp.lorbeza.usecase.data.UserPurchasesHistories

data class ItemShoppingHistoryUi(
  val filterInfo: UserPurchasesHistories.BaseInfo?,
  val list: List<UserPurchasesHistories.Purchase>, // 購入履歴リスト
  val nextPage: Int?, // nextPage = null は次のページがない状態
  val keyWord: String?,
  val filterYear: Int?
) {
  val hasNextPage: Boolean
    get() = nextPage != null

  companion object
}
