/*
 * Builds the app's object graph for Dagger: each @Provides method constructs one singleton from
 * the application Context and from other bindings that Dagger resolves by type. Storage comes
 * first. One SharedPreferences file backs a PreferenceStore, which is reused as the UserStateStore
 * and feeds the cookie store, the session-key interceptor and many use cases. Several
 * OkHttp/Retrofit clients are assembled with different base URLs, timeouts and interceptor chains.
 * The shared Retrofit from createRetrofit carries the cookie jar, the session-key interceptor and
 * ResponseInterceptor, and backs MallApi and the plain service interfaces. Use cases are then
 * wired from those API clients, the item mapper, the disk cache and shared state holders.
 */
package app.di

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import analytics.AdvertisingIdProvider
import analytics.MallApi
import analytics.AppSettingsStore
import analytics.CriteoAdsApi
import analytics.LoggingApi
import analytics.MemberApi
import analytics.PointRallyApi
import analytics.PontaMembershipSetter
import analytics.PreferenceStore
import analytics.PreferenceStore2
import analytics.RealTimeRankingApi
import analytics.RemoteConfigProvider
import analytics.RemoteConfigServiceImpl
import analytics.ReproPontaMembershipSetter
import analytics.RoomCategoryRepository
import analytics.SdkController
import analytics.SiftTracker
import analytics.TopTabDao
import analytics.UserStateStore
import analytics.WebCookieStore
import androidx.annotation.NonNull
import state.ShoppingHistoryUiStateHolder
import app.home.state.HomeStateHolder
import live.LiveDelegateCreator
import network.AddUserAgentInterceptor
import api.CampaignService
import api.CartService
import api.CategoryService
import api.CouponService
import api.DeviceService
import app.network.ExternalRequestInterceptor
import api.ExternalService
import api.ItemService
import api.MemberWatchService
import network.MockResponseInterceptor
import api.PopularShopsService
import api.ProductsService
import api.LegacySearchService
import api.SearchService
import api.SearchShopService
import app.network.SessionCookieJar
import api.SuggestService
import api.TimelineService
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import app.links.AppLinks
import config.BuildTypeConfig
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import jp.lorbeza.app.api.ResponseInterceptor
import jp.lorbeza.app.live.LiveDelegateCreatorImpl
import jp.lorbeza.app.strategy.forcelogout.ForceLogoutLifecycleObserver
import jp.lorbeza.app.usecase.UserInfoSource
import jp.lorbeza.app.usecase.UserStateCaseImpl
import jp.lorbeza.service.NetworkTypeSource
import jp.lorbeza.service.TelephoneServiceImpl
import jp.lorbeza.usecase.CartUseCaseImpl
import jp.lorbeza.usecase.CartUsecase
import jp.lorbeza.usecase.ExhibitItemMapper
import jp.lorbeza.usecase.FavoriteUsecaseImpl
import jp.lorbeza.usecase.HistoryUsecaseImpl
import jp.lorbeza.usecase.HomeTabUseCaseImpl
import jp.lorbeza.usecase.HomeUsecase
import jp.lorbeza.usecase.HomeUsecaseImpl
import jp.lorbeza.usecase.ItemDetailRecommendUsecase
import jp.lorbeza.usecase.ItemHistoryUsecase
import jp.lorbeza.usecase.ItemRankingUserUsecase
import jp.lorbeza.usecase.FavoriteUsecase
import jp.lorbeza.usecase.ItemUseCaseImpl
import jp.lorbeza.usecase.KeepSearchItemUsecase
import jp.lorbeza.usecase.ItemCreator
import jp.lorbeza.usecase.LiveUseCaseImpl
import jp.lorbeza.usecase.LiveUsecase
import jp.lorbeza.usecase.LoggingUseCaseImpl
import jp.lorbeza.usecase.LoggingUsecase
import jp.lorbeza.usecase.PreferenceSessionUseCase
import jp.lorbeza.usecase.ProductDetailUsecase
import jp.lorbeza.usecase.RankingUsecaseImpl
import jp.lorbeza.usecase.SearchConditionUseCaseImpl
import jp.lorbeza.usecase.SessionCookieUseCase
import jp.lorbeza.usecase.SessionUseCase
import jp.lorbeza.usecase.ShoppingHistoryUseCaseImpl
import jp.lorbeza.usecase.TopCategoryTabUsecase
import jp.lorbeza.usecase.UserPurchasesHistoryUsecase
import jp.lorbeza.usecase.UserStateUsecase
import jp.lorbeza.usecase.UserUseCaseImpl
import jp.lorbeza.usecase.BusinessCalendarClient
import jp.lorbeza.usecase.BusinessCalendarUsecase
import jp.lorbeza.usecase.CookieStore
import jp.lorbeza.usecase.ExternalServerRxUseCase
import jp.lorbeza.usecase.cache.DiskCache
import jp.lorbeza.usecase.cache.DiskCacheImpl
import okhttp3.CookieJar
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import com.jakewharton.disklrucache.DiskLruCache

/**
 * The class and several providers are open, so a subclass can replace individual bindings. The
 * Context given here is what provideContext returns and what the other providers use directly.
 */
@Module
open class AppModule(private val applicationContext: Context) {

    // MARK:- Android Components

    @Provides
    @NonNull
    @Singleton
    fun provideContext(): Context = applicationContext

    /**
     * One shared instance is added to every OkHttpClient built in this module except the suggest
     * client.
     */
    @Provides
    @NonNull
    @Singleton
    fun createAddUserAgentInterceptor() = AddUserAgentInterceptor(applicationContext)

    @Provides
    @NonNull
    @Singleton
    fun createSharedPreferences(): SharedPreferences {

        // getSharedPreferences opens or creates the file by this name, so renaming it would leave
        // previously stored values unreachable to every consumer of the store.
        return applicationContext.getSharedPreferences("jp.lorbeza.app.prefs", Context.MODE_PRIVATE)
    }

    // MARK:- UseCase

    @Provides
    @NonNull
    @Singleton
    open fun createPreferenceService(sharedPreferences: SharedPreferences, gson: Gson): PreferenceStore {
        // The store is built from the injected SharedPreferences and Gson, so it reads the same
        // "jp.lorbeza.app.prefs" file as any other consumer.
        val preferenceService = PreferenceStore2(sharedPreferences, gson)
        // Runs during provision, before the store is returned. Every consumer, including the
        // cookie store, the session-key interceptor and the use cases, therefore receives a store
        // on which this check has already run. The version string is a separate literal from the
        // one in createLiveDelegateCreator.
        preferenceService.checkVersionUpgrade(328, "6.48.0")
        return preferenceService
    }

    /**
     * Same API base URL as createRetrofit, but there is no cookie jar, no session-key interceptor
     * and no ResponseInterceptor. Calls through ExternalService therefore send no cookies and no
     * sk parameter, only what AddUserAgentInterceptor adds.
     */
    @Provides
    @NonNull
    @Singleton
    open fun createInternalService(
            gson: Gson,
            loggingInterceptor: HttpLoggingInterceptor,
            addUserAgentInterceptor: AddUserAgentInterceptor,
            mockResponseInterceptor: MockResponseInterceptor
    ): ExternalService {

        // Interceptors run in the order added. The logging interceptor sees each request before
        // AddUserAgentInterceptor changes it, and sees the response last on the way back. Connect
        // and read each time out after 20 seconds.
        val client = OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .addInterceptor(addUserAgentInterceptor)
                .build()

        // Retrofit rejects a base URL that doesn't end in '/', so apiBaseUrl() must return one.
        // The RxJava2 call adapter lets interface methods return RxJava 2 types. The Gson
        // converter uses the injected Gson, so JSON naming follows that instance's policy.
        val retrofit = Retrofit.Builder()
                .baseUrl(BuildTypeConfig.apiBaseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
        return retrofit.create(ExternalService::class.java)
    }

    /**
     * Same base URL and timeouts as createInternalService, but ExternalRequestInterceptor is added
     * first: it acts on each request before logging and the user-agent step, and sees the response
     * after them. No cookie jar is set. This PointRallyApi instance is shared by
     * BusinessCalendarClient, HomeUsecaseImpl, CartUseCaseImpl and ExternalServerRxUseCase.
     */
    @Provides
    @NonNull
    @Singleton
    fun createExternalServerService(
            gson: Gson,
            loggingInterceptor: HttpLoggingInterceptor,
            mockResponseInterceptor: MockResponseInterceptor,
            addUserAgentInterceptor: AddUserAgentInterceptor
    ): PointRallyApi {

        val client = OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(ExternalRequestInterceptor())
                .addInterceptor(loggingInterceptor)
                .addInterceptor(addUserAgentInterceptor)
                .build()

        val retrofit = Retrofit.Builder()
                .baseUrl(BuildTypeConfig.apiBaseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
        return retrofit.create(PointRallyApi::class.java)
    }

    @Provides
    @NonNull
    @Singleton
    fun createExternalUseCase(externalServerService: PointRallyApi): BusinessCalendarUsecase = BusinessCalendarClient(externalServerService)

    /**
     * Built against the parsed BuildTypeConfig.baseUrl(), which is a separate setting from the
     * apiBaseUrl() the Retrofit clients use. It combines the shared PreferenceStore with a
     * WebCookieStore over the application Context.
     */
    @Provides
    @NonNull
    @Singleton
    fun createCookieUseCase(preferenceService: PreferenceStore): CookieStore {

        val cookieUseCase = SessionCookieUseCase(
                Uri.parse(BuildTypeConfig.baseUrl()),
                preferenceService,
                WebCookieStore(applicationContext))

        // Called once at provision, before the instance is returned. SessionCookieJar (via
        // createCookieJar) and ForceLogoutLifecycleObserver therefore receive a CookieStore on
        // which loadLoginCookie has already run.
        cookieUseCase.loadLoginCookie()

        return cookieUseCase
    }

    /**
     * Receives the same PreferenceStore, CookieStore, UserStateUsecase and LiveUsecase singletons
     * that every other consumer gets, so changes it makes through them are seen app-wide.
     */
    @Provides
    @NonNull
    @Singleton
    open fun createForceLogoutObserver(
            preferenceService: PreferenceStore,
            userUseCase: UserStateUsecase,
            cookieUseCase: CookieStore,
            liveUseCase: LiveUsecase): ForceLogoutLifecycleObserver {

        return ForceLogoutLifecycleObserver(
                applicationContext,
                preferenceService,
                userUseCase,
                cookieUseCase,
                liveUseCase)
    }

    /**
     * PreferenceSessionUseCase and the session-key interceptor both work on the one
     * PreferenceStore singleton.
     */
    @Provides
    @NonNull
    @Singleton
    fun createSessionUseCase(preferenceService: PreferenceStore): SessionUseCase {
        return PreferenceSessionUseCase(preferenceService)
    }

    // MARK:- live

    @Provides
    @NonNull
    @Singleton
    open fun createLiveDelegateCreator(): LiveDelegateCreator {
        // This version string is a separate literal from the one passed to checkVersionUpgrade in
        // createPreferenceService, so updating one doesn't update the other.
        return LiveDelegateCreatorImpl("6.48.0")
    }

    @Provides
    @NonNull
    @Singleton
    fun createTelephoneService(): NetworkTypeSource {

        return TelephoneServiceImpl(applicationContext)
    }

    /**
     * The DiskCache is the single DiskLruCache-backed instance from createDiskCache, and
     * ItemCreator is the shared ExhibitItemMapper.
     */
    @Provides
    @NonNull
    @Singleton
    fun createLiveUseCase(appServerService: MallApi,
                          preferenceService: PreferenceStore,
                          diskCache: DiskCache,
                          itemCreator: ItemCreator): LiveUsecase {

        return LiveUseCaseImpl(
                appServerService,
                preferenceService,
                diskCache,
                itemCreator)
    }

    @Provides
    @NonNull
    @Singleton
    open fun createRemoteConfigService(): RemoteConfigProvider {
        return RemoteConfigServiceImpl()
    }

    @Provides
    @NonNull
    @Singleton
    fun createReproService(): PontaMembershipSetter {
        return ReproPontaMembershipSetter()
    }

    /**
     * The base URL is read from BuildTypeConfig once at provision and stays fixed for the life of
     * this singleton.
     */
    @Provides
    @NonNull
    @Singleton
    fun createSiftService(): SdkController {
        return SiftTracker(BuildTypeConfig.siftBaseUrl())
    }

    /**
     * The injected Context is the application Context from provideContext, the same object as the
     * module's field.
     */
    @Provides
    @NonNull
    @Singleton
    fun createGoogleService(context: Context): AppSettingsStore {
        return AdvertisingIdProvider(context)
    }

    // MARK:- homeUseCase

    @Provides
    @Singleton
    open fun createHomeTabUseCase(remoteConfigService: RemoteConfigProvider, dataBaseService: TopTabDao, userService: UserStateStore): TopCategoryTabUsecase {
        // AppLinks.PremiumUrls.INSTANCE is passed directly rather than injected, so overriding
        // this open provider is how to substitute it. The TopTabDao is the same
        // RoomCategoryRepository used by the search condition use case.
        return HomeTabUseCaseImpl(
                remoteConfigService,
                AppLinks.PremiumUrls.INSTANCE,
                dataBaseService,
                userService)
    }

    /**
     * One HomeStateHolder exists per component. HomeUsecaseImpl receives it, and any other class
     * injecting HomeStateHolder shares the same instance and its state.
     */
    @Provides
    @Singleton
    fun createHomeUIState(): HomeStateHolder {
        return HomeStateHolder()
    }

    /**
     * Takes five API clients built here: MallApi on the shared Retrofit, plus MemberApi,
     * RealTimeRankingApi, CriteoAdsApi and PointRallyApi, each with its own client and base URL. A
     * call through CriteoAdsApi times out after 450 ms, while the others wait up to 20 seconds.
     */
    @Provides
    @NonNull
    @Singleton
    open fun createHomeUsecase(appServerService: MallApi,
                               appBFFServerService: MemberApi,
                               appAkamaiServerService: RealTimeRankingApi,
                               criteoServerService: CriteoAdsApi,
                               preferenceService: PreferenceStore,
                               remoteConfigService: RemoteConfigProvider,
                               externalServerService: PointRallyApi,
                               reproService: PontaMembershipSetter,
                               userService: UserStateStore,
                               itemCreator: ItemCreator,
                               homeUIState: HomeStateHolder
    ): HomeUsecase {

        return HomeUsecaseImpl(
                appServerService,
                appBFFServerService,
                appAkamaiServerService,
                criteoServerService,
                preferenceService,
                remoteConfigService,
                externalServerService,
                reproService,
                userService,
                itemCreator,
                homeUIState)
    }

    // MARK:- Ranking UseCase

    @Provides
    @NonNull
    @Singleton
    fun createRankingUseCase(
            appServerService: MallApi,
            itemCreator: ItemCreator): ItemRankingUserUsecase {

        // The ranking, favorite and history use cases share the MallApi singleton and the one
        // ExhibitItemMapper, so a change to the mapper affects each of them.
        return RankingUsecaseImpl(
                appServerService,
                itemCreator)
    }

    // MARK:- popular shop UseCase

    @Provides
    @NonNull
    @Singleton
    fun createFavoriteUseCase(
            appServerService: MallApi,
            itemCreator: ItemCreator): FavoriteUsecase {

        return FavoriteUsecaseImpl(
                appServerService,
                itemCreator)
    }

    // MARK:- history place
    @Provides
    @Singleton
    fun createHistoryUIState(): ShoppingHistoryUiStateHolder {
        // As with HomeStateHolder, a single instance is shared by every class that injects it.
        return ShoppingHistoryUiStateHolder()
    }

    @Provides
    @NonNull
    @Singleton
    fun createHistoryUseCase(
            appServerService: MallApi,
            itemCreator: ItemCreator
    ): ItemHistoryUsecase {

        return HistoryUsecaseImpl(
                appServerService,
                itemCreator)
    }

    // MARK:- Item UseCase

    @Provides
    @Singleton
    fun createItemCreator(): ItemCreator {
        // Created once and passed to the live, home, ranking, favorite, history, cart and item use
        // cases.
        return ExhibitItemMapper()
    }

    @Provides
    @Singleton
    open fun createDiskCache(): DiskCache {
        // DiskLruCache.open takes a directory, an app version, values per entry and a maximum size
        // in bytes. Here that is the app cache directory, version 100, one value per entry and a
        // 100,000-byte limit, beyond which least recently used entries are evicted. Changing the
        // version argument makes the library discard existing entries on the next open. An
        // IOException from open propagates out of this provider. provideContext() is called
        // directly, not through Dagger, but returns the same Context.
        val cache: DiskLruCache = DiskLruCache.open(provideContext().cacheDir, 100, 1, 100000)
        return DiskCacheImpl(cache)
    }

    /**
     * MallApi runs on the shared Retrofit with cookies and the sk parameter, while PointRallyApi's
     * client has neither. Calls through the two therefore differ in what session data they send.
     */
    @Provides
    @Singleton
    open fun createCartUseCase(appServerService: MallApi,
                               itemCreator: ItemCreator,
                               preferenceService: PreferenceStore,
                               externalServerService: PointRallyApi
    ): CartUsecase {

        return CartUseCaseImpl(
                appServerService,
                itemCreator,
                preferenceService,
                externalServerService)
    }

    @Provides
    @Singleton
    open fun createExternalServiceUseCase(externalServerService: PointRallyApi): ProductDetailUsecase {
        return ExternalServerRxUseCase(externalServerService)
    }

    @Provides
    @Singleton
    fun createItemUseCase(
            appServerService: MallApi,
            preferenceService: PreferenceStore,
            itemCreator: ItemCreator
    ): ItemDetailRecommendUsecase {

        return ItemUseCaseImpl(
                appServerService,
                preferenceService,
                itemCreator)
    }

    // MARK:- UserUseCase

    @Provides
    @NonNull
    @Singleton
    open fun createUserService(preferenceService: PreferenceStore):UserStateStore = preferenceService as UserStateStore

    /**
     * userService is the PreferenceStore singleton itself, cast to UserStateStore by
     * createUserService. That cast throws ClassCastException at provision if an overriding
     * createPreferenceService returns a store that doesn't implement UserStateStore.
     */
    @Provides
    @NonNull
    @Singleton
    open fun createUserStateUseCase(
            remoteConfigService: RemoteConfigProvider,
            appServerService: MallApi,
            appBFFServerService: MemberApi,
            userService: UserStateStore
    ): UserInfoSource {
        return UserStateCaseImpl(
                applicationContext,
                remoteConfigService,
                appServerService,
                appBFFServerService,
                userService)
    }

    /**
     * PreferenceStore and UserStateStore both resolve to the same object through the cast in
     * createUserService, so UserUseCaseImpl sees one set of stored values through two interfaces.
     */
    @Provides
    @NonNull
    @Singleton
    open fun createUserUseCase(
            siftService: SdkController,
            googleService: AppSettingsStore,
            appServerService: MallApi,
            preferenceService: PreferenceStore,
            userService: UserStateStore,
            appBFFServerService: MemberApi
    ): UserStateUsecase {

        return UserUseCaseImpl(
                siftService,
                googleService,
                appServerService,
                preferenceService,
                userService,
                appBFFServerService)
    }

    // MARK:- Logging UseCase

    @Provides
    @NonNull
    @Singleton
    fun createHttpLoggingInterceptor(): HttpLoggingInterceptor {
        val interceptor = HttpLoggingInterceptor()
        // Level NONE passes requests through without logging anything. This one instance is added
        // to every OkHttpClient built in this module, so raising the level here turns on logging
        // for all of them at once.
        val level = HttpLoggingInterceptor.Level.NONE
        interceptor.level = level
        return interceptor
    }

    @Provides
    @NonNull
    @Singleton
    fun createLoggingUseCase(
            loggingService: LoggingApi,
            preferenceService: PreferenceStore): LoggingUsecase {

        return LoggingUseCaseImpl(
                loggingService,
                preferenceService)
    }

    // MARK:- CategoryUseCase

    @Provides
    @NonNull
    @Singleton
    open fun createSearchConditionUseCase(
            appServerService: MallApi,
            roomService: TopTabDao
    ): KeepSearchItemUsecase {

        // The TopTabDao is the same RoomCategoryRepository singleton given to HomeTabUseCaseImpl,
        // so both use cases share one repository instance.
        return SearchConditionUseCaseImpl(
                appServerService,
                roomService)
    }

    /**
     * Condition Gson
     */
    fun createGson(): Gson {

        // LOWER_CASE_WITH_UNDERSCORES maps field names to JSON keys by putting an underscore
        // before each capital and lowercasing: a field itemName reads and writes the key
        // item_name. This method carries no @Provides, and createResponseInterceptor calls it
        // directly, so each call builds a new Gson.
        return GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create()
    }

    /**
     * API server Retrofit
     *
     * @param cookieJar: cookie jar
     */
    @Provides
    @Singleton
    fun createRetrofit(gson: Gson,
                       applicationInterceptor: Interceptor,
                       loggingInterceptor: HttpLoggingInterceptor,
                       responseInterceptor: ResponseInterceptor,
                       addUserAgentInterceptor: AddUserAgentInterceptor,
                       mockResponseInterceptor: MockResponseInterceptor,
                       cookieJar: CookieJar): Retrofit {

        // Order matters: logging, then the unqualified Interceptor binding from
        // createSessionInterceptor, then ResponseInterceptor, then AddUserAgentInterceptor. Each
        // later interceptor sees the request as changed by the earlier ones and sees the response
        // first on the way back. The cookie jar sends SessionCookieJar's cookies with each request
        // and hands response cookies back to it.
        val client = OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .addInterceptor(applicationInterceptor)
                .addInterceptor(responseInterceptor)
                .addInterceptor(addUserAgentInterceptor)
                .cookieJar(cookieJar)
                .build()

        // This one Retrofit backs MallApi and every service interface created from an injected
        // Retrofit below. They all share one connection pool, cookie jar and sk-adding
        // interceptor.
        return Retrofit.Builder()
                .baseUrl(BuildTypeConfig.apiBaseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
    }

    // MARK:- live network

    @Provides
    @Singleton
    fun createMockResponseInterceptor(preferenceService: PreferenceStore, gson: Gson): MockResponseInterceptor {
        return MockResponseInterceptor(applicationContext, preferenceService, gson)
    }

    /**
     * Gets a fresh Gson from createGson() instead of the injected one, so it parses with the
     * lower-case-underscore policy however the injected Gson is configured.
     */
    @Provides
    @Singleton
    fun createResponseInterceptor(preferenceService: PreferenceStore)
            = ResponseInterceptor(applicationContext, preferenceService, createGson())

    /**
     * Same interceptor chain and cookie jar as createRetrofit, including the sk parameter, but
     * pointed at its own base URL from BuildTypeConfig.
     */
    @Provides
    @Singleton
    fun createCriteoServerService(gson: Gson,
                                  loggingInterceptor: HttpLoggingInterceptor,
                                  applicationInterceptor: Interceptor,
                                  responseInterceptor: ResponseInterceptor,
                                  addUserAgentInterceptor: AddUserAgentInterceptor,
                                  mockResponseInterceptor: MockResponseInterceptor,
                                  cookieJar: CookieJar): CriteoAdsApi {
        // Connect and read time out after 450 milliseconds instead of 20 seconds. If the server
        // sends nothing for 450 ms, the call fails with a timeout, which the RxJava adapter
        // delivers as an error on the returned stream rather than a late result.
        val client = OkHttpClient.Builder()
                .connectTimeout(450, TimeUnit.MILLISECONDS)
                .readTimeout(450, TimeUnit.MILLISECONDS)
                .addInterceptor(loggingInterceptor)
                .addInterceptor(applicationInterceptor)
                .addInterceptor(responseInterceptor)
                .addInterceptor(addUserAgentInterceptor)
                .cookieJar(cookieJar)
                .build()

        val retrofit = Retrofit.Builder()
                .baseUrl(BuildTypeConfig.criteoBaseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
        return retrofit.create(CriteoAdsApi::class.java)
    }

    /**
     * Unlike the other cookie-carrying clients, no applicationInterceptor is added. These requests
     * carry cookies and go through ResponseInterceptor but get no sk query parameter.
     */
    @Provides
    @Singleton
    fun createAppAkamaiServerService(gson: Gson,
                                     loggingInterceptor: HttpLoggingInterceptor,
                                     responseInterceptor: ResponseInterceptor,
                                     addUserAgentInterceptor: AddUserAgentInterceptor,
                                     mockResponseInterceptor: MockResponseInterceptor,
                                     cookieJar: CookieJar): RealTimeRankingApi {
        val client = OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .addInterceptor(responseInterceptor)
                .addInterceptor(addUserAgentInterceptor)
                .cookieJar(cookieJar)
                .build()

        val retrofit = Retrofit.Builder()
                .baseUrl(BuildTypeConfig.akamaiBaseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
        return retrofit.create(RealTimeRankingApi::class.java)
    }

    /**
     * Same chain as createRetrofit, differing only in bffBaseUrl(). The resulting MemberApi is
     * shared by the home, user-state, user and shopping-history use cases.
     */
    @Provides
    @Singleton
    fun createAppBFFServerService(gson: Gson,
                                  loggingInterceptor: HttpLoggingInterceptor,
                                  applicationInterceptor: Interceptor,
                                  responseInterceptor: ResponseInterceptor,
                                  addUserAgentInterceptor: AddUserAgentInterceptor,
                                  mockResponseInterceptor: MockResponseInterceptor,
                                  cookieJar: CookieJar): MemberApi {
        val client = OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .addInterceptor(applicationInterceptor)
                .addInterceptor(responseInterceptor)
                .addInterceptor(addUserAgentInterceptor)
                .cookieJar(cookieJar)
                .build()

        val retrofit = Retrofit.Builder()
                .baseUrl(BuildTypeConfig.bffBaseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
        return retrofit.create(MemberApi::class.java)
    }

    /**
     * Adds the stored session key to every request as the "sk" query parameter.
     */
    @Provides
    @Singleton
    fun createSessionInterceptor(preferenceService: PreferenceStore): Interceptor {
        // The key is read on every request rather than once, so a key stored later applies to the
        // next request without rebuilding any client.
        return object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {

                val sessionKey = preferenceService.getSessionKey()

                // addQueryParameter appends an encoded parameter: a request to items?id=5 becomes
                // items?id=5&sk=<key>. If the URL already has an sk parameter, a second one is
                // added rather than replacing it.
                val url = chain.request().url.newBuilder()
                        .addQueryParameter("sk", sessionKey)
                        .build()
                // The original method, headers and body are kept; only the URL is swapped before
                // the request goes down the chain.
                return chain.proceed(chain.request().newBuilder().url(url).build())
            }
        }
    }

    /**
     * SessionCookieJar wraps the CookieStore singleton, so cookies on the shared Retrofit,
     * MemberApi, RealTimeRankingApi and the 450 ms client all pass through one store.
     */
    @Provides
    @Singleton
    fun createCookieJar(cookieUseCase: CookieStore): CookieJar = SessionCookieJar(cookieUseCase)

    @Provides
    @Singleton
    open fun createCategoryService(retrofit: Retrofit): CategoryService {
        return retrofit.create(CategoryService::class.java)
    }

    /**
     * One RoomCategoryRepository, built on the application Context, serves both the home tab and
     * the search condition use cases.
     */
    @Provides
    @Singleton
    fun createRoomService(context: Context): TopTabDao {
        return RoomCategoryRepository(context)
    }

    @Provides
    @Singleton
    open fun createItemService(retrofit: Retrofit): ItemService {
        return retrofit.create(ItemService::class.java)
    }

    @Provides
    @Singleton
    fun createShoppingHistoryUseCase(appBFFServerService: MemberApi): UserPurchasesHistoryUsecase {
        return ShoppingHistoryUseCaseImpl(
                appBFFServerService)
    }

    @Provides
    @Singleton
    fun createDeviceService(retrofit: Retrofit): DeviceService {
        return retrofit.create(DeviceService::class.java)
    }

    @Provides
    @Singleton
    open fun createMemberWatchService(retrofit: Retrofit): MemberWatchService {
        return retrofit.create(MemberWatchService::class.java)
    }

    @Provides
    @Singleton
    fun createSuggestService(gson: Gson,
                             loggingInterceptor: HttpLoggingInterceptor,
                             mockResponseInterceptor: MockResponseInterceptor): SuggestService {

        // Only the logging interceptor is added, so these requests get no user-agent step, no
        // cookies and no sk parameter.
        val client = OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .build()

        // The base URL comes from BuildTypeConfig.suggestBaseUrl, called with a literal that ends
        // in '/'. Retrofit requires that trailing slash of whatever URL is returned.
        val suggestBaseUrl = BuildTypeConfig.suggestBaseUrl("http://suggest.api.example/v1/")
        val retrofit = Retrofit.Builder()
                .baseUrl(suggestBaseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
        return retrofit.create(SuggestService::class.java)
    }

    @Provides
    @Singleton
    open fun createSearchService(retrofit: Retrofit): SearchService {
        return retrofit.create(SearchService::class.java)
    }

    @Provides
    @Singleton
    fun createSearchShopService(retrofit: Retrofit): SearchShopService {
        return retrofit.create(SearchShopService::class.java)
    }

    @Provides
    @Singleton
    open fun createLegacySearchService(retrofit: Retrofit): LegacySearchService {
        return retrofit.create(LegacySearchService::class.java)
    }

    @Provides
    @Singleton
    fun createProductsService(retrofit: Retrofit): ProductsService {
        return retrofit.create(ProductsService::class.java)
    }

    @Provides
    @Singleton
    open fun createCartService(retrofit: Retrofit): CartService {
        return retrofit.create(CartService::class.java)
    }

    @Provides
    @Singleton
    fun createCouponService(retrofit: Retrofit): CouponService {
        return retrofit.create(CouponService::class.java)
    }

    @Provides
    @Singleton
    fun createCampaignService(retrofit: Retrofit): CampaignService {
        return retrofit.create(CampaignService::class.java)
    }

    @Provides
    @Singleton
    open fun createPopularShopsService(retrofit: Retrofit): PopularShopsService {
        return retrofit.create(PopularShopsService::class.java)
    }

    @Provides
    @Singleton
    fun createTimelineService(retrofit: Retrofit): TimelineService {
        return retrofit.create(TimelineService::class.java)
    }

    @Provides
    @Singleton
    fun createAppServerService(retrofit: Retrofit): MallApi {
        // This MallApi proxy is used by the live, home, ranking, favorite, history, cart, item,
        // user-state, user and search condition use cases.
        return retrofit.create(MallApi::class.java)
    }

    companion object
}
