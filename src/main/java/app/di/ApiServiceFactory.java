package app.di;

import app.home.state.HistoryUiState;

/**
 * Supplies the HistoryUiState that the module's createHistoryUIState returns.
 */
public final class ApiServiceFactory implements javax.inject.Provider<HistoryUiState> {

    public ApiServiceFactory() {
    }

    /**
     * The module arrives per call; this class holds none itself.
     */
    public static HistoryUiState provideApiService(AppModule appModule) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(appModule.createHistoryUIState());
    }

    // This factory holds no module instance; only the static provider method is meant to be used.
    @Override
    public HistoryUiState get() {
        return provideApiService(null);
    }
}
