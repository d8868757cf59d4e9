/*
 * Turns the home list's callbacks into real actions: opening screens and links, switching home
 * tabs, firing tracking and ad beacons, and starting point-rally and live-TV requests. Every
 * override reads the context, activity, view model, use cases, preferences and `disposables` from
 * the owning `MainTabFragment`. Screen-opening callbacks do nothing while the fragment has no
 * context or activity. Network calls are subscribed right away, and each `Disposable` is added to
 * the fragment's `disposables`. Most beacon calls ignore success and only print errors. Section
 * names are turned into item-detail tracking labels by the private `buildTrackingLabel`, which is
 * given a 1-based position.
 */
package jp.lorbeza.app.view.home.tabs.main

import analytics.RemoteConfigProvider
import app.common.showLongToast
import app.common.stripUrlQuery
import app.event2.EventBus
import app.home.state.HomeStateHolder
import app.links.ServerConfig
import app.links.AppLinks
import app.tabs.HistoryTabItem
import app.tabs.LiveTvTabItem
import app.tabs.RankingTabItem
import android.net.Uri
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jp.lorbeza.app.R
import jp.lorbeza.app.event.HomeVideoStateChangeEvent
import jp.lorbeza.app.model.SearchConditions
import jp.lorbeza.app.util.ChannelEventManager
import jp.lorbeza.app.util.DeepLinkHandler
import jp.lorbeza.app.util.EventTracker
import jp.lorbeza.app.util.ViewHelper
import jp.lorbeza.app.view.activity.ProgramDetailActivity
import jp.lorbeza.app.view.activity.SearchItemResultActivity
import jp.lorbeza.app.view.activity.WebViewActivity
import jp.lorbeza.app.view.dialog.SimpleDialogFragment
import jp.lorbeza.app.view.home.HomeTabNavigator
import jp.lorbeza.app.view.itemdetail.ItemDetailWebViewActivity
import jp.lorbeza.usecase.SessionUseCase
import jp.lorbeza.usecase.data.ConceptFloatingBannerInfo
import jp.lorbeza.usecase.data.Coupon
import jp.lorbeza.usecase.data.CriteoHomeData
import jp.lorbeza.usecase.data.Feature
import jp.lorbeza.usecase.data.ListItem
import jp.lorbeza.usecase.data.LiveFeature
import jp.lorbeza.usecase.data.PlatinumMatchListItem
import jp.lorbeza.usecase.data.RecommendCoupons
import jp.lorbeza.usecase.data.RecommendPrShops
import jp.lorbeza.usecase.data.SuccessPointRally
import jp.lorbeza.usecase.data.TargetingAds
import jp.lorbeza.usecase.data.TopLoginUserData
import jp.lorbeza.usecase.data.UIPointRally
import jp.lorbeza.usecase.data.UserState

/**
 * ホーム画面アダプタ
 */
class MainTabFragmentAdapter(
    private val fragment: MainTabFragment,
    remoteConfigProvider: RemoteConfigProvider,
    homeStateHolder: HomeStateHolder,
) :
    MainTabAdapter(remoteConfigProvider, homeStateHolder) {

    /**
     * Opens the given URL in the in-app web view; nothing happens while the fragment is detached.
     */
    override fun openRecommendSeeMore(url: String) {
        fragment.context?.let { ctx -> WebViewActivity.Launcher.startWebView(ctx, url) }
    }

    /**
     * A link-type live entry goes to `lpUrl` through `DeepLinkHandler`; any other entry opens the
     * program detail screen for `programId`.
     */
    override fun onLiveClick(programId: Long, lpUrl: String, isLinkType: Boolean) {
        fragment.context?.let { ctx ->
            if (isLinkType) {
                DeepLinkHandler.openUrl(ctx, lpUrl)
            } else {
                ProgramDetailActivity.Launcher.start(ctx, programId)
            }
        }
    }

    /**
     * Logs `fbEvent` before opening item detail, then reuses `fbEvent` as the section for the
     * tracking label. The label position is 1-based, so index 0 with "home_shop_rec" gives
     * "ssreco_index_1". An unmapped `fbEvent` gives a null label.
     */
    override fun onRankingItemClick(item: ListItem, index: Int, fbEvent: String) {
        fragment.context?.let { ctx ->
            EventTracker.ActionEventLogger.logFbEvent(fbEvent)
            ItemDetailWebViewActivity.Launcher.startWithExhibitId(
                ctx,
                item.seqExhibitId,
                ItemDetailWebViewActivity.FromActivity.HOME,
                buildTrackingLabel(fbEvent, index + 1),
            )
        }
    }

    /**
     * The click beacon and the navigation are independent. A null `beaconUrl` only skips the
     * beacon, and the URL is still opened if a context exists. The beacon is fire-and-forget: its
     * result is ignored and its errors are only printed.
     */
    override fun trackCriteoClick(beaconUrl: String?, url: String) {
        beaconUrl?.let {
            fragment.apply {
                disposables.add(
                    criteoBeaconUseCase.sendClickBeacon(it)
                        .subscribe(
                            { },
                            { e -> e.printStackTrace() },
                        ),
                )
            }
        }
        fragment.context?.let { ctx ->
            DeepLinkHandler.openUrl(ctx, url)
        }
    }

    /**
     * Called when the concept banner's placeholder leaves the list. The message is anchored to
     * `binding.coordinatorBottom`, so the binding must still exist at this point.
     */
    override fun onConceptBannerPlaceholderDetached() {
        fragment.apply {
            // A tap on the floating bar opens the banner's link.
            viewModel.showConceptMessage(binding.coordinatorBottom, ConceptBannerUrlOpener(this))
        }
    }

    /**
     * First fetches the user state, then hands it to `PointGettingFetcher`, which yields the item
     * that is matched below. Work runs on the io scheduler and results come back on the main
     * thread, because both branches touch views.
     */
    override fun loadPointRally(pointRally: UIPointRally, onError: () -> Unit) {
        fragment.apply {
            disposables.add(
                userUseCase
                    .getUserState(null)
                    .flatMap {
                        // The fetcher is a function object, built with the fragment and the rally,
                        // and called with the fetched user state.
                        PointGettingFetcher(this, pointRally)(it)
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { data ->
                            when (data) {
                                is UserState -> {
                                    // A bare `UserState` result resets and reloads the home list
                                    // before the toast is shown. Result types other than the two
                                    // matched here are ignored.
                                    resetAndReload()
                                    context?.showLongToast(R.string.msg_point_rally_please_login)
                                }
                                is SuccessPointRally -> {
                                    EventTracker.ActionEventLogger.logPointRallyView()
                                    context?.let {
                                        // The point value from the result is formatted into the
                                        // success string and shown as a snackbar on the root view.
                                        val message = it.getString(R.string.home_tab_top_success_point, data.point)
                                        ViewHelper.showSnackbar(binding.root, message)
                                    }
                                    // The rally data is stored before `build()`, so the rebuilt
                                    // list shows the new state.
                                    setUIPointRally(data)
                                    build()
                                }
                            }
                        },
                        { e ->
                            PointGettingErrorHandler(this, onError)(e)
                        },
                    ),
            )
        }
    }

    /**
     * The shop URL is parsed into `SearchConditions` and opens the search result screen, not a web
     * page.
     */
    override fun openShopUrl(url: String) {
        fragment.context?.let { ctx ->
            SearchItemResultActivity.launchWithConditions(
                ctx,
                SearchConditions.parseFromURL(url),
            )
        }
    }

    /**
     * Passes `seqFlagshipId` as the link's id, and logs the flagship view only when the link could
     * be opened.
     */
    override fun openFlagshipLink(url: String, seqFlagshipId: Long?) {
        fragment.context?.let { ctx ->
            DeepLinkHandler.openUrl(ctx, url, id = seqFlagshipId)
            EventTracker.ActionEventLogger.logFlagshipView()
        }
    }

    /**
     * A view beacon for a shop. `getShopInfo` is subscribed only for its side effect, and a
     * failure is printed.
     */
    override fun trackViewBeacon(url: String) {
        fragment.apply {
            disposables.add(
                criteoBeaconUseCase.getShopInfo(url)
                    .subscribe(
                        { },
                        { e -> e.printStackTrace() },
                    ),
            )
        }
    }

    /**
     * Paging is handed straight to the fragment, which owns loading and passes on the next message
     * state.
     */
    override fun loadNextPage(next: LoadingViewHolder.MessageState) {
        fragment.loadPage(next)
    }

    /**
     * If several cookies share the name, the last match is used. With no match, the literal string
     * "null" is logged.
     */
    override fun onPointRallyOpen() {
        // The last "reqCode" cookie wins
        val cookie = fragment.cookieUseCase.getCookies(ServerConfig.baseUrl)
            .lastOrNull { it.name == "reqCode" }?.value ?: "null"
        EventTracker.ActionEventLogger.logPointRallyResearchTap(cookie)
    }

    /**
     * Logs the tap and opens the fixed event URL from `AppLinks.PremiumUrls` in the web view.
     */
    override fun onPointRallyDetailClick() {
        fragment.context?.let { context ->
            EventTracker.ActionEventLogger.logPointAffiliateTap()
            WebViewActivity.Launcher.startWebView(context, AppLinks.PremiumUrls.INSTANCE.skyflagEventUrl)
        }
    }

    /**
     * Both events are logged after the open attempt, even when there is no context and nothing was
     * opened.
     */
    override fun openPointLink(url: String) {
        fragment.context?.let { ctx ->
            DeepLinkHandler.openUrl(ctx, url)
        }
        EventTracker.ActionEventLogger.logMypointDctTopView()
        EventTracker.ActionEventLogger.logMypointDctMenuTap()
    }

    /**
     * A null URL returns before anything is logged. The "more" event is logged with the bargain
     * label only after a context is found.
     */
    override fun openAuPriceUrl(url: String?) {
        url ?: return
        fragment.context?.let { ctx ->
            DeepLinkHandler.openUrl(ctx, url)
            EventTracker.ActionEventLogger.logMoreTap(ctx.getString(R.string.home_bargain_track_label), true)
        }
    }

    /**
     * Retrying after a user error reloads the fragment's bundle data instead of only this adapter.
     */
    override fun onUserErrorRetry() {
        fragment.reloadBundleData()
    }

    /**
     * Only `PlatinumMatchListItem` entries fire anything: one request per viewable URL, subscribed
     * in ascending `seq` order. Entries with null tracking, null viewables or a null URL are
     * skipped. Other item types are ignored.
     */
    override fun submitItems(listItem: List<ListItem>) {
        listItem.forEach {
            if (it is PlatinumMatchListItem) {
                fragment.apply {
                    it.tracking?.viewables?.sortedBy { viewable -> viewable.seq }
                        ?.map { viewable ->
                            viewable.url?.let { url ->
                                disposables.add(
                                    homeUsecase.fetchTopBanners(url)
                                        .subscribe(
                                            { },
                                            { e -> e.printStackTrace() },
                                        ),
                                )
                            }
                        }
                }
            }
        }
    }

    /**
     * The flag named `isLoading` is what gets saved as auto-play enabled, so true turns auto-play
     * on.
     */
    override fun onLiveTvToggleState(isLoading: Boolean) {
        // Stores the auto-play switch's state in preferences rather than in the adapter.
        fragment.preferenceService.setAutoPlayEnabled(isLoading)
    }

    /**
     * `doOnSubscribe` runs `ReloadStartHandler` when the fetch is subscribed, before any result
     * arrives. Success and error then go to the reload handlers, which are given this adapter and,
     * for start and error, the fragment.
     */
    override fun onPointRallyRetry() {
        fragment.apply {
            disposables.add(
                homeUsecase
                    .fetchPointRally()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(ReloadStartHandler(this@MainTabFragmentAdapter, this))
                    .subscribe(
                        ReloadSuccessHandler(this@MainTabFragmentAdapter),
                        ReloadErrorHandler(this@MainTabFragmentAdapter, this),
                    ),
            )
        }
    }

    /**
     * Fires a load beacon for each placement that has one: the intro pickup item, each of its
     * products, the recommended campaign and the square banner. Any null placement, list or beacon
     * URL is skipped. A null `placements` sends no beacon at all.
     */
    override fun showCriteoHome(criteo: CriteoHomeData) {
        criteo.placements?.apply {
            this.introPickupItem?.apply {
                this.onLoadBeacon?.let {
                    fragment.disposables.add(
                        fragment.criteoBeaconUseCase.getItemInfo(it)
                            .subscribe(
                                { },
                                { e -> e.printStackTrace() },
                            ),
                    )
                }
                // One beacon per product that carries an `onLoadBeacon`. Products without one are
                // skipped.
                this.products?.map {
                    it.onLoadBeacon?.let { beaconUrl ->
                        fragment.disposables.add(
                            fragment.criteoBeaconUseCase.getItemInfo(beaconUrl)
                                .subscribe(
                                    { },
                                    { e -> e.printStackTrace() },
                                ),
                        )
                    }
                }
            }
            // Sent whether or not the intro pickup item existed.
            this.recommendedCampaign?.onLoadBeacon?.let {
                fragment.disposables.add(
                    fragment.criteoBeaconUseCase.getItemInfo(it)
                        .subscribe(
                            { },
                            { e -> e.printStackTrace() },
                        ),
                )
            }
            // Sent whether or not the other placements existed.
            this.squareBanner?.onLoadBeacon?.let {
                fragment.disposables.add(
                    fragment.criteoBeaconUseCase.getItemInfo(it)
                        .subscribe(
                            { },
                            { e -> e.printStackTrace() },
                        ),
                )
            }
        }
    }

    /**
     * Sends a view beacon for every viewable of every banner, in ascending `seq` order within each
     * banner. The tracking fields here are non-null, so none are skipped.
     */
    override fun showRecommendPrShopBanners(banner: List<RecommendPrShops.Banner>) {
        banner.map { shopBanner ->
            shopBanner.tracking.viewables.sortedBy { it.seq }
                .map {
                    // A failing beacon request is only printed and does not stop the others.
                    val url = it.url
                    fragment.disposables.add(
                        fragment.homeUsecase.fetchTopBanners(url)
                            .subscribe(
                                { },
                                { e ->
                                    e.printStackTrace()
                                },
                            ),
                    )
                }
        }
    }

    /**
     * Click beacons are subscribed in `seq` order before anything else. The landing page `rd`
     * opens in the web view only while an activity is attached.
     */
    override fun onRecommendShopBannerClick(banner: RecommendPrShops.Banner, position: Int) {
        banner.tracking.click.cl.sortedBy { it.seq }
            .map {
                fragment.disposables.add(
                    fragment.homeUsecase.fetchTopBanners(it.url)
                        .subscribe(
                            { },
                            { it.printStackTrace() },
                        ),
                )
            }
        // Logged with a 1-based position: position 0 is logged as 1.
        EventTracker.ActionEventLogger.logMediView(position + 1)
        fragment.activity?.let { activity ->
            WebViewActivity.Launcher.startWebView(activity, banner.tracking.click.rd)
        }
    }

    /**
     * Links that start with the app's package prefix are first passed to `ChannelEventManager` as
     * a PROMOTION source. Every link, app-prefixed or not, is then opened through
     * `DeepLinkHandler`.
     */
    override fun onCarouselBannerClick(feature: Feature, position: Int) {
        fragment.context?.let { context ->
            if (feature.linkUrl.startsWith("jp.lorbeza.app")) {
                ChannelEventManager.processUri(Uri.parse(feature.linkUrl), SessionUseCase.SourceType.PROMOTION)
            }
            DeepLinkHandler.openUrl(context, feature.linkUrl)
        }
    }

    /**
     * Same promotion handling as the carousel. The tap is also logged with a 1-based tab index and
     * the feature title.
     */
    override fun onShopFeatureClick(feature: Feature, tabIndex: Int) {
        fragment.context?.let { context ->
            if (feature.linkUrl.startsWith("jp.lorbeza.app")) {
                ChannelEventManager.processUri(Uri.parse(feature.linkUrl), SessionUseCase.SourceType.PROMOTION)
            }
            DeepLinkHandler.openUrl(context, feature.linkUrl)
            EventTracker.ActionEventLogger.logTopFeatureTap(tabIndex + 1, feature.title)
        }
    }

    /**
     * Hands the logged-in user's data to the view model for the roulette banner. The bar itself is
     * shown in `onHomeResume`.
     */
    override fun showLoginUser(data: TopLoginUserData) {
        fragment.viewModel.prepareRouletteBanner(data)
    }

    override fun onCouponMoreClick() {
    }

    /**
     * The index event gets the link with its query stripped. The tap and rank events get
     * `position` as given, without the +1 used elsewhere.
     */
    override fun onFurusatoFeatureClick(feature: Feature, label: String, position: Int) {
        fragment.context?.let { context ->
            DeepLinkHandler.openUrl(context, feature.linkUrl)
            EventTracker.ActionEventLogger.logItemTap(label, position)
            EventTracker.ActionEventLogger.logIndexExTap(feature.linkUrl.stripUrlQuery())
            EventTracker.ActionEventLogger.logFurusatoRankView(position)
        }
    }

    /**
     * Opens the fixed URL from `AppLinks.PremiumUrls` in the web view.
     */
    override fun onFurusatoMoreClick() {
        fragment.context?.let { context ->
            WebViewActivity.Launcher.startWebView(context, AppLinks.PremiumUrls.INSTANCE.furusatoTaxpayUrl)
        }
    }

    /**
     * Logs the related tap with `position` unchanged.
     */
    override fun onFurusatoBannerClick(url: String, position: Int) {
        fragment.context?.let { ctx ->
            DeepLinkHandler.openUrl(ctx, url)
            EventTracker.ActionEventLogger.logRelatedFurusatoTap(position)
        }
    }

    /**
     * Login opens only when an activity is attached. The header view is logged every time, with
     * the login URL built from `ServerConfig.baseUrl`.
     */
    override fun onLoginClick() {
        fragment.apply {
            activity?.let {
                WebViewActivity.Launcher.startLogin(it)
            }
        }
        EventTracker.ActionEventLogger.logLoginHeadView("${ServerConfig.baseUrl}/bep/m/AppLogin")
    }

    /**
     * The hosting context must implement `HomeTabNavigator`, otherwise the cast throws. The tab
     * switch passes the "ranking_category_option" key and the tapped position.
     */
    override fun onRankingTitleClick(label: String, position: Int) {
        fragment.apply {
            if (context != null) {
                (context as HomeTabNavigator).moveHomeTab(RankingTabItem::class.java, true, "ranking_category_option", position)
                EventTracker.ActionEventLogger.logTopRankMoreTap(position)
            }
        }
    }

    /**
     * Logs the ranking URL click only after the link is opened.
     */
    override fun openKeywordUrl(url: String) {
        fragment.context?.let { context ->
            DeepLinkHandler.openUrl(context, url)
            EventTracker.ActionEventLogger.logRankingUrlClick()
        }
    }

    /**
     * Like `onRankingTitleClick`, but it passes the fixed value 80 instead of a tapped position.
     */
    override fun onRankingMoreClick() {
        fragment.apply {
            if (context != null) {
                (context as HomeTabNavigator).moveHomeTab(RankingTabItem::class.java, true, "ranking_category_option", 80)
                EventTracker.ActionEventLogger.logRealtimeRankView()
            }
        }
    }

    /**
     * A null URL returns silently. When a context exists, the preview event is logged before the
     * link is opened.
     */
    override fun openDetailUrl(url: String?) {
        url ?: return
        fragment.context?.let { context ->
            EventTracker.ActionEventLogger.logPointRallyPreView()
            DeepLinkHandler.openUrl(context, url)
        }
    }

    /**
     * Same as `openAuPriceUrl`, but the "more" event uses the daily label.
     */
    override fun openPromotionUrl(url: String?) {
        url ?: return
        fragment.context?.let { ctx ->
            DeepLinkHandler.openUrl(ctx, url)
            EventTracker.ActionEventLogger.logMoreTap(ctx.getString(R.string.home_daily_track_label), true)
        }
    }

    /**
     * A null URL returns silently. Otherwise the URL opens in the web view.
     */
    override fun openMyPageUrl(url: String?) {
        url ?: return
        fragment.context?.let { ctx ->
            WebViewActivity.Launcher.startWebView(ctx, url)
        }
    }

    /**
     * Opens the coupon's campaign page. The click is logged even without a context.
     */
    override fun onCouponSelected(coupon: Coupon.CouponInfo) {
        fragment.context?.let { ctx ->
            DeepLinkHandler.openUrl(ctx, coupon.campaignApp.campaignAppPageUrl)
        }
        EventTracker.ActionEventLogger.logCouponClick()
    }

    /**
     * Shows the notes dialog in the activity's support fragment manager with the tag
     * "notes_recommend_coupons".
     */
    override fun onRecommendCouponsMoreClick() {
        fragment.activity?.let { activity ->
            val dialog = SimpleDialogFragment.newSimpleInstance()
            dialog.show(activity.supportFragmentManager, "notes_recommend_coupons")
        }
    }

    /**
     * Opens item detail by the coupon item's id with its `evUrl` and no tracking label. The tap is
     * logged 1-based even when no activity is attached.
     */
    override fun onRecommendCouponClick(item: RecommendCoupons.Item, position: Int) {
        fragment.activity?.let { activity ->
            ItemDetailWebViewActivity.Launcher.startWithExhibitId(
                activity,
                item.itemId.toLong(),
                ItemDetailWebViewActivity.FromActivity.HOME,
                ev_url = item.evUrl,
            )
        }
        EventTracker.ActionEventLogger.logCouponRecTap(position + 1)
    }

    /**
     * Live moves to the live TV tab with view type "schedule". Otherwise the view type is empty.
     * The context must implement `HomeTabNavigator`.
     */
    override fun setLiveToggleState(isLive: Boolean) {
        fragment.context?.let {
            val viewType = if (isLive) "schedule" else ""
            (fragment.context as HomeTabNavigator).moveHomeTab(
                LiveTvTabItem::class.java,
                true,
                viewType,
                null,
            )
            // Logged only when a context was present.
            EventTracker.ActionEventLogger.logLiveTvMoreTap(isLive)
        }
    }

    /**
     * Null banners, null tracking or null viewables send nothing. Viewable URLs are requested in
     * ascending `seq` order, and null URLs are skipped.
     */
    override fun showTargetingBanners(banners: List<TargetingAds.Banner>?) {
        banners?.map { targeting ->
            targeting.tracking?.viewables?.sortedBy { it.seq }?.map {
                it.url?.let { url ->
                    fragment.disposables.add(
                        fragment.homeUsecase.fetchTopBanners(url)
                            .subscribe(
                                { },
                                { e -> e.printStackTrace() },
                            ),
                    )
                }
            }
        }
    }

    /**
     * Opens the click link and fires the click beacons, then logs two events with `position`
     * unchanged.
     */
    override fun onTargetingBannerClick(
        banner: TargetingAds.Banner,
        label: String,
        position: Int,
    ) {
        // Without a context this does nothing, not even the beacons or the logging.
        fragment.context?.let { context ->
            banner.tracking?.click?.link?.let {
                // The link carries a 1-based label. Position 2 gives "targetingb_index_3".
                DeepLinkHandler.openUrl(context, it, additionalParameterUrlToEncode = buildTrackingLabel("app:targetingb_index", position + 1))
            }
            // Click beacons are subscribed in `seq` order after the link is opened. Null URLs are
            // skipped.
            banner.tracking?.click?.cl
                ?.sortedBy { it.seq }?.map {
                    it.url?.let {
                        fragment.disposables.add(
                            fragment.homeUsecase.fetchTopBanners(it)
                                .subscribe(
                                    { },
                                    { e -> e.printStackTrace() },
                                ),
                        )
                    }
                }
            // Both events are logged even when the banner has no link.
            EventTracker.ActionEventLogger.logCarouselTap(label, position)
            EventTracker.ActionEventLogger.logMakerRecView(position)
        }
    }

    /**
     * Live or archived programs need both the user state and the live play status. Other programs
     * open the program detail screen directly.
     */
    override fun onLiveToggle(isLive: Boolean, live: LiveFeature.Live, position: Int) {
        fragment.context?.let { context ->
            if (live.isLive || live.isArchived) {
                // `Observable.zip` pairs the first user state with the first live status. The
                // launch step runs only after both have emitted, and an error from either source
                // goes to `ClickLiveTvError`.
                fragment.apply {
                    disposables.add(
                        Observable.zip(
                            userUseCase.getUserState(null).toObservable(),
                            liveUseCase.observeLiveStatus(),
                            { t1: UserState, t2: String -> Pair(t1, t2) },
                        )
                            .subscribe(
                                { (user: UserState, programPlayState: String) ->
                                                ClickLiveTvLaunch(this, live)(Pair(user, programPlayState))
                                },
                                {
                                                // Errors from either source are routed to this
                                                // handler together with the fragment.
                                                ClickLiveTvError(this)(it)
                                },
                            ),
                    )
                }
            } else {
                // Used for programs that are neither live nor archived.
                ProgramDetailActivity.Launcher.start(context, live)
            }
            // Both events are logged with a 1-based position, whichever branch ran.
            EventTracker.ActionEventLogger.logLiveTvItemTap(isLive, position + 1, live)
            EventTracker.ActionEventLogger.logLiveTvView(isLive, position + 1, live)
        }
    }

    /**
     * Opens the benefit guide under `ServerConfig.baseUrl`. The tap is logged with the same URL
     * even when nothing could be opened.
     */
    override fun onLiveTvMore() {
        val url = "${ServerConfig.baseUrl}/user_guide/benefit"
        fragment.context?.let { context ->
            DeepLinkHandler.openUrl(context, url)
        }
        EventTracker.ActionEventLogger.logPointInfoTap(url)
    }

    /**
     * The notice is destructured into its link and category. Both must be non-null, or the tap is
     * neither opened nor logged.
     */
    override fun onLiveNoticeClick(notice: LiveFeature.LiveNotice, index: Int) {
        fragment.context?.let { context ->
            val (linkUrl, category) = notice
            if (linkUrl != null && category != null) {
                DeepLinkHandler.openUrl(context, linkUrl)
                EventTracker.ActionEventLogger.logLiveTvNoticeTap(category, index)
            }
        }
    }

    /**
     * For platinum items, click beacons fire in `seq` order before item detail opens. The label is
     * derived from "app:ssreco_index_infinity", so index 4 gives "ssreco_index_infinity_5", and
     * the item's `evUrl` is passed along.
     */
    override fun onItemClick(item: ListItem, index: Int) {
        fragment.context?.let { ctx ->
            fragment.apply {
                if (item is PlatinumMatchListItem) {
                    item.tracking?.click?.cl?.sortedBy { it.seq }?.map {
                        it.url?.let { url ->
                            disposables.add(
                                homeUsecase.fetchTopBanners(url)
                                    .subscribe(
                                        { },
                                        { e -> e.printStackTrace() },
                                    ),
                            )
                        }
                    }
                }
                ItemDetailWebViewActivity.Launcher.startWithExhibitId(
                    ctx,
                    item.seqExhibitId,
                    ItemDetailWebViewActivity.FromActivity.HOME,
                    buildTrackingLabel("app:ssreco_index_infinity", index + 1),
                    item.evUrl,
                )
            }
        }
        // Logged even when there is no context and nothing was opened.
        EventTracker.ActionEventLogger.logWowRecView()
    }

    /**
     * The tap is logged before the beacons and the navigation. The tracking label comes from
     * `fbEvent`, so a null or unmapped `fbEvent` opens detail with a null label.
     */
    override fun clickItem(item: ListItem, label: String, position: Int, hasImage: Boolean, evUrl: String?, fbEvent: String?) {
        fragment.context?.let { context ->
            fragment.apply {
                EventTracker.ActionEventLogger.logItemTap(label, position, hasImage, item.seqExhibitId, evUrl, fbEvent)
                if (item is PlatinumMatchListItem) {
                    item.tracking?.click?.cl?.sortedBy { it.seq }?.map {
                        it.url?.let { url ->
                            disposables.add(
                                homeUsecase.fetchTopBanners(url)
                                    .subscribe(
                                        { },
                                        { e -> e.printStackTrace() },
                                    ),
                            )
                        }
                    }
                }
                ItemDetailWebViewActivity.Launcher.startWithExhibitId(
                    context,
                    item.seqExhibitId,
                    ItemDetailWebViewActivity.FromActivity.HOME,
                    buildTrackingLabel(fbEvent, position + 1),
                )
            }
        }
    }

    /**
     * The campaign click is logged before the context check, so it is recorded even when nothing
     * opens.
     */
    override fun openCampaignUrl(url: String) {
        EventTracker.ActionEventLogger.logCampaignClick()
        fragment.context?.let { context ->
            WebViewActivity.Launcher.startWebView(context, url)
        }
    }

    override fun openNotificationUrl(link: String) {
        fragment.context?.let { ctx ->
            if (link.startsWith("jp.lorbeza.app://")) {
                DeepLinkHandler.openDeepLink(ctx, Uri.parse(link))
            } else {
                DeepLinkHandler.openUrl(ctx, link)
            }
        }
    }

    /**
     * The view is logged before the URL check, so a null or blank URL is still recorded but opens
     * nothing.
     */
    override fun openHomeKotoLink(url: String?) {
        EventTracker.ActionEventLogger.logFirstTimeCouponView()
        if (url.isNullOrBlank()) {
            return
        }
        fragment.context?.let { context ->
            WebViewActivity.Launcher.startWebView(context, url)
        }
    }

    /**
     * Logs the same preview event as `openDetailUrl` before opening.
     */
    override fun openCouponUrl(url: String) {
        fragment.context?.let { ctx ->
            EventTracker.ActionEventLogger.logPointRallyPreView()
            DeepLinkHandler.openUrl(ctx, url)
        }
    }

    /**
     * The exchange view is logged even without a context.
     */
    override fun openRegisterUrl(url: String) {
        fragment.context?.let { ctx ->
            DeepLinkHandler.openUrl(ctx, url)
        }
        EventTracker.ActionEventLogger.logPtExchangeView()
    }

    /**
     * Switches to the history tab with an empty view type and no position, then logs the
     * browsing-history label.
     */
    override fun onViewHistoryMoreClick() {
        fragment.context?.let {
            (fragment.context as HomeTabNavigator).moveHomeTab(HistoryTabItem::class.java, true, "", null)
            val label = it.getString(R.string.v6_home_browsing_history)
            EventTracker.ActionEventLogger.logMoreTap(label)
        }
    }

    /**
     * Only posts the release event on the `EventBus`. Subscribers elsewhere decide what reloading
     * means.
     */
    override fun reloadHome() {
        EventBus.post(HomeVideoStateChangeEvent.Release)
    }

    /**
     * Logs the given label only after a context is found.
     */
    override fun openFurusatoSeeMore(url: String, label: String) {
        fragment.context?.let { context ->
            DeepLinkHandler.openUrl(context, url)
            EventTracker.ActionEventLogger.logMoreTap(label)
        }
    }

    /**
     * Runs each time the home screen resumes, so the roulette message is requested again on every
     * resume.
     */
    override fun onHomeResume() {
        fragment.apply {
            // A tap on the roulette bar opens its page.
            viewModel.showRouletteMessage(binding.root, RouletteInfoUrlOpener(this))
        }
    }

    /**
     * Logs the roulette landing view even when there is no context.
     */
    override fun openLoginUrl(url: String) {
        fragment.context?.let { ctx ->
            DeepLinkHandler.openUrl(ctx, url)
        }
        EventTracker.ActionEventLogger.logRouletteLpView()
    }

    /**
     * A null URL returns silently. The page opens only while an activity is attached.
     */
    override fun openDailySaleUrl(url: String?) {
        url ?: return
        fragment.activity?.let { activity ->
            WebViewActivity.Launcher.startWebView(activity, url)
        }
    }

    /**
     * Only hands the data to the view model. The bar appears later in
     * `onConceptBannerPlaceholderDetached`.
     */
    override fun showConceptBanner(data: ConceptFloatingBannerInfo) {
        fragment.viewModel.prepareConceptBanner(
            data = data,
        )
    }

    /**
     * Maps a known section name and a 1-based position to a tracking label. For example,
     * "home_dailysale" with 3 gives "timesale_index_3". A null section, or any name not listed,
     * gives null.
     */
    private fun buildTrackingLabel(section: String?, position: Int): String? {
        return section?.let {
            // Matching is exact: prefixed names like "app:targetingb_index" must be passed with
            // their prefix.
            when (section) {
                "home_kangen_select" -> "kangen-select-brand_index_$position"
                "home_dailysale" -> "timesale_index_$position"
                "app:ssreco_index_infinity" -> "ssreco_index_infinity_$position"
                "app:targetingb_index" -> "targetingb_index_$position"
                "home_shop_rec" -> "ssreco_index_$position"
                "app:kangen-select-sale_index" -> "kangen-select-sale_index_$position"
                else -> null
            }
        }
    }
}
