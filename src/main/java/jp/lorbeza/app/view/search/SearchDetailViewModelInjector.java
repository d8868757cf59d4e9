package jp.lorbeza.app.view.search;

import jp.lorbeza.usecase.LoggingUsecase;

public final class SearchDetailViewModelInjector {
    /**
     * Assigns the LoggingUsecase to searchUseCase, replacing any earlier value.
     */
    public static void injectLoggingUsecase(SearchViewModel instance, LoggingUsecase searchUseCase) {
        instance.searchUseCase = searchUseCase;
    }
}
