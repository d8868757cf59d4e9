package jp.lorbeza.app.view.cart;

import analytics.UserStateStore;

import jp.lorbeza.usecase.CartUsecase;
import jp.lorbeza.usecase.cache.DiskCache;

/**
 * Each setter writes one CartActivity field directly, so those fields must stay visible to this
 * package.
 */
public final class CartActivityInjector {
  public static void setCache(CartActivity target, DiskCache value) {
    target.diskCache = value;
  }

  public static void setCartUseCase(CartActivity target, CartUsecase value) {
    target.useCase = value;
  }

  public static void setCartHelper(CartActivity target, UserStateStore value) {
    target.userService = value;
  }
}
