/*
 * Assigns loggingUseCase to a SearchItemResultViewModel after construction, because the factory's
 * constructor call leaves it out.
 */
package jp.lorbeza.app.viewmodel;

import jp.lorbeza.usecase.LoggingUsecase;

public final class SearchItemResultViewModelInjector {
    public static void injectLoggingUsecase(SearchItemResultViewModel instance, LoggingUsecase loggingUseCase) {
        instance.loggingUseCase = loggingUseCase;
    }
}
