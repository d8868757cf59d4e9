/*
 * Assembles the Retrofit client from Gson and OkHttp pieces: an Interceptor, the logging,
 * response, user-agent and mock-response interceptors, and a CookieJar. get() resolves all seven
 * providers in parameter order and passes them, with the module, to createRetrofit, which decides
 * how they are wired. The result is null-checked, and each get() asks the module again. The
 * service providers in this package take a provider of Retrofit, the type this class supplies.
 */
package app.di;

import network.AddUserAgentInterceptor;
import network.MockResponseInterceptor;
import com.google.gson.Gson;
import jp.lorbeza.app.api.ResponseInterceptor;

import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;

/**
 * Web API client
 */
public final class RetrofitProvider implements javax.inject.Provider<Retrofit> {
  private final AppModule module;

  private final javax.inject.Provider<Gson> gsonProvider;

  /**
   * Supplies a plain okhttp3.Interceptor, passed to createRetrofit as its client argument.
   */
  private final javax.inject.Provider<okhttp3.Interceptor> clientProvider;

  private final javax.inject.Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  /**
   * Source of the ResponseInterceptor, which its own provider builds from a PreferenceStore.
   */
  private final javax.inject.Provider<ResponseInterceptor> responseInterceptorProvider;

  private final javax.inject.Provider<AddUserAgentInterceptor> addUserAgentInterceptorProvider;

  /**
   * Source of the MockResponseInterceptor, which its own provider builds from a PreferenceStore
   * and Gson.
   */
  private final javax.inject.Provider<MockResponseInterceptor> mockResponseInterceptorProvider;

  /**
   * Supplies an okhttp3.CookieJar, passed last as the callFactory argument.
   */
  private final javax.inject.Provider<okhttp3.CookieJar> callFactoryProvider;

  /**
   * Stores the providers only, so none of the interceptors or the CookieJar is created at
   * construction.
   */
  public RetrofitProvider(AppModule module, javax.inject.Provider<Gson> gsonProvider,
      javax.inject.Provider<okhttp3.Interceptor> clientProvider,
      javax.inject.Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      javax.inject.Provider<ResponseInterceptor> responseInterceptorProvider,
      javax.inject.Provider<AddUserAgentInterceptor> addUserAgentInterceptorProvider,
      javax.inject.Provider<MockResponseInterceptor> mockResponseInterceptorProvider,
      javax.inject.Provider<okhttp3.CookieJar> callFactoryProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.clientProvider = clientProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.responseInterceptorProvider = responseInterceptorProvider;
    this.addUserAgentInterceptorProvider = addUserAgentInterceptorProvider;
    this.mockResponseInterceptorProvider = mockResponseInterceptorProvider;
    this.callFactoryProvider = callFactoryProvider;
  }

  @Override
  public Retrofit get() {
    // Arguments are evaluated left to right, so Gson is resolved first and the CookieJar last; an
    // exception from any provider stops the build before later providers run.
    return provideRetrofit(module, gsonProvider.get(), clientProvider.get(), loggingInterceptorProvider.get(), responseInterceptorProvider.get(), addUserAgentInterceptorProvider.get(), mockResponseInterceptorProvider.get(), callFactoryProvider.get());
  }

  public static RetrofitProvider create(AppModule module, javax.inject.Provider<Gson> gsonProvider,
      javax.inject.Provider<okhttp3.Interceptor> clientProvider,
      javax.inject.Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      javax.inject.Provider<ResponseInterceptor> responseInterceptorProvider,
      javax.inject.Provider<AddUserAgentInterceptor> addUserAgentInterceptorProvider,
      javax.inject.Provider<MockResponseInterceptor> mockResponseInterceptorProvider,
      javax.inject.Provider<okhttp3.CookieJar> callFactoryProvider) {
    // Equivalent to the constructor; the seven providers must come in the same order.
    return new RetrofitProvider(module, gsonProvider, clientProvider, loggingInterceptorProvider, responseInterceptorProvider, addUserAgentInterceptorProvider, mockResponseInterceptorProvider, callFactoryProvider);
  }

  public static Retrofit provideRetrofit(AppModule module, Gson gson, okhttp3.Interceptor client,
      HttpLoggingInterceptor loggingInterceptor, ResponseInterceptor responseInterceptor,
      AddUserAgentInterceptor addUserAgentInterceptor,
      MockResponseInterceptor mockResponseInterceptor, okhttp3.CookieJar callFactory) {
    // Arguments reach createRetrofit in the order received; a new dependency must be added to the
    // fields, constructor, create, get() and this method alike.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createRetrofit(gson, client, loggingInterceptor, responseInterceptor, addUserAgentInterceptor, mockResponseInterceptor, callFactory));
  }
}
