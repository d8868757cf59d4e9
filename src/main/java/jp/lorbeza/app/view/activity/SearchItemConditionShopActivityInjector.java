/*
 * Stores the given SearchItemUseCase in the shop condition activity's searchItemUseCase field.
 */
package jp.lorbeza.app.view.activity;

import jp.lorbeza.app.usecase.SearchItemUseCase;

public final class SearchItemConditionShopActivityInjector {
    public static void injectSearchItemUseCase(SearchItemConditionShopActivity activity, SearchItemUseCase searchItemUseCase) {
        activity.searchItemUseCase = searchItemUseCase;
    }
}
