package app.di;

import api.MockResponseInterceptor;
import com.google.gson.Gson;
import analytics.PreferenceStore;

/**
 * アプリ向け擬似レスポンス
 */
public final class MockResponseInterceptorProvider implements n5.a_2<MockResponseInterceptor> {
  private final AppModule module;

  private final n5.a_2<PreferenceStore> preferenceStoreProvider;

  private final n5.a_2<Gson> gsonProvider;

  public MockResponseInterceptorProvider(AppModule module, n5.a_2<PreferenceStore> preferenceStoreProvider,
      n5.a_2<Gson> gsonProvider) {
    this.module = module;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public MockResponseInterceptor get() {
    // Preferences are resolved before Gson on each call. If either throws, the module factory is
    // not reached.
    return provideMockResponseInterceptor(module, preferenceStoreProvider.get(), gsonProvider.get());
  }

  public static MockResponseInterceptorProvider create(AppModule module,
      n5.a_2<PreferenceStore> preferenceStoreProvider, n5.a_2<Gson> gsonProvider) {
    return new MockResponseInterceptorProvider(module, preferenceStoreProvider, gsonProvider);
  }

  public static MockResponseInterceptor provideMockResponseInterceptor(AppModule module,
      PreferenceStore preferenceStore, Gson gson) {
    // Static form for callers that already hold both instances.
    return b5.b_2.c(module.createMockResponseInterceptor(preferenceStore, gson));
  }
}
