/*
 * Static setters that each store one dependency into a CartActivity field by plain assignment,
 * with no checks; injectAppStateRepository writes the user state store into userService.
 */
package jp.lorbeza.app.view.cart;

import analytics.UserStateStore;

import jp.lorbeza.usecase.CartUsecase;
import jp.lorbeza.usecase.cache.DiskCache;

public final class CartActivityInjector {
  public static void injectDiskCache(CartActivity target, DiskCache value) {
    target.diskCache = value;
  }

  public static void injectCartUsecase(CartActivity target, CartUsecase value) {
    target.useCase = value;
  }

  public static void injectAppStateRepository(CartActivity target, UserStateStore value) {
    target.userService = value;
  }
}
