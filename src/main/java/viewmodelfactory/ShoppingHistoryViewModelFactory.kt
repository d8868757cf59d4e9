/*
 * Builds ShoppingHistoryViewModel instances: the factory holds the use case, the nullable
 * UserStateStore and the UI state holder, and the creator wraps the factory so that the view model
 * class can be mapped to it as a ViewModelCreator.
 */
package viewmodelfactory

import analytics.UserStateStore
import jp.lorbeza.usecase.UserPurchasesHistoryUsecase
import jp.lorbeza.viewmodel.ShoppingHistoryViewModel
import state.ShoppingHistoryUiStateHolder

/** Holds what a ShoppingHistoryViewModel needs and builds a new one on each call. */
class ShoppingHistoryViewModelFactory(
    private val shoppingHistoryUseCase: UserPurchasesHistoryUsecase,
    private val dataSource: UserStateStore?,
    private val uiStateHolder: ShoppingHistoryUiStateHolder
) {
    /**
     * Each call makes a new view model, but all of them receive the same store and holder objects.
     */
    fun create(): ShoppingHistoryViewModel = ShoppingHistoryViewModel(shoppingHistoryUseCase, dataSource, uiStateHolder)
}

class ShoppingHistoryViewModelCreator(private val factory: ShoppingHistoryViewModelFactory) : ViewModelCreator<ShoppingHistoryViewModel> {
    override fun create(): ShoppingHistoryViewModel = factory.create()
}
