/*
 * Builds the HomeUsecase by pulling eleven dependencies from their providers and handing them,
 * together with the module, to createHomeUsecase. The constructor only stores providers, and
 * nothing is resolved until get(). Each get() resolves every dependency again and asks the module
 * for a new result. A null from the module turns into a NullPointerException through the Dagger
 * precondition check. The static create and provideHomeUsecase mirror the constructor and get()
 * for callers that hold providers or ready instances.
 */
package app.di;

import analytics.CriteoAdsApi;
import analytics.MemberApi;
import analytics.PointRallyApi;
import analytics.PontaMembershipSetter;
import analytics.PreferenceStore;
import analytics.RealTimeRankingApi;
import analytics.RemoteConfigProvider;
import analytics.MallApi;
import analytics.UserStateStore;
import jp.lorbeza.usecase.HomeUsecase;
import jp.lorbeza.usecase.ItemCreator;
import app.home.state.HomeStateHolder;

public final class HomeUsecaseProvider implements javax.inject.Provider<HomeUsecase> {
  private final AppModule module;

  /**
   * Source of the MallApi, the first dependency passed to the module.
   */
  private final javax.inject.Provider<MallApi> shoppingApiProvider;

  private final javax.inject.Provider<MemberApi> memberApiProvider;

  private final javax.inject.Provider<RealTimeRankingApi> realTimeRankingApiProvider;

  /**
   * Source of the ads API handed to the module as the fourth argument.
   */
  private final javax.inject.Provider<CriteoAdsApi> criteoAdsApiProvider;

  private final javax.inject.Provider<PreferenceStore> preferenceStoreProvider;

  private final javax.inject.Provider<RemoteConfigProvider> remoteConfigProvider;

  private final javax.inject.Provider<PointRallyApi> pointRallyApiProvider;

  /**
   * Source of the membership setter, whose own provider builds it from the module without
   * dependencies.
   */
  private final javax.inject.Provider<PontaMembershipSetter> pontaMembershipSetterProvider;

  private final javax.inject.Provider<UserStateStore> userStateStoreProvider;

  /**
   * Source of the ItemCreator, passed on as the list item converter.
   */
  private final javax.inject.Provider<ItemCreator> listItemConverterProvider;

  /**
   * Source of the HomeStateHolder; it is the last dependency resolved in get().
   */
  private final javax.inject.Provider<HomeStateHolder> homeStateHolderProvider;

  /**
   * Stores the providers only; none is called here, so a dependency that cannot yet be built does
   * not make construction fail.
   */
  public HomeUsecaseProvider(AppModule module, javax.inject.Provider<MallApi> shoppingApiProvider,
      javax.inject.Provider<MemberApi> memberApiProvider,
      javax.inject.Provider<RealTimeRankingApi> realTimeRankingApiProvider,
      javax.inject.Provider<CriteoAdsApi> criteoAdsApiProvider, javax.inject.Provider<PreferenceStore> preferenceStoreProvider,
      javax.inject.Provider<RemoteConfigProvider> remoteConfigProvider,
      javax.inject.Provider<PointRallyApi> pointRallyApiProvider,
      javax.inject.Provider<PontaMembershipSetter> pontaMembershipSetterProvider,
      javax.inject.Provider<UserStateStore> userStateStoreProvider,
      javax.inject.Provider<ItemCreator> listItemConverterProvider,
      javax.inject.Provider<HomeStateHolder> homeStateHolderProvider) {
    this.module = module;
    this.shoppingApiProvider = shoppingApiProvider;
    this.memberApiProvider = memberApiProvider;
    this.realTimeRankingApiProvider = realTimeRankingApiProvider;
    this.criteoAdsApiProvider = criteoAdsApiProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.pointRallyApiProvider = pointRallyApiProvider;
    this.pontaMembershipSetterProvider = pontaMembershipSetterProvider;
    this.userStateStoreProvider = userStateStoreProvider;
    this.listItemConverterProvider = listItemConverterProvider;
    this.homeStateHolderProvider = homeStateHolderProvider;
  }

  @Override
  public HomeUsecase get() {
    // Java evaluates arguments left to right, so the providers are called in parameter order; if
    // one throws, the later ones are never called and no use case is built.
    return provideHomeUsecase(module, shoppingApiProvider.get(), memberApiProvider.get(), realTimeRankingApiProvider.get(), criteoAdsApiProvider.get(), preferenceStoreProvider.get(), remoteConfigProvider.get(), pointRallyApiProvider.get(), pontaMembershipSetterProvider.get(), userStateStoreProvider.get(), listItemConverterProvider.get(), homeStateHolderProvider.get());
  }

  /**
   * Equivalent to the constructor; the eleven providers must be given in the same order.
   */
  public static HomeUsecaseProvider create(AppModule module,
      javax.inject.Provider<MallApi> shoppingApiProvider, javax.inject.Provider<MemberApi> memberApiProvider,
      javax.inject.Provider<RealTimeRankingApi> realTimeRankingApiProvider,
      javax.inject.Provider<CriteoAdsApi> criteoAdsApiProvider, javax.inject.Provider<PreferenceStore> preferenceStoreProvider,
      javax.inject.Provider<RemoteConfigProvider> remoteConfigProvider,
      javax.inject.Provider<PointRallyApi> pointRallyApiProvider,
      javax.inject.Provider<PontaMembershipSetter> pontaMembershipSetterProvider,
      javax.inject.Provider<UserStateStore> userStateStoreProvider,
      javax.inject.Provider<ItemCreator> listItemConverterProvider,
      javax.inject.Provider<HomeStateHolder> homeStateHolderProvider) {
    return new HomeUsecaseProvider(module, shoppingApiProvider, memberApiProvider, realTimeRankingApiProvider, criteoAdsApiProvider, preferenceStoreProvider, remoteConfigProvider, pointRallyApiProvider, pontaMembershipSetterProvider, userStateStoreProvider, listItemConverterProvider, homeStateHolderProvider);
  }

  /**
   * Arguments reach createHomeUsecase in the order received, so adding a dependency means changing
   * the fields, constructor, create, get() and this method together.
   */
  public static HomeUsecase provideHomeUsecase(AppModule module, MallApi shoppingApi,
      MemberApi memberApi, RealTimeRankingApi realTimeRankingApi, CriteoAdsApi criteoAdsApi,
      PreferenceStore preferenceStore, RemoteConfigProvider remoteConfig,
      PointRallyApi pointRallyApi, PontaMembershipSetter pontaMembershipSetter,
      UserStateStore userStateStore, ItemCreator listItemConverter,
      HomeStateHolder homeStateHolder) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createHomeUsecase(shoppingApi, memberApi, realTimeRankingApi, criteoAdsApi, preferenceStore, remoteConfig, pointRallyApi, pontaMembershipSetter, userStateStore, listItemConverter, homeStateHolder));
  }
}
