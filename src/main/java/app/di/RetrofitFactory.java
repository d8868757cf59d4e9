/*
 * Supplies a Retrofit by passing an HttpLoggingInterceptor, fetched on every get(), to
 * RetrofitProvider2.createRetrofit. The interceptor's type matches what LoggingInterceptorFactory
 * produces. Several factories here take a Provider<Retrofit>.
 */
package app.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;

public final class RetrofitFactory implements Provider {
  private final Provider<HttpLoggingInterceptor> loggingProvider;

  public RetrofitFactory(RetrofitProvider2 module,
      Provider<HttpLoggingInterceptor> loggingProvider) {
    this.module = module;
    this.loggingProvider = loggingProvider;
  }

  public static RetrofitFactory create(RetrofitProvider2 module,
      Provider<HttpLoggingInterceptor> loggingProvider) {
    return new RetrofitFactory(module, loggingProvider);
  }

  public static Retrofit proxyProvideRetrofit(RetrofitProvider2 instance,
      HttpLoggingInterceptor loggingInterceptor) {
    // A null Retrofit from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createRetrofit(loggingInterceptor));
  }

  private final RetrofitProvider2 module;

  @Override
  public Retrofit get() {
    return proxyProvideRetrofit(module, loggingProvider.get());
  }
}
