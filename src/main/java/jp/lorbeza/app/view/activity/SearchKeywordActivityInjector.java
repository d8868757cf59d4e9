/*
 * Writes four dependencies into SearchKeywordActivity fields. The setter names do not always match
 * the fields they fill.
 */
package jp.lorbeza.app.view.activity;

import analytics.PreferenceStore;

import jp.lorbeza.app.usecase.SearchAdsUseCase;
import jp.lorbeza.app.usecase.SuggestUseCase;
import jp.lorbeza.usecase.LoggingUsecase;

public final class SearchKeywordActivityInjector {
    public static void injectLoggingUsecase(SearchKeywordActivity searchActivity, LoggingUsecase loggingUsecase) {
        searchActivity.loggingUseCase = loggingUsecase;
    }

    public static void injectPreferenceStore(SearchKeywordActivity searchActivity, PreferenceStore preferenceService) {
        searchActivity.preferenceService = preferenceService;
    }

    /**
     * The SearchAdsUseCase goes into recommendUseCase, not a search-condition field.
     */
    public static void injectSearchConditionUseCase(SearchKeywordActivity searchActivity, SearchAdsUseCase searchAdsUseCase) {
        searchActivity.recommendUseCase = searchAdsUseCase;
    }

    /**
     * Sets suggestUseCase, overwriting any earlier value.
     */
    public static void injectSuggestUseCase(SearchKeywordActivity searchActivity, SuggestUseCase suggestUseCase) {
        searchActivity.suggestUseCase = suggestUseCase;
    }
}
