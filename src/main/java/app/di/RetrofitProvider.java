package app.di;

import api.AddUserAgentInterceptor;
import api.MockResponseInterceptor;
import com.google.gson.Gson;
import jp.lorbeza.app.api.ResponseInterceptor;

import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;

/**
 * Web API client
 */
public final class RetrofitProvider implements n5.a_2<Retrofit> {
  private final AppModule module;

  private final n5.a_2<Gson> gsonProvider;

  private final n5.a_2<okhttp3.u_2> clientProvider;

  private final n5.a_2<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final n5.a_2<ResponseInterceptor> responseInterceptorProvider;

  private final n5.a_2<AddUserAgentInterceptor> addUserAgentInterceptorProvider;

  private final n5.a_2<MockResponseInterceptor> mockResponseInterceptorProvider;

  private final n5.a_2<okhttp3.m_2> callFactoryProvider;

  public RetrofitProvider(AppModule module, n5.a_2<Gson> gsonProvider,
      n5.a_2<okhttp3.u_2> clientProvider,
      n5.a_2<HttpLoggingInterceptor> loggingInterceptorProvider,
      n5.a_2<ResponseInterceptor> responseInterceptorProvider,
      n5.a_2<AddUserAgentInterceptor> addUserAgentInterceptorProvider,
      n5.a_2<MockResponseInterceptor> mockResponseInterceptorProvider,
      n5.a_2<okhttp3.m_2> callFactoryProvider) {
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
    // All seven dependencies, the three interceptors included, are resolved afresh on every get()
    // in argument order. A throw from any of them skips the rest and createRetrofit.
    return provideRetrofit(module, gsonProvider.get(), clientProvider.get(), loggingInterceptorProvider.get(), responseInterceptorProvider.get(), addUserAgentInterceptorProvider.get(), mockResponseInterceptorProvider.get(), callFactoryProvider.get());
  }

  public static RetrofitProvider create(AppModule module, n5.a_2<Gson> gsonProvider,
      n5.a_2<okhttp3.u_2> clientProvider,
      n5.a_2<HttpLoggingInterceptor> loggingInterceptorProvider,
      n5.a_2<ResponseInterceptor> responseInterceptorProvider,
      n5.a_2<AddUserAgentInterceptor> addUserAgentInterceptorProvider,
      n5.a_2<MockResponseInterceptor> mockResponseInterceptorProvider,
      n5.a_2<okhttp3.m_2> callFactoryProvider) {
    return new RetrofitProvider(module, gsonProvider, clientProvider, loggingInterceptorProvider, responseInterceptorProvider, addUserAgentInterceptorProvider, mockResponseInterceptorProvider, callFactoryProvider);
  }

  /**
   * Static form for callers that already hold every instance, bypassing the seven providers.
   */
  public static Retrofit provideRetrofit(AppModule module, Gson gson, okhttp3.u_2 client,
      HttpLoggingInterceptor loggingInterceptor, ResponseInterceptor responseInterceptor,
      AddUserAgentInterceptor addUserAgentInterceptor,
      MockResponseInterceptor mockResponseInterceptor, okhttp3.m_2 callFactory) {
    // How the interceptors and call factory are attached to the client, and in what order, is
    // decided by createRetrofit, not here.
    return b5.b_2.c(module.createRetrofit(gson, client, loggingInterceptor, responseInterceptor, addUserAgentInterceptor, mockResponseInterceptor, callFactory));
  }
}
