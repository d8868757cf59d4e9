/*
 * Assigns a FavoriteUsecase to a HomeShopFavoriteFragment's useCase field; a later call replaces
 * it.
 */
package jp.lorbeza.app.view.favorite;

import jp.lorbeza.usecase.FavoriteUsecase;

public final class HomeShopFavoriteFragmentInjector {
  public static void injectFavoriteUsecase(HomeShopFavoriteFragment target, FavoriteUsecase value) {
    target.useCase = value;
  }
}
