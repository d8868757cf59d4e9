/*
 * Supplies a LoggingApi by passing a Retrofit, fetched from the injected provider on every get(),
 * to RetrofitProvider2.createLoggingService. The static create and proxy methods build the factory
 * or run that provides step without an instance.
 */
package app.di;

import analytics.LoggingApi;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ApiClientFactory2 implements Provider {
  private final Provider<Retrofit> retrofitProvider;

  public ApiClientFactory2(RetrofitProvider2 module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static ApiClientFactory2 create(RetrofitProvider2 module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiClientFactory2(module, retrofitProvider);
  }

  public static LoggingApi proxyProvideApiClient(RetrofitProvider2 instance, Retrofit retrofit) {
    // A null from createLoggingService throws NullPointerException here, so callers never receive
    // a null LoggingApi.
    return Preconditions.checkNotNullFromProvides(instance.createLoggingService(retrofit));
  }

  private final RetrofitProvider2 module;

  @Override
  public LoggingApi get() {
    return proxyProvideApiClient(module, retrofitProvider.get());
  }
}
