/*
 * Wires the app's dependency graph by hand. A Builder collects an AppModule and an optional
 * RetrofitProvider2, and build() returns an AppComponentImpl that serves as the
 * ActivityFragmentInjector. The constructor runs initialize once, which assigns one Provider field
 * per shared dependency, mostly wrapped in DoubleCheck so each is built lazily and then reused for
 * the component's life. Activities, fragments, a messaging service and the application object pass
 * themselves to an inject overload, which forwards to a private helper that sets their members
 * through static Injector helpers. The PreferenceStore, CookieStore and main Retrofit are shared
 * through cached providers, while view models, several use cases and the Context are made fresh on
 * each injection.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import network.AddUserAgentInterceptor;
import network.MockResponseInterceptor;
import api.CampaignService;
import api.CategoryService;
import api.DeviceService;
import api.ExternalService;
import api.MemberWatchService;
import api.ProductsService;
import api.CartService;
import api.ItemService;
import api.CouponService;
import api.SearchService;
import api.LegacySearchService;
import api.PopularShopsService;
import api.SearchShopService;
import api.SuggestService;
import api.TimelineService;
import app.links.MessagingServiceInjector;
import jp.lorbeza.app.LorbezaApplicationInjector;
import app.home.state.HomeStateHolder;
import jp.lorbeza.app.FBMessagingService;
import jp.lorbeza.app.LorbezaApplication;
import jp.lorbeza.app.api.ResponseInterceptor;
import jp.lorbeza.app.strategy.forcelogout.ForceLogoutLifecycleObserver;
import jp.lorbeza.app.uistate.TimelineUIState;
import jp.lorbeza.app.usecase.CampaignListUseCase;
import jp.lorbeza.app.usecase.CategoryUseCase;
import jp.lorbeza.app.usecase.CategoryUseCaseFactory;
import jp.lorbeza.app.usecase.CriteoAdsUseCase;
import jp.lorbeza.app.usecase.DeviceUseCase;
import jp.lorbeza.app.usecase.ItemCompareUseCase;
import jp.lorbeza.app.usecase.ItemDetailUseCase;
import jp.lorbeza.app.usecase.MemberWatchUseCase;
import jp.lorbeza.app.usecase.MemberWatchUseCaseFactory;
import jp.lorbeza.app.usecase.UserInfoSource;
import jp.lorbeza.app.usecase.SearchAdsUseCase;
import jp.lorbeza.app.usecase.SearchItemUseCase;
import jp.lorbeza.app.usecase.SearchItemUseCaseFactory;
import jp.lorbeza.app.usecase.SearchShopUseCase;
import jp.lorbeza.app.usecase.SearchShopUseCaseFactory;
import jp.lorbeza.app.usecase.ShopFavoriteUseCase;
import jp.lorbeza.app.usecase.ShopFavoriteUseCaseFactory;
import jp.lorbeza.app.usecase.SearchShopUseCase2;
import jp.lorbeza.app.usecase.ShopSearchUseCaseFactory;
import jp.lorbeza.app.usecase.SuggestUseCase;
import jp.lorbeza.app.usecase.SuggestUseCaseFactory;
import jp.lorbeza.app.usecase.TimelineUseCase;
import jp.lorbeza.app.usecase.TimelineUseCaseFactory;
import jp.lorbeza.app.view.activity.CampaignListActivity;
import jp.lorbeza.app.view.activity.CampaignListActivityInjector;
import jp.lorbeza.app.view.activity.ChildDrawerActivity;
import jp.lorbeza.app.view.activity.ChildDrawerActivityInjector;
import jp.lorbeza.app.view.activity.SearchKeywordActivityInjector;
import jp.lorbeza.app.view.activity.SearchShopActivityInjector;
import jp.lorbeza.app.view.activity.ItemCompareActivity;
import jp.lorbeza.app.view.activity.ItemCompareActivityInjector;
import jp.lorbeza.app.view.activity.ItemDetailActivity;
import jp.lorbeza.app.view.activity.ItemDetailActivityInjector;
import jp.lorbeza.app.view.activity.ItemImagesActivity;
import jp.lorbeza.app.view.activity.ItemPaidOptionSelectActivity;
import jp.lorbeza.app.view.activity.SorryActivityInjector;
import jp.lorbeza.app.view.activity.ProgramDetailActivity;
import jp.lorbeza.app.view.activity.ProgramDetailActivityInjector;
import jp.lorbeza.app.view.activity.ProgramPlayActivity;
import jp.lorbeza.app.view.activity.ProgramPlayActivityInjector;
import jp.lorbeza.app.view.activity.SearchItemConditionDealActivity;
import jp.lorbeza.app.view.activity.SearchItemConditionDealActivityInjector;
import jp.lorbeza.app.view.activity.SearchItemConditionDeliveryActivity;
import jp.lorbeza.app.view.activity.SearchItemConditionShopActivity;
import jp.lorbeza.app.view.activity.SearchItemConditionShopActivityInjector;
import jp.lorbeza.app.view.activity.SearchItemConditionSortActivity;
import jp.lorbeza.app.view.activity.SearchItemResultActivity;
import jp.lorbeza.app.view.activity.SearchKeywordActivity;
import jp.lorbeza.app.view.activity.SearchShopActivity;
import jp.lorbeza.app.view.activity.SorryActivity;
import jp.lorbeza.app.view.activity.StartActivity;
import jp.lorbeza.app.view.activity.UpdateNicknameActivity;
import jp.lorbeza.app.view.activity.WebViewActivity;
import jp.lorbeza.app.view.activity.StartActivityInjector;
import jp.lorbeza.app.view.activity.UpdateNicknameActivityInjector;
import jp.lorbeza.app.view.activity.SearchItemResultActivityInjector;
import jp.lorbeza.app.view.activity.WebViewActivityInjector;
import jp.lorbeza.app.view.cart.CartActivity;
import jp.lorbeza.app.view.cart.CartActivityInjector;
import jp.lorbeza.app.view.cart.CartWebViewActivity;
import jp.lorbeza.app.view.cart.CartWebViewActivityInjector;
import jp.lorbeza.app.view.cart.CartWebViewFragment;
import jp.lorbeza.app.view.dialog.ConfirmDialogFragment;
import jp.lorbeza.app.view.dialog.SimpleDialogFragment;
import jp.lorbeza.app.view.favorite.HomeFavoriteFragment;
import jp.lorbeza.app.view.favorite.HomeItemFavoriteFragment;
import jp.lorbeza.app.view.favorite.HomeItemFavoriteFragmentInjector;
import jp.lorbeza.app.view.favorite.HomeShopFavoriteFragment;
import jp.lorbeza.app.view.favorite.HomeShopFavoriteFragmentInjector;
import jp.lorbeza.app.view.fragment.AboutFragment;
import jp.lorbeza.app.view.fragment.AboutFragmentInjector;
import jp.lorbeza.app.view.fragment.BusinessCalendarDialogFragment;
import jp.lorbeza.app.view.fragment.BusinessCalendarDialogFragmentInjector;
import jp.lorbeza.app.view.fragment.InfoDialogFragment;
import jp.lorbeza.app.view.fragment.ReductionRateDialogFragment;
import jp.lorbeza.app.view.fragment.SettingsFragment;
import jp.lorbeza.app.view.fragment.SettingsFragmentInjector;
import jp.lorbeza.app.view.fragment.ViewModelFieldInjector;
import jp.lorbeza.app.view.fragment.HomeMenuFragment;
import jp.lorbeza.app.view.fragment.HomeMenuFragmentInjector;
import jp.lorbeza.app.view.fragment.HomeTimelineComposeFragment;
import jp.lorbeza.app.view.fragment.HomeTimelineComposeFragmentInjector;
import jp.lorbeza.app.view.fragment.NumberPickerDialogFragment;
import jp.lorbeza.app.view.fragment.PaidOptionDialogFragment;
import jp.lorbeza.app.view.fragment.QualitySelectDialogFragment;
import jp.lorbeza.app.view.fragment.RankingCategorySelectionFragment;
import jp.lorbeza.app.view.fragment.RankingCategorySelectionFragmentInjector;
import jp.lorbeza.app.view.home.AddCategoryActivity;
import jp.lorbeza.app.view.home.AddCategoryActivityInjector;
import jp.lorbeza.app.view.home.HomeActivity;
import jp.lorbeza.app.view.home.HomeActivityInjector;
import jp.lorbeza.app.view.home.HomeViewModel;
import jp.lorbeza.app.view.home.tabs.HomeTabFragment;
import jp.lorbeza.app.view.home.tabs.HomeTabFragmentInjector;
import jp.lorbeza.app.view.home.tabs.history.HistoryTabFragment;
import jp.lorbeza.app.view.home.tabs.history.HistoryTabFragmentInjector;
import jp.lorbeza.app.view.home.tabs.main.MainTabFragmentInjector;
import jp.lorbeza.app.view.home.tabs.main.MainTabFragment;
import jp.lorbeza.app.view.home.tabs.main.MainTabViewModel;
import jp.lorbeza.app.view.home.tabs.program.ProgramTabFragment;
import jp.lorbeza.app.view.home.tabs.program.ProgramTabFragmentInjector;
import jp.lorbeza.app.view.home.tabs.program.ProgramTabViewModel;
import jp.lorbeza.app.view.home.tabs.ranking.RankingTabFragment;
import jp.lorbeza.app.view.home.tabs.ranking.RankingTabFragmentInjector;
import jp.lorbeza.app.view.home.tabs.search.KeepSearchTabFragment;
import jp.lorbeza.app.view.home.tabs.search.KeepSearchTabFragmentInjector;
import jp.lorbeza.app.view.home.tabs.search.KeepSearchTabViewModel;
import jp.lorbeza.app.view.home.tabs.shoppinghistory.ShoppingHistoryTabFragment;
import jp.lorbeza.app.view.home.tabs.shoppinghistory.ShoppingHistoryTabFragmentInjector;
import jp.lorbeza.app.view.home.tabs.web.WebViewTabFragment;
import jp.lorbeza.app.view.itemdetail.ItemDetailWebViewActivity;
import jp.lorbeza.app.view.itemdetail.ItemDetailWebViewActivityInjector;
import jp.lorbeza.app.view.itemdetail.ItemDetailWebViewFragment;
import jp.lorbeza.app.view.itemdetail.ItemDetailWebViewFragmentInjector;
import jp.lorbeza.app.view.search.CategorySelectActivity;
import jp.lorbeza.app.view.search.CategorySelectActivityInjector;
import jp.lorbeza.app.view.search.SearchDetailFragment;
import jp.lorbeza.app.view.search.SearchDetailFragmentInjector;
import jp.lorbeza.app.view.search.SearchViewModel;
import jp.lorbeza.app.view.search.SearchDetailViewModelFactory;
import jp.lorbeza.app.view.search.SearchDetailViewModelInjector;
import jp.lorbeza.app.view.tutorial.TutorialActivity;
import jp.lorbeza.app.view.web.WebViewBaseFragmentInjector;
import jp.lorbeza.app.viewmodel.AboutViewModel;
import jp.lorbeza.app.viewmodel.CartOptionViewBuilder;
import jp.lorbeza.app.viewmodel.ChildDrawerViewModel;
import jp.lorbeza.app.viewmodel.HistoryViewModel;
import jp.lorbeza.app.viewmodel.HomeMenuViewModel;
import jp.lorbeza.app.viewmodel.ItemCompareViewModel;
import jp.lorbeza.app.viewmodel.ItemDetailViewModel;
import jp.lorbeza.app.viewmodel.MaintenanceViewModel;
import jp.lorbeza.app.viewmodel.ReductionRateViewModel;
import jp.lorbeza.app.viewmodel.WebViewModel;
import jp.lorbeza.app.viewmodel.ProgramDetailViewModel;
import jp.lorbeza.app.viewmodel.ProgramPlayViewModel;
import jp.lorbeza.app.viewmodel.SearchItemResultViewModel;
import jp.lorbeza.app.viewmodel.SearchItemResultViewModelFactory;
import jp.lorbeza.app.viewmodel.SearchShopViewModel;
import jp.lorbeza.app.viewmodel.TimelineComposeViewModel;
import jp.lorbeza.app.viewmodel.SearchItemResultViewModelInjector;
import jp.lorbeza.service.NetworkTypeSource;
import jp.lorbeza.usecase.ProductDetailUsecase;
import jp.lorbeza.usecase.BusinessCalendarUsecase;
import jp.lorbeza.usecase.CartUsecase;
import jp.lorbeza.usecase.CookieStore;
import jp.lorbeza.usecase.FavoriteUsecase;
import jp.lorbeza.usecase.TopCategoryTabUsecase;
import jp.lorbeza.usecase.HomeUsecase;
import jp.lorbeza.usecase.ItemHistoryUsecase;
import jp.lorbeza.usecase.ItemCreator;
import jp.lorbeza.usecase.ItemDetailRecommendUsecase;
import jp.lorbeza.usecase.LiveUsecase;
import jp.lorbeza.usecase.SessionUseCase;
import jp.lorbeza.usecase.cache.DiskCache;
import jp.lorbeza.usecase.LoggingUsecase;
import jp.lorbeza.usecase.ItemRankingUserUsecase;
import jp.lorbeza.usecase.KeepSearchItemUsecase;
import jp.lorbeza.usecase.UserPurchasesHistoryUsecase;
import jp.lorbeza.usecase.UserStateUsecase;
import jp.lorbeza.viewmodel.ShoppingHistoryViewModel;
import live.LiveDelegateCreator;
import okhttp3.logging.HttpLoggingInterceptor;
import analytics.SdkController;
import analytics.UserStateStore;
import analytics.CriteoAdsApi;
import analytics.AppSettingsStore;
import analytics.PointRallyApi;
import analytics.RealTimeRankingApi;
import analytics.PontaMembershipSetter;
import analytics.TopTabDao;
import analytics.LoggingApi;
import analytics.MallApi;
import analytics.PreferenceStore;
import analytics.MemberApi;
import analytics.RemoteConfigProvider;
import retrofit2.Retrofit;
import tutorial.TutorialActivityInjector;
import viewmodelfactory.HistoryViewModelCreator;
import viewmodelfactory.HistoryViewModelFactory;
import viewmodelfactory.ShoppingHistoryViewModelCreator;
import viewmodelfactory.ShoppingHistoryViewModelFactory;
import viewmodelfactory.ViewModelCreator;

/**
 * Holds no state of its own; every component is reached through builder() and then
 * Builder.build().
 */
public final class DaggerAppComponent {
  /**
   * Returns a fresh Builder each time, so modules set on one builder never carry over to another.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Null until appModule(...) is called; build() refuses to continue while it is still null.
     */
    private AppModule appModule;

    /**
     * Optional. It feeds only the logging network chain in initialize, never the main HTTP
     * clients.
     */
    private RetrofitProvider2 uiModule;

    /**
     * Private so that builder() is the only way to obtain a Builder.
     */
    private Builder() {
    }

    /**
     * checkNotNull makes a null module fail here with a NullPointerException rather than later in
     * build(). A second call simply replaces the module set earlier.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * AppModule is mandatory: checkBuilderRequirement throws IllegalStateException if setAppModule
     * was never called. RetrofitProvider2 is optional and falls back to a new default. Calling build()
     * twice on one builder reuses that RetrofitProvider2 but returns two independent components, each with
     * its own cached instances.
     */
    public ActivityFragmentInjector build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      if (uiModule == null) {
        this.uiModule = new RetrofitProvider2();
      }
      return new AppComponentImpl(appModule, uiModule);
    }

    /**
     * Replaces the default RetrofitProvider2 that build() would otherwise create. Null is rejected here.
     */
    public Builder retrofitProvider2(RetrofitProvider2 uiModule) {
      this.uiModule = Preconditions.checkNotNull(uiModule);
      return this;
    }
  }

  /**
   * Owns every Provider for one component. Each provider field is assigned once in initialize,
   * which the constructor calls, so none is null by the time any inject overload runs. Providers
   * wrapped in DoubleCheck hand out a single instance for this component's lifetime. The unwrapped
   * ones call their factory again on every get().
   */
  private static final class AppComponentImpl implements ActivityFragmentInjector {
    /**
     * Retrofit used only by the logging chain. It is built from RetrofitProvider2 with just the
     * secondary logging interceptor and is a separate object from retrofitProvider.
     */
    private Provider<Retrofit> secondaryRetrofitProvider;

    private Provider<LoggingApi> loggingRepositoryProvider;

    private Provider<LoggingUsecase> loggingUsecaseProvider;

    /**
     * Cached RemoteConfigProvider. It is handed to many screens and also sits inside
     * TopCategoryTabUsecase, HomeUsecase, UserInfoSource and each new ItemDetailUseCase.
     */
    private Provider<RemoteConfigProvider> trackingRepositoryProvider;

    private Provider<TopTabDao> localStorageRepositoryProvider;

    private Provider<TopCategoryTabUsecase> homeTabUsecaseProvider;

    /**
     * Cached PointRallyApi client built with Gson plus the logging, mock and user-agent
     * interceptors, but with no request or response interceptor and no cookie jar. CartUsecase,
     * HomeUsecase, ProductDetailUsecase and BusinessCalendarUsecase all receive this same
     * instance.
     */
    private Provider<PointRallyApi> externalApiRepositoryProvider;

    private Provider<CartUsecase> cartUsecaseProvider;

    private Provider<TimelineService> timelineServiceProvider;

    private Provider<TimelineUseCase> timelineUseCaseProvider;

    private Provider<ItemService> itemServiceProvider;

    private Provider<CartService> cartServiceProvider;

    private Provider<CouponService> couponServiceProvider;

    private Provider<SearchShopService> shopServiceProvider;

    private Provider<MemberWatchService> favoriteServiceProvider;

    private Provider<MemberWatchUseCase> itemFavoriteUseCaseProvider;

    private Provider<ShopFavoriteUseCase> shopFavoriteUseCaseProvider;

    private Provider<LegacySearchService> searchServiceProvider;

    private Provider<ExternalService> externalSearchServiceProvider;

    private Provider<RealTimeRankingApi> realTimeRankingApiProvider;

    /**
     * Ads API client built by SessionFactory from the same seven providers as the MemberApi
     * client. SearchItemUseCase and HomeUsecase share it, and criteoAdsUseCase wraps it on every
     * call.
     */
    private Provider<CriteoAdsApi> criteoRepositoryProvider;

    private Provider<PontaMembershipSetter> homeSettingRepositoryProvider;

    private Provider<HomeStateHolder> homeConfigProvider;

    private Provider<HomeUsecase> homeUsecaseProvider;

    private Provider<ItemDetailRecommendUsecase> itemDetailRecommendUsecaseProvider;

    private Provider<LiveDelegateCreator> liveDelegateCreatorProvider;

    private Provider<PopularShopsService> searchShopServiceProvider;

    private Provider<SearchShopUseCase> searchShopUseCaseProvider;

    /**
     * Cached SharedPreferences. PreferenceStore is built over it, and each new DeviceUseCase
     * receives it directly as well.
     */
    private Provider<SharedPreferences> sharedPreferencesProvider;

    private Provider<SearchShopUseCase2> shopUseCaseProvider;

    private Provider<Gson> gsonProvider;

    private Provider<SuggestService> suggestServiceProvider;

    /**
     * The most widely shared object here: one PreferenceStore per component, built from the cached
     * SharedPreferences and Gson. It goes to the request, response and mock interceptors, most use
     * cases and most screens, so whatever state it holds is common to all of them.
     */
    private Provider<PreferenceStore> preferenceStoreProvider;

    private Provider<SuggestUseCase> suggestUseCaseProvider;

    private Provider<UserStateStore> appStateRepositoryProvider;

    private Provider<SearchService> searchItemServiceProvider;

    private Provider<SdkController> appConfigRepositoryProvider;

    private Provider<SearchItemUseCase> searchItemUseCaseProvider;

    private Provider<SessionUseCase> sessionUseCaseProvider;

    private Provider<CampaignService> campaignServiceProvider;

    private Provider<Context> contextProvider;

    private Provider<ProductDetailUsecase> bannerUsecaseProvider;

    private Provider<AppSettingsStore> deviceInfoRepositoryProvider;

    private Provider<KeepSearchItemUsecase> keepSearchItemUsecaseProvider;

    /**
     * Not wrapped in DoubleCheck, so this component keeps no request interceptor of its own.
     * Whether the clients that take it end up sharing one depends on HttpClientFactory.
     */
    private Provider<okhttp3.Interceptor> requestInterceptorProvider;

    private Provider<ProductsService> itemCompareServiceProvider;

    private Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

    private Provider<NetworkTypeSource> networkTypeSourceProvider;

    private Provider<ResponseInterceptor> responseInterceptorProvider;

    private Provider<UserPurchasesHistoryUsecase> userPurchasesHistoryUsecaseProvider;

    /**
     * Also unwrapped. Every AppModule HTTP client except the suggest service takes it.
     */
    private Provider<AddUserAgentInterceptor> addUserAgentInterceptorProvider;

    private Provider<ItemHistoryUsecase> itemHistoryUsecaseProvider;

    private Provider<MockResponseInterceptor> mockResponseInterceptorProvider;

    private Provider<FavoriteUsecase> favoriteUsecaseProvider;

    /**
     * One CookieStore per component. The OkHttp cookie jar is built from this same instance, and
     * it is also given to each WebViewModel, StartActivity, MainTabFragment, HomeMenuFragment,
     * WebViewActivity and the force-logout observer.
     */
    private Provider<CookieStore> cookieUseCaseProvider;

    private Provider<DeviceService> deviceServiceProvider;

    /**
     * Cached cookie jar. The main Retrofit and the MemberApi, ranking and ads clients take it. The
     * PointRallyApi, ExternalService and SuggestService clients and the logging chain do not.
     */
    private Provider<okhttp3.CookieJar> okHttpCookieProvider;

    private Provider<ItemRankingUserUsecase> itemRankingUserUsecaseProvider;

    /**
     * The main Retrofit. Every Retrofit-backed service in initialize, such as the item, cart,
     * coupon, timeline, category and device services, is created from this single cached instance.
     */
    private Provider<Retrofit> retrofitProvider;

    private Provider<CategoryService> categoryServiceProvider;

    /**
     * Cached MallApi over the main Retrofit. It is the shared data source of most usecase-layer
     * providers, including live, home, history, favorites, ranking and keep-search.
     */
    private Provider<MallApi> mainRepositoryProvider;

    private Provider<CategoryUseCase> categoryUseCaseProvider;

    /**
     * Cached MemberApi that builds its own client instead of going through retrofitProvider. It
     * feeds user state, home, menu and purchase history, and each new SearchAdsUseCase.
     */
    private Provider<MemberApi> secondaryApiRepositoryProvider;

    private Provider<UserInfoSource> menuUseCaseProvider;

    private Provider<UserStateUsecase> userStateUsecaseProvider;

    private Provider<BusinessCalendarUsecase> businessCalendarUsecaseProvider;

    private Provider<DiskCache> diskCacheProvider;

    private Provider<ItemCreator> listItemConverterProvider;

    private Provider<LiveUsecase> liveUsecaseProvider;

    /**
     * One observer per component. It is built from the preference store, user state, cookie store
     * and live use case, and StartActivity is the only screen that receives it.
     */
    private Provider<ForceLogoutLifecycleObserver> forceLogoutLifecycleObserverProvider;

    /**
     * Separate from httpLoggingInterceptorProvider. It comes from RetrofitProvider2, and only the
     * logging Retrofit uses it.
     */
    private Provider<HttpLoggingInterceptor> secondaryHttpLoggingInterceptorProvider;

    private final AppComponentImpl appComponentImpl = this;

    private final AppModule appModule;

    /**
     * appModule is kept after construction because the per-call factory methods pass it to
     * ContextFactory.provideContext and ApiServiceFactory.provide.
     */
    private AppComponentImpl(AppModule appModuleParam, RetrofitProvider2 uiModuleParam) {
      this.appModule = appModuleParam;
      // Runs inside the constructor so that every provider field is set before build() returns
      // this object. The inject helpers call get() on those fields without checking them for null.
      initialize(appModuleParam, uiModuleParam);
    }

    /**
     * Each call makes a new TimelineComposeViewModel with its own TimelineUIState, so injecting
     * the same fragment twice hands it two different view models. The PreferenceStore it gets is
     * the shared one.
     */
    private HomeTimelineComposeFragment injectHomeTimelineComposeFragment(HomeTimelineComposeFragment fragment) {
      HomeTimelineComposeFragmentInjector.injectViewModel(fragment, timelineComposeViewModel());
      HomeTimelineComposeFragmentInjector.injectPreferenceStore(fragment, preferenceStoreProvider.get());
      return fragment;
    }

    /**
     * The view model is new on every call and wraps a new ItemCompareUseCase over the cached
     * ProductsService. The PreferenceStore appears twice, once inside the view model and once on
     * the activity.
     */
    private ItemCompareActivity injectItemCompareActivity(ItemCompareActivity activity) {
      ItemCompareActivityInjector.injectViewModel(activity, itemCompareViewModel());
      ItemCompareActivityInjector.injectPreferenceStore(activity, preferenceStoreProvider.get());
      return activity;
    }

    /**
     * Apart from the view model, every value set here is a cached instance shared with other
     * screens. The view model step alone creates three objects: ItemDetailViewModel,
     * ItemDetailUseCase and SearchAdsUseCase. The PreferenceStore fills the app setting slot, the
     * UserStateStore the user service slot and the RemoteConfigProvider the remote config slot.
     */
    private ItemDetailActivity injectItemDetailActivity(ItemDetailActivity activity) {
      ItemDetailActivityInjector.injectViewModel(activity, itemDetailViewModel());
      ItemDetailActivityInjector.injectLoggingUseCase(activity, loggingUsecaseProvider.get());
      ItemDetailActivityInjector.injectLiveUseCase(activity, liveUsecaseProvider.get());
      ItemDetailActivityInjector.injectLiveDelegateCreator(activity, liveDelegateCreatorProvider.get());
      ItemDetailActivityInjector.injectDiskCache(activity, diskCacheProvider.get());
      ItemDetailActivityInjector.injectHomeUseCase(activity, homeUsecaseProvider.get());
      ItemDetailActivityInjector.injectAppSetting(activity, preferenceStoreProvider.get());
      ItemDetailActivityInjector.injectUserService(activity, appStateRepositoryProvider.get());
      ItemDetailActivityInjector.injectRemoteConfigService(activity, trackingRepositoryProvider.get());
      return activity;
    }

    /**
     * Gets its own ItemDetailViewModel, distinct from the one any ItemDetailWebViewFragment
     * receives, because itemDetailViewModel() builds a new one on every call.
     */
    private ItemDetailWebViewActivity injectItemDetailWebViewActivity(ItemDetailWebViewActivity activity) {
      ItemDetailWebViewActivityInjector.setItemDetailViewModel(activity, itemDetailViewModel());
      ItemDetailWebViewActivityInjector.setDiskCache(activity, diskCacheProvider.get());
      ItemDetailWebViewActivityInjector.setPreferenceService(activity, preferenceStoreProvider.get());
      ItemDetailWebViewActivityInjector.setLiveUseCase(activity, liveUsecaseProvider.get());
      ItemDetailWebViewActivityInjector.setLiveDelegateCreator(activity, liveDelegateCreatorProvider.get());
      return activity;
    }

    /**
     * The three WebViewBaseFragmentInjector steps are the same ones used for WebViewTabFragment
     * and CartWebViewFragment. This fragment also gets an item detail view model, so one call
     * creates four objects: a WebViewModel, an ItemDetailViewModel, an ItemDetailUseCase and a
     * SearchAdsUseCase.
     */
    private ItemDetailWebViewFragment injectItemDetailWebViewFragment(ItemDetailWebViewFragment fragment) {
      WebViewBaseFragmentInjector.injectWebViewModel(fragment, webViewModel());
      WebViewBaseFragmentInjector.injectHomeTabUsecase(fragment, homeTabUsecaseProvider.get());
      WebViewBaseFragmentInjector.injectUserStateUsecase(fragment, userStateUsecaseProvider.get());
      ItemDetailWebViewFragmentInjector.setItemDetailViewModel(fragment, itemDetailViewModel());
      return fragment;
    }

    /**
     * The view model is new per call, but both of its use cases are cached. KeepSearchItemUsecase
     * is the instance CategorySelectActivity and SearchItemResultActivity also get, and
     * SearchItemUseCase is the one the search screens share.
     */
    private KeepSearchTabFragment injectKeepSearchTabFragment(KeepSearchTabFragment fragment) {
      KeepSearchTabFragmentInjector.injectViewModel(fragment, keepSearchTabViewModel());
      return fragment;
    }

    private SettingsFragment injectSettingsFragment(SettingsFragment fragment) {
      SettingsFragmentInjector.injectPreferenceStore(fragment, preferenceStoreProvider.get());
      return fragment;
    }

    /**
     * Sets eleven members. Only the view model and DeviceUseCase are new on each call, and the
     * other nine are cached. The beacon use case slot receives the cached ProductDetailUsecase.
     */
    private MainTabFragment injectMainTabFragment(MainTabFragment fragment) {
      MainTabFragmentInjector.injectViewModel(fragment, mainTabViewModel());
      MainTabFragmentInjector.injectHomeUsecase(fragment, homeUsecaseProvider.get());
      MainTabFragmentInjector.injectCookieUseCase(fragment, cookieUseCaseProvider.get());
      MainTabFragmentInjector.injectDeviceUseCase(fragment, deviceUseCase());
      MainTabFragmentInjector.injectLiveUsecase(fragment, liveUsecaseProvider.get());
      MainTabFragmentInjector.injectCriteoBeaconUseCase(fragment, bannerUsecaseProvider.get());
      MainTabFragmentInjector.injectTrackingRepository(fragment, trackingRepositoryProvider.get());
      MainTabFragmentInjector.injectNetworkTypeSource(fragment, networkTypeSourceProvider.get());
      MainTabFragmentInjector.injectUserStateUsecase(fragment, userStateUsecaseProvider.get());
      MainTabFragmentInjector.injectDiskCache(fragment, diskCacheProvider.get());
      MainTabFragmentInjector.injectPreferenceStore(fragment, preferenceStoreProvider.get());
      return fragment;
    }

    /**
     * New ProgramDetailViewModel per call over the cached item favorite and live use cases. The
     * UserStateStore fills the user service slot and the PreferenceStore the preference service
     * slot.
     */
    private ProgramDetailActivity injectProgramDetailActivity(ProgramDetailActivity activity) {
      ProgramDetailActivityInjector.injectViewModel(activity, programDetailViewModel());
      ProgramDetailActivityInjector.injectUserService(activity, appStateRepositoryProvider.get());
      ProgramDetailActivityInjector.injectPreferenceService(activity, preferenceStoreProvider.get());
      return activity;
    }

    /**
     * The view model takes the Context from ContextFactory together with the cached live,
     * preference and network type providers. The SessionUseCase is the instance the application
     * object also receives, and the live delegate creator is shared with the other live-capable
     * screens.
     */
    private ProgramPlayActivity injectProgramPlayActivity(ProgramPlayActivity activity) {
      ProgramPlayActivityInjector.injectViewModel(activity, programPlayViewModel());
      ProgramPlayActivityInjector.injectSessionUseCase(activity, sessionUseCaseProvider.get());
      ProgramPlayActivityInjector.injectLiveDelegateCreator(activity, liveDelegateCreatorProvider.get());
      return activity;
    }

    /**
     * The view model is new per call and combines the Context, the cached LiveUsecase and the
     * RemoteConfigProvider.
     */
    private ProgramTabFragment injectProgramTabFragment(ProgramTabFragment fragment) {
      ProgramTabFragmentInjector.setProgramTabViewModel(fragment, programTabViewModel());
      ProgramTabFragmentInjector.setUserService(fragment, appStateRepositoryProvider.get());
      ProgramTabFragmentInjector.setPreferenceService(fragment, preferenceStoreProvider.get());
      return fragment;
    }

    private RankingCategorySelectionFragment injectRankingCategorySelectionFragment(RankingCategorySelectionFragment fragment) {
      RankingCategorySelectionFragmentInjector.injectCategoryUseCase(fragment, categoryUseCaseProvider.get());
      return fragment;
    }

    /**
     * All three members are cached. The ranking tab therefore shares its CategoryUseCase with
     * RankingCategorySelectionFragment and its FavoriteUsecase with the home item and shop
     * favorite fragments.
     */
    private RankingTabFragment injectRankingTabFragment(RankingTabFragment fragment) {
      RankingTabFragmentInjector.injectItemRankingUserUsecase(fragment, itemRankingUserUsecaseProvider.get());
      RankingTabFragmentInjector.injectFavoriteUsecase(fragment, favoriteUsecaseProvider.get());
      RankingTabFragmentInjector.injectCategoryUseCase(fragment, categoryUseCaseProvider.get());
      return fragment;
    }

    /**
     * ReductionRateViewModel takes no arguments and is created inline for each injection. It is
     * set through the general ViewModelFieldInjector rather than a fragment-specific injector.
     */
    private ReductionRateDialogFragment injectReductionRateDialogFragment(ReductionRateDialogFragment fragment) {
      ViewModelFieldInjector.setViewModel(fragment, new ReductionRateViewModel());
      return fragment;
    }

    /**
     * searchViewModel() returns a new view model on each call. Only the LoggingUsecase inside it is
     * shared.
     */
    private SearchDetailFragment injectSearchDetailFragment(SearchDetailFragment fragment) {
      SearchDetailFragmentInjector.injectSearchItemUseCase(fragment, searchItemUseCaseProvider.get());
      SearchDetailFragmentInjector.injectViewModel(fragment, searchViewModel());
      SearchDetailFragmentInjector.injectTrackingRepository(fragment, trackingRepositoryProvider.get());
      return fragment;
    }

    /**
     * The LoggingUsecase is set after newInstance() returns, so the view model's constructor cannot
     * rely on it.
     */
    private SearchViewModel injectSearchViewModel(SearchViewModel viewModel) {
      SearchDetailViewModelInjector.injectLoggingUsecase(viewModel, loggingUsecaseProvider.get());
      return viewModel;
    }

    /**
     * Both search condition screens get the cached SearchItemUseCase that SearchDetailFragment and
     * KeepSearchTabViewModel also hold, so all of them work on one instance.
     */
    private SearchItemConditionDealActivity injectSearchItemConditionDealActivity(SearchItemConditionDealActivity activity) {
      SearchItemConditionDealActivityInjector.injectSearchItemUseCase(activity, searchItemUseCaseProvider.get());
      return activity;
    }

    private SearchItemConditionShopActivity injectSearchItemConditionShopActivity(SearchItemConditionShopActivity activity) {
      SearchItemConditionShopActivityInjector.injectSearchItemUseCase(activity, searchItemUseCaseProvider.get());
      return activity;
    }

    /**
     * Sets eight members, and only the view model is new. Building it also creates a
     * CampaignListUseCase, a SearchAdsUseCase and an ads use case. The activity and its view model
     * hold the same LoggingUsecase, because injectSearchItemResultViewModel reads it from the same
     * cached provider.
     */
    private SearchItemResultActivity injectSearchItemResultActivity(SearchItemResultActivity activity) {
      SearchItemResultActivityInjector.injectViewModel(activity, searchItemResultViewModel());
      SearchItemResultActivityInjector.injectItemFavoriteUseCase(activity, itemFavoriteUseCaseProvider.get());
      SearchItemResultActivityInjector.injectLoggingUsecase(activity, loggingUsecaseProvider.get());
      SearchItemResultActivityInjector.injectKeepSearchItemUsecase(activity, keepSearchItemUsecaseProvider.get());
      SearchItemResultActivityInjector.injectPreferenceStore(activity, preferenceStoreProvider.get());
      SearchItemResultActivityInjector.injectAppStateRepository(activity, appStateRepositoryProvider.get());
      SearchItemResultActivityInjector.injectTrackingRepository(activity, trackingRepositoryProvider.get());
      SearchItemResultActivityInjector.injectCriteoBeaconUseCase(activity, bannerUsecaseProvider.get());
      return activity;
    }

    /**
     * Same pattern as injectSearchViewModel: the factory constructs the view model first, and only
     * then does this component set its LoggingUsecase field.
     */
    private SearchItemResultViewModel injectSearchItemResultViewModel(SearchItemResultViewModel model) {
      SearchItemResultViewModelInjector.injectLoggingUsecase(model, loggingUsecaseProvider.get());
      return model;
    }

    /**
     * The search condition use case is a new SearchAdsUseCase per call, made from MallApi,
     * MemberApi, LegacySearchService, the preference store and ExternalService. The suggest,
     * logging and preference members are cached.
     */
    private SearchKeywordActivity injectSearchKeywordActivity(SearchKeywordActivity activity) {
      SearchKeywordActivityInjector.injectSuggestUseCase(activity, suggestUseCaseProvider.get());
      SearchKeywordActivityInjector.injectLoggingUsecase(activity, loggingUsecaseProvider.get());
      SearchKeywordActivityInjector.injectSearchConditionUseCase(activity, searchConditionUseCase());
      SearchKeywordActivityInjector.injectPreferenceStore(activity, preferenceStoreProvider.get());
      return activity;
    }

    /**
     * SearchShopViewModel combines the popular-shops use case, the shop favorite use case and
     * SearchShopUseCase2, all cached. The last of these shares its SearchShopService with every
     * ItemDetailUseCase.
     */
    private SearchShopActivity injectSearchShopActivity(SearchShopActivity activity) {
      SearchShopActivityInjector.injectViewModel(activity, searchShopViewModel());
      return activity;
    }

    /**
     * Receives a ViewModelProvider.Factory rather than a view model, so the view models themselves
     * are created later, when a ViewModelProvider asks that factory. A new factory is built on
     * every call.
     */
    private ShoppingHistoryTabFragment injectShoppingHistoryTabFragment(ShoppingHistoryTabFragment fragment) {
      ShoppingHistoryTabFragmentInjector.injectViewModelFactory(fragment, viewModelProviderFactory());
      return fragment;
    }

    /**
     * MaintenanceViewModel is new on each call and takes only the Context.
     */
    private SorryActivity injectSorryActivity(SorryActivity activity) {
      SorryActivityInjector.injectViewModel(activity, maintenanceViewModel());
      return activity;
    }

    /**
     * Sets five cached members, including the only injection of the force-logout observer. The
     * user use case slot receives UserStateUsecase.
     */
    private StartActivity injectStartActivity(StartActivity activity) {
      StartActivityInjector.injectPreferenceService(activity, preferenceStoreProvider.get());
      StartActivityInjector.injectUserUseCase(activity, userStateUsecaseProvider.get());
      StartActivityInjector.injectCookieUseCase(activity, cookieUseCaseProvider.get());
      StartActivityInjector.injectLiveUseCase(activity, liveUsecaseProvider.get());
      StartActivityInjector.injectForceLogoutObserver(activity, forceLogoutLifecycleObserverProvider.get());
      return activity;
    }

    private TutorialActivity injectTutorialActivity(TutorialActivity activity) {
      TutorialActivityInjector.injectPreferenceStore(activity, preferenceStoreProvider.get());
      return activity;
    }

    /**
     * The nickname screen gets the same LiveUsecase and live delegate creator instances as the
     * item detail and web view screens.
     */
    private UpdateNicknameActivity injectUpdateNicknameActivity(UpdateNicknameActivity activity) {
      UpdateNicknameActivityInjector.injectPreferenceService(activity, preferenceStoreProvider.get());
      UpdateNicknameActivityInjector.injectLiveUseCase(activity, liveUsecaseProvider.get());
      UpdateNicknameActivityInjector.injectLiveDelegateCreator(activity, liveDelegateCreatorProvider.get());
      return activity;
    }

    /**
     * Not cached. Each call builds a new CampaignListUseCase over the cached CampaignService,
     * PreferenceStore and Gson. CampaignListActivity and every new SearchItemResultViewModel each
     * get their own.
     */
    private CampaignListUseCase campaignListUseCase() {
      return new CampaignListUseCase(campaignServiceProvider.get(), preferenceStoreProvider.get(), gsonProvider.get());
    }

    /**
     * Sets eight members: the same view model, home tab use case and user state that the web view
     * fragments receive, plus the cookie store, preference store, live pair and disk cache. Its
     * WebViewModel is new, so it is not shared with any fragment.
     */
    private WebViewActivity injectWebViewActivity(WebViewActivity activity) {
      WebViewActivityInjector.injectPreferenceStore(activity, preferenceStoreProvider.get());
      WebViewActivityInjector.injectUserStateUsecase(activity, userStateUsecaseProvider.get());
      WebViewActivityInjector.injectCookieUseCase(activity, cookieUseCaseProvider.get());
      WebViewActivityInjector.injectWebViewModel(activity, webViewModel());
      WebViewActivityInjector.injectHomeTabUsecase(activity, homeTabUsecaseProvider.get());
      WebViewActivityInjector.injectLiveUsecase(activity, liveUsecaseProvider.get());
      WebViewActivityInjector.injectLiveDelegateCreator(activity, liveDelegateCreatorProvider.get());
      WebViewActivityInjector.injectDiskCache(activity, diskCacheProvider.get());
      return activity;
    }

    /**
     * New per call. The Context comes from ContextFactory.proxyProvideContext, not from
     * contextProvider.
     */
    private AboutViewModel aboutViewModel() {
      return new AboutViewModel(ContextFactory.proxyProvideContext(appModule));
    }

    private WebViewTabFragment injectWebViewTabFragment(WebViewTabFragment fragment) {
      WebViewBaseFragmentInjector.injectWebViewModel(fragment, webViewModel());
      WebViewBaseFragmentInjector.injectHomeTabUsecase(fragment, homeTabUsecaseProvider.get());
      WebViewBaseFragmentInjector.injectUserStateUsecase(fragment, userStateUsecaseProvider.get());
      return fragment;
    }

    /**
     * New per call and wraps the cached ads API client. Only searchItemResultViewModel uses it.
     */
    private CriteoAdsUseCase criteoAdsUseCase() {
      return new CriteoAdsUseCase(criteoRepositoryProvider.get());
    }

    /**
     * Sets five cached members on the application object. Because they are cached, the
     * SessionUseCase and UserStateStore given here are the same instances later screen injections
     * from this component receive. AppSettingsStore fills the advertising id slot, and
     * SdkController fills the slot after the user state store.
     */
    private LorbezaApplication injectLorbezaApplication(LorbezaApplication application) {
      LorbezaApplicationInjector.injectPreferenceStore(application, preferenceStoreProvider.get());
      LorbezaApplicationInjector.injectAppStateRepository(application, appStateRepositoryProvider.get());
      LorbezaApplicationInjector.injectSiftService(application, appConfigRepositoryProvider.get());
      LorbezaApplicationInjector.injectSessionUseCase(application, sessionUseCaseProvider.get());
      LorbezaApplicationInjector.injectAdvertisingIdProvider(application, deviceInfoRepositoryProvider.get());
      return application;
    }

    /**
     * Not cached. MainTabFragment and FBMessagingService each get their own DeviceUseCase,
     * although both wrap the same cached DeviceService and SharedPreferences.
     */
    private DeviceUseCase deviceUseCase() {
      return new DeviceUseCase(deviceServiceProvider.get(), sharedPreferencesProvider.get(), ContextFactory.proxyProvideContext(appModule));
    }

    private ItemCompareViewModel itemCompareViewModel() {
      return new ItemCompareViewModel(itemCompareUseCase(), ContextFactory.proxyProvideContext(appModule), preferenceStoreProvider.get());
    }

    /**
     * New factory per call over the cached ItemHistoryUsecase and FavoriteUsecase. It is reached
     * only through historyViewModelCreator and the view model creator map.
     */
    private HistoryViewModelFactory historyViewModelFactory() {
      return new HistoryViewModelFactory(itemHistoryUsecaseProvider.get(), favoriteUsecaseProvider.get());
    }

    /**
     * All seven arguments are cached except the Context. The SearchShopService passed here is the
     * same instance SearchShopUseCase2 uses.
     */
    private ItemDetailUseCase itemDetailUseCase() {
      return new ItemDetailUseCase(ContextFactory.proxyProvideContext(appModule), itemServiceProvider.get(), cartServiceProvider.get(),
          couponServiceProvider.get(), shopServiceProvider.get(), preferenceStoreProvider.get(), trackingRepositoryProvider.get());
    }

    private HistoryViewModelCreator historyViewModelCreator() {
      return new HistoryViewModelCreator(historyViewModelFactory());
    }

    /**
     * Of its eleven arguments, eight come from cached providers. ItemDetailUseCase and
     * SearchAdsUseCase are built new, and the Context comes from ContextFactory. It has three
     * callers, and each gets its own view model and its own pair of use cases.
     */
    private ItemDetailViewModel itemDetailViewModel() {
      return new ItemDetailViewModel(ContextFactory.proxyProvideContext(appModule), itemDetailUseCase(), itemFavoriteUseCaseProvider.get(),
          cartUsecaseProvider.get(), shopFavoriteUseCaseProvider.get(), searchConditionUseCase(), preferenceStoreProvider.get(),
          homeUsecaseProvider.get(), trackingRepositoryProvider.get(), userStateUsecaseProvider.get(),
          itemDetailRecommendUsecaseProvider.get());
    }

    /**
     * The menu use case is the cached UserInfoSource from MainUseCaseFactory, built over the
     * RemoteConfigProvider, MallApi, MemberApi and the user state store.
     */
    private HomeMenuViewModel homeMenuViewModel() {
      return new HomeMenuViewModel(menuUseCaseProvider.get(), userStateUsecaseProvider.get(), homeUsecaseProvider.get());
    }

    private KeepSearchTabViewModel keepSearchTabViewModel() {
      return new KeepSearchTabViewModel(keepSearchItemUsecaseProvider.get(), searchItemUseCaseProvider.get());
    }

    /**
     * The HomeViewModel is new for each HomeActivity injection, but its CartUsecase is shared with
     * the cart screen, and its TimelineUseCase is shared with every TimelineComposeViewModel.
     */
    private HomeViewModel homeViewModel() {
      return new HomeViewModel(cartUsecaseProvider.get(), timelineUseCaseProvider.get());
    }

    private MainTabViewModel mainTabViewModel() {
      return new MainTabViewModel(preferenceStoreProvider.get(), appStateRepositoryProvider.get());
    }

    /**
     * Assigns every provider field in dependency order. Each create() call receives the current
     * value of the fields it depends on, so a provider must be assigned before any line that
     * passes it. Moving a line above one of its dependencies would hand null to that factory.
     * DoubleCheck does not call get() on the factory it wraps until the first request, so cached
     * objects are built on first use.
     */
    private void initialize(final AppModule appModuleParam, final RetrofitProvider2 uiModuleParam) {
      this.sharedPreferencesProvider = DoubleCheck.provider(SharedPreferencesFactory.create(appModuleParam));
      this.gsonProvider = DoubleCheck.provider(GsonProvider.create(appModuleParam));
      // The first line that depends on assignment order: the SharedPreferences and Gson providers
      // above must already be set.
      this.preferenceStoreProvider = DoubleCheck.provider(PreferencesProvider.create(appModuleParam, sharedPreferencesProvider, gsonProvider));
      // The UserStateStore kept in appStateRepositoryProvider is built over the preference store,
      // so it has to come after it.
      this.appStateRepositoryProvider = DoubleCheck.provider(ItemRepositoryFactory.create(appModuleParam, preferenceStoreProvider));
      this.appConfigRepositoryProvider = DoubleCheck.provider(ConfigFactory.create(appModuleParam));
      this.sessionUseCaseProvider = DoubleCheck.provider(SessionUseCaseFactory.create(appModuleParam, preferenceStoreProvider));
      // Not wrapped in DoubleCheck, so nothing is cached here and each get() goes back to the
      // factory. Methods further down fetch the context with
      // ContextFactory.proxyProvideContext(appModule) instead of through this provider.
      this.contextProvider = ContextFactory.create(appModuleParam);
      this.deviceInfoRepositoryProvider = DoubleCheck.provider(DatabaseFactory.create(appModuleParam, contextProvider));
      // Unlike the logging and mock interceptors around it, this one is not wrapped in
      // DoubleCheck, so there is no single request interceptor cached for all clients.
      this.requestInterceptorProvider = HttpClientFactory.create(appModuleParam, preferenceStoreProvider);
      this.httpLoggingInterceptorProvider = DoubleCheck.provider(LoggingInterceptorProvider.create(appModuleParam));
      this.responseInterceptorProvider = ResponseInterceptorProvider.create(appModuleParam, preferenceStoreProvider);
      // The response interceptor above and this user-agent interceptor are likewise unwrapped.
      // Each client factory that takes them decides when it calls get().
      this.addUserAgentInterceptorProvider = ApiClientFactory.create(appModuleParam);
      // Cached and passed to every AppModule HTTP client, including the suggest client, which
      // receives the fewest interceptors.
      this.mockResponseInterceptorProvider = DoubleCheck.provider(MockResponseInterceptorProvider.create(appModuleParam, preferenceStoreProvider, gsonProvider));
      this.cookieUseCaseProvider = DoubleCheck.provider(RepositoryFactory2.create(appModuleParam, preferenceStoreProvider));
      // Must come after cookieUseCaseProvider, which it wraps. As a result the cookie jar and the
      // web view code share one CookieStore instance.
      this.okHttpCookieProvider = DoubleCheck.provider(OkHttpClientFactory.create(appModuleParam, cookieUseCaseProvider));
      // Takes AppModule plus seven providers: Gson, the request, logging, response, user-agent and
      // mock interceptors, and the cookie jar. All of them are assigned above, and the Retrofit is
      // built once on first use and then reused.
      this.retrofitProvider = DoubleCheck.provider(RetrofitProvider.create(appModuleParam, gsonProvider, requestInterceptorProvider,
          httpLoggingInterceptorProvider, responseInterceptorProvider, addUserAgentInterceptorProvider, mockResponseInterceptorProvider, okHttpCookieProvider));
      this.mainRepositoryProvider = DoubleCheck.provider(ServiceFactory.create(appModuleParam, retrofitProvider));
      // Gets the same seven providers as the main Retrofit but builds its own client. Changes to
      // how retrofitProvider is built therefore do not carry over to MemberApi.
      this.secondaryApiRepositoryProvider = DoubleCheck.provider(RepositoryFactoryImpl.create(appModuleParam, gsonProvider,
          httpLoggingInterceptorProvider, requestInterceptorProvider, responseInterceptorProvider, addUserAgentInterceptorProvider,
          mockResponseInterceptorProvider, okHttpCookieProvider));
      // Needs six providers: the SDK controller, settings store, MallApi, preference store, user
      // state store and MemberApi. All of them must already be assigned.
      this.userStateUsecaseProvider = DoubleCheck.provider(UseCaseFactory.create(appModuleParam, appConfigRepositoryProvider,
          deviceInfoRepositoryProvider, mainRepositoryProvider, preferenceStoreProvider, appStateRepositoryProvider,
          secondaryApiRepositoryProvider));
      this.diskCacheProvider = DoubleCheck.provider(DiskCacheFactory.create(appModuleParam));
      this.listItemConverterProvider = DoubleCheck.provider(ListItemConverterProvider.create(appModuleParam));
      // LiveUsecase needs MallApi, the preference store, disk cache and item creator, so it comes
      // after the disk cache and item creator providers.
      this.liveUsecaseProvider = DoubleCheck.provider(LiveUsecaseProvider.create(appModuleParam, mainRepositoryProvider,
          preferenceStoreProvider, diskCacheProvider, listItemConverterProvider));
      // Placed after the user state, cookie store and live use case, the three providers it
      // combines with the preference store.
      this.forceLogoutLifecycleObserverProvider = DoubleCheck.provider(ForceLogoutObserverFactory.create(appModuleParam,
          preferenceStoreProvider, userStateUsecaseProvider, cookieUseCaseProvider, liveUsecaseProvider));
      // The logging path is built from uiModuleParam rather than appModuleParam: its own HTTP
      // logging interceptor, then its own Retrofit, then LoggingApi. Only that interceptor
      // is passed to RetrofitFactory. None of the request or response interceptors, the
      // session store or the cookie provider used by the main client reach it. If setUiModule was
      // never called, the default RetrofitProvider2 from build() supplies these.
      this.secondaryHttpLoggingInterceptorProvider = DoubleCheck.provider(LoggingInterceptorFactory.create(uiModuleParam));
      this.secondaryRetrofitProvider = DoubleCheck.provider(RetrofitFactory.create(uiModuleParam, secondaryHttpLoggingInterceptorProvider));
      this.loggingRepositoryProvider = DoubleCheck.provider(ApiClientFactory2.create(uiModuleParam, secondaryRetrofitProvider));
      // Mixes the two modules: its repository comes from the RetrofitProvider2 chain and its preference
      // store from AppModule.
      this.loggingUsecaseProvider = DoubleCheck.provider(LoggingUsecaseProvider.create(appModuleParam, loggingRepositoryProvider, preferenceStoreProvider));
      // Takes only AppModule. It must still be assigned before the home tab use case and every
      // later line that passes it.
      this.trackingRepositoryProvider = DoubleCheck.provider(RemoteConfigProviderProvider.create(appModuleParam));
      // Built from the uncached context provider. The home tab use case and KeepSearchItemUsecase
      // both use this same TopTabDao.
      this.localStorageRepositoryProvider = DoubleCheck.provider(PreferenceStoreFactory.create(appModuleParam, contextProvider));
      this.homeTabUsecaseProvider = DoubleCheck.provider(TopCategoryTabUsecaseProvider.create(appModuleParam, trackingRepositoryProvider,
          localStorageRepositoryProvider, appStateRepositoryProvider));
      this.externalApiRepositoryProvider = DoubleCheck.provider(CartServiceFactory.create(appModuleParam, gsonProvider,
          httpLoggingInterceptorProvider, mockResponseInterceptorProvider, addUserAgentInterceptorProvider));
      // CartUsecase combines MallApi, the item creator, the preference store and PointRallyApi.
      // The cart screen and every HomeViewModel share it.
      this.cartUsecaseProvider = DoubleCheck.provider(ReadUseCaseFactory.create(appModuleParam, mainRepositoryProvider,
          listItemConverterProvider, preferenceStoreProvider, externalApiRepositoryProvider));
      this.timelineServiceProvider = DoubleCheck.provider(ApiProviderFactory.create(appModuleParam, retrofitProvider));
      this.timelineUseCaseProvider = DoubleCheck.provider(TimelineUseCaseFactory.create(timelineServiceProvider, preferenceStoreProvider));
      // These service providers each come from the one cached main Retrofit, and each service is
      // created once, on its first request.
      this.itemServiceProvider = DoubleCheck.provider(ClientProvider.create(appModuleParam, retrofitProvider));
      this.cartServiceProvider = DoubleCheck.provider(CacheApiFactory.create(appModuleParam, retrofitProvider));
      this.couponServiceProvider = DoubleCheck.provider(ServiceFactory2.create(appModuleParam, retrofitProvider));
      this.shopServiceProvider = DoubleCheck.provider(PaymentUseCaseFactory.create(appModuleParam, retrofitProvider));
      this.favoriteServiceProvider = DoubleCheck.provider(MemberWatchServiceProvider.create(appModuleParam, retrofitProvider));
      // The item and shop favorite use cases share the single cached MemberWatchService.
      this.itemFavoriteUseCaseProvider = DoubleCheck.provider(MemberWatchUseCaseFactory.create(favoriteServiceProvider));
      this.shopFavoriteUseCaseProvider = DoubleCheck.provider(ShopFavoriteUseCaseFactory.create(favoriteServiceProvider));
      this.searchServiceProvider = DoubleCheck.provider(LegacySearchServiceProvider.create(appModuleParam, retrofitProvider));
      // Unlike the main Retrofit, this client gets no request or response interceptor and no
      // cookie jar.
      this.externalSearchServiceProvider = DoubleCheck.provider(OrderServiceFactory.create(appModuleParam, gsonProvider,
          httpLoggingInterceptorProvider, addUserAgentInterceptorProvider, mockResponseInterceptorProvider));
      // Has the response interceptor and the cookie jar but no request interceptor, unlike the
      // MemberApi and ads clients.
      this.realTimeRankingApiProvider = DoubleCheck.provider(RepositoryFactory.create(appModuleParam, gsonProvider,
          httpLoggingInterceptorProvider, responseInterceptorProvider, addUserAgentInterceptorProvider, mockResponseInterceptorProvider,
          okHttpCookieProvider));
      this.criteoRepositoryProvider = DoubleCheck.provider(SessionFactory.create(appModuleParam, gsonProvider,
          httpLoggingInterceptorProvider, requestInterceptorProvider, responseInterceptorProvider, addUserAgentInterceptorProvider,
          mockResponseInterceptorProvider, okHttpCookieProvider));
      this.homeSettingRepositoryProvider = DoubleCheck.provider(PontaMembershipSetterProvider.create(appModuleParam));
      // Uncached. HomeUsecase receives the provider itself, so how often HomeStateHolder is fetched
      // depends on HomeUsecase.
      this.homeConfigProvider = ArchProvider.create(appModuleParam);
      // Takes eleven providers plus AppModule, more than any other line here. It therefore has to
      // stay after every one of them is assigned.
      this.homeUsecaseProvider = DoubleCheck.provider(HomeUsecaseProvider.create(appModuleParam, mainRepositoryProvider,
          secondaryApiRepositoryProvider, realTimeRankingApiProvider, criteoRepositoryProvider, preferenceStoreProvider,
          trackingRepositoryProvider, externalApiRepositoryProvider, homeSettingRepositoryProvider, appStateRepositoryProvider,
          listItemConverterProvider, homeConfigProvider));
      this.itemDetailRecommendUsecaseProvider = DoubleCheck.provider(ItemDetailRecommendUsecaseProvider.create(appModuleParam,
          mainRepositoryProvider, preferenceStoreProvider, listItemConverterProvider));
      this.liveDelegateCreatorProvider = DoubleCheck.provider(StorageProvider.create(appModuleParam));
      this.searchShopServiceProvider = DoubleCheck.provider(PopularShopsServiceProvider.create(appModuleParam, retrofitProvider));
      this.searchShopUseCaseProvider = DoubleCheck.provider(SearchShopUseCaseFactory.create(searchShopServiceProvider));
      // SearchShopUseCase2 is built on the SearchShopService from the item detail chain, not on
      // the PopularShopsService used by the line above.
      this.shopUseCaseProvider = DoubleCheck.provider(ShopSearchUseCaseFactory.create(shopServiceProvider));
      // This client is built with only Gson and the logging and mock interceptors: no user agent,
      // no request or response interceptor and no cookie jar.
      this.suggestServiceProvider = DoubleCheck.provider(ClientFactory.create(appModuleParam, gsonProvider,
          httpLoggingInterceptorProvider, mockResponseInterceptorProvider));
      this.suggestUseCaseProvider = DoubleCheck.provider(SuggestUseCaseFactory.create(suggestServiceProvider));
      this.searchItemServiceProvider = DoubleCheck.provider(ShippingUseCaseFactory.create(appModuleParam, retrofitProvider));
      // SearchItemUseCase joins the item search service with the ads API client, so both must
      // already be assigned.
      this.searchItemUseCaseProvider = DoubleCheck.provider(SearchItemUseCaseFactory.create(searchItemServiceProvider, criteoRepositoryProvider));
      this.campaignServiceProvider = DoubleCheck.provider(ApiFactory.create(appModuleParam, retrofitProvider));
      // Written with its full package name because the CategoryUseCaseFactory imported from the
      // usecase package is used further down for CategoryUseCase. The simple name would resolve to
      // that import, which is a different class.
      this.bannerUsecaseProvider = DoubleCheck.provider(app.di.CategoryUseCaseFactory.create(appModuleParam, externalApiRepositoryProvider));
      this.keepSearchItemUsecaseProvider = DoubleCheck.provider(UseCaseProviderFactory.create(appModuleParam, mainRepositoryProvider,
          localStorageRepositoryProvider));
      this.itemCompareServiceProvider = DoubleCheck.provider(ProductsServiceProvider.create(appModuleParam, retrofitProvider));
      this.networkTypeSourceProvider = DoubleCheck.provider(AuthServiceFactory.create(appModuleParam));
      // Built over MemberApi only. Each shoppingHistoryViewModelFactory call reads this same
      // cached instance.
      this.userPurchasesHistoryUsecaseProvider = DoubleCheck.provider(NetworkUseCaseFactory.create(appModuleParam,
          secondaryApiRepositoryProvider));
      this.itemHistoryUsecaseProvider = DoubleCheck.provider(ItemHistoryUsecaseProvider.create(appModuleParam, mainRepositoryProvider,
          listItemConverterProvider));
      this.favoriteUsecaseProvider = DoubleCheck.provider(ProductUseCaseFactory.create(appModuleParam, mainRepositoryProvider,
          listItemConverterProvider));
      this.deviceServiceProvider = DoubleCheck.provider(UserServiceFactory.create(appModuleParam, retrofitProvider));
      this.itemRankingUserUsecaseProvider = DoubleCheck.provider(ItemRankingUserUsecaseProvider.create(appModuleParam,
          mainRepositoryProvider, listItemConverterProvider));
      this.categoryServiceProvider = DoubleCheck.provider(ApiServiceFactory2.create(appModuleParam, retrofitProvider));
      // Uses the imported usecase-package CategoryUseCaseFactory, not the app.di one above. It
      // takes only the CategoryService and no AppModule.
      this.categoryUseCaseProvider = DoubleCheck.provider(CategoryUseCaseFactory.create(categoryServiceProvider));
      this.menuUseCaseProvider = DoubleCheck.provider(MainUseCaseFactory.create(appModuleParam, trackingRepositoryProvider,
          mainRepositoryProvider, secondaryApiRepositoryProvider, appStateRepositoryProvider));
      this.businessCalendarUsecaseProvider = DoubleCheck.provider(UsecaseFactory.create(appModuleParam,
          externalApiRepositoryProvider));
    }

    /**
     * Each call builds a new two-entry map, and with it a new creator and factory for both
     * entries. For example, one HistoryTabFragment injection also creates a
     * ShoppingHistoryViewModelFactory and calls ApiServiceFactory.provideApiService once.
     * ImmutableMap.of throws IllegalArgumentException on a duplicate key, so any added entry needs
     * a distinct ViewModel class.
     */
    private Map<Class<? extends ViewModel>, ViewModelCreator<? extends ViewModel>> viewModelCreatorMap() {
      return ImmutableMap.of(ShoppingHistoryViewModel.class, shoppingHistoryViewModelCreator(), HistoryViewModel.class, historyViewModelCreator());
    }

    /**
     * The same TopCategoryTabUsecase goes to HomeActivity, HomeTabFragment and each web view
     * screen, so all of them work on one instance.
     */
    private AddCategoryActivity injectAddCategoryActivity(AddCategoryActivity activity) {
      AddCategoryActivityInjector.setUseCase(activity, homeTabUsecaseProvider.get());
      return activity;
    }

    private ItemCompareUseCase itemCompareUseCase() {
      return new ItemCompareUseCase(itemCompareServiceProvider.get());
    }

    private BusinessCalendarDialogFragment injectBusinessCalendarDialogFragment(BusinessCalendarDialogFragment fragment) {
      BusinessCalendarDialogFragmentInjector.setUseCase(fragment, businessCalendarUsecaseProvider.get());
      return fragment;
    }

    private ProgramDetailViewModel programDetailViewModel() {
      return new ProgramDetailViewModel(itemFavoriteUseCaseProvider.get(), liveUsecaseProvider.get());
    }

    private CampaignListActivity injectCampaignListActivity(CampaignListActivity activity) {
      CampaignListActivityInjector.injectCampaignListUseCase(activity, campaignListUseCase());
      return activity;
    }

    private ProgramPlayViewModel programPlayViewModel() {
      return new ProgramPlayViewModel(ContextFactory.proxyProvideContext(appModule), liveUsecaseProvider.get(), preferenceStoreProvider.get(),
          networkTypeSourceProvider.get());
    }

    /**
     * Shares its CartUsecase with HomeViewModel, and its disk cache with the item detail, web view
     * and home screens.
     */
    private CartActivity injectCartActivity(CartActivity activity) {
      CartActivityInjector.injectCartUsecase(activity, cartUsecaseProvider.get());
      CartActivityInjector.injectDiskCache(activity, diskCacheProvider.get());
      CartActivityInjector.injectAppStateRepository(activity, appStateRepositoryProvider.get());
      return activity;
    }

    private ProgramTabViewModel programTabViewModel() {
      return new ProgramTabViewModel(ContextFactory.proxyProvideContext(appModule), liveUsecaseProvider.get(), trackingRepositoryProvider.get());
    }

    private AboutFragment injectAboutFragment(AboutFragment fragment) {
      AboutFragmentInjector.injectViewModel(fragment, aboutViewModel());
      return fragment;
    }

    /**
     * Returns a new SearchAdsUseCase on each call, built from five cached providers. Its callers
     * are itemDetailViewModel, searchItemResultViewModel and the keyword search injection, and
     * none of them share one.
     */
    private SearchAdsUseCase searchConditionUseCase() {
      return new SearchAdsUseCase(mainRepositoryProvider.get(), secondaryApiRepositoryProvider.get(), searchServiceProvider.get(),
          preferenceStoreProvider.get(), externalSearchServiceProvider.get());
    }

    private CartWebViewActivity injectCartWebViewActivity(CartWebViewActivity activity) {
      CartWebViewActivityInjector.injectDiskCache(activity, diskCacheProvider.get());
      CartWebViewActivityInjector.injectPreferenceStore(activity, preferenceStoreProvider.get());
      return activity;
    }

    private SearchViewModel searchViewModel() {
      return injectSearchViewModel(SearchDetailViewModelFactory.newInstance());
    }

    /**
     * Uses the same three steps as WebViewTabFragment: a new WebViewModel plus the shared home tab
     * and user state use cases.
     */
    private CartWebViewFragment injectCartWebViewFragment(CartWebViewFragment fragment) {
      WebViewBaseFragmentInjector.injectWebViewModel(fragment, webViewModel());
      WebViewBaseFragmentInjector.injectHomeTabUsecase(fragment, homeTabUsecaseProvider.get());
      WebViewBaseFragmentInjector.injectUserStateUsecase(fragment, userStateUsecaseProvider.get());
      return fragment;
    }

    /**
     * Passes nine values to the factory. Three are use cases created per call
     * (CampaignListUseCase, SearchAdsUseCase and the ads use case), one is the Context, and five
     * are cached. The LoggingUsecase is added afterwards by injectSearchItemResultViewModel.
     */
    private SearchItemResultViewModel searchItemResultViewModel() {
      return injectSearchItemResultViewModel(SearchItemResultViewModelFactory.newInstance(searchItemUseCaseProvider.get(),
          campaignListUseCase(), searchConditionUseCase(), criteoAdsUseCase(), bannerUsecaseProvider.get(),
          trackingRepositoryProvider.get(), appStateRepositoryProvider.get(), preferenceStoreProvider.get(),
          ContextFactory.proxyProvideContext(appModule)));
    }

    /**
     * Gets the cached KeepSearchItemUsecase, the same instance KeepSearchTabViewModel and
     * SearchItemResultActivity use.
     */
    private CategorySelectActivity injectCategorySelectActivity(CategorySelectActivity activity) {
      CategorySelectActivityInjector.injectKeepSearchItemUsecase(activity, keepSearchItemUsecaseProvider.get());
      return activity;
    }

    private SearchShopViewModel searchShopViewModel() {
      return new SearchShopViewModel(searchShopUseCaseProvider.get(), shopFavoriteUseCaseProvider.get(), shopUseCaseProvider.get(),
          ContextFactory.proxyProvideContext(appModule));
    }

    /**
     * ChildDrawerViewModel takes no arguments and is built inline for each injection.
     */
    private ChildDrawerActivity injectChildDrawerActivity(ChildDrawerActivity activity) {
      ChildDrawerActivityInjector.injectViewModel(activity, new ChildDrawerViewModel());
      return activity;
    }

    /**
     * ApiServiceFactory.provide is called on every invocation, and this component
     * keeps no copy of its result.
     */
    private ShoppingHistoryViewModelFactory shoppingHistoryViewModelFactory() {
      return new ShoppingHistoryViewModelFactory(userPurchasesHistoryUsecaseProvider.get(), appStateRepositoryProvider.get(),
          ApiServiceFactory.provideApiService(appModule));
    }

    private FBMessagingService injectFBMessagingService(FBMessagingService service) {
      MessagingServiceInjector.bindDeviceUseCase(service, deviceUseCase());
      return service;
    }

    private ShoppingHistoryViewModelCreator shoppingHistoryViewModelCreator() {
      return new ShoppingHistoryViewModelCreator(shoppingHistoryViewModelFactory());
    }

    /**
     * Receives the same kind of factory as ShoppingHistoryTabFragment. Both creators are inside
     * it, so one factory can serve either history view model.
     */
    private HistoryTabFragment injectHistoryTabFragment(HistoryTabFragment fragment) {
      HistoryTabFragmentInjector.injectViewModelFactory(fragment, viewModelProviderFactory());
      return fragment;
    }

    private MaintenanceViewModel maintenanceViewModel() {
      return new MaintenanceViewModel(ContextFactory.proxyProvideContext(appModule));
    }

    /**
     * Sets eight members, and only HomeViewModel is new. The logging use case set here is the one
     * whose repository comes from the RetrofitProvider2 chain.
     */
    private HomeActivity injectHomeActivity(HomeActivity activity) {
      HomeActivityInjector.setLoggingUseCase(activity, loggingUsecaseProvider.get());
      HomeActivityInjector.setHomeTabUseCase(activity, homeTabUsecaseProvider.get());
      HomeActivityInjector.setViewModel(activity, homeViewModel());
      HomeActivityInjector.setPreferenceService(activity, preferenceStoreProvider.get());
      HomeActivityInjector.setRemoteConfigService(activity, trackingRepositoryProvider.get());
      HomeActivityInjector.setUserUseCase(activity, userStateUsecaseProvider.get());
      HomeActivityInjector.setCache(activity, diskCacheProvider.get());
      HomeActivityInjector.setLiveUseCase(activity, liveUsecaseProvider.get());
      return activity;
    }

    /**
     * Each call makes a new TimelineUIState, so two injected compose fragments never share UI
     * state through this component.
     */
    private TimelineComposeViewModel timelineComposeViewModel() {
      return new TimelineComposeViewModel(timelineUseCaseProvider.get(), preferenceStoreProvider.get(),
          ContextFactory.proxyProvideContext(appModule), new TimelineUIState());
    }

    /**
     * The item and shop favorite fragments are given one shared FavoriteUsecase.
     */
    private HomeItemFavoriteFragment injectHomeItemFavoriteFragment(HomeItemFavoriteFragment fragment) {
      HomeItemFavoriteFragmentInjector.injectFavoriteUsecase(fragment, favoriteUsecaseProvider.get());
      return fragment;
    }

    /**
     * Hands a freshly built creator map to ViewModelFactoryProvider2. Nothing here keeps the
     * resulting factory, so each history fragment injection gets its own.
     */
    private ViewModelProvider.Factory viewModelProviderFactory() {
      return ViewModelFactoryProvider2.provideViewModelFactory(viewModelCreatorMap());
    }

    private HomeMenuFragment injectHomeMenuFragment(HomeMenuFragment fragment) {
      HomeMenuFragmentInjector.injectViewModel(fragment, homeMenuViewModel());
      HomeMenuFragmentInjector.injectCookieUseCase(fragment, cookieUseCaseProvider.get());
      return fragment;
    }

    /**
     * New on every call. WebViewActivity and every web view fragment each hold their own
     * WebViewModel over the shared PreferenceStore and CookieStore.
     */
    private WebViewModel webViewModel() {
      return new WebViewModel(preferenceStoreProvider.get(), cookieUseCaseProvider.get());
    }

    private HomeShopFavoriteFragment injectHomeShopFavoriteFragment(HomeShopFavoriteFragment fragment) {
      HomeShopFavoriteFragmentInjector.injectFavoriteUsecase(fragment, favoriteUsecaseProvider.get());
      return fragment;
    }

    /**
     * The PreferenceStore fills the data source slot, and the RemoteConfigProvider fills the
     * remote config slot.
     */
    private HomeTabFragment injectHomeTabFragment(HomeTabFragment fragment) {
      HomeTabFragmentInjector.setContentUseCase(fragment, homeTabUsecaseProvider.get());
      HomeTabFragmentInjector.setRemoteConfigService(fragment, trackingRepositoryProvider.get());
      HomeTabFragmentInjector.setDataSource(fragment, preferenceStoreProvider.get());
      return fragment;
    }

    /**
     * Does nothing: this component supplies no members to this activity, so the call leaves it as
     * it was.
     */
    @Override
    public void inject(SearchItemConditionDeliveryActivity activity) {
    }

    /**
     * Each non-empty inject overload forwards to its private helper and discards the return value,
     * which is the same object that was passed in.
     */
    @Override
    public void inject(RankingTabFragment fragment) {
      injectRankingTabFragment(fragment);
    }

    @Override
    public void inject(BusinessCalendarDialogFragment fragment) {
      injectBusinessCalendarDialogFragment(fragment);
    }

    @Override
    public void inject(SearchItemConditionShopActivity activity) {
      injectSearchItemConditionShopActivity(activity);
    }

    /**
     * Empty, like the delivery and sort condition overloads; the dialog receives nothing from this
     * component.
     */
    @Override
    public void inject(ConfirmDialogFragment dialog) {
    }

    @Override
    public void inject(HomeItemFavoriteFragment fragment) {
      injectHomeItemFavoriteFragment(fragment);
    }

    @Override
    public void inject(ItemDetailActivity activity) {
      injectItemDetailActivity(activity);
    }

    @Override
    public void inject(SimpleDialogFragment dialog) {
    }

    @Override
    public void inject(SorryActivity activity) {
      injectSorryActivity(activity);
    }

    @Override
    public void inject(NumberPickerDialogFragment fragment) {
    }

    @Override
    public void inject(SearchKeywordActivity activity) {
      injectSearchKeywordActivity(activity);
    }

    @Override
    public void inject(ProgramDetailActivity activity) {
      injectProgramDetailActivity(activity);
    }

    @Override
    public void inject(MainTabFragment fragment) {
      injectMainTabFragment(fragment);
    }

    @Override
    public void inject(ProgramTabFragment fragment) {
      injectProgramTabFragment(fragment);
    }

    @Override
    public void inject(SearchShopActivity activity) {
      injectSearchShopActivity(activity);
    }

    @Override
    public void inject(HistoryTabFragment fragment) {
      injectHistoryTabFragment(fragment);
    }

    @Override
    public void inject(SearchItemConditionSortActivity activity) {
    }

    @Override
    public void inject(CategorySelectActivity activity) {
      injectCategorySelectActivity(activity);
    }

    @Override
    public void inject(SettingsFragment fragment) {
      injectSettingsFragment(fragment);
    }

    @Override
    public void inject(SearchDetailFragment fragment) {
      injectSearchDetailFragment(fragment);
    }

    @Override
    public void inject(HomeActivity activity) {
      injectHomeActivity(activity);
    }

    @Override
    public void inject(SearchItemResultActivity activity) {
      injectSearchItemResultActivity(activity);
    }

    @Override
    public void inject(ChildDrawerActivity activity) {
      injectChildDrawerActivity(activity);
    }

    @Override
    public void inject(ItemDetailWebViewFragment fragment) {
      injectItemDetailWebViewFragment(fragment);
    }

    @Override
    public void inject(WebViewTabFragment fragment) {
      injectWebViewTabFragment(fragment);
    }

    @Override
    public void inject(RankingCategorySelectionFragment fragment) {
      injectRankingCategorySelectionFragment(fragment);
    }

    @Override
    public void inject(ItemPaidOptionSelectActivity activity) {
    }

    @Override
    public void inject(ProgramPlayActivity activity) {
      injectProgramPlayActivity(activity);
    }

    @Override
    public void inject(HomeShopFavoriteFragment fragment) {
      injectHomeShopFavoriteFragment(fragment);
    }

    @Override
    public void inject(CartWebViewActivity activity) {
      injectCartWebViewActivity(activity);
    }

    @Override
    public void inject(HomeFavoriteFragment fragment) {
    }

    @Override
    public void inject(AboutFragment fragment) {
      injectAboutFragment(fragment);
    }

    @Override
    public void inject(CartActivity activity) {
      injectCartActivity(activity);
    }

    @Override
    public void inject(SearchItemConditionDealActivity activity) {
      injectSearchItemConditionDealActivity(activity);
    }

    @Override
    public void inject(UpdateNicknameActivity activity) {
      injectUpdateNicknameActivity(activity);
    }

    @Override
    public void inject(LorbezaApplication application) {
      injectLorbezaApplication(application);
    }

    @Override
    public void inject(CartWebViewFragment fragment) {
      injectCartWebViewFragment(fragment);
    }

    @Override
    public void inject(HomeTimelineComposeFragment fragment) {
      injectHomeTimelineComposeFragment(fragment);
    }

    @Override
    public void inject(AddCategoryActivity activity) {
      injectAddCategoryActivity(activity);
    }

    @Override
    public void inject(ItemImagesActivity activity) {
    }

    @Override
    public void inject(HomeTabFragment fragment) {
      injectHomeTabFragment(fragment);
    }

    @Override
    public void inject(StartActivity activity) {
      injectStartActivity(activity);
    }

    @Override
    public void inject(ReductionRateDialogFragment fragment) {
      injectReductionRateDialogFragment(fragment);
    }

    @Override
    public void inject(ItemCompareActivity activity) {
      injectItemCompareActivity(activity);
    }

    @Override
    public void inject(ItemDetailWebViewActivity activity) {
      injectItemDetailWebViewActivity(activity);
    }

    @Override
    public void inject(ShoppingHistoryTabFragment fragment) {
      injectShoppingHistoryTabFragment(fragment);
    }

    @Override
    public void inject(CampaignListActivity activity) {
      injectCampaignListActivity(activity);
    }

    @Override
    public void inject(TutorialActivity activity) {
      injectTutorialActivity(activity);
    }

    @Override
    public void inject(InfoDialogFragment fragment) {
    }

    @Override
    public void inject(KeepSearchTabFragment fragment) {
      injectKeepSearchTabFragment(fragment);
    }

    @Override
    public void inject(FBMessagingService service) {
      injectFBMessagingService(service);
    }

    @Override
    public void inject(HomeMenuFragment fragment) {
      injectHomeMenuFragment(fragment);
    }

    @Override
    public void inject(WebViewActivity activity) {
      injectWebViewActivity(activity);
    }

    @Override
    public void inject(PaidOptionDialogFragment fragment) {
      // Sets the field directly instead of through an injector helper. Each call makes a new
      // CartOptionViewBuilder with the Context from ContextFactory.
      fragment.viewModel = new CartOptionViewBuilder(ContextFactory.proxyProvideContext(appModule));
    }

    @Override
    public void inject(QualitySelectDialogFragment fragment) {
      // Also a direct field write, here of the cached PreferenceStore.
      fragment.preferenceService = preferenceStoreProvider.get();
    }
  }
}
