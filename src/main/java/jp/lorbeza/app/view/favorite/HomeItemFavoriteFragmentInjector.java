package jp.lorbeza.app.view.favorite;

import jp.lorbeza.usecase.ItemShopUseCase;

/**
 * Assigns with no null check; calling again replaces the earlier use case.
 */
public final class HomeItemFavoriteFragmentInjector {
  public static void setFavoriteUseCase(HomeItemFavoriteFragment target, ItemShopUseCase value) {
    target.favoriteUseCase = value;
  }
}
