/*
 * Writes the supplied SearchItemUseCase into the deal condition activity's searchItemUseCase
 * field, replacing any earlier value.
 */
package jp.lorbeza.app.view.activity;

import jp.lorbeza.app.usecase.SearchItemUseCase;

public final class SearchItemConditionDealActivityInjector {
    public static void injectSearchItemUseCase(SearchItemConditionDealActivity searchItemConditionDealActivity, SearchItemUseCase searchItemUseCase) {
        searchItemConditionDealActivity.searchItemUseCase = searchItemUseCase;
    }
}
