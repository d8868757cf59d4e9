package app.di;

import state.ShoppingHistoryUiStateHolder;

/**
 * Supplies the HistoryUiState that the module's createHistoryUIState returns.
 */
public final class ApiServiceFactory implements javax.inject.Provider<ShoppingHistoryUiStateHolder> {

    private final AppModule appModule;

    public ApiServiceFactory(AppModule appModule) {
        this.appModule = appModule;
    }

    /**
     * The module arrives per call.
     */
    public static ShoppingHistoryUiStateHolder provideApiService(AppModule appModule) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(appModule.createHistoryUIState());
    }

    // Passes the module this factory was built with to the static provider method.
    @Override
    public ShoppingHistoryUiStateHolder get() {
        return provideApiService(appModule);
    }
}
