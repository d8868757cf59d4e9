/*
 * Builds a CriteoAdsApi by handing the module one value from each of its seven providers on every
 * get(). The static proxy forwards them to AppModule.createCriteoServerService and rejects a null
 * result. The CookieJar dependency has the type OkHttpClientFactory supplies, and the
 * HttpLoggingInterceptor has the type LoggingInterceptorFactory supplies.
 */
package app.di;

import analytics.CriteoAdsApi;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.google.gson.Gson;
import jp.lorbeza.app.api.ResponseInterceptor;
import network.AddUserAgentInterceptor;
import network.MockResponseInterceptor;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Supplies CriteoAdsApi from AppModule with seven providers: Gson, four interceptors of different
 * kinds, okhttp3.Interceptor and okhttp3.CookieJar.
 */
public final class SessionFactory implements Provider {
  /**
   * Keeps every provider without calling it, so no dependency is resolved until get(). The
   * parameter order here is the order get() follows.
   */
  public SessionFactory(AppModule module, Provider<Gson> gsonProvider,
      Provider<HttpLoggingInterceptor> loggingProvider,
      Provider<okhttp3.Interceptor> clientProvider,
      Provider<ResponseInterceptor> responseInterceptorProvider,
      Provider<AddUserAgentInterceptor> authProvider,
      Provider<MockResponseInterceptor> tokenProvider,
      Provider<okhttp3.CookieJar> okHttpProvider) {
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
      Provider<okhttp3.Interceptor> clientProvider,
      Provider<ResponseInterceptor> responseInterceptorProvider,
      Provider<AddUserAgentInterceptor> authProvider,
      Provider<MockResponseInterceptor> tokenProvider,
      Provider<okhttp3.CookieJar> okHttpProvider) {
    return new SessionFactory(module, gsonProvider, loggingProvider, clientProvider, responseInterceptorProvider, authProvider, tokenProvider, okHttpProvider);
  }

  /**
   * The parameters keep createCriteoServerService's order: gson, logging interceptor, plain
   * okhttp3 interceptor, ResponseInterceptor, auth, token, cookie jar. Because several of these
   * are interceptors, reordering two of the same type would still compile.
   */
  public static CriteoAdsApi proxyProvideSession(AppModule instance, Gson gson,
      HttpLoggingInterceptor loggingInterceptor, okhttp3.Interceptor clientInterceptor,
      ResponseInterceptor responseInterceptor, AddUserAgentInterceptor authInterceptor,
      MockResponseInterceptor tokenInterceptor, okhttp3.CookieJar okHttpClient) {
    // A null result from createCriteoServerService throws NullPointerException instead of being
    // returned.
    return Preconditions.checkNotNullFromProvides(instance.createCriteoServerService(gson, loggingInterceptor, clientInterceptor, responseInterceptor, authInterceptor, tokenInterceptor, okHttpClient));
  }

  private final AppModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<HttpLoggingInterceptor> loggingProvider;

  private final Provider<okhttp3.Interceptor> clientProvider;

  private final Provider<ResponseInterceptor> responseInterceptorProvider;

  private final Provider<AddUserAgentInterceptor> authProvider;

  private final Provider<MockResponseInterceptor> tokenProvider;

  /**
   * Typed as okhttp3.CookieJar even though the name mentions an OkHttp client.
   */
  private final Provider<okhttp3.CookieJar> okHttpProvider;

  @Override
  public CriteoAdsApi get() {
    // Java evaluates the seven provider calls left to right. If any one of them throws, the later
    // providers are skipped and the module is never called.
    return proxyProvideSession(module, gsonProvider.get(), loggingProvider.get(), clientProvider.get(), responseInterceptorProvider.get(), authProvider.get(), tokenProvider.get(), okHttpProvider.get());
  }
}
