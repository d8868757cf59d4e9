/*
 * Builds the home screen page by page. fetchHomeSection maps a page number to a page type from the
 * login or non-login list, then returns a Single that zips several server, ad, ranking and
 * remote-config sources into one ApiResponse. Most fetchers also write their mapped result into
 * the shared HomeStateHolder, and many replace failures with empty values, so one failing block
 * usually leaves the rest of the page intact. Three fields carry data between pages: ad placements
 * from page 0, the view history loaded by the first request, and the exhibit ids of the last
 * recommend page. Pages therefore depend on being requested in ascending order on one instance.
 */
package jp.lorbeza.usecase

import analytics.CriteoAdsApi
import analytics.MemberApi
import analytics.PointRallyApi
import analytics.PontaMembershipSetter
import analytics.PreferenceStore
import analytics.RealTimeRankingApi
import analytics.RemoteConfigProvider
import analytics.UserStateStore
import analytics.MallApi
import android.util.Base64
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import jp.lorbeza.service.model.BannerVideo
import jp.lorbeza.service.model.Categories
import jp.lorbeza.service.model.CriteoHome
import jp.lorbeza.service.model.ItemProgramFeature
import jp.lorbeza.service.model.Premium
import jp.lorbeza.service.model.PromotionFurusato
import jp.lorbeza.service.model.RemoteConfig
import jp.lorbeza.service.model.UserBundle
import jp.lorbeza.usecase.data.ApiResponse
import jp.lorbeza.usecase.data.AuExclusivePriceList
import jp.lorbeza.usecase.data.BrandCategories
import jp.lorbeza.usecase.data.CategoryRecommendList
import jp.lorbeza.usecase.data.ConceptFloatingBannerInfo
import jp.lorbeza.usecase.data.Coupon
import jp.lorbeza.usecase.data.CriteoHomeData
import jp.lorbeza.usecase.data.DailySaleList
import jp.lorbeza.usecase.data.ErrorPointRally
import jp.lorbeza.usecase.data.Feature
import jp.lorbeza.usecase.data.FeatureKeyWord
import jp.lorbeza.usecase.data.FeatureKeyWord0
import jp.lorbeza.usecase.data.FeatureKeyWord1
import jp.lorbeza.usecase.data.FurusatoBanners
import jp.lorbeza.usecase.data.HistoryList
import jp.lorbeza.usecase.data.HistoryRecommendList
import jp.lorbeza.usecase.data.HomeFreeCell
import jp.lorbeza.usecase.data.HomeKoto
import jp.lorbeza.usecase.data.LiveFeature
import jp.lorbeza.usecase.data.LiveReferer
import jp.lorbeza.usecase.data.Notices
import jp.lorbeza.usecase.data.PlatinumMatchAds
import jp.lorbeza.usecase.data.PlatinumMatchListItem
import jp.lorbeza.usecase.data.HorizonScrollList
import jp.lorbeza.usecase.data.PointRally
import jp.lorbeza.usecase.data.PontapassPointUpSelectList
import jp.lorbeza.usecase.data.PremiumRegisterFlow
import jp.lorbeza.usecase.data.PromotionBanner
import jp.lorbeza.usecase.data.PromotionCarouselList
import jp.lorbeza.usecase.data.PromotionTab
import jp.lorbeza.usecase.data.ReBuyRecommends
import jp.lorbeza.usecase.data.RealTimeRankingList
import jp.lorbeza.usecase.data.RecommendCoupons
import jp.lorbeza.usecase.data.RecommendPrShops
import jp.lorbeza.usecase.data.RouletteTicketInfo
import jp.lorbeza.usecase.data.ShopList
import jp.lorbeza.usecase.data.SuccessPointRally
import jp.lorbeza.usecase.data.TargetingAds
import jp.lorbeza.usecase.data.TopLoginUserData
import jp.lorbeza.usecase.data.TopUserData
import jp.lorbeza.usecase.data.UIPointRally
import jp.lorbeza.usecase.data.UIUserBundle
import jp.lorbeza.usecase.data.UIUserPoint
import jp.lorbeza.usecase.data.UserCampaignsData
import jp.lorbeza.usecase.data.V6UIPromotionCategories
import jp.lorbeza.util.LiveRefStore
import org.apache.commons.codec.binary.Hex
import org.apache.commons.codec.digest.DigestUtils
import app.home.state.HomeStateHolder

/**
 * homeUIState is a public var, and every doOnSuccess reads it when the result arrives. Replacing
 * the holder therefore redirects the state writes of Singles that were built earlier but have not
 * yet finished.
 */
class HomeUsecaseImpl(
    private val appServerService: MallApi,
    private val appBFFServerService: MemberApi,
    private val appAkamaiServerService: RealTimeRankingApi,
    private val criteoServerService: CriteoAdsApi,
    private val preferenceService: PreferenceStore,
    private val remoteConfigService: RemoteConfigProvider,
    private val externalServerService: PointRallyApi,
    private val reproService: PontaMembershipSetter,
    private val userService: UserStateStore,
    private val itemCreator: ItemCreator,
    var homeUIState: HomeStateHolder
) :
    HomeUsecase {

    /**
     * Maps a page number to a page type for logged-in users, and fetchHomeSection indexes it
     * directly. Page 0 is the ad request, pages 1 to 5 are the grouped requests and pages 6 to 9
     * are the four recommend pages.
     */
    val loginPageTypes: List<HomeUsecase.PageType> = listOf(
        HomeUsecase.PageType.CRITEO_HOME_ADS,
        HomeUsecase.PageType.FIRST_REQUEST_FOR_LOGIN,
        HomeUsecase.PageType.SECOND_REQUEST,
        HomeUsecase.PageType.THIRD_REQUEST,
        HomeUsecase.PageType.FOURTH_REQUEST,
        HomeUsecase.PageType.FIFTH_REQUEST,
        HomeUsecase.PageType.HOME_RECOMMENDS_INDEX0,
        HomeUsecase.PageType.HOME_RECOMMENDS_INDEX1,
        HomeUsecase.PageType.HOME_RECOMMENDS_INDEX2,
        HomeUsecase.PageType.HOME_RECOMMENDS_INDEX3
    )

    /**
     * Same order as loginPageTypes except page 1, which uses the non-login first request. Because
     * both lists have the same length, the recommend pages fall on pages 6 to 9 for either kind of
     * user.
     */
    val notLoginPageTypes: List<HomeUsecase.PageType> = listOf(
        HomeUsecase.PageType.CRITEO_HOME_ADS,
        HomeUsecase.PageType.FIRST_REQUEST_FOR_NOT_LOGIN,
        HomeUsecase.PageType.SECOND_REQUEST,
        HomeUsecase.PageType.THIRD_REQUEST,
        HomeUsecase.PageType.FOURTH_REQUEST,
        HomeUsecase.PageType.FIFTH_REQUEST,
        HomeUsecase.PageType.HOME_RECOMMENDS_INDEX0,
        HomeUsecase.PageType.HOME_RECOMMENDS_INDEX1,
        HomeUsecase.PageType.HOME_RECOMMENDS_INDEX2,
        HomeUsecase.PageType.HOME_RECOMMENDS_INDEX3
    )

    // 1回に取得するレコメンド件数
    private val recommendLimit = 30

    // レコメンドのページごとの取得位置の間隔
    private val recommendOffset = 24

    /**
     * Holds the comma-joined seqExhibitIds of the latest recommend response. userRecommend
     * overwrites it on every success and sends it on every page whose index is not 0, so the
     * exclusion always comes from whichever recommend page finished last.
     */
    private var excludeExhibitIds = ""
    /**
     * Placements parsed on the ad page; the initial value has no placements. If page 0 was
     * disabled, failed or never requested, fetchPickUpItem and recommendedCampaign answer with an
     * empty-string placeholder instead of a banner.
     */
    private var criteoHomeData = CriteoHomeData(null, null)
    /**
     * View history saved by historyRecommends during the first request and handed to the second
     * request through loadHistoryOrEmpty. Until the first request succeeds it is an empty list.
     */
    private var histories: HistoryList? = HistoryList(emptyList())

    /**
     * Has no error fallback of its own; topLoginUserData replaces a failure with an empty coupon
     * list.
     */
    private fun personalCoupon(): Single<Coupon> {
        return appServerService.fetchPersonalCoupons().map {
            PersonalCouponMapper(it)
        }
    }

    /**
     * fetchPromotionTab already turns errors into an empty tab, so this doOnSuccess also stores
     * that empty tab in state on failure.
     */
    private fun relatedShops(sexType: String, mallType: String): Single<PromotionTab.ServiceTab> {
        return fetchPromotionTab(sexType, mallType)
            .doOnSuccess {
                homeUIState.getServiceTabState().value = it
            }
    }

    /**
     * Has no fallback here. The login first request adds one, but in the non-login first request a
     * failure here fails the whole zipped page.
     */
    private fun promotionBanner(sexType: String, mallType: String): Single<PromotionBanner> {
        return appServerService.fetchPromotionBanners(sexType, mallType).map {
            PromotionBannerMapper(it)
        }.doOnSuccess {
            homeUIState.getPromotionBannerState().value = it
        }
    }

    /**
     * The ad server is called only when the remote flag is exactly true. A false or null flag, or
     * any failure in criteoHomeAds (including a non-OK status), gives a response with null data
     * and leaves criteoHomeData unchanged.
     */
    private fun fetchCriteoHomeAds(page: Int, excludeExhibitId: String?): Single<ApiResponse<*>> {
        if (remoteConfigService.getHomeCriteo().displayFlg == true) {
            return criteoHomeAds(page, excludeExhibitId)
                .onErrorReturn { e -> ApiResponse(null, page, excludeExhibitId) }
        }

        return Single.just(ApiResponse(null, page, excludeExhibitId))
    }

    /**
     * Requests the home ads and turns the first three placements into up to three banners. The
     * result is stored in criteoHomeData before it is returned.
     */
    private fun criteoHomeAds(page: Int, excludeExhibitId: String?): Single<ApiResponse<*>> {
        // The ad id plus a fixed suffix is hashed with SHA-256 and hex-encoded into 64 lowercase
        // characters. An empty ad id is sent as an empty string and is not hashed.
        val hashedUserId = when (preferenceService.getAdId() == "") {
            true -> ""
            false -> String(Hex.encodeHex(DigestUtils.sha256(preferenceService.getAdId() + "aucl")))
        }
        // Stays empty for a user without userInfo.
        var seqUserId = ""
        if (userService.getUserState().userInfo != null) {
            seqUserId = userService.getUserState().userInfo?.seqUserId.toString()
        }

        // The defaults helper is called with positional arguments and its result is cast to
        // Single<CriteoHome>. The cast is unchecked, so a different element type would only fail
        // when the mapper below reads the value.
        @Suppress("UNCHECKED_CAST")
        return (CriteoAdsApi.CriteoAdsDefaults.`homeAds$default`(criteoServerService, 0, null, hashedUserId, seqUserId, null, null, 51, null) as Single<CriteoHome>)
            .map {
                // A status other than OK throws IllegalArgumentException inside map.
                // fetchCriteoHomeAds turns that into a null-data response.
                require(it.status == "OK") { "status=" + it.status + "はNG" }

                // Each slot keeps the last non-empty list found among placements 0 to 2, and null
                // or empty lists never overwrite an earlier value. For example, if placements 0
                // and 2 both carry a top-rectangle list, placement 2's list is used. Placements
                // from index 3 on are ignored.
                var middleFlagship: List<CriteoHome.Placement.Banner>? = null
                var topRectangleBanner: List<CriteoHome.Placement.Banner>? = null
                var topSquareBanner: List<CriteoHome.Placement.Banner>? = null
                // 先頭から3つ目までの枠だけを見る
                it.placements?.mapIndexed { index, placement ->
                    when (index) {
                        0, 1, 2 -> {
                            if (!placement.viewHomeApiAaMiddleflgship.isNullOrEmpty()) {
                                middleFlagship = placement.viewHomeApiAaMiddleflgship
                            }
                            if (!placement.viewHomeApiAaTopRectangleBanner.isNullOrEmpty()) {
                                topRectangleBanner = placement.viewHomeApiAaTopRectangleBanner
                            }
                            if (!placement.viewHomeApiAaTopSquareBanner.isNullOrEmpty()) {
                                topSquareBanner = placement.viewHomeApiAaTopSquareBanner
                            }
                        }
                    }
                }

                // Only the first banner of each list is used. A price keeps its integer part and
                // gets grouping commas, so 12800.00 becomes 12,800. A non-numeric integer part
                // throws NumberFormatException, which also ends in the null-data fallback.
                val pickUpItem = middleFlagship?.get(0)?.let { banner ->
                    CriteoHomeData.PickUpItem.createBanner(
                        banner.format,
                        banner.products?.map { product ->
                            CriteoHomeData.Product.createProduct(
                                product.productId,
                                product.productName,
                                CriteoHomeData.setUrlProtocol(product.image),
                                String.format(
                                    Locale.JAPAN,
                                    "%,d",
                                    product.price?.substringBefore(".")?.toInt()
                                ),
                                CriteoHomeData.renderingAttributesObject(product.renderingAttributes)?.let { attributes ->
                                    CriteoHomeData.RenderingAttributes.createRenderingAttributes(attributes.appwebview_url)
                                },
                                CriteoHomeData.setUrlProtocol(product.onLoadBeacon),
                                CriteoHomeData.setUrlProtocol(product.onViewBeacon),
                                CriteoHomeData.setUrlProtocol(product.onClickBeacon),
                                CriteoHomeData.setUrlProtocol(product.onBasketChangeBeacon),
                                CriteoHomeData.setUrlProtocol(product.onWishlistBeacon),
                                false,
                                false
                            )
                        },
                        banner.rendering?.let { rendering ->
                            CriteoHomeData.Rendering.createRendering(
                                CriteoHomeData.setUrlProtocol(rendering.mobileBackgroundImage),
                                CriteoHomeData.setUrlProtocol(rendering.optionalFooterRedirectUrlApp)
                            )
                        },
                        CriteoHomeData.setUrlProtocol(banner.onLoadBeacon),
                        CriteoHomeData.setUrlProtocol(banner.onViewBeacon),
                        CriteoHomeData.setUrlProtocol(banner.onClickBeacon),
                        false,
                        false
                    )
                }

                // Built like the pick-up item but with no product list. The same applies to the
                // square banner below.
                val recommendedCampaign = topRectangleBanner?.get(0)?.let { banner ->
                    CriteoHomeData.RecommendedCampaign.createBanner(
                        banner.format,
                        null,
                        banner.rendering?.let { rendering ->
                            CriteoHomeData.Rendering.createRendering(
                                CriteoHomeData.setUrlProtocol(rendering.mobileBackgroundImage),
                                CriteoHomeData.setUrlProtocol(rendering.optionalFooterRedirectUrlApp)
                            )
                        },
                        CriteoHomeData.setUrlProtocol(banner.onLoadBeacon),
                        CriteoHomeData.setUrlProtocol(banner.onViewBeacon),
                        CriteoHomeData.setUrlProtocol(banner.onClickBeacon),
                        false,
                        false
                    )
                }

                val squareBanner = topSquareBanner?.get(0)?.let { banner ->
                    CriteoHomeData.TopSquareBanner.createBanner(
                        banner.format,
                        null,
                        banner.rendering?.let { rendering ->
                            CriteoHomeData.Rendering.createRendering(
                                CriteoHomeData.setUrlProtocol(rendering.mobileBackgroundImage),
                                CriteoHomeData.setUrlProtocol(rendering.optionalFooterRedirectUrlApp)
                            )
                        },
                        CriteoHomeData.setUrlProtocol(banner.onLoadBeacon),
                        CriteoHomeData.setUrlProtocol(banner.onViewBeacon),
                        CriteoHomeData.setUrlProtocol(banner.onClickBeacon),
                        false,
                        false
                    )
                }

                // Stored before returning, so later pages can read the placements without making
                // another ad request.
                criteoHomeData = CriteoHomeData(
                    it.status,
                    CriteoHomeData.Placement(pickUpItem, recommendedCampaign, squareBanner)
                )
                ApiResponse(criteoHomeData, page, excludeExhibitId)
            }
    }

    /**
     * Has no fallback here; topLoginUserData replaces a failure with RouletteTicketInfo(null).
     */
    private fun rouletteTicketInfo(): Single<RouletteTicketInfo> {
        return appBFFServerService.fetchRouletteTicket().map {
            RouletteTicketInfoMapper(it)
        }
    }

    /**
     * Returns null when the title or the message is null or empty, so the UI gets no rate block
     * rather than a half-filled one.
     */
    private fun UserBundle.ReductionRate.toUiReductionRate(): UIUserBundle.ReductionRate? {
        return if (this.title.isNullOrEmpty() || this.message.isNullOrEmpty()) null else
            UIUserBundle.ReductionRate(
                this.title,
                this.message,
                this.valueStr(),
                this.maxValueStr(),
                this.additionalValue
            )
    }

    /**
     * State is written inside map, so only a successfully mapped carousel reaches state. The empty
     * fallback is returned to the caller but not stored.
     */
    private fun promotionCarousel(sexType: String, mallType: String): Single<PromotionCarouselList> {
        return appServerService.fetchPromotionCarousel(sexType, mallType).map { carousel ->
            PromotionCarouselList(carousel.featureInfoList.map {
                Feature(it.title, it.imageUrl, it.linkUrl, it.label, it.price)
            }).also {
                homeUIState.getPromotionCarouselState().value = it
            }
        }.onErrorReturn { e -> PromotionCarouselList(emptyList()) }
    }

    /**
     * Errors are left to both first requests, which replace them with
     * ConceptFloatingBannerInfo(null).
     */
    private fun conceptFloatingBannerInfo(): Single<ConceptFloatingBannerInfo> {
        return appBFFServerService.fetchConceptFloatingBanner().map {
            ConceptFloatingBannerInfo(it.bannerInfo)
        }
    }

    /**
     * The fallback comes before doOnSuccess, so on failure the empty value (0, an empty list and
     * empty text) is also written to state.
     */
    private fun promotionFurusato(sexType: String, mallType: String): Single<PromotionFurusato> {
        return appServerService.fetchPromotionFurusato(sexType, mallType)
            .map {
                PromotionFurusatoMapper(it)
            }
            .onErrorReturn { PromotionFurusato(0, emptyList(), "") }
            .doOnSuccess {
                homeUIState.getPromotionFurusatoState().value = it
            }
    }

    /**
     * Here doOnSuccess comes before onErrorReturn. A failure therefore returns
     * BrandCategories.empty() without touching state, and any brand categories stored earlier stay
     * in place.
     */
    private fun brandCategories(): Single<BrandCategories> {
        return appBFFServerService.fetchBrandCategories()
            .doOnSuccess {
                homeUIState.getBrandCategoriesState().value = it
            }.onErrorReturn { BrandCategories.empty() }
    }

    /**
     * fourthRequest passes the ad id as uid. Because the fallback comes first, an empty shop list
     * is also written to state on failure.
     */
    private fun recommendPrShop(uid: String?): Single<RecommendPrShops> {
        return appBFFServerService.fetchRecommendPrShops(uid)
            .map { RecommendPrShopMapper(it) }
            .onErrorReturn {
                RecommendPrShops(emptyList())
            }.doOnSuccess { recommendPrShops ->
                homeUIState.getRecommendPrShopsState().value = recommendPrShops
            }
    }

    /**
     * State is written inside map, so the fallback with an empty list and a blank see-more URL
     * goes only to the caller.
     */
    private fun recommendCoupons(uid: String?): Single<RecommendCoupons> {
        return appBFFServerService.fetchRecommendCoupons(uid)
            .map { recommendCoupons ->
                RecommendCoupons(recommendCoupons.items, recommendCoupons.seeMoreUrl).also {
                    homeUIState.getRecommendCouponsState().value = it
                }
            }.onErrorReturn {
                RecommendCoupons(emptyList(), "")
            }
    }

    /**
     * Reuses the daily-sale endpoint with a different content key. The PR list and the appeal flow
     * stay null when the response lacks them. On failure the empty list is returned but not
     * stored.
     */
    private fun pontapassPointUpSelect(): Single<PontapassPointUpSelectList> {
        return appServerService.fetchDailySale("PPPD_CONTENTS")
            .map {
                PontapassPointUpSelectList(
                    it.linkUrl,
                    it.items.map { item -> itemCreator.toListItemFromSimple(item) },
                    it.pppdPrList?.map { pr ->
                        PontapassPointUpSelectList.PPPDPr(pr.imageUrl, pr.text, pr.linkUrl)
                    },
                    it.pontapassAppealFlow?.let { flow ->
                        PontapassPointUpSelectList.PontapassAppealFlow(flow.text, flow.imageUrl, flow.linkUrl)
                    }
                ).also {
                    homeUIState.getPontapassPointUpState().value = it
                }
            }
            .onErrorReturn { PontapassPointUpSelectList.empty() }
    }

    /**
     * A missing items list becomes an empty list instead of failing. The fallback with a null link
     * is returned but not stored.
     */
    private fun auExclusivePrice(): Single<AuExclusivePriceList> {
        return appServerService.fetchAuExclusivePrice()
            .map {
                AuExclusivePriceList(it.linkUrl, it.items?.map { item ->
                    itemCreator.toListItemFromSimple(item)
                } ?: emptyList()).also {
                    homeUIState.getAuExclusivePriceState().value = it
                }
            }
            .onErrorReturn { AuExclusivePriceList(null, emptyList()) }
    }

    /**
     * The fallback precedes doOnSuccess, so an empty shop list is stored in state on failure.
     */
    private fun promotionsShop(sexType: String, mallType: String): Single<ShopList> {
        return appServerService.fetchPromotionShops(sexType, mallType)
            .map { PromotionsShopMapper(it) }
            .onErrorReturn { ShopList(emptyList()) }
            .doOnSuccess {
                homeUIState.getShopListState().value = it
            }
    }

    /**
     * Shares categoryService with categoriesForPromotion, so the second and third pages each call
     * the categories endpoint. On failure an all-null tab is both returned and stored.
     */
    private fun categoriesForSearch(
        sexType: String,
        mallType: String
    ): Single<PromotionTab.CategoryTab> {
        return categoryService(sexType, mallType)
            .onErrorReturn { PromotionTab.CategoryTab(null, null, null) }
            .doOnSuccess {
                homeUIState.getCategoryTabState().value = it
            }
    }

    /**
     * Keeps only the category-feature part of the same response. On failure a null feature is both
     * returned and stored.
     */
    private fun categoriesForPromotion(
        sexType: String,
        mallType: String
    ): Single<V6UIPromotionCategories> {
        return categoryService(sexType, mallType)
            .map { V6UIPromotionCategories(it.categoryFeature) }
            .onErrorReturn { V6UIPromotionCategories(null) }
            .doOnSuccess {
                homeUIState.getV6UIPromotionCategoriesState().value = it
            }
    }

    /**
     * Asks for six re-buy items for the ad id. A null items list becomes empty, and the error
     * fallback is not stored.
     */
    private fun reBuyRecommends(): Single<ReBuyRecommends> {
        return appServerService.fetchRebuyRecommends(6, preferenceService.getAdId())
            .map {
                ReBuyRecommends(it.items?.map { item -> itemCreator.toListItemFromSimple(item) } ?: emptyList()).also {
                    homeUIState.getReBuyRecommendsState().value = it
                }
            }
            .onErrorReturn { ReBuyRecommends(emptyList()) }
    }

    /**
     * categoryId is converted with toInt. A non-numeric id throws inside map, so the whole ranking
     * falls back to an empty list, which is returned but not stored.
     */
    private fun ranking(sexType: String): Single<RealTimeRankingList> {
        return appAkamaiServerService.fetchRealTimeRanking("triton_app_ranking_realtime", sexType)
            .map {
                RealTimeRankingList(it.items.map { category ->
                    RealTimeRankingList.RealTimeRankingCategory(
                        category.categoryId.toInt(),
                        category.categoryLabel,
                        category.products.map { item ->
                            itemCreator.toListItemFromRanking(item)
                        }
                    )
                }).also {
                    homeUIState.getRealTimeRankingState().value = it
                }
            }.onErrorReturn { RealTimeRankingList(emptyList()) }
    }

    /**
     * Each keyword keeps its position in the response as index. homeFreeCell uses only the first
     * two entries, and a failure gives an empty list.
     */
    private fun featureKeyword(sexType: String): Single<List<FeatureKeyWord>> {
        return appServerService.fetchFeatureKeywords(sexType)
            .map {
                it.keywordInfo.mapIndexed { index, keywordItem ->
                    FeatureKeyWord(
                        keywordItem.keyword,
                        keywordItem.itemCount,
                        keywordItem.linkUrl,
                        index,
                        keywordItem.items.map { item -> itemCreator.toListItemFromSimple(item) }
                    )
                }
            }
            .onErrorReturn { emptyList<FeatureKeyWord>() }
    }

    /**
     * Asks for 12 recommendations with excludeExhibitId excluded. Only items that itemCreator
     * produced as PlatinumMatchListItem are kept; other item kinds are dropped without error.
     */
    private fun platinum(excludeExhibitId: String?): Single<PlatinumMatchAds> {
        return appServerService.fetchCategoryRecommends("view_index", 12, null, excludeExhibitId, preferenceService.getAdId())
            .map {
                PlatinumMatchAds(it.items?.map { item -> itemCreator.toListItemFromSimple(item) }?.filterIsInstance<PlatinumMatchListItem>() ?: emptyList())
            }
            .onErrorReturn { PlatinumMatchAds(emptyList()) }
    }

    /**
     * The fallback precedes doOnSuccess, so an empty ad list is stored in state on failure.
     */
    private fun targeting(): Single<TargetingAds> {
        return appServerService.fetchTargetingAds(preferenceService.getAdId())
            .map { TargetingMapper(it) }
            .onErrorReturn { TargetingAds(emptyList()) }
            .doOnSuccess {
                homeUIState.getTargetingAdsState().value = it
            }
    }

    /**
     * The fallback with a null link and no items is returned but not stored.
     */
    private fun dailySale(): Single<DailySaleList> {
        return appServerService.fetchDailySale("24HOURS_SALE").map {
            DailySaleList(
                it.linkUrl,
                it.items.map { item ->
                    itemCreator.toListItemFromSimple(item)
                }
            ).also {
                homeUIState.getDailySaleState().value = it
            }
        }.onErrorReturn { DailySaleList(null, emptyList()) }
    }

    /**
     * Has no fallback here; topLoginUserData supplies an all-empty UserCampaignsData.
     */
    private fun userCampaigns(): Single<UserCampaignsData> {
        return appServerService.fetchUserCampaigns().map {
            UserCampaignsMapper(it)
        }
    }

    /**
     * Zips three sources. The live lists and the banner video each fall back on error, while the
     * notice is read from remote config when the zip is subscribed.
     */
    private fun programFeature(): Single<LiveFeature> {
        // The referer is resolved once, when this Single is built, not on each subscription.
        val referer = LiveRefStore.resolveReferer(LiveReferer.TOP_LIVE_FEATURE)
        return Single.zip(
            appServerService.fetchLiveFeatures(referer)
                .onErrorReturn { ItemProgramFeature(emptyList(), emptyList()) },
            Single.create<RemoteConfig.TopLiveTVNotice> {
                it.onSuccess(remoteConfigService.getTopLiveTvNotice())
            },
            appBFFServerService.fetchBannerVideo().onErrorReturn { BannerVideo(null) }
        ) { programFeature, notice, bannerVideo ->
            LiveFeature(
                programFeature.lives.map { LiveFeature.Live.create(it, itemCreator) },
                programFeature.beforeLives.map { LiveFeature.Live.create(it, itemCreator) },
                LiveFeature.LiveNotice(notice.link, notice.message),
                bannerVideo.bannerInfo?.let {
                    // Built only when the banner video response carries bannerInfo; otherwise the
                    // feature has no banner. The autoplay preference is read when the three
                    // results are combined.
                    LiveFeature.BannerInfo(
                        it.videoUrl,
                        it.thumbnailUrl,
                        it.liveId,
                        it.lpUrl,
                        it.isLpDisplay,
                        it.isDetailButtonDisplay
                    )
                },
                preferenceService.isAutoPlayEnabled()
            )
        }
    }

    /**
     * The caller passes a different title for login and non-login pages. A failure gives blank
     * texts and an empty list.
     */
    private fun homeKoto(title: String): Single<HomeKoto> {
        return appBFFServerService.fetchHomeKoto()
            .map {
                HomeKotoMapper(title, this)(it)
            }
            .onErrorReturn { HomeKoto("", "", "", emptyList()) }
    }

    /**
     * A null banner list becomes empty. State is written inside map, so the fallback is not
     * stored.
     */
    private fun furusato(): Single<FurusatoBanners> {
        return appBFFServerService.fetchFurusatoBanners().map {
            FurusatoBanners(it.banners?.map { banner ->
                FurusatoBanners.FurusatoBanner(
                    banner.imageUrl,
                    banner.linkUrl,
                    banner.titleText
                )
            } ?: emptyList()).also { mapped ->
                homeUIState.getFurusatoBannersState().value = mapped
            }
        }.onErrorReturn { FurusatoBanners(emptyList()) }
    }

    /**
     * Has no fallback here. An error reaches historyRecommends and leaves the histories field
     * unchanged.
     */
    private fun getHomeHistories(): Single<HistoryList> {
        return appServerService.fetchTopViewHistory().map { historyList ->
            HistoryList(historyList.items.map {
                itemCreator.toListItemFromSimple(it)
            }).also {
                homeUIState.getHistoryListState().value = it
            }
        }
    }

    /**
     * Chains three calls: the view history, then the categories of the viewed exhibits, then
     * view-content recommends for the first-level category ids. For history items with
     * seqExhibitIds 11 and 42, the categories call receives 11,42. Any failure fails the whole
     * chain, and both first requests replace it with an empty-string response.
     */
    private fun historyRecommends(page: Int): Single<ApiResponse<*>> {
        return getHomeHistories()
            .flatMap { histories ->
                this.histories = histories

                // histories was assigned just above, so only a null items list takes the fallback.
                // An empty history still calls the categories endpoint, with an empty id string.
                val single = this.histories?.items?.let { items ->
                    appServerService.fetchItemCategories(
                        items.map {
                            it.seqExhibitId
                        }.joinToString(",")
                    )
                } ?: Single.just(Categories("", "", emptyList()))

                single.flatMap {
                    // The viewed items' categories choose the recommendations shown beside the history.
                    appServerService.fetchViewContentRecommends(recommendLimit, preferenceService.getAdId(), it.categories.joinToString(",") { c -> c.category.categId1 })
                        .map { r -> HistoryRecommendList(r.items?.map { item -> itemCreator.toListItemFromSimple(item) } ?: emptyList()).also { homeUIState.getHistoryRecommendState().value = it } }
                        .map<ApiResponse<*>> { ApiResponse(it, page, null) }
                }
            }
    }

    /**
     * Makes no server call and returns whatever the first request saved.
     */
    private fun loadHistoryOrEmpty(): Single<HistoryList> {
        return histories?.let {
            Single.just(it)
        } ?: Single.just(HistoryList(emptyList()))
    }

    /**
     * The pick-up item comes from the criteoHomeData stored by page 0. When there is none, the
     * response carries an empty string and state is left unchanged.
     */
    private fun fetchPickUpItem(page: Int, excludeExhibitId: String?): Single<ApiResponse<*>> {
        val single: Single<Any> = criteoHomeData.placements?.introPickupItem?.let {
            homeUIState.getPickUpItemState().value = it
            Single.just<Any>(it)
        } ?: Single.just("")

        return single.map {
            ApiResponse(it, page, excludeExhibitId)
        }
    }

    /**
     * Works like fetchPickUpItem, but for the recommended-campaign placement.
     */
    private fun recommendedCampaign(page: Int, excludeExhibitId: String?): Single<ApiResponse<*>> {
        val single: Single<Any> = criteoHomeData.placements?.recommendedCampaign?.let {
            homeUIState.getRecommendedCampaignState().value = it
            Single.just<Any>(it)
        } ?: Single.just("")

        return single.map {
            ApiResponse(it, page, excludeExhibitId)
        }
    }

    /**
     * Coupon, roulette and campaign failures fall back to empty values. fetchTopUserData has no
     * fallback, so its error fails this block and the login first request. The data is a
     * two-element list: the coupon, then TopLoginUserData.
     */
    private fun topLoginUserData(page: Int, excludeExhibitId: String?): Single<ApiResponse<*>> {
        return Single.zip(
            personalCoupon().onErrorReturn { Coupon(emptyList()) },
            fetchTopUserData(),
            rouletteTicketInfo().onErrorReturn { RouletteTicketInfo(null) },
            userCampaigns().onErrorReturn { UserCampaignsData("", "", "", "", "", "", emptyList()) }
        ) { coupon, userData, rouletteTicketInfo, userCampaigns ->
            ApiResponse(
                listOf(coupon, TopLoginUserData(userData, rouletteTicketInfo, userCampaigns)),
                page,
                excludeExhibitId
            )
        }
    }

    /**
     * Concatenates the two group results, so with the six- and five-item groups the response data
     * has eleven entries, with group1's entries first. If either group fails, the combined page
     * fails.
     */
    private fun combineFirstRequestGroups(
        group1: Single<List<Any>>,
        group2: Single<List<Any>>,
        firstIndex: Int,
        secondIndex: Int,
        page: Int
    ): Single<ApiResponse<*>> {
        return Single.zip(group1, group2) { first, second ->
            ApiResponse(first + second, page, null)
        }
    }

    /**
     * Delegates directly to userRecommend.
     */
    private fun homeRecommends(
        page: Int,
        excludeExhibitId: String?,
        index: Int,
        isFirstLaunch: Int
    ): Single<ApiResponse<*>> {
        return userRecommend(page, excludeExhibitId, index, isFirstLaunch)
    }

    /**
     * Sends index together with the limit of 30. Index 0 sends no exclusions, and every later
     * index sends the excludeExhibitIds saved from the previous recommend response.
     */
    private fun userRecommend(
        page: Int,
        excludeExhibitId: String?,
        index: Int,
        isFirstLaunch: Int
    ): Single<ApiResponse<*>> {
        return appServerService.fetchUserRecommends(
            index,
            recommendLimit,
            preferenceService.getAdId() ?: "",
            if (index == 0) null else excludeExhibitIds,
            "view_top", isFirstLaunch
        ).flatMap {
            // Saved before the null check below, so a null items list resets the exclusions to
            // empty just before PageEndException ends paging.
            excludeExhibitIds = it.items?.joinToString(",") { item ->
                item.seqExhibitId.toString()
            } ?: ""

            // A null items list throws PageEndException. An empty list does not throw; it yields a
            // page of -1 below.
            Single.just(it.items?.map { item ->
                itemCreator.toListItemFromSimple(item)
            } ?: throw PageEndException("end page"))
        }.map {
            // Items are paired two to a row, and row positions continue across pages as i +
            // limit*index/offset/2. With index 24 that is 30*24/24/2 = 15, so a full page of 30
            // items gives rows 15 to 29 after rows 0 to 14 from index 0. Index 48 starts at 30 and
            // index 72 at 45.
            val list = ArrayList<CategoryRecommendList.ItemList>()
            it.chunked(2).forEachIndexed { i, items ->
                list.add(CategoryRecommendList.ItemList(items, i + recommendLimit * index / recommendOffset / 2))
            }
            val ret = CategoryRecommendList(list)

            // If the flow already holds rows, the new rows are appended to the current state;
            // otherwise the state is replaced by this page alone.
            homeUIState.getCategoryRecommendState().value =
                if (!homeUIState.getCategoryRecommendFlow().value.isEmpty()) {
                    homeUIState.getCategoryRecommendState().value.copy(
                        homeUIState.getCategoryRecommendFlow().value.itemLists + ret.itemLists)
                } else ret

            // For example, a response of 18 items returns -1, while exactly 30 items keeps the
            // page number.
            ApiResponse(
                ret,
                if (it.size < recommendLimit) -1 else //次のページがなければ-1を返しsubscribe側としては読み込み処理をしない
                    page
                ,
                excludeExhibitId
            )
        }
    }

    /**
     * A null top category, sub-category list or feature list maps to a null field rather than an
     * empty list. Errors are handled by the two callers.
     */
    fun categoryService(sexType: String, mallType: String): Single<PromotionTab.CategoryTab> {
        return appServerService.fetchPromotionCategories(sexType, mallType).map {
            PromotionTab.CategoryTab(
                it.topCategory?.subCategories?.map { sub ->
                    jp.lorbeza.usecase.data.Category.SubCategory(sub.categId, sub.categName, sub.categIcon, sub.subCategoryFlg)
                },
                it.categoryFeature?.featureInfoList?.map { info ->
                    Feature(info.title, info.imageUrl, info.linkUrl, info.label, info.price)
                },
                it.allCategoryLinkUrl
            )
        }
    }

    /**
     * Keeps only notices that have a non-empty message and a deadline that parses and has not
     * passed. A notice with no deadline or an unparsable one is dropped. The check uses the
     * current time on every call.
     */
    override fun fetchNotices(): Single<Notices> {
        val notices = remoteConfigService.getNotices().notices
        val noticeList = ArrayList<RemoteConfig.Notices.Notice>()

        for (notice in notices) {
            with(notice) {
                // Lenient parsing is off, so an impossible value such as month 13 gives no deadline
                // instead of rolling into the next year.
                val deadline: Date? = deadlineDate?.let {
                    // A new formatter is made for each notice. It reads the text in the device's
                    // default time zone.
                    val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.JAPAN)
                    sdf.isLenient = false
                    try { sdf.parse(it) } catch (e: ParseException) { null }
                }

                if (!message.isNullOrEmpty() && deadline != null) {
                    // Only a current time strictly after the deadline excludes a notice, so a
                    // deadline equal to the current time keeps it.
                    if (Calendar.getInstance(TimeZone.getDefault())
                            .after(Calendar.getInstance().apply { time = deadline })
                    ) {
                        // 期限を過ぎているのでデータを入れない
                    } else {
                        // 期限が過ぎていないので通常取得
                        noticeList.add(notice)
                    }
                }
            }
        }
        // State receives the filtered list on every call, so an empty result clears notices stored
        // earlier.
        return Single.just(Notices(noticeList.map { Notices.Notice(it.message, it.link) }))
            .onErrorReturn { e -> Notices(emptyList()) }
            .doOnSuccess {
                homeUIState.getNoticesState().value = it
            }
    }

    /**
     * Sends a beacon to the given URL on the io scheduler and delivers the result on the main
     * thread. None of the other fetchers shown here set schedulers; that is left to their callers.
     */
    override fun fetchTopBanners(url: String): Single<Unit> {
        return externalServerService.sendBeacon(url)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Errors give an empty service list with a null second field, so callers never see a failure
     * from this method.
     */
    override fun fetchPromotionTab(sexType: String, mallType: String): Single<PromotionTab.ServiceTab> {
        return appServerService.fetchRelatedServicePromotion(sexType, mallType)
            .map { PromotionServiceMapper(it) }
            .onErrorReturn { PromotionTab.ServiceTab(emptyList(), null) }
    }

    /**
     * A logged-in user gets point, bundle and premium data zipped with the stored user state. A
     * logged-out user gets only fields taken from that state and from remote config. Any error in
     * either path, including a point or bundle failure, is rethrown as ShowErrorViewException.
     */
    override fun fetchTopUserData(): Single<TopUserData> {
        val loginUserState = userService.getUserState()

        return when (loginUserState.isLogin()) {
            true -> {

                // Point and bundle have no fallbacks, so either failure fails the zip. The premium
                // source always completes.
                Single.zip(
                    Single.just(loginUserState),
                    appServerService.fetchUserPoint(),//ユーザーポイントの取得
                    appServerService.fetchUserBundle(),
                    when (userService.getUserState().isAuCorpUser()) {
                        // Only users whose isAuCorpUser is false request premium features. On
                        // success, the membership flag is set to whether premiumRegisterFlow
                        // exists and is premium. A premium failure falls back to Premium(null)
                        // without updating that flag.
                        false ->
                            appServerService.fetchPremiumFeatures().doOnSuccess {
                                reproService.applyPontaMembership(
                                    it.premiumRegisterFlow != null && it.premiumRegisterFlow.isPremium
                                )
                            }
                                .onErrorReturn { Premium(null) }
                        true -> Single.just(Premium(null))
                    }
                ) { uiUserState, UserPoint, UserBundle, Premium ->
                    TopUserData(
                        uiUserState.userInfo?.seqUserId?.toString(),
                        UIUserPoint(
                            UserPoint.usablePoint,
                            UserPoint.pointLimitDate,
                            UserPoint.auDealAmount,
                            UserPoint.auWalletCharge,
                            UserPoint.pointUrl,
                            UserPoint.auPaymentUrl,
                            UserPoint.auWalletUrl,
                            UserPoint.auPaymentUrlScheme,
                            UserPoint.auWalletUrlScheme,
                            UserPoint.pontaPointLabel,
                            UserPoint.limitedPontaPointLabel
                        ),
                        UIUserBundle(
                            UserBundle.bundleAmountInfo?.amount,
                            UIUserBundle.ReductionRateInfo(
                                UserBundle.reductionRateInfo?.linkTitle,
                                UserBundle.reductionRateInfo?.linkUrl,
                                UserBundle.reductionRateInfo?.pointRate?.let { it.toUiReductionRate() },
                                UserBundle.reductionRateInfo?.bundleRate?.let { it.toUiReductionRate() }
                            )
                        ),
                        Premium.premiumRegisterFlow?.let {
                            // A missing register flow becomes PremiumRegisterFlow.empty(), so the
                            // UI always receives a value.
                            PremiumRegisterFlow(
                                it.contractStatus,
                                it.message,
                                it.htmlMessage(),
                                it.htmlMessageBr(),
                                it.url
                            )
                        } ?: PremiumRegisterFlow.empty(),
                        uiUserState.isAuCorpUser(),
                        uiUserState.userInfo?.smartpassStatus,
                        uiUserState.smartpassPremiumLpUrl,
                        uiUserState.smartpassPremiumLpMessage,
                        null,
                        remoteConfigService.getShoppingPrivilegeProgram(),
                        remoteConfigService.getPointCarrierLink().linkUrl(),
                        remoteConfigService.getSmartPremiumAdmissionStatusLink().linkUrl(),
                        remoteConfigService.getHomeLoginPontaOffer()
                    )
                }
            }
            false -> {
                // Makes no network call. Fields not named here keep TopUserData's defaults.
                Single.just(
                    TopUserData(
                        loginId = loginUserState.userInfo?.seqUserId?.toString(),
                        smartpassStatus = loginUserState.userInfo?.smartpassStatus,
                        smartpassPremiumLpUrl = loginUserState.smartpassPremiumLpUrl,
                        smartpassPremiumLpMessage = loginUserState.smartpassPremiumLpMessage,
                        pointExchangeCampaignInfo = loginUserState.pointExchangeCampaignInfo,
                        shoppingPrivilegeProgram = remoteConfigService.getShoppingPrivilegeProgram()
                    )
                )
            }
        }.onErrorReturn { throw ShowErrorViewException("show error view") }
            .doOnSuccess {
                // Runs for both the logged-in and the logged-out path and stores the point part of
                // the result.
                homeUIState.getKeepPointState().value = it.getPointData()
            }
    }

    /**
     * On subscription, an existing error state is re-emitted as a copy with its first value set to
     * true. The mapped rally, or an ErrorPointRally carrying the display flag, is then stored, so
     * errors never reach the caller.
     */
    override fun fetchPointRally(): Single<UIPointRally> {
        return appServerService.fetchPointRally().doOnSubscribe {
            (homeUIState.getUIPointRallyState().value as? ErrorPointRally)?.let {
                homeUIState.getUIPointRallyState().value = it.copy(true)
            }
        }
            .map<UIPointRally> {
                UIPointRally(
                    PointRally.Status.create(it.status),
                    it.pointrallyMessage,
                    it.annotation,
                    it.buttonLabel,
                    it.buttonUrl,
                    it.visitChallengeMessage,
                    it.detailUrl,
                    it.campaignId,
                    it.token,
                    isPointRallyDisplay()
                )
            }.onErrorReturn { e ->
                ErrorPointRally(pointBackAffiliateBanner = isPointRallyDisplay())
            }.doOnSuccess {
                homeUIState.getUIPointRallyState().value = it
            }
    }

    /**
     * Returns the same holder that all the fetchers write to.
     */
    override fun getHomeUiState(): HomeStateHolder {
        return homeUIState
    }

    /**
     * sexType and mallType are lowercased and default to n for users without userInfo. The page
     * number selects a type from the login or non-login list; for example, page 7 for either user
     * is HOME_RECOMMENDS_INDEX1, which requests recommends at index 24. Negative pages and pages
     * past 9 return PageEndException as an error Single rather than throwing it.
     */
    override fun fetchHomeSection(page: Int, excludeExhibitId: String?, isFirstLaunch: Int): Single<ApiResponse<*>> {
        val sexType = userService.getUserState().userInfo?.sexType?.lowercase(Locale.getDefault()) ?: "n"
        val mallType = userService.getUserState().userInfo?.mallType?.lowercase(Locale.getDefault()) ?: "n"

        return if (userService.getUserState().isLogin()) {
            when {
                page >= 0 && page < loginPageTypes.size -> {
                    when (loginPageTypes.get(page)) {
                        HomeUsecase.PageType.CRITEO_HOME_ADS -> {
                            return fetchCriteoHomeAds(page, excludeExhibitId)
                        }
                        HomeUsecase.PageType.FIRST_REQUEST_FOR_LOGIN -> {
                            return firstRequestForLogin(
                                sexType,
                                mallType,
                                page,
                                excludeExhibitId
                            )
                        }
                        HomeUsecase.PageType.SECOND_REQUEST -> {
                            return secondRequest(
                                sexType,
                                mallType,
                                page,
                                excludeExhibitId
                            )
                        }
                        HomeUsecase.PageType.THIRD_REQUEST -> {
                            return thirdRequest(
                                sexType,
                                mallType,
                                page,
                                excludeExhibitId
                            )
                        }
                        HomeUsecase.PageType.FOURTH_REQUEST -> {
                            return fourthRequest(
                                sexType,
                                mallType,
                                page,
                                excludeExhibitId
                            )
                        }
                        HomeUsecase.PageType.FIFTH_REQUEST -> {
                            return fifthRequest(
                                sexType,
                                mallType,
                                page,
                                excludeExhibitId
                            )
                        }
                        HomeUsecase.PageType.HOME_RECOMMENDS_INDEX0 -> {
                            return homeRecommends(
                                page,
                                excludeExhibitId,
                                0, isFirstLaunch
                            )
                        }
                        HomeUsecase.PageType.HOME_RECOMMENDS_INDEX1 -> {
                            return homeRecommends(
                                page,
                                excludeExhibitId,
                                recommendOffset, isFirstLaunch
                            )
                        }
                        HomeUsecase.PageType.HOME_RECOMMENDS_INDEX2 -> {
                            return homeRecommends(
                                page,
                                excludeExhibitId,
                                recommendOffset * 2, isFirstLaunch
                            )
                        }
                        HomeUsecase.PageType.HOME_RECOMMENDS_INDEX3 -> {
                            return homeRecommends(
                                page,
                                excludeExhibitId,
                                recommendOffset * 3, isFirstLaunch
                            )
                        }
                        else -> {
                            return Single.error(PageEndException("cannot get response"))
                        }
                    }
                }

                else -> Single.error(PageEndException("cannot get response"))
            }
        } else {
            when {
                page >= 0 && page < notLoginPageTypes.size -> {
                    when (notLoginPageTypes.get(page)) {
                        HomeUsecase.PageType.CRITEO_HOME_ADS -> {
                            return fetchCriteoHomeAds(page, excludeExhibitId)
                        }
                        HomeUsecase.PageType.SECOND_REQUEST -> {
                            return secondRequest(
                                sexType,
                                mallType,
                                page,
                                excludeExhibitId
                            )
                        }
                        HomeUsecase.PageType.THIRD_REQUEST -> {
                            return thirdRequest(
                                sexType,
                                mallType,
                                page,
                                excludeExhibitId
                            )
                        }
                        HomeUsecase.PageType.FOURTH_REQUEST -> {
                            return fourthRequest(sexType, mallType, page, excludeExhibitId)
                        }
                        HomeUsecase.PageType.FIFTH_REQUEST -> {
                            return fifthRequest(sexType, mallType, page, excludeExhibitId)
                        }
                        HomeUsecase.PageType.HOME_RECOMMENDS_INDEX0 -> {
                            return homeRecommends(page, excludeExhibitId, 0, isFirstLaunch)
                        }
                        HomeUsecase.PageType.HOME_RECOMMENDS_INDEX1 -> {
                            return homeRecommends(page, excludeExhibitId, recommendOffset, isFirstLaunch)
                        }
                        HomeUsecase.PageType.HOME_RECOMMENDS_INDEX2 -> {
                            return homeRecommends(
                                page,
                                excludeExhibitId,
                                recommendOffset * 2, isFirstLaunch
                            )
                        }
                        HomeUsecase.PageType.HOME_RECOMMENDS_INDEX3 -> {
                            return homeRecommends(
                                page,
                                excludeExhibitId,
                                recommendOffset * 3, isFirstLaunch
                            )
                        }
                        HomeUsecase.PageType.FIRST_REQUEST_FOR_NOT_LOGIN -> {
                            return firstRequestForNotLogin(
                                sexType,
                                mallType,
                                page,
                                excludeExhibitId
                            )
                        }
                        else -> {
                            return Single.error(PageEndException("cannot get response"))
                        }
                    }
                }
                else -> Single.error(PageEndException("cannot get response"))
            }
        }
    }

    /**
     * The caller receives the banners in remote-config order, while state gets a shuffled copy, so
     * the two orders can differ and the stored order changes on each call.
     */
    fun flagshipRemoteConfig(): Single<RemoteConfig.FlagshipBanners> {
        return Single.just(remoteConfigService.getFlagshipBanners())
            .doOnSuccess {
                val flagshipBanners = it.copy(it.items.shuffled())
                homeUIState.getRemoteFlagshipBannersState().value = flagshipBanners
            }
    }

    /**
     * Only an exact, case-sensitive match against the text true shows the rally.
     */
    override fun isPointRallyDisplay(): Boolean {
        return remoteConfigService.getHomeTopPointbackAffiliate().dispFlag == "true"
    }

    /**
     * Rejects a rally without buttonUrl or campaignId before making any request. Otherwise it
     * posts the amount as text with a request code built from the device uuid, and stores the
     * success in state. Errors from the post pass through to the caller and leave state unchanged.
     */
    override fun joinPointRally(pointRally: UIPointRally, amount: Int): Single<SuccessPointRally> {
        // Base64.DEFAULT wraps lines, so the encoded request code ends with a line break.
        val reqCode = Base64.encodeToString(
            "Android:${preferenceService.getUuid()}".toByteArray(),
            Base64.DEFAULT
        )
        with(pointRally) {
            return if (buttonUrl == null) {
                Single.error(IllegalArgumentException("unknown error"))
            } else if (campaignId == null) {
                Single.error(IllegalArgumentException("unknown error"))
            } else {
                externalServerService.postAcquiredPointRally(
                    buttonUrl,
                    amount.toString(),
                    reqCode,
                    campaignId,
                    token
                )
                    .flatMap {
                        // Keeps the rally that was passed in and adds the granted points from the
                        // response.
                        Single.just(SuccessPointRally(pointRally, it.grantPoint))
                    }
                    .doOnSuccess {
                        // ポイントをもらったあと
                        homeUIState.getUIPointRallyState().value = it
                    }
            }
        }
    }

    /**
     * Fifth page, in the order service tab, concept banner and point rally. Each source falls back
     * on its own errors. The concept banner is read from remote config when this Single is built
     * and is stored in state on success.
     */
    private fun fifthRequest(
        sexType: String,
        mallType: String,
        page: Int,
        excludeExhibitId: String?
    ): Single<ApiResponse<*>> {
        return Single.zip(
            relatedShops(sexType, mallType),
            Single.just(remoteConfigService.getTopConceptBanner()).doOnSuccess { banner ->
                homeUIState.getTopConceptBannerState().value = banner
            },
            fetchPointRally()
        ) { serviceTab, topConceptBanner, pointRally ->
            ApiResponse(listOf(serviceTab, topConceptBanner, pointRally), page, excludeExhibitId)
        }
    }

    /**
     * Second page, in the order history, point-up selection, brands, ranking and category tab. The
     * history is the value saved by the first request, not a new request. Each of the other
     * sources falls back to an empty value on error.
     */
    private fun secondRequest(
        sexType: String,
        mallType: String,
        page: Int,
        excludeExhibitId: String?
    ): Single<ApiResponse<*>> {
        return Single.zip(
            // 閲覧履歴
            loadHistoryOrEmpty(),
            pontapassPointUpSelect(),
            brandCategories(),
            ranking(sexType),
            categoriesForSearch(sexType, mallType)
        ) { historyList, pontapassSelect, brandCategories, realTimeRanking, categoryTab ->
            ApiResponse(listOf(
                historyList,
                pontapassSelect,
                brandCategories,
                realTimeRanking,
                categoryTab
            ), page, excludeExhibitId)
        }
    }

    /**
     * Non-login first page. promotionBanner and fetchTopUserData have no fallback here, so an
     * error in either fails the whole page.
     */
    private fun firstRequestForNotLogin(
        sexType: String,
        mallType: String,
        page: Int,
        excludeExhibitId: String?
    ): Single<ApiResponse<*>> {
        // Group1 data order: floating banner, promotion banner, flagship banners, notices, top
        // user data, and the guide block titled for first-time shoppers.
        val group1: Single<List<Any>> = Single.zip(
            conceptFloatingBannerInfo().onErrorReturn { ConceptFloatingBannerInfo(null) },
            promotionBanner(sexType, mallType),
            flagshipRemoteConfig(),
            fetchNotices(),
            fetchTopUserData(),
            homeKoto("はじめてお買い物される方へ")
        ) { t1, t2, t3, t4, t5, t6 ->
            listOf(t1, t2, t3, t4, t5, t6)
        }
        // Group2 data order: recommended campaign, hometown banners, history recommends, carousel
        // and promotion shops. historyRecommends also fills the histories field that the second
        // page reads.
        val group2: Single<List<Any>> = Single.zip(
            recommendedCampaign(page, excludeExhibitId),
            furusato(),
            historyRecommends(page).onErrorReturn { ApiResponse("", page, null) },
            promotionCarousel(sexType, mallType),
            promotionsShop(sexType, mallType)
        ) { t1, t2, t3, t4, t5 ->
            listOf(t1, t2, t3, t4, t5)
        }
        return combineFirstRequestGroups(group1, group2, 2, 3, page)
    }

    /**
     * Login first page. The user data comes through topLoginUserData, promotionBanner falls back
     * to an empty list, and re-buy recommends take the place of the promotion shops.
     */
    private fun firstRequestForLogin(
        sexType: String,
        mallType: String,
        page: Int,
        excludeExhibitId: String?
    ): Single<ApiResponse<*>> {
        // Group1 data order: floating banner, login user block, promotion banner, flagship
        // banners, notices and hometown banners.
        val group1: Single<List<Any>> = Single.zip(
            conceptFloatingBannerInfo().onErrorReturn { ConceptFloatingBannerInfo(null) },
            topLoginUserData(page, excludeExhibitId),
            promotionBanner(sexType, mallType).onErrorReturn { PromotionBanner(emptyList()) },
            flagshipRemoteConfig(),
            fetchNotices(),
            furusato()
        ) { t1, t2, t3, t4, t5, t6 ->
            listOf(t1, t2, t3, t4, t5, t6)
        }
        // Group2 data order: history recommends, recommended campaign, the guide block, carousel
        // and re-buy items.
        val group2: Single<List<Any>> = Single.zip(
            historyRecommends(page).onErrorReturn { ApiResponse("", page, null) },
            recommendedCampaign(page, excludeExhibitId),
            homeKoto("お買い物をおトクに"),
            promotionCarousel(sexType, mallType),
            reBuyRecommends()
        ) { t1, t2, t3, t4, t5 ->
            listOf(t1, t2, t3, t4, t5)
        }
        return combineFirstRequestGroups(group1, group2, 0, 3, page)
    }

    /**
     * Third page. The pick-up item depends on criteoHomeData from page 0, and every other source
     * falls back on its own errors.
     */
    private fun thirdRequest(
        sexType: String,
        mallType: String,
        page: Int,
        excludeExhibitId: String?
    ): Single<ApiResponse<*>> {
        return Single.zip(
            // カテゴリ
            categoriesForPromotion(sexType, mallType),
            fetchPickUpItem(page, excludeExhibitId),
            dailySale(),
            programFeature(),
            targeting()
        ) {
                categories, pickupItem, dailySale, liveFeature, targetingAds ->
            ApiResponse(listOf(categories, pickupItem, dailySale, liveFeature, targetingAds), page, excludeExhibitId)
        }
    }

    /**
     * Fourth page. The ad id is also passed as the uid for coupons and PR shops, and every source
     * falls back on its own errors.
     */
    private fun fourthRequest(
        sexType: String,
        mallType: String,
        page: Int,
        excludeExhibitId: String?
    ): Single<ApiResponse<*>> {
        return Single.zip(
            homeFreeCell(sexType, excludeExhibitId),
            auExclusivePrice(),
            promotionFurusato(sexType, mallType),
            recommendCoupons(preferenceService.getAdId()),
            recommendPrShop(preferenceService.getAdId())
        ) { freeCell, auExclusivePrice, promotionFurusato, coupons, shops ->
            ApiResponse(listOf(freeCell, auExclusivePrice, promotionFurusato, coupons, shops), page, excludeExhibitId)
        }
    }

    /**
     * Builds up to three rows in a fixed order: the first keyword, the second keyword, then the
     * platinum ads if they are not empty. With one keyword and no ads the cell holds one row. Each
     * row that is added is also stored in its own state.
     */
    private fun homeFreeCell(sexType: String, excludeExhibitId: String?): Single<HomeFreeCell> {
        return Single.zip(
            featureKeyword(sexType),
            platinum(excludeExhibitId)
        ) { keywords, matchAds ->
            val mutableList = mutableListOf<HorizonScrollList>()
            if (keywords.isNotEmpty()) {
                mutableList.add(
                    FeatureKeyWord0(
                        keywords.get(0).keyword,
                        keywords.get(0).itemCount,
                        keywords.get(0).linkUrl,
                        keywords.get(0).index,
                        keywords.get(0).items
                    ).also {
                        homeUIState.getFeatureKeyWord0State().value = it
                    }
                )
            }
            // Runs only when there are at least two keywords, so index 1 is in range.
            if (keywords.isNotEmpty() && keywords.size >= 2) {
                mutableList.add(
                    FeatureKeyWord1(
                        keywords.get(1).keyword,
                        keywords.get(1).itemCount,
                        keywords.get(1).linkUrl,
                        keywords.get(1).index,
                        keywords.get(1).items
                    ).also {
                        homeUIState.getFeatureKeyWord1State().value = it
                    }
                )
            }
            if (!matchAds.isEmpty()) {
                mutableList.add(
                    matchAds.also {
                        homeUIState.getPlatinumMatchAdsState().value = it
                    }
                )
            }
            // The cell is returned even when both sources are empty, as an empty row list.
            HomeFreeCell(mutableList.toList())
        }
    }
}
