package app.di;

import api.ProductsService;
import retrofit2.Retrofit;

public final class ProductsServiceProvider implements n5.a_2<ProductsService> {
  private final AppModule module;

  private final n5.a_2<Retrofit> retrofitProvider;

  public ProductsServiceProvider(AppModule module, n5.a_2<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ProductsService get() {
    // Retrofit is resolved on every call and handed to createProductsService. This provider keeps
    // no service instance.
    return provideProductsService(module, retrofitProvider.get());
  }

  public static ProductsServiceProvider create(AppModule module, n5.a_2<Retrofit> retrofitProvider) {
    return new ProductsServiceProvider(module, retrofitProvider);
  }

  public static ProductsService provideProductsService(AppModule module, Retrofit retrofit) {
    return b5.b_2.c(module.createProductsService(retrofit));
  }
}
