package app.di;

import analytics.ShopApi;
import app.util.Checks;
import app.util.Provider;
import jp.lorbeza.usecase.ItemShopUseCase;
import jp.lorbeza.usecase.ListItemConverter;

/**
 * Supplies ItemShopUseCase through AppModule.createFavoriteUseCase from a ShopApi and a
 * ListItemConverter, both resolved on each get().
 */
public final class ProductUseCaseFactory implements Provider {
  private final Provider<ShopApi> cartProvider;

  private final Provider<ListItemConverter> productProvider;

  public ProductUseCaseFactory(AppModule module, Provider<ShopApi> cartProvider,
      Provider<ListItemConverter> productProvider) {
    this.module = module;
    this.cartProvider = cartProvider;
    this.productProvider = productProvider;
  }

  public static ProductUseCaseFactory create(AppModule module,
      Provider<ShopApi> cartProvider, Provider<ListItemConverter> productProvider) {
    return new ProductUseCaseFactory(module, cartProvider, productProvider);
  }

  /**
   * The ShopApi goes first and the ListItemConverter second, matching the parameter order of
   * createFavoriteUseCase.
   */
  public static ItemShopUseCase proxyProvideProductUseCase(AppModule instance,
      ShopApi cartStore, ListItemConverter productStore) {
    return Checks.checkNotNull(instance.createFavoriteUseCase(cartStore, productStore));
  }

  private final AppModule module;

  @Override
  public ItemShopUseCase get() {
    return proxyProvideProductUseCase(module, cartProvider.get(), productProvider.get());
  }
}
