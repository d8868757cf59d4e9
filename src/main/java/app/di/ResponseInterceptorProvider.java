package app.di;

import analytics.PreferenceStore;
import jp.lorbeza.app.api.ResponseInterceptor;

/**
 * OkHttp ResponseInterceptor
 */
public final class ResponseInterceptorProvider implements n5.a_2<ResponseInterceptor> {
  private final AppModule module;

  private final n5.a_2<PreferenceStore> preferenceStoreProvider;

  public ResponseInterceptorProvider(AppModule module,
      n5.a_2<PreferenceStore> preferenceStoreProvider) {
    this.module = module;
    this.preferenceStoreProvider = preferenceStoreProvider;
  }

  @Override
  public ResponseInterceptor get() {
    // The preference store is resolved on every call before createResponseInterceptor runs. If
    // resolving it throws, no interceptor is built.
    return provideResponseInterceptor(module, preferenceStoreProvider.get());
  }

  public static ResponseInterceptorProvider create(AppModule module,
      n5.a_2<PreferenceStore> preferenceStoreProvider) {
    return new ResponseInterceptorProvider(module, preferenceStoreProvider);
  }

  public static ResponseInterceptor provideResponseInterceptor(AppModule module,
      PreferenceStore preferenceStore) {
    return b5.b_2.c(module.createResponseInterceptor(preferenceStore));
  }
}
