/*
 * Supplies a CartUsecase from AppModule.createCartUseCase, built from a MallApi, an ItemCreator, a
 * PreferenceStore and a PointRallyApi. Every get() draws one value from each of the four providers
 * and hands them, with the module, to the static proxy, which rejects a null result.
 */
package app.di;

import analytics.PointRallyApi;
import analytics.PreferenceStore;
import analytics.MallApi;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import jp.lorbeza.usecase.CartUsecase;
import jp.lorbeza.usecase.ItemCreator;

public final class ReadUseCaseFactory implements Provider {
  private final Provider<MallApi> cartProvider;

  private final Provider<ItemCreator> productProvider;

  private final Provider<PreferenceStore> addressProvider;

  private final Provider<PointRallyApi> sessionProvider;

  public ReadUseCaseFactory(AppModule module, Provider<MallApi> cartProvider,
      Provider<ItemCreator> productProvider, Provider<PreferenceStore> addressProvider,
      Provider<PointRallyApi> sessionProvider) {
    this.module = module;
    this.cartProvider = cartProvider;
    this.productProvider = productProvider;
    this.addressProvider = addressProvider;
    this.sessionProvider = sessionProvider;
  }

  public static ReadUseCaseFactory create(AppModule module, Provider<MallApi> cartProvider,
      Provider<ItemCreator> productProvider, Provider<PreferenceStore> addressProvider,
      Provider<PointRallyApi> sessionProvider) {
    return new ReadUseCaseFactory(module, cartProvider, productProvider, addressProvider, sessionProvider);
  }

  public static CartUsecase proxyProvideReadUseCase(AppModule instance, MallApi cartStore,
      ItemCreator productStore, PreferenceStore addressStore, PointRallyApi sessionStore) {
    // The argument order matches createCartUseCase: MallApi, ItemCreator, PreferenceStore,
    // PointRallyApi. A null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createCartUseCase(cartStore, productStore, addressStore, sessionStore));
  }

  private final AppModule module;

  @Override
  public CartUsecase get() {
    // The four providers are called left to right. An exception in any one of them ends the call
    // before createCartUseCase runs.
    return proxyProvideReadUseCase(module, cartProvider.get(), productProvider.get(), addressProvider.get(), sessionProvider.get());
  }
}
