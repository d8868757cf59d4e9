/*
 * Supplies the OkHttp ResponseInterceptor built by the module's createResponseInterceptor from a
 * PreferenceStore. get() resolves the store on every call, and the Dagger precondition check
 * rejects a null interceptor. RetrofitProvider takes this interceptor type among its inputs.
 */
package app.di;

import analytics.PreferenceStore;
import jp.lorbeza.app.api.ResponseInterceptor;

/**
 * OkHttp ResponseInterceptor
 */
public final class ResponseInterceptorProvider implements javax.inject.Provider<ResponseInterceptor> {
  private final AppModule module;

  private final javax.inject.Provider<PreferenceStore> preferenceStoreProvider;

  /**
   * Stores the PreferenceStore provider without calling it.
   */
  public ResponseInterceptorProvider(AppModule module,
      javax.inject.Provider<PreferenceStore> preferenceStoreProvider) {
    this.module = module;
    this.preferenceStoreProvider = preferenceStoreProvider;
  }

  @Override
  public ResponseInterceptor get() {
    // The PreferenceStore is fetched again on each call before the module is asked.
    return provideResponseInterceptor(module, preferenceStoreProvider.get());
  }

  public static ResponseInterceptorProvider create(AppModule module,
      javax.inject.Provider<PreferenceStore> preferenceStoreProvider) {
    return new ResponseInterceptorProvider(module, preferenceStoreProvider);
  }

  public static ResponseInterceptor provideResponseInterceptor(AppModule module,
      PreferenceStore preferenceStore) {
    // Null from createResponseInterceptor throws NullPointerException rather than being injected.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createResponseInterceptor(preferenceStore));
  }
}
