/*
 * Assigns a KeepSearchItemUsecase to the CategorySelectActivity field named
 * searchConditionUseCase, with no checks on the argument.
 */
package jp.lorbeza.app.view.search;

import jp.lorbeza.usecase.KeepSearchItemUsecase;

public final class CategorySelectActivityInjector {
    public static void injectKeepSearchItemUsecase(CategorySelectActivity instance, KeepSearchItemUsecase searchConditionUseCase) {
        instance.searchConditionUseCase = searchConditionUseCase;
    }
}
