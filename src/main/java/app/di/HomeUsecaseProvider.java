package app.di;

import analytics.CriteoAdsApi;
import analytics.MemberApi;
import analytics.PointRallyApi;
import analytics.PontaMembershipSetter;
import analytics.PreferenceStore;
import analytics.RealTimeRankingApi;
import analytics.RemoteConfigProvider;
import data.ShoppingApi;
import analytics.UserStateStore;
import jp.lorbeza.usecase.HomeUsecase;
import jp.lorbeza.usecase.ListItemConverter;
import app.home.state.HomeStateHolder;

/**
 * Wires HomeUsecase from the module and eleven dependencies. The home state holder is one of them,
 * so it is obtained before the use case is built.
 */
public final class HomeUsecaseProvider implements n5.a_2<HomeUsecase> {
  private final AppModule module;

  private final n5.a_2<ShoppingApi> shoppingApiProvider;

  private final n5.a_2<MemberApi> memberApiProvider;

  private final n5.a_2<RealTimeRankingApi> realTimeRankingApiProvider;

  private final n5.a_2<CriteoAdsApi> criteoAdsApiProvider;

  private final n5.a_2<PreferenceStore> preferenceStoreProvider;

  private final n5.a_2<RemoteConfigProvider> remoteConfigProvider;

  private final n5.a_2<PointRallyApi> pointRallyApiProvider;

  private final n5.a_2<PontaMembershipSetter> pontaMembershipSetterProvider;

  private final n5.a_2<UserStateStore> userStateStoreProvider;

  private final n5.a_2<ListItemConverter> listItemConverterProvider;

  private final n5.a_2<HomeStateHolder> homeStateHolderProvider;

  public HomeUsecaseProvider(AppModule module, n5.a_2<ShoppingApi> shoppingApiProvider,
      n5.a_2<MemberApi> memberApiProvider,
      n5.a_2<RealTimeRankingApi> realTimeRankingApiProvider,
      n5.a_2<CriteoAdsApi> criteoAdsApiProvider, n5.a_2<PreferenceStore> preferenceStoreProvider,
      n5.a_2<RemoteConfigProvider> remoteConfigProvider,
      n5.a_2<PointRallyApi> pointRallyApiProvider,
      n5.a_2<PontaMembershipSetter> pontaMembershipSetterProvider,
      n5.a_2<UserStateStore> userStateStoreProvider,
      n5.a_2<ListItemConverter> listItemConverterProvider,
      n5.a_2<HomeStateHolder> homeStateHolderProvider) {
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
    // All eleven providers are called on every get(), in parameter order. If any throws, later
    // ones are skipped and createHomeUsecase does not run.
    return provideHomeUsecase(module, shoppingApiProvider.get(), memberApiProvider.get(), realTimeRankingApiProvider.get(), criteoAdsApiProvider.get(), preferenceStoreProvider.get(), remoteConfigProvider.get(), pointRallyApiProvider.get(), pontaMembershipSetterProvider.get(), userStateStoreProvider.get(), listItemConverterProvider.get(), homeStateHolderProvider.get());
  }

  /**
   * Equivalent to calling the constructor with the same eleven providers.
   */
  public static HomeUsecaseProvider create(AppModule module,
      n5.a_2<ShoppingApi> shoppingApiProvider, n5.a_2<MemberApi> memberApiProvider,
      n5.a_2<RealTimeRankingApi> realTimeRankingApiProvider,
      n5.a_2<CriteoAdsApi> criteoAdsApiProvider, n5.a_2<PreferenceStore> preferenceStoreProvider,
      n5.a_2<RemoteConfigProvider> remoteConfigProvider,
      n5.a_2<PointRallyApi> pointRallyApiProvider,
      n5.a_2<PontaMembershipSetter> pontaMembershipSetterProvider,
      n5.a_2<UserStateStore> userStateStoreProvider,
      n5.a_2<ListItemConverter> listItemConverterProvider,
      n5.a_2<HomeStateHolder> homeStateHolderProvider) {
    return new HomeUsecaseProvider(module, shoppingApiProvider, memberApiProvider, realTimeRankingApiProvider, criteoAdsApiProvider, preferenceStoreProvider, remoteConfigProvider, pointRallyApiProvider, pontaMembershipSetterProvider, userStateStoreProvider, listItemConverterProvider, homeStateHolderProvider);
  }

  /**
   * The eleven parameters all have distinct types, so swapping two arguments fails to compile
   * rather than wiring the wrong object.
   */
  public static HomeUsecase provideHomeUsecase(AppModule module, ShoppingApi shoppingApi,
      MemberApi memberApi, RealTimeRankingApi realTimeRankingApi, CriteoAdsApi criteoAdsApi,
      PreferenceStore preferenceStore, RemoteConfigProvider remoteConfig,
      PointRallyApi pointRallyApi, PontaMembershipSetter pontaMembershipSetter,
      UserStateStore userStateStore, ListItemConverter listItemConverter,
      HomeStateHolder homeStateHolder) {
    return b5.b_2.c(module.createHomeUsecase(shoppingApi, memberApi, realTimeRankingApi, criteoAdsApi, preferenceStore, remoteConfig, pointRallyApi, pontaMembershipSetter, userStateStore, listItemConverter, homeStateHolder));
  }
}
