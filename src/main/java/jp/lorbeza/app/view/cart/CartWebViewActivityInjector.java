/*
 * Stores a disk cache and a preference store into a CartWebViewActivity's fields by direct
 * assignment, so a later call overwrites an earlier value.
 */
package jp.lorbeza.app.view.cart;

import analytics.PreferenceStore;

import jp.lorbeza.usecase.cache.DiskCache;

public final class CartWebViewActivityInjector {
  public static void injectDiskCache(CartWebViewActivity target, DiskCache value) {
    target.diskCache = value;
  }

  public static void injectPreferenceStore(CartWebViewActivity target, PreferenceStore value) {
    target.preferenceService = value;
  }
}
