package viewmodelfactory

import analytics.UserStateStore
import javax.inject.Provider
import jp.lorbeza.usecase.UserPurchasesHistoryUsecase
import state.ShoppingHistoryUiStateHolder
import jp.lorbeza.viewmodel.ShoppingHistoryViewModel

/**
 * Builds a new ShoppingHistoryViewModel over the use case, the user state and the shared UI state.
 */
class ShoppingHistoryViewModelFactory(
    private val shoppingHistoryUseCase: UserPurchasesHistoryUsecase,
    private val dataSource: UserStateStore,
    private val uiState: ShoppingHistoryUiStateHolder
) : Provider<ShoppingHistoryViewModel> {
    override fun get(): ShoppingHistoryViewModel =
        ShoppingHistoryViewModel(shoppingHistoryUseCase, dataSource, uiState)
}
