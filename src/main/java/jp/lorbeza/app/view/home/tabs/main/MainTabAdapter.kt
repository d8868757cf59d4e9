/*
 * Turns home-screen API payloads into the ordered row list of a RecyclerView and creates and binds
 * the view holder for each row. applyResponse unwraps a possibly nested ApiResponse, and
 * dispatchData routes each payload by its runtime type to a setter. Each setter stores the payload
 * in one nullable field per section, and some of them first drop empty or excluded data. build
 * then runs buildItems on an io thread, which lays those fields out in a fixed order, diffs them
 * against the current items and hands the result to the main thread. getItemViewType maps each
 * row's class to an integer, onCreateViewHolder turns that integer into a holder wired to
 * homeUiState flows and to the abstract hooks a subclass supplies, and onBindViewHolder pushes
 * per-row data or starts paging.
 */
package jp.lorbeza.app.view.home.tabs.main

import analytics.RemoteConfigProvider
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.home.state.HomeStateHolder
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import jp.lorbeza.app.util.EventTracker
import jp.lorbeza.app.view.activity.WebViewActivity
import jp.lorbeza.app.view.home.tabs.main.compose.top24HourLimitedSale.Top24HourLimitedSaleComposeViewHolder
import jp.lorbeza.app.view.home.tabs.main.compose.topCarouselBanner.TopCarouselBannerViewHolder
import jp.lorbeza.app.view.home.tabs.main.compose.topCategoryRecommend.TopCategoryRecommendViewHolder
import jp.lorbeza.app.view.home.tabs.main.compose.topConceptBanner.TopConceptBannerViewHolder
import jp.lorbeza.app.view.home.tabs.main.compose.topCouponBanner.TopCouponBannerViewHolder
import jp.lorbeza.app.view.home.tabs.main.compose.topCouponRecommend.TopCouponRecommendViewHolder
import jp.lorbeza.app.view.home.tabs.main.compose.topCriteoBanner.TopCriteoBannerViewHolder
import jp.lorbeza.app.view.home.tabs.main.compose.topCriteoRecommend.TopCriteoRecommendViewHolder
import jp.lorbeza.app.view.home.tabs.main.compose.topFeatureKeyword.TopFeatureKeywordComposeViewHolder
import jp.lorbeza.app.view.home.tabs.main.compose.topFindByCategory.TopFindByCategoryViewHolder
import jp.lorbeza.app.view.home.tabs.main.compose.topFlagship.TopFlagshipViewHolder
import jp.lorbeza.app.view.home.tabs.main.compose.topFlagshipRemoteConfig.TopFlagshipRemoteConfigViewHolder
import jp.lorbeza.app.view.home.tabs.main.compose.topFurusatoBanner.TopFurusatoBannerViewHolder
import jp.lorbeza.app.view.home.tabs.main.compose.topFurusatoRecommend.TopFurusatoRecommendViewHolder
import jp.lorbeza.app.view.home.tabs.main.compose.topItemRecommend.TopItemRecommendTitleViewHolder
import jp.lorbeza.app.view.home.tabs.main.compose.topItemRecommend.TopItemRecommendComposeViewHolder
import jp.lorbeza.app.view.home.tabs.main.compose.topLoginUserPoint.TopLoginUserPointViewHolder
import jp.lorbeza.app.view.home.tabs.main.compose.topMakerRecommendBanner.TopMakerRecommendBannerViewHolder
import jp.lorbeza.app.view.home.tabs.main.compose.topNotLoginUserInfo.TopNotLoginUserInfoViewHolder
import jp.lorbeza.app.view.home.tabs.main.compose.topNotification.TopNotificationViewHolder
import jp.lorbeza.app.view.home.tabs.main.compose.topPointRally.TopPointRallyViewHolder
import jp.lorbeza.app.view.home.tabs.main.compose.topPontaPassPrice.TopPontaPassPriceViewHolder
import jp.lorbeza.app.view.home.tabs.main.compose.topPontapassPointUpSelect.TopPontapassPointUpSelectViewHolder
import jp.lorbeza.app.view.home.tabs.main.compose.topRealTimeRanking.TopRealTimeRankingViewHolder
import jp.lorbeza.app.view.home.tabs.main.compose.topRebuyRecommend.TopRebuyRecommendComposeViewHolder
import jp.lorbeza.app.view.home.tabs.main.compose.topRelatedService.RelatedServiceViewHolder
import jp.lorbeza.app.view.home.tabs.main.compose.topSearchByFamousBrand.TopSearchByFamousBrandViewHolder
import jp.lorbeza.app.view.home.tabs.main.compose.topShopIntro.TopShopIntroViewHolder
import jp.lorbeza.app.view.home.tabs.main.compose.topShopRecommend.TopShopRecommendComposeViewHolder
import jp.lorbeza.app.view.home.tabs.main.compose.topShopRecommendBanner.TopShopRecommendBannerComposeViewHolder
import jp.lorbeza.app.view.home.tabs.main.compose.topSquareBanner.TopSquareBannerViewHolder
import jp.lorbeza.app.view.home.tabs.main.compose.topViewHistory.TopViewHistoryComposeViewHolder
import jp.lorbeza.app.view.home.tabs.main.compose.topViewHistoryRecommend.TopViewHistoryRecommendComposeViewHolder
import jp.lorbeza.app.view.home.tabs.main.v6.CriteoHomeViewHolder
import jp.lorbeza.app.view.home.tabs.main.v6.PlaceholderViewHolder
import jp.lorbeza.app.view.home.tabs.main.v6.RecommendedCampaignViewHolder
import jp.lorbeza.app.view.home.tabs.main.v6.UserPointViewHolder
import jp.lorbeza.app.view.home.tabs.main.v6.V6HomeLiveTvViewHolder
import jp.lorbeza.app.view.home.tabs.main.v6.V6HomeUserViewHolder
import jp.lorbeza.app.view.home.tabs.main.v6.V6RelatedShopsGridViewHolder
import jp.lorbeza.app.view.itemdetail.ItemDetailWebViewActivity
import jp.lorbeza.service.model.FlagshipBanners
import jp.lorbeza.service.model.PromotionFurusato
import jp.lorbeza.service.model.RemoteConfig
import jp.lorbeza.usecase.data.ApiResponse
import jp.lorbeza.usecase.data.AuExclusivePriceList
import jp.lorbeza.usecase.data.BrandCategories
import jp.lorbeza.usecase.data.CategoryRecommendList
import jp.lorbeza.usecase.data.ConceptFloatingBannerInfo
import jp.lorbeza.usecase.data.Coupon
import jp.lorbeza.app.view.activity.SearchItemResultActivity
import jp.lorbeza.app.model.SearchItem
import jp.lorbeza.usecase.data.CriteoHomeData
import jp.lorbeza.usecase.data.DailySaleList
import jp.lorbeza.usecase.data.ErrorPointRally
import jp.lorbeza.usecase.data.ErrorTopUserData
import jp.lorbeza.usecase.data.Feature
import jp.lorbeza.usecase.data.FeatureKeyWord0
import jp.lorbeza.usecase.data.FeatureKeyWord1
import jp.lorbeza.usecase.data.FeatureList
import jp.lorbeza.usecase.data.FurusatoBanners
import jp.lorbeza.usecase.data.HistoryList
import jp.lorbeza.usecase.data.HistoryRecommendList
import jp.lorbeza.usecase.data.HomeFreeCell
import jp.lorbeza.usecase.data.HomeKoto
import jp.lorbeza.usecase.data.HorizonScrollList
import jp.lorbeza.usecase.data.ListItem
import jp.lorbeza.usecase.data.LiveFeature
import jp.lorbeza.usecase.data.Notices
import jp.lorbeza.usecase.data.PlatinumMatchAds
import jp.lorbeza.usecase.data.PointRally
import jp.lorbeza.usecase.data.PontapassPointUpSelectList
import jp.lorbeza.usecase.data.PromotionBanner
import jp.lorbeza.usecase.data.PromotionCarouselList
import jp.lorbeza.usecase.data.PromotionTab
import jp.lorbeza.usecase.data.ReBuyRecommends
import jp.lorbeza.usecase.data.RealTimeRankingList
import jp.lorbeza.usecase.data.RecommendCoupons
import jp.lorbeza.usecase.data.RecommendPrShops
import jp.lorbeza.usecase.data.RouletteTicketInfo
import jp.lorbeza.usecase.data.ShopList
import jp.lorbeza.usecase.data.TargetingAds
import jp.lorbeza.usecase.data.TopLoginUserData
import jp.lorbeza.usecase.data.TopUserData
import jp.lorbeza.usecase.data.UIPointRally
import jp.lorbeza.usecase.data.V6UIPromotionCategories

/**
 * Subclasses supply every navigation, tracking and display action through the abstract methods
 * below; the adapter itself only stores section data, orders rows and wires clicks. remoteConfig
 * is used only to read homeCriteo at construction. homeUiState supplies the flows that the
 * Compose-based holders receive, and most click lambdas read a flow's current value at the moment
 * of the tap rather than the value it had when the holder was created.
 */
abstract class MainTabAdapter(
    remoteConfig: RemoteConfigProvider,
    private val homeUiState: HomeStateHolder
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Subscription of the latest build run. build disposes it before starting a new run, so an
     * older, slower diff cannot overwrite a newer list, and clearAll disposes it so a pending
     * result cannot refill a cleared adapter. It starts as an empty disposable, so the first build
     * has nothing to cancel.
     */
    private var disposable: Disposable = Disposables.empty()

    /**
     * Read once when the adapter is created and passed to the holders for view types 29 and 30,
     * and to the RecommendedCampaignViewHolder and CriteoHomeViewHolder binds.
     */
    private val homeCriteo = remoteConfig.getHomeCriteo()

    private val compositeDisposable = CompositeDisposable()

    /**
     * One field per home section, holding the latest data handed to its setter; null means the
     * section has not arrived or was filtered out by its setter. The setters write these fields on
     * the caller's thread and buildItems reads them on an io thread. Only buildItems decides which
     * of them become rows and in what order, and clearAll nulls all of them.
     */
    private var serviceTab: PromotionTab.ServiceTab? = null
    private var categoryTab: PromotionTab.CategoryTab? = null
    private var v6Categories: V6UIPromotionCategories? = null
    private var topUserData: TopUserData? = null
    private var topLoginUserData: TopLoginUserData? = null
    /**
     * Written from three places: setTopUser and setTopLoginUser derive it from the user data, and
     * dispatchData stores a standalone KeepPointData directly, so whichever arrives last is used.
     */
    private var keepPointData: TopUserData.KeepPointData? = null
    private var rouletteTicket: RouletteTicketInfo? = null
    private var liveFeature: LiveFeature? = null
    /**
     * setUIPointRally stores only statuses other than PointRally.Status.NO_OPEN, so a rally in
     * that state never gets a row, and an earlier value stays in place.
     */
    private var pointRally: UIPointRally? = null
    private var historyList: HistoryList? = null
    private var historyRecommend: HistoryRecommendList? = null
    private var realTimeRanking: RealTimeRankingList? = null
    /**
     * Accumulates across pages: setCategoryRecommend appends each new batch of item lists to the
     * ones already held instead of replacing them.
     */
    private var categoryRecommend: CategoryRecommendList? = null
    private var auExclusivePrice: AuExclusivePriceList? = null
    private var pontapassPointUpSelect: PontapassPointUpSelectList? = null
    private var dailySale: DailySaleList? = null
    private var furusatoBanners: FurusatoBanners? = null
    private var homeKoto: HomeKoto? = null
    private var homeFreeCell: HomeFreeCell? = null
    private var shopList: ShopList? = null
    private var promotionCarousel: PromotionCarouselList? = null
    private var coupon: Coupon? = null
    private var promotionBanner: PromotionBanner? = null
    private var notices: Notices? = null
    private var promotionFurusato: PromotionFurusato? = null
    private var recommendCoupons: RecommendCoupons? = null
    private var recommendPrShops: RecommendPrShops? = null
    private var targetingAds: TargetingAds? = null
    private var reBuyRecommends: ReBuyRecommends? = null
    /**
     * Kept so the type-11 square banner callbacks can reach placements.squareBanner and flip its
     * beacon flags; while this is null those callbacks do nothing.
     */
    private var criteoHomeData: CriteoHomeData? = null
    private var pickUpItem: CriteoHomeData.PickUpItem? = null
    private var recommendedCampaign: CriteoHomeData.RecommendedCampaign? = null
    private var conceptBanner: ConceptFloatingBannerInfo? = null
    private var topConceptBanner: RemoteConfig.TopConceptBanner? = null
    private var flagshipBanners: FlagshipBanners? = null
    private var remoteFlagshipBanners: RemoteConfig.FlagshipBanners? = null
    private var brandCategories: BrandCategories? = null
    /**
     * Paging row that buildItems always places last. setNextPage sets it when a response carries a
     * page other than -1; it is cleared when a response carries -1, in removeNextItem and in
     * clearAll.
     */
    private var nextItem: LoadingViewHolder.MessageState? = null
    /**
     * Rows currently shown. The list is replaced whole, never mutated in place: on the main thread
     * when a build result arrives, in removeNextItem and in clearAll. Every position-based method
     * below indexes into it.
     */
    private var items: List<Any> = emptyList()

    /**
     * Row click and retry hooks. The holders created in onCreateViewHolder call these with the
     * row's data and, where given, the tapped element's position inside the row.
     */
    abstract fun onShopFeatureClick(it: Feature, position: Int)
    abstract fun onCarouselBannerClick(feature: Feature, position: Int)
    abstract fun onFurusatoBannerClick(url: String, position: Int)
    abstract fun onItemClick(item: ListItem, position: Int)
    abstract fun onLiveClick(liveId: Long, lpUrl: String, isLpDisplay: Boolean)
    abstract fun onUserErrorRetry()
    abstract fun onFurusatoFeatureClick(it: Feature, customTitle: String, position: Int)
    abstract fun loadNextPage(it: LoadingViewHolder.MessageState)
    abstract fun onPointRallyOpen()
    abstract fun loadPointRally(data: UIPointRally, onError: () -> Unit)
    abstract fun onPointRallyDetailClick()
    abstract fun onPointRallyRetry()
    abstract fun onLiveTvToggleState(delivery: Boolean)
    abstract fun onLiveToggle(isSale: Boolean, it: LiveFeature.Live, position: Int)
    abstract fun onLiveNoticeClick(it: LiveFeature.LiveNotice, position: Int)
    abstract fun onHomeResume()
    abstract fun onViewHistoryMoreClick()
    abstract fun onRankingItemClick(item: ListItem, position: Int, tracking: String)
    abstract fun onRankingTitleClick(title: String, position: Int)
    abstract fun onRankingMoreClick()
    abstract fun onFurusatoMoreClick()
    abstract fun onRecommendCouponsMoreClick()
    abstract fun onRecommendCouponClick(it: RecommendCoupons.Item, position: Int)
    abstract fun onRecommendShopBannerClick(banner: RecommendPrShops.Banner, position: Int)
    abstract fun onTargetingBannerClick(it: TargetingAds.Banner, customTitle: String, position: Int)
    abstract fun reloadHome()
    abstract fun onCouponSelected(info: Coupon.CouponInfo)
    abstract fun onCouponMoreClick()

    /**
     * Navigation and beacon hooks. trackCriteoClick gets the click beacon only on the first click
     * of an ad object and null on later clicks, together with the destination URL, which is an
     * empty string for product clicks.
     */
    abstract fun trackViewBeacon(onViewBeacon: String)
    abstract fun trackCriteoClick(onClickBeacon: String?, dst: String)
    abstract fun openMyPageUrl(url: String?)
    abstract fun openRegisterUrl(url: String)
    abstract fun openPointLink(url: String)
    abstract fun openLoginUrl(url: String)
    abstract fun onLoginClick()
    abstract fun openCouponUrl(url: String)
    abstract fun openRecommendSeeMore(url: String)
    abstract fun openFurusatoSeeMore(url: String, title: String)
    abstract fun openShopUrl(url: String)
    abstract fun openFlagshipLink(link: String, category: Long?)
    abstract fun openAuPriceUrl(linkUrl: String?)
    abstract fun openCampaignUrl(url: String)
    abstract fun openHomeKotoLink(url: String?)
    abstract fun openPromotionUrl(linkUrl: String?)
    abstract fun openDailySaleUrl(linkUrl: String?)
    abstract fun openNotificationUrl(url: String)
    abstract fun openKeywordUrl(linkUrl: String)
    abstract fun onLiveTvMore()

    /**
     * Display hooks. setCriteoHomeData, setTopLoginUser and setConceptFloatingBanner call their
     * show method as soon as the data is stored, before any build runs. showTargetingBanners,
     * showRecommendPrShopBanners and submitItems run from onBindViewHolder with the current flow
     * value.
     */
    abstract fun showCriteoHome(data: CriteoHomeData)
    abstract fun showLoginUser(data: TopLoginUserData)
    abstract fun showRecommendPrShopBanners(banners: List<RecommendPrShops.Banner>)
    abstract fun showTargetingBanners(banners: List<TargetingAds.Banner>?)
    abstract fun setLiveToggleState(b: Boolean)
    abstract fun showConceptBanner(data: ConceptFloatingBannerInfo)
    abstract fun openDetailUrl(linkUrl: String?)
    abstract fun submitItems(items: List<ListItem>)
    abstract fun onConceptBannerPlaceholderDetached()

    /**
     * Item tap with tracking data; callers pass a string-resource label or keyword as tracking,
     * plus a conditionType naming the section, and sometimes viaItaku and sid.
     */
    abstract fun clickItem(
        item: ListItem,
        tracking: String,
        position: Int,
        viaItaku: Boolean = false,
        sid: String? = null,
        conditionType: String? = null
    )

    /**
     * Entry point for loaded data: it unwraps the response, stores each payload through
     * dispatchData, updates paging and then rebuilds the rows. Nothing is shown until the build
     * started at the end completes asynchronously.
     */
    fun applyResponse(body: ApiResponse<*>) {
        // A list body may mix nested responses with plain payloads. Nested responses recurse, so
        // each one also applies its own page value and starts its own build; the outer call runs
        // its page check and build last, so the outer page decides the final nextItem.
        if (body.body is List<*>) {
            for (data in body.body as List<*>) {
                if (data is ApiResponse<*>) {
                    applyResponse(data)
                } else {
                    dispatchData(data)
                }
            }
        } else {
            dispatchData(body.body)
        }
        // A page of -1 means no further pages. For example, page 2 with an exclude id yields a
        // MessageState for page 3 carrying that id, while -1 removes the paging row from the next
        // build.
        if (body.page != -1) {
            setNextPage(body.page, body.excludeExhibitId)
        } else {
            nextItem = null
        }
        // Runs after every payload has been stored, so a single diff covers the whole response.
        build()
    }

    /**
     * items is replaced only when the background build delivers its result, so this can still
     * report true right after applyResponse returns.
     */
    fun isEmpty(): Boolean = items.isEmpty()

    override fun getItemCount(): Int = items.size

    /**
     * Maps a row's runtime class to a view type. Order matters: subtypes must be tested inside or
     * before their supertype branch, because a when picks the first matching branch. The integers
     * must match the branches of onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is PromotionBanner -> 0
            is FlagshipBanners -> 43
            is RemoteConfig.FlagshipBanners -> 45
            is PromotionTab.ServiceTab -> 9
            is PromotionTab.CategoryTab -> 31
            is V6UIPromotionCategories -> 34
            is Notices -> 13
            is Coupon.CouponInfo -> 17
            is HorizonScrollList -> {
                // The nested when tells HorizonScrollList subtypes apart; a subtype that is not
                // listed falls back to 1.
                when (items[position]) {
                    is HistoryList -> 37
                    is PontapassPointUpSelectList -> 35
                    is FeatureKeyWord0 -> 40
                    is FeatureKeyWord1 -> 41
                    is DailySaleList -> 42
                    is HistoryRecommendList -> 2
                    is PlatinumMatchAds -> 23
                    is ReBuyRecommends -> 24
                    is AuExclusivePriceList -> 8
                    else -> 1
                }
            }
            is UserError -> 5
            is TopUserData -> {
                // Only a TopUserData that is not logged in gets view type 4, the login prompt
                // holder.
                if (!(items[position] as TopUserData).isLogin()) {
                    4
                } else {
                    -1
                }
            }
            is TopLoginUserData -> 3
            is TopUserData.KeepPointData -> 32
            is FurusatoBanners -> 36
            is HomeKoto -> 28
            is LiveFeature -> 10
            is PointRally -> {
                // Both codes create TopPointRallyViewHolder, but 7 is used for an ErrorPointRally
                // and wires only the retry and detail callbacks.
                if (items[position] is ErrorPointRally) {
                    7
                } else {
                    6
                }
            }
            is FeatureList -> {
                // ShopList is a FeatureList subtype and needs its own holder, so it is tested
                // before the general FeatureList case that maps to 11.
                if (items[position] is ShopList) {
                    16
                } else {
                    11
                }
            }
            is PromotionFurusato -> 19
            is RecommendCoupons -> 25
            is RecommendPrShops -> 26
            is CategoryRecommendList.ItemList -> {
                // 何番目の ItemList かを 1000 からの ViewType で表す
                var c = 0
                (0 until position).forEach { i ->
                    if (items[i] is CategoryRecommendList.ItemList) {
                        c++
                    }
                }
                // Each ItemList gets its own type, numbered by how many ItemList rows come before
                // it. With a title label at position 9 and item lists at 10, 11 and 12, the types
                // are 1000, 1001 and 1002, so each RecyclerView holder stays tied to one list. The
                // loop scans every earlier row on each call, so the cost grows with the position.
                1000 + c
            }
            is TitleLabel -> 15
            is LoadingViewHolder.MessageState -> 18
            is TargetingAds -> 22
            is CriteoHomeData.PickUpItem -> 30
            is CriteoHomeData.RecommendedCampaign -> 29
            is RealTimeRankingList -> 33
            is ConceptFloatingBannerInfo -> 38
            is RemoteConfig.TopConceptBanner -> 39
            is BrandCategories -> 44
            else -> -1
        }
    }

    /**
     * Builds a holder for a view type and attaches its listeners once here. Listeners on classic
     * holders look up items[holder.adapterPosition] when tapped, because a holder is reused for
     * other positions and positions shift after a diff; Compose holders receive their homeUiState
     * flow instead.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                // The carousel holder observes promotionBannerFlow itself, so onBindViewHolder has
                // no branch for it.
                return TopCarouselBannerViewHolder.create(parent.context, homeUiState.promotionBannerFlow) { it, pos -> onCarouselBannerClick(it, pos) }
            }
            43 -> {
                return TopFlagshipViewHolder.create(parent.context, homeUiState.flagshipBannersFlow) { link, category -> openFlagshipLink(link, category) }
            }
            45 -> {
                return TopFlagshipRemoteConfigViewHolder.create(
                    parent.context,
                    homeUiState.remoteFlagshipBannersFlow
                ) { link, category -> openFlagshipLink(link, category) }
            }
            17 -> {
                // The coupon is looked up at tap time, so the click always opens the coupon now
                // shown in this holder rather than the one it was first bound to.
                CouponViewHolder.create(
                    LayoutInflater.from(parent.context),
                    parent
                ).also { holder ->
                    holder.imageView.setOnClickListener {
                        onCouponSelected(items[holder.adapterPosition] as Coupon.CouponInfo)
                    }
                }
            }
            13 -> {
                return TopNotificationViewHolder.create(parent.context, homeUiState.noticesFlow) { url -> url?.let { openNotificationUrl(it) } }
            }
            5 -> {
                // The tap marks the shared UserError as loading and rebinds at once so the spinner
                // shows before onUserErrorRetry starts the reload. buildItems creates a fresh
                // UserError on each run, so this loading state lasts only until the next build.
                HomeUserErrorViewHolder.create(
                    LayoutInflater.from(parent.context),
                    parent
                ).also { holder ->
                    holder.reload.setOnClickListener {
                        val userError = items[holder.adapterPosition] as UserError
                        userError.isLoading = true
                        holder.bindUserError(userError)
                        onUserErrorRetry()
                    }
                }
            }
            3 -> {
                // All three listeners read the TopLoginUserData at tap time and take their link
                // from its inner TopUserData.
                V6HomeUserViewHolder.create(
                    LayoutInflater.from(parent.context),
                    parent
                ).also { holder ->
                    holder.pointBox.setOnClickListener {
                        val user = items[holder.adapterPosition] as TopLoginUserData
                        openPointLink(user.getTopUserData().pointLink)
                    }
                    holder.admissionStatusLink.setOnClickListener {
                        val user = items[holder.adapterPosition] as TopLoginUserData
                        openShopUrl(user.getTopUserData().smartPremiumAdmissionStatusLink)
                    }
                    holder.pointExchange.setOnClickListener {
                        val user = items[holder.adapterPosition] as TopLoginUserData
                        openRegisterUrl(user.getTopUserData().registerFlow.url)
                    }

                    // Makes part of a string-resource text tappable so that it calls onLiveTvMore;
                    // updateDrawState keeps the default link styling but removes the underline.
                    holder.pointBackLink.run {
                        val clickableSpan = object : ClickableSpan() {
                            override fun onClick(view: View) {
                                onLiveTvMore()
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.isUnderlineText = false
                            }
                        }
                        val spannableString = SpannableString(context.getString(2131887187))
                        // Characters 8 through 16 form the link. The resource text must be at
                        // least 16 characters long, or setSpan throws.
                        spannableString.setSpan(clickableSpan, 8, 16, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                        text = spannableString
                        // Without LinkMovementMethod the TextView does not route taps to the
                        // ClickableSpan.
                        movementMethod = LinkMovementMethod.getInstance()
                    }
                }
            }
            32 -> {
                return TopLoginUserPointViewHolder.create(parent.context, homeUiState.keepPointFlow) {
                    // The point link is read from keepPointFlow at tap time, not when the holder
                    // is created.
                    openPointLink(homeUiState.keepPointFlow.value.pointLink)
                }
            }
            4 -> {
                return TopNotLoginUserInfoViewHolder.create(parent.context) { onLoginClick() }
            }
            16 -> {
                // Forwards the tapped feature and its position, then logs a separate action event
                // for every tap.
                return TopShopIntroViewHolder.create(parent.context, homeUiState.shopListFlow) { item, position ->
                    onShopFeatureClick(item, position)
                    EventTracker.ActionEventLogger.logNcShopView()
                }
            }
            6 -> {
                // ポイントラリーバナーブロックのViewHolder
                return TopPointRallyViewHolder.create(
                    parent.context,
                    homeUiState.uiPointRallyFlow,
                    { onError ->
                        this@MainTabAdapter.onPointRallyOpen()
                        // onPointRallyOpen runs before loading starts. The holder's own onError
                        // callback is passed on to loadPointRally so that the holder can react
                        // when loading fails, and the load uses the current uiPointRallyFlow
                        // value.
                        this@MainTabAdapter.loadPointRally(
                            homeUiState.uiPointRallyFlow.value,
                            onError
                        )
                    }, {
                        homeUiState.uiPointRallyFlow.value.buttonUrl?.let {
                            this@MainTabAdapter.openCouponUrl(it)
                        }
                    }, {
                        homeUiState.uiPointRallyFlow.value.detailUrl?.let { this.openDetailUrl(it) }
                    },
                    {},
                    { onPointRallyDetailClick() }
                )
            }
            // Same holder class as type 6, but the open, coupon and detail-URL callbacks are empty
            // lambdas, so only retry and the detail click do anything.
            7 -> {
                // ポイントラリー取得エラー時のViewHolder
                return TopPointRallyViewHolder.create(
                    parent.context,
                    homeUiState.uiPointRallyFlow,
                    {},
                    {},
                    {},
                    { onPointRallyRetry() },
                    { onPointRallyDetailClick() }
                )
            }
            11 -> {
                // Square banner row. Tile taps are logged with a one-based index: the first tile,
                // at position 0, logs 1. The click beacon goes out on the first ad click only;
                // later clicks call trackCriteoClick with null but still pass the feature's
                // linkUrl. The view beacon goes out once per placement, guarded by a flag stored
                // on the placement object.
                return TopSquareBannerViewHolder.create(
                    parent.context,
                    homeUiState.promotionCarouselFlow,
                    { item, position ->
                        onShopFeatureClick(item, position)
                        EventTracker.ActionEventLogger.logTopCarouselTap(
                            position + 1,
                            item.title
                        )
                    },
                    onClickPrBanner = { feature: Feature ->
                        this.criteoHomeData?.placements?.squareBanner?.let { placement ->
                            if (!placement.onClickBeaconExecuted) {
                                placement.onClickBeaconExecuted = true
                                trackCriteoClick(placement.onClickBeacon, feature.linkUrl)
                            } else {
                                trackCriteoClick(null, feature.linkUrl)
                            }
                        }
                    },
                    onDisplayPrBanner = {
                        this.criteoHomeData?.placements?.squareBanner?.let { placement ->
                            if (!placement.onViewBeaconExecuted) {
                                // The flag is set before the beacon call, so a repeated display of
                                // the same placement object never sends a second view beacon.
                                placement.onViewBeaconExecuted = true
                                placement.onViewBeacon?.let { url -> trackViewBeacon(url) }
                            }
                        }
                    }
                )
            }
            2 -> {
                // Item taps are tagged with a string-resource label and a fixed conditionType
                // naming this section.
                return TopViewHistoryRecommendComposeViewHolder.create(
                    parent.context,
                    homeUiState.historyRecommendFlow,
                    { item, position ->
                        this.clickItem(item, parent.context.getString(2131887213), position, conditionType = "home_rec_latest")
                    }
                )
            }
            37 -> {
                return TopViewHistoryComposeViewHolder.create(
                    parent.context,
                    homeUiState.historyListFlow,
                    { item, position ->
                        this.clickItem(item, parent.context.getString(2131887176), position, conditionType = "home_latest_pr")
                    },
                    {
                        this.onViewHistoryMoreClick()
                    }
                )
            }
            40 -> {
                // The keyword label is read from the flow once, when the holder is created. Tap
                // handlers read the flow again at tap time for the keyword, the index and the
                // link.
                return TopFeatureKeywordComposeViewHolder.create(
                    parent.context,
                    homeUiState.featureKeyWord0Flow.value.keyword,
                    homeUiState.featureKeyWord0Flow,
                    { item, position ->
                        val keywordIndex = homeUiState.featureKeyWord0Flow.value.index + 1
                        // The index is zero-based in the flow and one-based in tracking: index 0
                        // yields conditionType "home_category_keyword1".
                        this@MainTabAdapter.clickItem(item, homeUiState.featureKeyWord0Flow.value.keyword, position, conditionType = "home_category_keyword$keywordIndex")
                    },
                    {
                        this@MainTabAdapter.openKeywordUrl(homeUiState.featureKeyWord0Flow.value.linkUrl)
                    }
                )
            }
            41 -> {
                return TopFeatureKeywordComposeViewHolder.create(
                    parent.context,
                    homeUiState.featureKeyWord1Flow.value.keyword,
                    homeUiState.featureKeyWord1Flow,
                    { item, position ->
                        val keywordIndex = homeUiState.featureKeyWord1Flow.value.index + 1
                        // Same as type 40 but bound to featureKeyWord1Flow; index 1, for example,
                        // yields "home_category_keyword2".
                        this@MainTabAdapter.clickItem(item, homeUiState.featureKeyWord1Flow.value.keyword, position, conditionType = "home_category_keyword$keywordIndex")
                    },
                    {
                        this@MainTabAdapter.openKeywordUrl(homeUiState.featureKeyWord1Flow.value.linkUrl)
                    }
                )
            }
            23 -> {
                return TopShopRecommendComposeViewHolder.create(
                    parent.context,
                    homeUiState.platinumMatchAdsFlow,
                    { item, position ->
                        this.clickItem(item, parent.context.getString(2131887220), position, sid = "app:ssreco_index", conditionType = "home_shop_rec")
                    }
                )
            }
            33 -> {
                // Item taps carry a tracking string built from the rank the holder reports; rank 3
                // gives "home_top_rank_3". Title taps pass a string-resource title, and the
                // trailing lambda handles "more".
                return TopRealTimeRankingViewHolder.create(
                    parent.context,
                    homeUiState.realTimeRankingFlow,
                    { item, position, rank ->
                        this@MainTabAdapter.onRankingItemClick(item, position, "home_top_rank_$rank")
                    },
                    { position ->
                        this.onRankingTitleClick(parent.context.getString(2131887223), position)
                    }
                ) { this.onRankingMoreClick() }
            }
            42 -> {
                // The arguments are positional: viaItaku is true, sid is "app:timesale_index" and
                // conditionType is "home_dailysale". The see-more link is read at tap time and
                // ignored when null.
                return Top24HourLimitedSaleComposeViewHolder.create(
                    parent.context,
                    homeUiState.dailySaleFlow,
                    { item, position ->
                        this.clickItem(item, parent.context.getString(2131887178), position, true, "app:timesale_index", "home_dailysale")
                    }
                ) {
                    homeUiState.dailySaleFlow.value.linkUrl?.let {
                        this.openDailySaleUrl(it)
                    }
                }
            }
            8 -> {
                // Item taps pass viaItaku as true. The see-more tap opens the flow's current
                // linkUrl only when it is not null.
                return TopPontaPassPriceViewHolder.create(
                    parent.context,
                    homeUiState.auExclusivePriceFlow,
                    { item, position ->
                        this.clickItem(item, parent.context.getString(2131886519), position, true, conditionType = "home_auprice")
                    },
                ) {
                    homeUiState.auExclusivePriceFlow.value.linkUrl?.let {
                        this.openAuPriceUrl(it)
                    }
                }
            }
            35 -> {
                // Of the four callbacks, only the first (item tap) and the last (see-more via
                // linkUrl) do anything; the two in between are empty.
                return TopPontapassPointUpSelectViewHolder.create(
                    parent.context,
                    homeUiState.pontapassPointUpFlow,
                    { item, position ->
                        this.clickItem(item, parent.context.getString(2131887207), position, true, conditionType = "home_pppd")
                    },
                    {},
                    {},
                    {
                        homeUiState.pontapassPointUpFlow.value.linkUrl?.let {
                            this.openPromotionUrl(it)
                        }
                    }
                )
            }
            44 -> {
                // Both the category tap and the item tap open the tapped entry's linkUrl in a web
                // view; the trailing lambda opens the flow's lpUrl through openDetailUrl.
                return TopSearchByFamousBrandViewHolder.create(
                    parent.context,
                    homeUiState.brandCategoriesFlow,
                    { url -> WebViewActivity.startWebView(parent.context, url.linkUrl) },
                    { url -> WebViewActivity.startWebView(parent.context, url.linkUrl) }
                ) { this.openDetailUrl(homeUiState.brandCategoriesFlow.value.lpUrl) }
            }
            36 -> {
                // The banner position is reported one-based: i = 0 becomes 1.
                return TopFurusatoBannerViewHolder.create(
                    parent.context,
                    { banner, i -> this.onFurusatoBannerClick(banner.linkUrl, i + 1) },
                    homeUiState.furusatoBannersFlow
                )
            }
            28 -> {
                // Campaign taps pass the URL that the holder provides, while the trailing link
                // reads homeKotoLinkUrl from the flow at tap time.
                return TopCouponBannerViewHolder.create(
                    parent.context,
                    homeUiState.homeKotoFlow,
                    { url ->
                        this.openCampaignUrl(url)
                    }, {
                        this.openHomeKotoLink(homeUiState.homeKotoFlow.value.homeKotoLinkUrl)
                    }
                )
            }
            9 -> {
                return RelatedServiceViewHolder.create(
                    parent.context,
                    homeUiState.serviceTabFlow
                ) { url -> WebViewActivity.startWebView(parent.context, url.linkUrl) }
            }
            10 -> {
                // The player area, thumbnail, play-error view and detail link all perform the same
                // action: they log, then open the live page using the current row's bannerInfo,
                // and they do nothing when bannerInfo is null. The play, volume, reload and replay
                // controls act only on the holder's own player.
                return V6HomeLiveTvViewHolder.create(
                    LayoutInflater.from(parent.context),
                    parent
                ).also { holder ->
                    holder.playerViewContent.setOnClickListener {
                        EventTracker.ActionEventLogger.logLiveImageView()
                        (items[holder.adapterPosition] as LiveFeature).bannerInfo?.let {
                            onLiveClick(it.liveId, it.lpUrl, it.isLpDisplay)
                        }
                    }
                    holder.thumbnailView.setOnClickListener {
                        EventTracker.ActionEventLogger.logLiveImageView()
                        (items[holder.adapterPosition] as LiveFeature).bannerInfo?.let {
                            onLiveClick(it.liveId, it.lpUrl, it.isLpDisplay)
                        }
                    }
                    holder.playErrorView.setOnClickListener {
                        EventTracker.ActionEventLogger.logLiveImageView()
                        (items[holder.adapterPosition] as LiveFeature).bannerInfo?.let {
                            onLiveClick(it.liveId, it.lpUrl, it.isLpDisplay)
                        }
                    }
                    holder.playButton.setOnClickListener {
                        holder.onPlayButtonClicked()
                    }
                    // The play button's checked state, not the click, decides whether the playback
                    // view is visible.
                    holder.playButton.setOnCheckedChangeListener { _, isChecked ->
                        holder.setPlaybackVisible(isChecked)
                    }
                    // Reload and one-more-play log the same two events and restart playback the
                    // same way.
                    holder.reloadButton.setOnClickListener {
                        EventTracker.ActionEventLogger.logLivePlayView()
                        EventTracker.ActionEventLogger.logLivePlayTap()
                        holder.replay()
                    }
                    holder.oneMorePlay.setOnClickListener {
                        EventTracker.ActionEventLogger.logLivePlayView()
                        EventTracker.ActionEventLogger.logLivePlayTap()
                        holder.replay()
                    }
                    holder.viewDetail.setOnClickListener {
                        EventTracker.ActionEventLogger.logLiveDetailView()
                        (items[holder.adapterPosition] as LiveFeature).bannerInfo?.let {
                            onLiveClick(it.liveId, it.lpUrl, it.isLpDisplay)
                        }
                    }
                    holder.volToggleBtn.setOnCheckedChangeListener { _, isChecked ->
                        holder.setVolume(isChecked)
                    }
                    // seeMore passes which tab the holder currently has selected to
                    // setLiveToggleState.
                    holder.seeMore.setOnClickListener { setLiveToggleState(holder.isDeliveryScheduleSelected()) }
                }
            }
            19 -> {
                // The same string-resource title is passed both to feature taps and to the
                // see-more action.
                return TopFurusatoRecommendViewHolder.create(
                    parent.context,
                    homeUiState.promotionFurusatoFlow,
                    { onFurusatoMoreClick() },
                    { feature, position -> onFurusatoFeatureClick(feature, parent.context.getString(2131887209), position) },
                ) { openFurusatoSeeMore(homeUiState.promotionFurusatoFlow.value.featureSeemoreUrl, parent.context.getString(2131887209)) }
            }
            25 -> {
                // The holder gets the flow itself; the see-more lambda reads seeMoreUrl at tap
                // time.
                val recommendCouponsFlow = homeUiState.recommendCouponsFlow
                return TopCouponRecommendViewHolder.create(
                    parent.context,
                    { item, position -> onRecommendCouponClick(item, position) },
                    { onRecommendCouponsMoreClick() },
                    { openRecommendSeeMore(homeUiState.recommendCouponsFlow.value.seeMoreUrl) },
                    recommendCouponsFlow
                )
            }
            26 -> {
                return TopShopRecommendBannerComposeViewHolder.create(
                    parent.context,
                    homeUiState.recommendPrShopsFlow
                ) { banner, position -> onRecommendShopBannerClick(banner, position) }
            }
            in SpanConfig.spanRange -> {
                // The view type encodes the ItemList index: type 1002 gives index 2. That index
                // selects which item list from categoryRecommendFlow the holder shows.
                return TopItemRecommendComposeViewHolder.create(
                    parent.context,
                    homeUiState.categoryRecommendFlow,
                    viewType - 1000,
                    { item, position -> onItemClick(item, position) }
                )
            }
            31 -> {
                // A subcategory tap opens search for that category. The trailing lambda opens
                // allCategoryLinkUrl only when it is not null.
                return TopFindByCategoryViewHolder.create(
                    parent.context,
                    homeUiState.categoryTabFlow,
                    { sub ->
                        SearchItemResultActivity.launchWithCategory(
                            parent.context,
                            SearchItem.CategoryInfo(sub.categId, sub.categName, 0, sub.subCategoryFlg)
                        )
                    }
                ) {
                    homeUiState.categoryTabFlow.value.allCategoryLinkUrl?.let {
                        WebViewActivity.startWebView(parent.context, it)
                    }
                }
            }
            34 -> {
                return TopCategoryRecommendViewHolder.create(
                    parent.context,
                    homeUiState.v6UIPromotionCategoriesState,
                    { url, _ -> WebViewActivity.startWebView(parent.context, url.linkUrl) }
                )
            }
            22 -> {
                // Banner taps pass a string-resource title as the custom title.
                return TopMakerRecommendBannerViewHolder.create(
                    parent.context,
                    homeUiState.targetingAdsFlow,
                    { item, position -> onTargetingBannerClick(item, parent.context.getString(2131886546), position) }
                )
            }
            15 -> {
                // Title row above the category recommendations; it takes no data from the adapter.
                return TopItemRecommendTitleViewHolder.create(parent.context)
            }
            18 -> {
                // Paging row; loading is started from onBindViewHolder, not here.
                return LoadingViewHolder.create(LayoutInflater.from(parent.context), parent)
            }
            24 -> {
                return TopRebuyRecommendComposeViewHolder.create(
                    parent.context,
                    homeUiState.reBuyRecommendsFlow,
                    { item, position ->
                        this.clickItem(item, parent.context.getString(2131887212), position, conditionType = "home_frequently_purchased_items")
                    }
                )
            }
            30 -> {
                // Every view or click flag lives on the banner or product object itself, so each
                // beacon fires once per object however often the row is rebound. A banner click is
                // ignored when its optionalFooterRedirectUrlApp is null.
                TopCriteoRecommendViewHolder.create(
                    parent.context,
                    homeUiState.pickUpItemFlow,
                    homeCriteo,
                    onDisplayBanner = { banner ->
                        if (!banner.onViewBeaconExecuted) {
                            banner.onViewBeaconExecuted = true
                            banner.onViewBeacon?.let { url ->
                                trackViewBeacon(url)
                            }
                        }
                    },
                    onClickBanner = { banner ->
                        banner.rendering?.optionalFooterRedirectUrlApp?.let { dst ->
                            if (!banner.onClickBeaconExecuted) {
                                banner.onClickBeaconExecuted = true
                                trackCriteoClick(banner.onClickBeacon, dst)
                            } else {
                                trackCriteoClick(null, dst)
                            }
                        }
                    },
                    onDisplayProduct = { item ->
                        if (!item.onViewBeaconExecuted) {
                            item.onViewBeaconExecuted = true
                            item.onViewBeacon?.let { url ->
                                trackViewBeacon(url)
                            }
                        }
                    },
                    onClickProduct = { item ->
                        if (!item.onClickBeaconExecuted) {
                            item.onClickBeaconExecuted = true
                            // A product's click beacon goes out once, with an empty destination.
                            // The item-detail screen opens on every tap that has an
                            // appwebview_url, whether or not the beacon was sent.
                            trackCriteoClick(item.onClickBeacon, "")
                        }
                        item.renderingAttributes?.appwebview_url?.let { dst ->
                            ItemDetailWebViewActivity.startWithUrl(
                                parent.context, dst, ItemDetailWebViewActivity.FromActivity.HOME
                            )
                        }
                    }
                )
            }
            29 -> {
                // Same banner beacon rules as type 30, for the recommendedCampaign flow; this
                // holder has no product callbacks.
                TopCriteoBannerViewHolder.create(
                    parent.context,
                    homeUiState.recommendedCampaignFlow,
                    homeCriteo,
                    onDisplayBanner = { banner ->
                        if (!banner.onViewBeaconExecuted) {
                            banner.onViewBeaconExecuted = true
                            banner.onViewBeacon?.let { url ->
                                trackViewBeacon(url)
                            }
                        }
                    },
                    onClickBanner = { banner ->
                        banner.rendering?.optionalFooterRedirectUrlApp?.let { dst ->
                            if (!banner.onClickBeaconExecuted) {
                                banner.onClickBeaconExecuted = true
                                trackCriteoClick(banner.onClickBeacon, dst)
                            } else {
                                trackCriteoClick(null, dst)
                            }
                        }
                    }
                )
            }

            38 -> {
                // Placeholder for the floating concept banner. Its detach is reported in
                // onViewDetachedFromWindow.
                PlaceholderViewHolder.create(parent.context)
            }

            39 -> {
                // Opens the concept banner's url, read from the flow at tap time, and only when it
                // is not null.
                TopConceptBannerViewHolder.create(
                    parent.context,
                    homeUiState.topConceptBannerFlow
                ) {
                    homeUiState.topConceptBannerFlow.value.url?.let {
                        WebViewActivity.startWebView(parent.context, it)
                    }
                }
            }

            else -> {
                // Any view type without a branch above ends here, so each code returned by
                // getItemViewType needs a matching branch.
                throw IllegalStateException("unknown data type")
            }
        }
    }

    /**
     * Binding is matched on the holder's class, not on the view type. Compose holders mostly just
     * push the current flow value to a hook, while classic holders read items[position].
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CouponViewHolder -> {
                holder.bindCoupon(items[position] as Coupon.CouponInfo)
            }
            is V6RelatedShopsGridViewHolder -> {
                holder.bind((items[position] as PromotionTab.ServiceTab).featureList) { url ->
                    WebViewActivity.startWebView(holder.itemView.context, url.linkUrl)
                }
            }
            is TopViewHistoryRecommendComposeViewHolder -> {
                // Pushes the section's current item list through submitItems every time this row
                // is bound.
                submitItems(this@MainTabAdapter.homeUiState.historyRecommendFlow.value.items)
            }
            is TopRebuyRecommendComposeViewHolder -> {
                submitItems(this@MainTabAdapter.homeUiState.reBuyRecommendsFlow.value.items)
            }
            is TopShopRecommendComposeViewHolder -> {
                submitItems(this@MainTabAdapter.homeUiState.platinumMatchAdsFlow.value.items)
            }
            is V6HomeLiveTvViewHolder -> {
                holder.bind(
                    lives = items[position] as LiveFeature,
                    noticeListener = this@MainTabAdapter::onLiveNoticeClick,
                    featureListener = this@MainTabAdapter::onLiveToggle,
                    autoPlayListener = this@MainTabAdapter::onLiveTvToggleState
                )
            }
            is HomeUserErrorViewHolder -> {
                holder.bindUserError(items[position] as UserError)
            }
            is V6HomeUserViewHolder -> {
                holder.bind((items[position] as TopLoginUserData), this@MainTabAdapter::openMyPageUrl, this@MainTabAdapter::openLoginUrl)
            }
            is UserPointViewHolder -> {
                holder.bind(items[position] as TopUserData.KeepPointData)
            }
            is TopItemRecommendComposeViewHolder -> {
                // Recomputes the ItemList ordinal from the position. An index with no list in the
                // flow is skipped by getOrNull, so nothing is submitted.
                val index = getItemViewType(position) - 1000
                homeUiState.categoryRecommendFlow.value.itemLists.getOrNull(index)?.items?.let {
                    submitItems(it)
                }
            }
            is LabelViewHolder -> {
                holder.bindLabel(items[position] as TitleLabel)
            }
            is LoadingViewHolder -> {
                val data = items[position] as LoadingViewHolder.MessageState
                // enabled guards the request: binding the same MessageState again, for example
                // after it scrolls back into view, does not load the page twice. setNextPage
                // creates a new MessageState with enabled false for the following page.
                if (!data.enabled) {
                    data.enabled = true
                    loadNextPage(data)
                }
            }
            is TopMakerRecommendBannerViewHolder -> {
                // Hands over the targeting banners from the flow, which may be null, each time the
                // row is bound.
                showTargetingBanners(this@MainTabAdapter.homeUiState.targetingAdsFlow.value.banner)
            }
            is RecommendCouponAdapter -> {
                val recommendCoupons = items[position] as RecommendCoupons
                holder.bind(
                    recommendCoupons,
                    { onRecommendCouponsMoreClick() },
                    { item, index -> onRecommendCouponClick(item, index) },
                    { openRecommendSeeMore(recommendCoupons.seeMoreUrl) }
                )
            }
            is TopShopRecommendBannerComposeViewHolder -> {
                showRecommendPrShopBanners(this@MainTabAdapter.homeUiState.recommendPrShopsFlow.value.items)
            }
            is RecommendedCampaignViewHolder -> {
                // Same once-only beacon rules as the type-29 holder, but the campaign data comes
                // from items[position].
                holder.bind(
                    data = items[position] as CriteoHomeData.RecommendedCampaign,
                    remoteConfig = homeCriteo,
                    onDisplay = { item ->
                        if (!item.onViewBeaconExecuted) {
                            item.onViewBeaconExecuted = true
                            item.onViewBeacon?.let { url ->
                                trackViewBeacon(url)
                            }
                        }
                    },
                    onClick = { item ->
                        item.rendering?.optionalFooterRedirectUrlApp?.let { dst ->
                            if (!item.onClickBeaconExecuted) {
                                item.onClickBeaconExecuted = true
                                trackCriteoClick(item.onClickBeacon, dst)
                            } else {
                                trackCriteoClick(null, dst)
                            }
                        }
                    },
                )
            }
            is CriteoHomeViewHolder -> {
                // Same beacon and navigation rules as the type-30 holder, with the data taken from
                // items[position] and the context from the holder's view.
                holder.bind(
                    data = items[position] as CriteoHomeData.PickUpItem,
                    remoteConfig = homeCriteo,
                    onBannerDisplay = { banner ->
                        if (!banner.onViewBeaconExecuted) {
                            banner.onViewBeaconExecuted = true
                            banner.onViewBeacon?.let { url ->
                                trackViewBeacon(url)
                            }
                        }
                    },
                    onBannerClick = { banner ->
                        banner.rendering?.optionalFooterRedirectUrlApp?.let { dst ->
                            if (!banner.onClickBeaconExecuted) {
                                banner.onClickBeaconExecuted = true
                                trackCriteoClick(banner.onClickBeacon, dst)
                            } else {
                                trackCriteoClick(null, dst)
                            }
                        }
                    },
                    onProductDisplay = { item ->
                        if (!item.onViewBeaconExecuted) {
                            item.onViewBeaconExecuted = true
                            item.onViewBeacon?.let { url ->
                                trackViewBeacon(url)
                            }
                        }
                    },
                    onProductClick = { item ->
                        if (!item.onClickBeaconExecuted) {
                            item.onClickBeaconExecuted = true
                            trackCriteoClick(item.onClickBeacon, "")
                        }
                        item.renderingAttributes?.appwebview_url?.let { dst ->
                            ItemDetailWebViewActivity.startWithUrl(
                                holder.itemView.context, dst, ItemDetailWebViewActivity.FromActivity.HOME
                            )
                        }
                    }
                )
            }
        }
    }

    /**
     * Live TV playback is paused both when the row enters and when it leaves the window, so a row
     * scrolled back into view starts paused until the user plays it.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        when (holder) {
            is V6HomeLiveTvViewHolder -> {
                holder.pausePlayback()
            }
            else -> {}
        }
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        when (holder) {
            is V6HomeLiveTvViewHolder -> {
                holder.pausePlayback()
            }
            is PlaceholderViewHolder -> {
                // Lets the subclass react when the concept banner's placeholder row scrolls out.
                onConceptBannerPlaceholderDetached()
            }
            else -> {}
        }
        super.onViewDetachedFromWindow(holder)
    }

    fun setCoupon(data: Coupon) {
        this.coupon = data
    }

    fun setPromotionBanner(data: PromotionBanner) {
        this.promotionBanner = data
    }

    fun setServiceTab(data: PromotionTab.ServiceTab) {
        this.serviceTab = data
    }

    fun setCategoryTab(data: PromotionTab.CategoryTab) {
        this.categoryTab = data
    }

    fun setV6PromotionCategories(data: V6UIPromotionCategories) {
        this.v6Categories = data
    }

    /**
     * Data flagged auCorpUser is ignored completely: neither the user row nor the point data is
     * updated, and the earlier values stay.
     */
    fun setTopUser(data: TopUserData) {
        if (!data.auCorpUser) {
            this.topUserData = data
            keepPointData = data.getPointData()
        }
    }

    /**
     * Same auCorpUser filter as setTopUser. When the data is accepted, showLoginUser runs
     * immediately, before any build.
     */
    fun setTopLoginUser(data: TopLoginUserData) {
        if (!data.getTopUserData().auCorpUser) {
            topLoginUserData = data
            keepPointData = data.getTopUserData().getPointData()
            showLoginUser(data)
        }
    }

    /**
     * A NO_OPEN rally is not stored. An earlier rally, if any, stays and keeps its row.
     */
    fun setUIPointRally(data: UIPointRally) {
        if (data.status != PointRally.Status.NO_OPEN) {
            this.pointRally = data
        }
    }

    fun setLiveFeature(data: LiveFeature) {
        liveFeature = data
    }

    fun setNotices(data: Notices) {
        this.notices = data
    }

    fun setRouletteTicket(data: RouletteTicketInfo) {
        this.rouletteTicket = data
    }

    /**
     * An empty history does not clear an earlier one; that history keeps its row until clearAll.
     */
    fun setHistoryList(data: HistoryList) {
        if (!data.isEmpty()) {
            this.historyList = data
        }
    }

    fun setRealTimeRanking(data: RealTimeRankingList) {
        this.realTimeRanking = data
    }

    fun setHistoryRecommend(data: HistoryRecommendList) {
        this.historyRecommend = data
    }

    fun setAuExclusivePrice(data: AuExclusivePriceList) {
        this.auExclusivePrice = data
    }

    fun setDailySaleList(data: DailySaleList) {
        this.dailySale = data
    }

    fun setPontapassPointUpSelect(data: PontapassPointUpSelectList) {
        this.pontapassPointUpSelect = data
    }

    fun setFurusatoBanners(data: FurusatoBanners) {
        furusatoBanners = data
    }

    fun setHomeKoto(data: HomeKoto) {
        // Stored only when homeKotoInfo is non-null and non-empty; otherwise the previous value
        // stays.
        if (data.homeKotoInfo?.isEmpty() == false) {
            homeKoto = data
        }
    }

    fun setHomeFreeCell(data: HomeFreeCell) {
        homeFreeCell = data
    }

    fun setShopList(data: ShopList) {
        shopList = data
    }

    fun setPromotionCarousel(data: PromotionCarouselList) {
        promotionCarousel = data
    }

    fun setCategoryRecommend(data: CategoryRecommendList) {
        // 既にデータがある場合は末尾に連結する
        val category = this.categoryRecommend?.takeIf { !it.isEmpty() }?.let {
            val items = this.categoryRecommend?.itemLists ?: emptyList()
            // Earlier batches come first. With 2 lists held and 3 arriving, the result holds 5
            // lists, which become types 1000 to 1004. If nothing is held yet, or the held value is
            // empty, data simply replaces it.
            CategoryRecommendList(items + data.itemLists)
        } ?: data
        categoryRecommend = category
    }

    fun setPromotionFurusato(data: PromotionFurusato) {
        this.promotionFurusato = data
    }

    fun setRecommendCoupons(data: RecommendCoupons) {
        this.recommendCoupons = data
    }

    fun setRecommendPrShops(data: RecommendPrShops) {
        this.recommendPrShops = data
    }

    fun setTargetingAds(data: TargetingAds) {
        // Stored only when banner is non-null and non-empty.
        if (data.banner?.isEmpty() == false) {
            targetingAds = data
        }
    }

    fun setReBuyRecommends(data: ReBuyRecommends) {
        // Empty data is dropped and does not clear an earlier value.
        if (!data.isEmpty()) {
            this.reBuyRecommends = data
        }
    }

    /**
     * Stored for the square banner beacons and handed to showCriteoHome right away.
     */
    fun setCriteoHomeData(data: CriteoHomeData) {
        this.criteoHomeData = data
        showCriteoHome(data)
    }

    fun setPickUpItem(data: CriteoHomeData.PickUpItem) {
        pickUpItem = data
    }

    fun setRecommendedCampaign(data: CriteoHomeData.RecommendedCampaign) {
        recommendedCampaign = data
    }

    fun setConceptFloatingBanner(data: ConceptFloatingBannerInfo) {
        this.conceptBanner = data
        // showConceptBanner runs immediately; the stored value also becomes the placeholder row in
        // the next build.
        showConceptBanner(data)
    }

    fun setTopConceptBanner(data: RemoteConfig.TopConceptBanner) {
        this.topConceptBanner = data
    }

    fun setFlagshipBanners(data: FlagshipBanners) {
        this.flagshipBanners = data
    }

    fun setRemoteFlagshipBanners(data: RemoteConfig.FlagshipBanners) {
        this.remoteFlagshipBanners = data
    }

    fun setBrandCategories(data: BrandCategories) {
        this.brandCategories = data
    }

    fun setNextPage(page: Int, id: String?) {
        // The next page is one after the current, e.g. page = 2 gives HomeNext(3, id, false).
        nextItem = LoadingViewHolder.MessageState(page + 1, id, false)
    }

    /**
     * The index is taken before removal, so the notified position is where the paging row was.
     * Because items changes here without a diff, the next build diffs against this shortened list.
     */
    fun removeNextItem(nextItem: LoadingViewHolder.MessageState) {
        val index = items.indexOf(nextItem)
        items = items.toMutableList().apply {
            remove(nextItem)
        }.toList()
        this.nextItem = null
        notifyItemRemoved(index)
    }

    /**
     * Cancels any build still running, then computes the new rows and their diff on an io thread
     * and applies both on the main thread. Errors are swallowed by the empty error handler, so a
     * failed build leaves the current rows in place.
     */
    fun build() {
        if (!disposable.isDisposed) {
            disposable.dispose()
        }
        this.disposable = Single.create<Pair<DiffUtil.DiffResult, List<Any>>> { emitter ->
            buildItems(emitter)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ pair ->
                items = pair.second
                // items is assigned before dispatching, because the adapter callbacks that
                // dispatchUpdatesTo triggers read items.
                pair.first.dispatchUpdatesTo(this@MainTabAdapter)
            }, { })
    }

    /**
     * Builds the full row list in display order from the section fields, skipping null or empty
     * sections, and then diffs it against the current items. The order here is the on-screen
     * order, and several sections appear at different places depending on whether the user is
     * logged in.
     */
    private fun buildItems(emitter: SingleEmitter<Pair<DiffUtil.DiffResult, List<Any>>>) {
        val newItems: MutableList<Any> = ArrayList()

        // Local copy so the checks and smart casts below all see one value even if the field
        // changes meanwhile.
        val topUserData = topUserData
        if (
            topUserData != null &&
            !topUserData.isLogin()
        ) {
            topUserData.let {
                // A failed user load shows the retry row instead of user data.
                if (it is ErrorTopUserData) {
                    newItems.add(UserError())
                } else {
                    newItems.add(it)
                }
            }
        }

        // Point data comes right after the not-logged-in user row.
        keepPointData?.takeIf { !it.isEmpty() }?.also { newItems.add(it) }

        promotionBanner?.takeIf { it.isEmpty() == false }?.also {
            newItems.add(it)
        }

        flagshipBanners?.takeIf { it.flagshipList.isNotEmpty() }?.also {
            newItems.add(it)
        }

        remoteFlagshipBanners?.takeIf { it.items.isNotEmpty() }?.also {
            newItems.add(it)
        }

        notices?.takeIf { !it.isEmpty() }?.also {
            newItems.add(it)
        }

        // homeKoto is placed here only for a user who is not logged in; a logged-in user gets it
        // further down, after the concept banner.
        topUserData?.takeIf {
            !it.isLogin()
        }?.let {
            homeKoto?.also { newItems.add(it) }
        }

        topUserData?.takeIf {
            !it.isLogin()
        }?.let {
            // Before logging in, the campaign row sits near the top, just below homeKoto.
            recommendedCampaign?.also { newItems.add(it) }
        }

        furusatoBanners?.let { data ->
            if (data.banners?.isEmpty() == false) {
                newItems.add(data)
            }
        }

        historyRecommend?.takeIf { !it.isEmpty() }?.let { data ->
            newItems.add(data)
        }

        // まだ追加されていない場合のみ RecommendedCampaign を追加する
        if (newItems.indexOfFirst { it is CriteoHomeData.RecommendedCampaign } == -1) {
            // For a user who is not logged in it was already placed above; everyone else gets it
            // here, below the history recommendations.
            recommendedCampaign?.also { newItems.add(it) }
        }

        // Each CouponInfo becomes its own row of type 17, not one row for the whole coupon set.
        coupon?.takeIf {
            !it.isEmpty()
        }?.coupons?.forEach { couponInfo ->
            newItems.add(couponInfo)
        }

        topUserData?.takeIf {
            it.isLogin()
        }?.let {
            if (it is ErrorTopUserData) {
                newItems.add(UserError())
            } else {
                newItems.add(it)
            }
        }

        // As with the user row, an ErrorTopUserData inside the login data produces the retry row
        // instead.
        topLoginUserData?.let {
            if (it.getTopUserData() is ErrorTopUserData) {
                newItems.add(UserError())
            } else {
                newItems.add(it)
            }
        }

        rouletteTicket?.ticketInfo?.also {
            newItems.add(it)
        }

        conceptBanner?.also {
            newItems.add(it)
        }

        // Logged-in placement of homeKoto, under the login user row and the concept banner.
        topLoginUserData?.takeIf {
            it.getTopUserData()?.isLogin() == true
        }?.let {
            homeKoto?.also { newItems.add(it) }
        }

        promotionCarousel?.takeIf { !it.isEmpty }?.also { newItems.add(it) }

        shopList?.takeIf { !it.isEmpty }?.also { newItems.add(it) }

        reBuyRecommends?.takeIf { !it.isEmpty() }?.also { newItems.add(it) }

        historyList?.takeIf { !it.isEmpty() }?.also { newItems.add(it) }

        pontapassPointUpSelect?.takeIf { !it.isEmpty() }?.also { newItems.add(it) }

        brandCategories?.takeIf { !it.categories.isEmpty() }?.also {
            newItems.add(it)
        }

        realTimeRanking?.takeIf { !it.isEmpty() }?.also { newItems.add(it) }

        categoryTab?.takeIf { (it.subCategories?.size ?: 0) > 0 }?.also {
            newItems.add(it)
        }

        v6Categories?.also { newItems.add(it) }

        pickUpItem?.also { newItems.add(it) }

        dailySale?.takeIf { !it.isEmpty() }?.also { newItems.add(it) }

        liveFeature?.takeIf { !it.isEmpty() }?.let {
            newItems.add(it)
        }

        targetingAds?.also { newItems.add(it) }

        // The free-cell section adds its items as separate rows, not as one container row.
        homeFreeCell?.takeIf { !it.isEmpty() }?.let {
            newItems.addAll(it.items)
        }

        auExclusivePrice?.takeIf { !it.isEmpty() }?.also { newItems.add(it) }

        promotionFurusato?.takeIf { it.featureInfoList.isNotEmpty() }?.also {
            newItems.add(it)
        }

        recommendCoupons?.takeIf { it.items.isNotEmpty() }?.also { newItems.add(it) }
        recommendPrShops?.takeIf { it.items.isNotEmpty() }?.also {
            newItems.add(it)
        }

        serviceTab?.also { newItems.add(it) }

        topConceptBanner?.takeIf { !it.imageUrl.isNullOrBlank() }?.also { newItems.add(it) }

        pointRally?.also { pointRally ->
            newItems.add(pointRally)
        }

        categoryRecommend?.takeIf { !it.isEmpty() }?.let { data ->
            newItems.add(TitleLabel("あなたへのおすすめ商品"))
            // The label goes first, so the item lists are counted from 1000 in getItemViewType.
            newItems.addAll(data.itemLists)
        }
        // The paging row is always last, so reaching the end of the list is what binds it and
        // loads the next page.
        nextItem?.also { newItems.add(it) }

        // The diff compares against whatever items holds when this runs on the io thread.
        val oldItems = items
        val newList = newItems.toList()
        val result = DiffUtil.calculateDiff(
            DiffCallback(
                oldItems,
                newList
            )
        )

        // The new list travels with its diff so the subscriber can install both together.
        emitter.onSuccess(result to newList)
    }

    fun getCategoryItemCount(): Int {
        // Counts the accumulated item lists, which are appended page by page, not rows.
        return categoryRecommend?.itemLists?.size ?: 0
    }

    /**
     * Resets the adapter to an empty state. The in-flight build is disposed first, so its result
     * cannot repopulate the list afterward.
     */
    fun clearAll() {
        disposable.dispose()
        serviceTab = null
        categoryTab = null
        v6Categories = null
        notices = null
        topUserData = null
        topLoginUserData = null
        keepPointData = null
        rouletteTicket = null
        liveFeature = null
        pointRally = null
        historyList = null
        realTimeRanking = null
        historyRecommend = null
        auExclusivePrice = null
        dailySale = null
        pontapassPointUpSelect = null
        furusatoBanners = null
        homeKoto = null
        homeFreeCell = null
        shopList = null
        promotionCarousel = null
        coupon = null
        promotionBanner = null
        promotionFurusato = null
        categoryRecommend = null
        targetingAds = null
        reBuyRecommends = null
        recommendCoupons = null
        recommendPrShops = null
        criteoHomeData = null
        pickUpItem = null
        recommendedCampaign = null
        conceptBanner = null
        topConceptBanner = null
        flagshipBanners = null
        remoteFlagshipBanners = null
        brandCategories = null
        // onHomeResume runs while the sections are cleared and before the rows are emptied.
        onHomeResume()
        nextItem = null
        items = emptyList()
        // The list is emptied without a diff, so the whole data set is reported as changed.
        notifyDataSetChanged()
    }

    /**
     * Routes a payload to its setter by runtime type; the first matching branch wins, and unknown
     * types are ignored. KeepPointData is stored directly, without a setter. An ErrorPointRally
     * goes through setUIPointRally with the same NO_OPEN filter.
     */
    private fun dispatchData(data: Any?) {
        when (data) {
            is TopUserData.KeepPointData -> this.keepPointData = data
            is PromotionBanner -> this.setPromotionBanner(data)
            is TopUserData -> this.setTopUser(data)
            is TopLoginUserData -> this.setTopLoginUser(data)
            is RouletteTicketInfo -> this.setRouletteTicket(data)
            is FurusatoBanners -> this.setFurusatoBanners(data)
            is Coupon -> this.setCoupon(data)
            is ShopList -> this.setShopList(data)
            is PromotionCarouselList -> this.setPromotionCarousel(data)
            is HomeFreeCell -> this.setHomeFreeCell(data)
            is DailySaleList -> this.setDailySaleList(data)
            is PontapassPointUpSelectList -> this.setPontapassPointUpSelect(data)
            is HomeKoto -> this.setHomeKoto(data)
            is AuExclusivePriceList -> this.setAuExclusivePrice(data)
            is HistoryRecommendList -> this.setHistoryRecommend(data)
            is HistoryList -> this.setHistoryList(data)
            is RealTimeRankingList -> this.setRealTimeRanking(data)
            is PromotionTab.ServiceTab -> this.setServiceTab(data)
            is PromotionTab.CategoryTab -> this.setCategoryTab(data)
            is V6UIPromotionCategories -> this.setV6PromotionCategories(data)
            is UIPointRally -> this.setUIPointRally(data)
            is ErrorPointRally -> this.setUIPointRally(data as UIPointRally)
            is LiveFeature -> this.setLiveFeature(data)
            is Notices -> this.setNotices(data)
            is PromotionFurusato -> this.setPromotionFurusato(data)
            is RecommendCoupons -> this.setRecommendCoupons(data)
            is RecommendPrShops -> this.setRecommendPrShops(data)
            is CategoryRecommendList -> this.setCategoryRecommend(data)
            is TargetingAds -> this.setTargetingAds(data)
            is ReBuyRecommends -> this.setReBuyRecommends(data)
            is CriteoHomeData -> this.setCriteoHomeData(data)
            is CriteoHomeData.PickUpItem -> this.setPickUpItem(data)
            is CriteoHomeData.RecommendedCampaign -> this.setRecommendedCampaign(data)
            is ConceptFloatingBannerInfo -> this.setConceptFloatingBanner(data)
            is RemoteConfig.TopConceptBanner -> this.setTopConceptBanner(data)
            is FlagshipBanners -> this.setFlagshipBanners(data)
            is RemoteConfig.FlagshipBanners -> this.setRemoteFlagshipBanners(data)
            is BrandCategories -> this.setBrandCategories(data)
            else -> {}
        }
    }

    /**
     * Title row; as a data class it compares by title, so identical labels match in value.
     */
    data class TitleLabel(val title: String)

    // カテゴリ別おすすめ商品に割り当てる ViewType の範囲
    object SpanConfig {
        /**
         * 1000 view types are set aside for ItemList rows, indices 0 to 999; an ItemList ordinal
         * of 1000 or more would fall outside the range and hit the unknown-type branch.
         */
        val spanRange: IntRange = 1000 until 2000
    }

    /**
     * Row shown when user data fails to load. isLoading is set on a retry tap and read by
     * bindUserError; each build creates a new instance, so the flag starts false again.
     */
    data class UserError(
        var isLoading: Boolean = false
    )
}
