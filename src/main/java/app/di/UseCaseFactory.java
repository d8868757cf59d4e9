/*
 * Supplies a UserStateUsecase from AppModule.createUserUseCase, built from an SdkController, an
 * AppSettingsStore, a MallApi, a PreferenceStore, a UserStateStore and a MemberApi. Every get()
 * draws one value from each of the six providers and passes them, with the module, to the static
 * proxy, which rejects a null result. ForceLogoutObserverFactory takes this UserStateUsecase type
 * as a dependency.
 */
package app.di;

import analytics.AppSettingsStore;
import analytics.MemberApi;
import analytics.PreferenceStore;
import analytics.SdkController;
import analytics.MallApi;
import analytics.UserStateStore;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import jp.lorbeza.usecase.UserStateUsecase;

public final class UseCaseFactory implements Provider {
  private final Provider<SdkController> userProvider;

  private final Provider<AppSettingsStore> pageProvider;

  private final Provider<MallApi> cartProvider;

  private final Provider<PreferenceStore> addressProvider;

  /**
   * Despite the name, this provider yields a UserStateStore.
   */
  private final Provider<UserStateStore> orderProvider;

  /**
   * Despite the name, this provider yields a MemberApi.
   */
  private final Provider<MemberApi> productProvider;

  public UseCaseFactory(AppModule module, Provider<SdkController> userProvider,
      Provider<AppSettingsStore> pageProvider, Provider<MallApi> cartProvider,
      Provider<PreferenceStore> addressProvider, Provider<UserStateStore> orderProvider,
      Provider<MemberApi> productProvider) {
    this.module = module;
    this.userProvider = userProvider;
    this.pageProvider = pageProvider;
    this.cartProvider = cartProvider;
    this.addressProvider = addressProvider;
    this.orderProvider = orderProvider;
    this.productProvider = productProvider;
  }

  public static UseCaseFactory create(AppModule module, Provider<SdkController> userProvider,
      Provider<AppSettingsStore> pageProvider, Provider<MallApi> cartProvider,
      Provider<PreferenceStore> addressProvider, Provider<UserStateStore> orderProvider,
      Provider<MemberApi> productProvider) {
    return new UseCaseFactory(module, userProvider, pageProvider, cartProvider, addressProvider, orderProvider, productProvider);
  }

  public static UserStateUsecase proxyProvideUseCase(AppModule instance,
      SdkController userRepository, AppSettingsStore pageStore, MallApi cartStore,
      PreferenceStore addressStore, UserStateStore orderStore, MemberApi productStore) {
    // The argument order follows createUserUseCase's parameters, and each value is a distinct
    // type, so a swap would not compile. A null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createUserUseCase(userRepository, pageStore, cartStore, addressStore, orderStore, productStore));
  }

  private final AppModule module;

  @Override
  public UserStateUsecase get() {
    // The six providers are queried left to right. An exception from any one of them ends the call
    // before createUserUseCase runs.
    return proxyProvideUseCase(module, userProvider.get(), pageProvider.get(), cartProvider.get(), addressProvider.get(), orderProvider.get(), productProvider.get());
  }
}
