/*
 * Assigns a CategoryUseCase, from the app's own usecase package, to the fragment's categoryUseCase
 * field.
 */
package jp.lorbeza.app.view.fragment;

import jp.lorbeza.app.usecase.CategoryUseCase;

public final class RankingCategorySelectionFragmentInjector {
  public static void injectCategoryUseCase(RankingCategorySelectionFragment target, CategoryUseCase value) {
    target.categoryUseCase = value;
  }
}
