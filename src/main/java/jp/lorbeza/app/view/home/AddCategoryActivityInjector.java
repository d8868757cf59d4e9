/*
 * Assigns a TopCategoryTabUsecase to an AddCategoryActivity's homeTabUsecase field, replacing any
 * earlier value.
 */
package jp.lorbeza.app.view.home;

import jp.lorbeza.usecase.TopCategoryTabUsecase;

public final class AddCategoryActivityInjector {
  public static void setUseCase(AddCategoryActivity target, TopCategoryTabUsecase value) {
    target.homeTabUsecase = value;
  }
}
