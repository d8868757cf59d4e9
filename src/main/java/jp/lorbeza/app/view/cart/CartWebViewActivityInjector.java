package jp.lorbeza.app.view.cart;

import analytics.PreferenceStore;

import jp.lorbeza.usecase.cache.DiskCache;

/**
 * Plain field assignment with no null check; a later call replaces the earlier value.
 */
public final class CartWebViewActivityInjector {
  public static void setCache(CartWebViewActivity target, DiskCache value) {
    target.cache = value;
  }

  public static void setWebViewListener(CartWebViewActivity target, PreferenceStore value) {
    target.preferenceStore = value;
  }
}
