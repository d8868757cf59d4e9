/*
 * Supplies an ItemService: get() first asks the Retrofit provider, then passes that instance to
 * the module's createItemService through provideClient, which rejects a null result.
 */
package app.di;

import api.ItemService;
import retrofit2.Retrofit;

public final class ClientProvider implements javax.inject.Provider<ItemService> {
  private final AppModule module;

  private final javax.inject.Provider<Retrofit> retrofitProvider;

  public ClientProvider(AppModule module, javax.inject.Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ItemService get() {
    // The Retrofit provider is asked on each call, so whether one Retrofit is shared depends on
    // that provider.
    return provideClient(module, retrofitProvider.get());
  }

  public static ClientProvider create(AppModule module, javax.inject.Provider<Retrofit> retrofitProvider) {
    return new ClientProvider(module, retrofitProvider);
  }

  /**
   * Static, so the module factory can be called directly with an already built Retrofit.
   */
  public static ItemService provideClient(AppModule module, Retrofit retrofit) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createItemService(retrofit));
  }
}
