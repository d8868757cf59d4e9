/*
 * Stores a FavoriteUsecase into a HomeItemFavoriteFragment's favoriteUseCase field by plain
 * assignment.
 */
package jp.lorbeza.app.view.favorite;

import jp.lorbeza.usecase.FavoriteUsecase;

public final class HomeItemFavoriteFragmentInjector {
  public static void injectFavoriteUsecase(HomeItemFavoriteFragment target, FavoriteUsecase value) {
    target.favoriteUseCase = value;
  }
}
