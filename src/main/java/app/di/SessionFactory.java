package app.di;

import analytics.CriteoAdsApi;
import app.util.Checks;
import app.util.Provider;
import com.google.gson.Gson;
import jp.lorbeza.app.api.ResponseInterceptor;
import network.AddUserAgentInterceptor;
import network.MockResponseInterceptor;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Supplies CriteoAdsApi from AppModule with seven providers: Gson, four interceptors of different
 * kinds, okhttp3.u_2 and okhttp3.m_2.
 */
public final class SessionFactory implements Provider {
  public SessionFactory(AppModule module, Provider<Gson> gsonProvider,
      Provider<HttpLoggingInterceptor> loggingProvider,
      Provider<okhttp3.u_2> clientProvider,
      Provider<ResponseInterceptor> responseInterceptorProvider,
      Provider<AddUserAgentInterceptor> authProvider,
      Provider<MockResponseInterceptor> tokenProvider,
      Provider<okhttp3.m_2> okHttpProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.loggingProvider = loggingProvider;
    this.clientProvider = clientProvider;
    this.responseInterceptorProvider = responseInterceptorProvider;
    this.authProvider = authProvider;
    this.tokenProvider = tokenProvider;
    this.okHttpProvider = okHttpProvider;
  }

  public static SessionFactory create(AppModule module, Provider<Gson> gsonProvider,
      Provider<HttpLoggingInterceptor> loggingProvider,
      Provider<okhttp3.u_2> clientProvider,
      Provider<ResponseInterceptor> responseInterceptorProvider,
      Provider<AddUserAgentInterceptor> authProvider,
      Provider<MockResponseInterceptor> tokenProvider,
      Provider<okhttp3.m_2> okHttpProvider) {
    return new SessionFactory(module, gsonProvider, loggingProvider, clientProvider, responseInterceptorProvider, authProvider, tokenProvider, okHttpProvider);
  }

  /**
   * Arguments reach createCriteoServerService in exactly this order. The constructor, this
   * signature and get() all keep the same order, so change all three together.
   */
  public static CriteoAdsApi proxyProvideSession(AppModule instance, Gson gson,
      HttpLoggingInterceptor loggingInterceptor, okhttp3.u_2 clientInterceptor,
      ResponseInterceptor responseInterceptor, AddUserAgentInterceptor authInterceptor,
      MockResponseInterceptor tokenInterceptor, okhttp3.m_2 okHttpClient) {
    return Checks.checkNotNull(instance.createCriteoServerService(gson, loggingInterceptor, clientInterceptor, responseInterceptor, authInterceptor, tokenInterceptor, okHttpClient));
  }

  private final AppModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<HttpLoggingInterceptor> loggingProvider;

  private final Provider<okhttp3.u_2> clientProvider;

  private final Provider<ResponseInterceptor> responseInterceptorProvider;

  private final Provider<AddUserAgentInterceptor> authProvider;

  private final Provider<MockResponseInterceptor> tokenProvider;

  private final Provider<okhttp3.m_2> okHttpProvider;

  @Override
  public CriteoAdsApi get() {
    // Providers are resolved left to right on each call; one that throws stops the rest and skips
    // the module call.
    return proxyProvideSession(module, gsonProvider.get(), loggingProvider.get(), clientProvider.get(), responseInterceptorProvider.get(), authProvider.get(), tokenProvider.get(), okHttpProvider.get());
  }
}
