package app.di;

import app.util.Checks;
import app.util.Provider;
import jp.lorbeza.usecase.CookieStore;

/**
 * Supplies an okhttp3.m_2 that AppModule builds from a CookieStore provider, once per get().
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
   * Returns whatever createCookieJar builds from the CookieStore, typed as okhttp3.m_2.
   */
  public static okhttp3.m_2 proxyProvideOkHttpClient(AppModule instance,
      CookieStore userUseCase) {
    return Checks.checkNotNull(instance.createCookieJar(userUseCase));
  }

  private final AppModule module;

  @Override
  public okhttp3.m_2 get() {
    return proxyProvideOkHttpClient(module, userUseCaseProvider.get());
  }
}
