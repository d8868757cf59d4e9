/*
 * Supplies a CookieStore by passing a PreferenceStore, fetched on every get(), to
 * AppModule.createCookieUseCase. The same CookieStore type is a dependency of
 * ForceLogoutObserverFactory and OkHttpClientFactory.
 */
package app.di;

import analytics.PreferenceStore;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import jp.lorbeza.usecase.CookieStore;

public final class RepositoryFactory2 implements Provider {
  private final Provider<PreferenceStore> tokenProvider;

  public RepositoryFactory2(AppModule module, Provider<PreferenceStore> tokenProvider) {
    this.module = module;
    this.tokenProvider = tokenProvider;
  }

  public static RepositoryFactory2 create(AppModule module,
      Provider<PreferenceStore> tokenProvider) {
    return new RepositoryFactory2(module, tokenProvider);
  }

  public static CookieStore proxyProvideAuthUseCase(AppModule instance,
      PreferenceStore tokenStore) {
    // Throws NullPointerException if createCookieUseCase returns null.
    return Preconditions.checkNotNullFromProvides(instance.createCookieUseCase(tokenStore));
  }

  private final AppModule module;

  @Override
  public CookieStore get() {
    return proxyProvideAuthUseCase(module, tokenProvider.get());
  }
}
