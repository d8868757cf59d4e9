package app.di;

import analytics.MallApi;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import jp.lorbeza.usecase.FavoriteUsecase;
import jp.lorbeza.usecase.ItemCreator;

/**
 * Supplies FavoriteUsecase through AppModule.createFavoriteUseCase from a MallApi and a
 * ItemCreator, both resolved on each get().
 */
public final class ProductUseCaseFactory implements Provider {
  private final Provider<MallApi> cartProvider;

  private final Provider<ItemCreator> productProvider;

  public ProductUseCaseFactory(AppModule module, Provider<MallApi> cartProvider,
      Provider<ItemCreator> productProvider) {
    this.module = module;
    this.cartProvider = cartProvider;
    this.productProvider = productProvider;
  }

  public static ProductUseCaseFactory create(AppModule module,
      Provider<MallApi> cartProvider, Provider<ItemCreator> productProvider) {
    return new ProductUseCaseFactory(module, cartProvider, productProvider);
  }

  /**
   * The MallApi goes first and the ItemCreator second, matching the parameter order of
   * createFavoriteUseCase.
   */
  public static FavoriteUsecase proxyProvideProductUseCase(AppModule instance,
      MallApi cartStore, ItemCreator productStore) {
    return Preconditions.checkNotNullFromProvides(instance.createFavoriteUseCase(cartStore, productStore));
  }

  private final AppModule module;

  @Override
  public FavoriteUsecase get() {
    return proxyProvideProductUseCase(module, cartProvider.get(), productProvider.get());
  }
}
