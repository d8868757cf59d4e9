/*
 * Supplies a LegacySearchService by taking a Retrofit from its provider on each get() and passing
 * it to the module, whose result is null-checked.
 */
package app.di;

import api.LegacySearchService;
import retrofit2.Retrofit;

public final class LegacySearchServiceProvider implements javax.inject.Provider<LegacySearchService> {
  private final AppModule module;

  private final javax.inject.Provider<Retrofit> retrofitProvider;

  /**
   * Keeps the Retrofit provider unresolved until get() is called.
   */
  public LegacySearchServiceProvider(AppModule module, javax.inject.Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LegacySearchService get() {
    // A new Retrofit lookup and a new module call happen on every invocation.
    return provideLegacySearchService(module, retrofitProvider.get());
  }

  public static LegacySearchServiceProvider create(AppModule module, javax.inject.Provider<Retrofit> retrofitProvider) {
    return new LegacySearchServiceProvider(module, retrofitProvider);
  }

  public static LegacySearchService provideLegacySearchService(AppModule module, Retrofit retrofit) {
    // The service comes from createLegacySearchService, the factory named after
    // LegacySearchService. Retrofit is passed through as given.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createLegacySearchService(retrofit));
  }
}
