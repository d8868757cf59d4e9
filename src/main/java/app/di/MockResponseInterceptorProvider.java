/*
 * Supplies a MockResponseInterceptor built by the module from a PreferenceStore and a Gson. get()
 * resolves both providers in that order and passes them to createMockResponseInterceptor, and a
 * null result is rejected. RetrofitProvider takes a provider of this interceptor type as one of
 * its inputs.
 */
package app.di;

import network.MockResponseInterceptor;
import com.google.gson.Gson;
import analytics.PreferenceStore;

/**
 * アプリ向け擬似レスポンス
 */
public final class MockResponseInterceptorProvider implements javax.inject.Provider<MockResponseInterceptor> {
  private final AppModule module;

  /**
   * The PreferenceStore and Gson reach the interceptor only through the module; how the
   * interceptor uses them is defined in MockResponseInterceptor.
   */
  private final javax.inject.Provider<PreferenceStore> preferenceStoreProvider;

  private final javax.inject.Provider<Gson> gsonProvider;

  public MockResponseInterceptorProvider(AppModule module, javax.inject.Provider<PreferenceStore> preferenceStoreProvider,
      javax.inject.Provider<Gson> gsonProvider) {
    this.module = module;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public MockResponseInterceptor get() {
    // Both dependencies are fetched fresh on every call.
    return provideMockResponseInterceptor(module, preferenceStoreProvider.get(), gsonProvider.get());
  }

  public static MockResponseInterceptorProvider create(AppModule module,
      javax.inject.Provider<PreferenceStore> preferenceStoreProvider, javax.inject.Provider<Gson> gsonProvider) {
    return new MockResponseInterceptorProvider(module, preferenceStoreProvider, gsonProvider);
  }

  public static MockResponseInterceptor provideMockResponseInterceptor(AppModule module,
      PreferenceStore preferenceStore, Gson gson) {
    // A null interceptor from the module throws NullPointerException here.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createMockResponseInterceptor(preferenceStore, gson));
  }
}
