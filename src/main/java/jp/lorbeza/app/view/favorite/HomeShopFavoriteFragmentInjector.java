package jp.lorbeza.app.view.favorite;

import jp.lorbeza.usecase.ItemShopUseCase;

/**
 * Assigns with no null check; calling again replaces the earlier use case.
 */
public final class HomeShopFavoriteFragmentInjector {
  public static void setFavoriteUseCase(HomeShopFavoriteFragment target, ItemShopUseCase value) {
    target.useCase = value;
  }
}
