/*
 * Supplies an HttpLoggingInterceptor straight from RetrofitProvider2.createLoggingInterceptor on
 * every get(). No other provider is involved, because the module method takes no arguments.
 */
package app.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.logging.HttpLoggingInterceptor;

public final class LoggingInterceptorFactory implements Provider {
  public LoggingInterceptorFactory(RetrofitProvider2 module) {
    this.module = module;
  }

  public static LoggingInterceptorFactory create(RetrofitProvider2 module) {
    return new LoggingInterceptorFactory(module);
  }

  public static HttpLoggingInterceptor proxyProvideLoggingInterceptor(
      RetrofitProvider2 instance) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.createLoggingInterceptor());
  }

  private final RetrofitProvider2 module;

  @Override
  public HttpLoggingInterceptor get() {
    return proxyProvideLoggingInterceptor(module);
  }
}
