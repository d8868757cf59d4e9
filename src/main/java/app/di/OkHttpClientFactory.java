package app.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import jp.lorbeza.usecase.CookieStore;

/**
 * Supplies an okhttp3.CookieJar that AppModule builds from a CookieStore provider, once per get().
 */
public final class OkHttpClientFactory implements Provider {
  private final Provider<CookieStore> userUseCaseProvider;

  public OkHttpClientFactory(AppModule module,
      Provider<CookieStore> userUseCaseProvider) {
    this.module = module;
    this.userUseCaseProvider = userUseCaseProvider;
  }

  public static OkHttpClientFactory create(AppModule module,
      Provider<CookieStore> userUseCaseProvider) {
    return new OkHttpClientFactory(module, userUseCaseProvider);
  }

  /**
   * Returns whatever createCookieJar builds from the CookieStore, typed as okhttp3.CookieJar.
   */
  public static okhttp3.CookieJar proxyProvideOkHttpClient(AppModule instance,
      CookieStore userUseCase) {
    return Preconditions.checkNotNullFromProvides(instance.createCookieJar(userUseCase));
  }

  private final AppModule module;

  @Override
  public okhttp3.CookieJar get() {
    return proxyProvideOkHttpClient(module, userUseCaseProvider.get());
  }
}
