/*
 * Supplies the OkHttp HttpLoggingInterceptor from the module's createHttpLoggingInterceptor, with
 * no dependencies and a null check on the result.
 */
package app.di;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * OkHttp LoggingInterceptor
 */
public final class LoggingInterceptorProvider implements javax.inject.Provider<HttpLoggingInterceptor> {
  private final AppModule module;

  public LoggingInterceptorProvider(AppModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideLoggingInterceptor(module);
  }

  public static LoggingInterceptorProvider create(AppModule module) {
    return new LoggingInterceptorProvider(module);
  }

  public static HttpLoggingInterceptor provideLoggingInterceptor(AppModule module) {
    // Called on every get(), so each request for the interceptor asks the module again.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createHttpLoggingInterceptor());
  }
}
