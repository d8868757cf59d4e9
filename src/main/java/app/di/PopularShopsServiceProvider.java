/*
 * Supplies a PopularShopsService by taking a Retrofit from its provider on each get() and passing
 * it to the module's createPopularShopsService, then rejecting a null result.
 */
package app.di;

import api.PopularShopsService;
import retrofit2.Retrofit;

/**
 * 人気店舗
 */
public final class PopularShopsServiceProvider implements javax.inject.Provider<PopularShopsService> {
  private final AppModule module;

  private final javax.inject.Provider<Retrofit> retrofitProvider;

  /**
   * Stores the Retrofit provider without resolving it.
   */
  public PopularShopsServiceProvider(AppModule module, javax.inject.Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PopularShopsService get() {
    // Every call resolves Retrofit again and asks the module for a service.
    return providePopularShopsService(module, retrofitProvider.get());
  }

  public static PopularShopsServiceProvider create(AppModule module, javax.inject.Provider<Retrofit> retrofitProvider) {
    return new PopularShopsServiceProvider(module, retrofitProvider);
  }

  public static PopularShopsService providePopularShopsService(AppModule module, Retrofit retrofit) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createPopularShopsService(retrofit));
  }
}
