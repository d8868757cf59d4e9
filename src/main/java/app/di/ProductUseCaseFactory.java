package app.di;

import analytics.MallApi;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import jp.lorbeza.usecase.ItemShopUseCase;
import jp.lorbeza.usecase.ListItemConverter;

/**
 * Supplies ItemShopUseCase through AppModule.createFavoriteUseCase from a MallApi and a
 * ListItemConverter, both resolved on each get().
 */
public final class ProductUseCaseFactory implements Provider {
  private final Provider<MallApi> cartProvider;

  private final Provider<ListItemConverter> productProvider;

  public ProductUseCaseFactory(AppModule module, Provider<MallApi> cartProvider,
      Provider<ListItemConverter> productProvider) {
    this.module = module;
    this.cartProvider = cartProvider;
    this.productProvider = productProvider;
  }

  public static ProductUseCaseFactory create(AppModule module,
      Provider<MallApi> cartProvider, Provider<ListItemConverter> productProvider) {
    return new ProductUseCaseFactory(module, cartProvider, productProvider);
  }

  /**
   * The MallApi goes first and the ListItemConverter second, matching the parameter order of
   * createFavoriteUseCase.
   */
  public static ItemShopUseCase proxyProvideProductUseCase(AppModule instance,
      MallApi cartStore, ListItemConverter productStore) {
    return Preconditions.checkNotNullFromProvides(instance.createFavoriteUseCase(cartStore, productStore));
  }

  private final AppModule module;

  @Override
  public ItemShopUseCase get() {
    return proxyProvideProductUseCase(module, cartProvider.get(), productProvider.get());
  }
}
