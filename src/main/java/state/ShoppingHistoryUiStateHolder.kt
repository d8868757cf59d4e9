/*
 * Keeps the shopping history screen's state in one StateFlow: applyState replaces the whole value
 * from its five parts, and reset goes back to the empty starting value.
 */
package state

import jp.lorbeza.usecase.data.UserPurchasesHistories
import jp.lorbeza.viewmodel.ItemShoppingHistoryUi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Holds the shopping history list and its search conditions; ShoppingHistoryViewModel writes it, the Compose list reads it. */
class ShoppingHistoryUiStateHolder {
    private val mutableState = MutableStateFlow(INITIAL)
    /**
     * Exposed read-only, so only applyState and reset change the state.
     */
    val state: StateFlow<ItemShoppingHistoryUi> = mutableState.asStateFlow()

    fun applyState(
        baseInfo: UserPurchasesHistories.BaseInfo?,
        purchases: List<UserPurchasesHistories.Purchase>,
        nextPage: Int?,
        keyword: String?,
        filterYear: Int?
    ) {
        mutableState.value = ItemShoppingHistoryUi(baseInfo, purchases, nextPage, keyword, filterYear)
    }

    fun reset() {
        mutableState.value = INITIAL
    }

    private companion object {
        /**
         * No base info, no purchases, no next page, and no keyword or year filter.
         */
        val INITIAL = ItemShoppingHistoryUi(null, emptyList(), null, null, null)
    }
}
