/*
 * Sets the loggingUseCase field of a SearchViewModel, since the factory creates the view model
 * without it.
 */
package jp.lorbeza.app.view.search;

import jp.lorbeza.usecase.LoggingUsecase;

public final class SearchDetailViewModelInjector {
    public static void injectLoggingUsecase(SearchViewModel instance, LoggingUsecase loggingUseCase) {
        instance.loggingUseCase = loggingUseCase;
    }
}
