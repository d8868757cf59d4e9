package viewmodelfactory;

import analytics.UserStateStore;
import jp.lorbeza.usecase.UserPurchasesHistoryUsecase;
import jp.lorbeza.viewmodel.ShoppingHistoryViewModel;
import state.ShoppingHistoryUiStateHolder;

/**
 * Builds ShoppingHistoryViewModel from the purchases use case, the user state store and the UI
 * state holder the component hands it.
 */
public final class ShoppingHistoryViewModelFactory {
    private final UserPurchasesHistoryUsecase userPurchasesHistoryUsecase;

    private final UserStateStore userStateStore;

    private final ShoppingHistoryUiStateHolder uiState;

    public ShoppingHistoryViewModelFactory(UserPurchasesHistoryUsecase userPurchasesHistoryUsecase, UserStateStore userStateStore,
        ShoppingHistoryUiStateHolder uiState) {
        this.userPurchasesHistoryUsecase = userPurchasesHistoryUsecase;
        this.userStateStore = userStateStore;
        this.uiState = uiState;
    }

    public ShoppingHistoryViewModel create() {
        return new ShoppingHistoryViewModel(userPurchasesHistoryUsecase, userStateStore, uiState);
    }
}
