/*
 * Supplies a ProductsService by taking a Retrofit from its provider on each get() and passing it
 * to the module's createProductsService, then rejecting a null result.
 */
package app.di;

import api.ProductsService;
import retrofit2.Retrofit;

public final class ProductsServiceProvider implements javax.inject.Provider<ProductsService> {
  private final AppModule module;

  private final javax.inject.Provider<Retrofit> retrofitProvider;

  /**
   * Stores the Retrofit provider without resolving it.
   */
  public ProductsServiceProvider(AppModule module, javax.inject.Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ProductsService get() {
    // Each call resolves Retrofit and builds through the module again.
    return provideProductsService(module, retrofitProvider.get());
  }

  public static ProductsServiceProvider create(AppModule module, javax.inject.Provider<Retrofit> retrofitProvider) {
    return new ProductsServiceProvider(module, retrofitProvider);
  }

  public static ProductsService provideProductsService(AppModule module, Retrofit retrofit) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createProductsService(retrofit));
  }
}
