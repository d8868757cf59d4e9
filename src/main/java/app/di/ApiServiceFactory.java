package app.di;

import state.ShoppingHistoryUiStateHolder;

/**
 * Supplies the HistoryUiState that the module's createHistoryUIState returns.
 */
public final class ApiServiceFactory implements javax.inject.Provider<ShoppingHistoryUiStateHolder> {

    public ApiServiceFactory() {
    }

    /**
     * The module arrives per call; this class holds none itself.
     */
    public static ShoppingHistoryUiStateHolder provideApiService(AppModule appModule) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(appModule.createHistoryUIState());
    }

    // This factory holds no module instance; only the static provider method is meant to be used.
    @Override
    public ShoppingHistoryUiStateHolder get() {
        return provideApiService(null);
    }
}
