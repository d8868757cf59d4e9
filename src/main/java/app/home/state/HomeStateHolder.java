/*
 * Keeps the current content of each home-screen section in its own MutableStateFlow, and every one
 * is created with an empty placeholder so a reader has a value before any load finishes. Writers
 * take the mutable flow from a getter ending in State and set its value. Readers use the getter
 * ending in Flow for the same section, which wraps the same field as a read-only StateFlow, so a
 * write through one is seen through the other. The flows are independent: nothing here combines
 * sections or orders updates between them, and the class keeps no other state.
 */
package app.home.state;

import jp.lorbeza.service.model.FlagshipBanners;
import jp.lorbeza.service.model.PromotionFurusato;
import jp.lorbeza.service.model.RemoteConfig;
import jp.lorbeza.usecase.data.AuExclusivePriceList;
import jp.lorbeza.usecase.data.BrandCategories;
import jp.lorbeza.usecase.data.CategoryRecommendList;
import jp.lorbeza.usecase.data.CriteoHomeData;
import jp.lorbeza.usecase.data.DailySaleList;
import jp.lorbeza.usecase.data.FeatureKeyWord0;
import jp.lorbeza.usecase.data.FeatureKeyWord1;
import jp.lorbeza.usecase.data.FurusatoBanners;
import jp.lorbeza.usecase.data.HistoryList;
import jp.lorbeza.usecase.data.HistoryRecommendList;
import jp.lorbeza.usecase.data.HomeKoto;
import jp.lorbeza.usecase.data.Notices;
import jp.lorbeza.usecase.data.PlatinumMatchAds;
import jp.lorbeza.usecase.data.PointRally;
import jp.lorbeza.usecase.data.PontapassPointUpSelectList;
import jp.lorbeza.usecase.data.PromotionBanner;
import jp.lorbeza.usecase.data.PromotionCarouselList;
import jp.lorbeza.usecase.data.PromotionTab;
import jp.lorbeza.usecase.data.ReBuyRecommends;
import jp.lorbeza.usecase.data.RealTimeRankingList;
import jp.lorbeza.usecase.data.RecommendCoupons;
import jp.lorbeza.usecase.data.RecommendPrShops;
import jp.lorbeza.usecase.data.ShopList;
import jp.lorbeza.usecase.data.TargetingAds;
import jp.lorbeza.usecase.data.TopUserData;
import jp.lorbeza.usecase.data.UIPointRally;
import jp.lorbeza.usecase.data.V6UIPromotionCategories;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class HomeStateHolder {
    /**
     * Seeded with the type's own empty() value rather than a constructed one, so what counts as
     * empty is decided by PromotionBanner; the fields for KeepPointData, the flagship banners, the
     * Criteo items, PontapassPointUpSelectList, PromotionFurusato and TopConceptBanner follow the
     * same pattern.
     */
    private final MutableStateFlow<PromotionBanner> promotionBannerState = StateFlowKt.MutableStateFlow(PromotionBanner.Companion.empty());
    private final MutableStateFlow<TopUserData.KeepPointData> keepPointDataState = StateFlowKt.MutableStateFlow(TopUserData.KeepPointData.Companion.empty());
    private final MutableStateFlow<FlagshipBanners> flagshipBannersState = StateFlowKt.MutableStateFlow(FlagshipBanners.Companion.empty());
    private final MutableStateFlow<RemoteConfig.FlagshipBanners> remoteFlagshipBannersState = StateFlowKt.MutableStateFlow(RemoteConfig.FlagshipBanners.Companion.empty());
    /**
     * Notices starts as an empty list, so a collector's first value shows no notices instead of
     * waiting or receiving null.
     */
    private final MutableStateFlow<Notices> noticesState = StateFlowKt.MutableStateFlow(new Notices(CollectionsKt.emptyList()));
    /**
     * The HomeKoto seed is three empty strings and an empty list; readers of those strings get ""
     * until a writer sets real content.
     */
    private final MutableStateFlow<HomeKoto> homeKotoState = StateFlowKt.MutableStateFlow(new HomeKoto("", "", "", CollectionsKt.emptyList()));
    private final MutableStateFlow<ShopList> shopListState = StateFlowKt.MutableStateFlow(new ShopList(CollectionsKt.emptyList()));
    private final MutableStateFlow<FurusatoBanners> furusatoBannersState = StateFlowKt.MutableStateFlow(new FurusatoBanners(CollectionsKt.emptyList()));
    private final MutableStateFlow<HistoryRecommendList> historyRecommendListState = StateFlowKt.MutableStateFlow(new HistoryRecommendList(CollectionsKt.emptyList()));
    /**
     * RecommendedCampaign and PickUpItem are nested types of CriteoHomeData, but each has its own
     * flow, so updating one never changes the other.
     */
    private final MutableStateFlow<CriteoHomeData.RecommendedCampaign> recommendedCampaignState = StateFlowKt.MutableStateFlow(CriteoHomeData.RecommendedCampaign.Companion.empty());
    private final MutableStateFlow<ReBuyRecommends> reBuyRecommendsState = StateFlowKt.MutableStateFlow(new ReBuyRecommends(CollectionsKt.emptyList()));
    private final MutableStateFlow<PromotionCarouselList> promotionCarouselState = StateFlowKt.MutableStateFlow(new PromotionCarouselList(CollectionsKt.emptyList()));
    private final MutableStateFlow<HistoryList> historyListState = StateFlowKt.MutableStateFlow(new HistoryList(CollectionsKt.emptyList()));
    private final MutableStateFlow<PontapassPointUpSelectList> pontapassPointUpState = StateFlowKt.MutableStateFlow(PontapassPointUpSelectList.Companion.empty());
    /**
     * BrandCategories takes its list first and its string second; both start empty.
     */
    private final MutableStateFlow<BrandCategories> brandCategoriesState = StateFlowKt.MutableStateFlow(new BrandCategories(CollectionsKt.emptyList(), ""));
    private final MutableStateFlow<RealTimeRankingList> realTimeRankingState = StateFlowKt.MutableStateFlow(new RealTimeRankingList(CollectionsKt.emptyList()));
    /**
     * CategoryTab is built from two lists and a string, all empty in the seed.
     */
    private final MutableStateFlow<PromotionTab.CategoryTab> categoryTabState = StateFlowKt.MutableStateFlow(new PromotionTab.CategoryTab(CollectionsKt.emptyList(), CollectionsKt.emptyList(), ""));
    private final MutableStateFlow<V6UIPromotionCategories> v6UIPromotionCategoriesState = StateFlowKt.MutableStateFlow(new V6UIPromotionCategories(CollectionsKt.emptyList()));
    private final MutableStateFlow<CriteoHomeData.PickUpItem> pickUpItemState = StateFlowKt.MutableStateFlow(CriteoHomeData.PickUpItem.Companion.empty());
    /**
     * DailySaleList puts the string before the list, the reverse of BrandCategories, so argument
     * order has to be checked per type when building new values.
     */
    private final MutableStateFlow<DailySaleList> dailySaleState = StateFlowKt.MutableStateFlow(new DailySaleList("", CollectionsKt.emptyList()));
    private final MutableStateFlow<TargetingAds> targetingAdsState = StateFlowKt.MutableStateFlow(new TargetingAds(CollectionsKt.emptyList()));
    /**
     * The FeatureKeyWord0 seed fills its two int slots with 0 and its two strings with "",
     * alongside an empty list.
     */
    private final MutableStateFlow<FeatureKeyWord0> featureKeyWord0State = StateFlowKt.MutableStateFlow(new FeatureKeyWord0("", 0, "", 0, CollectionsKt.emptyList()));
    /**
     * Same five-argument seed shape as FeatureKeyWord0, but it is a separate flow, so a write to
     * one keyword section never reaches the other's collectors.
     */
    private final MutableStateFlow<FeatureKeyWord1> featureKeyWord1State = StateFlowKt.MutableStateFlow(new FeatureKeyWord1("", 0, "", 0, CollectionsKt.emptyList()));
    private final MutableStateFlow<PlatinumMatchAds> platinumMatchAdsState = StateFlowKt.MutableStateFlow(new PlatinumMatchAds(CollectionsKt.emptyList()));
    /**
     * Like DailySaleList, AuExclusivePriceList takes a string first and then a list.
     */
    private final MutableStateFlow<AuExclusivePriceList> auExclusivePriceState = StateFlowKt.MutableStateFlow(new AuExclusivePriceList("", CollectionsKt.emptyList()));
    private final MutableStateFlow<PromotionFurusato> promotionFurusatoState = StateFlowKt.MutableStateFlow(PromotionFurusato.Companion.empty());
    /**
     * RecommendCoupons takes its list first and then a string, matching BrandCategories.
     */
    private final MutableStateFlow<RecommendCoupons> recommendCouponsState = StateFlowKt.MutableStateFlow(new RecommendCoupons(CollectionsKt.emptyList(), ""));
    private final MutableStateFlow<RecommendPrShops> recommendPrShopsState = StateFlowKt.MutableStateFlow(new RecommendPrShops(CollectionsKt.emptyList()));
    /**
     * ServiceTab is built from one list and a string, unlike CategoryTab, which takes two lists.
     */
    private final MutableStateFlow<PromotionTab.ServiceTab> serviceTabState = StateFlowKt.MutableStateFlow(new PromotionTab.ServiceTab(CollectionsKt.emptyList(), ""));
    private final MutableStateFlow<RemoteConfig.TopConceptBanner> topConceptBannerState = StateFlowKt.MutableStateFlow(RemoteConfig.TopConceptBanner.Companion.empty());
    // 510 and null are the Kotlin default-argument mask and marker
    private final MutableStateFlow<UIPointRally> uiPointRallyState = StateFlowKt.MutableStateFlow(new UIPointRally(PointRally.Status.UNKNOWN, null, null, null, null, null, null, null, null, false));
    /**
     * Last of the section flows; it starts with an empty CategoryRecommendList.
     */
    private final MutableStateFlow<CategoryRecommendList> categoryRecommendState = StateFlowKt.MutableStateFlow(new CategoryRecommendList(CollectionsKt.emptyList()));

    /**
     * Returns the mutable flow itself, so any holder can set value or call update, and the change
     * reaches every collector of getHistoryListFlow, because both getters return the same field.
     */
    public final MutableStateFlow<HistoryList> getHistoryListState() {
        return this.historyListState;
    }

    public final MutableStateFlow<HistoryRecommendList> getHistoryRecommendState() {
        return this.historyRecommendListState;
    }

    public final MutableStateFlow<HomeKoto> getHomeKotoState() {
        return this.homeKotoState;
    }

    public final MutableStateFlow<TopUserData.KeepPointData> getKeepPointState() {
        return this.keepPointDataState;
    }

    public final MutableStateFlow<Notices> getNoticesState() {
        return this.noticesState;
    }

    public final MutableStateFlow<PlatinumMatchAds> getPlatinumMatchAdsState() {
        return this.platinumMatchAdsState;
    }

    /**
     * Before the first write, the point-rally state has status UNKNOWN, nulls in its optional
     * slots and false in its last argument, so anything reading it from here must handle those
     * nulls.
     */
    public final MutableStateFlow<UIPointRally> getUIPointRallyState() {
        return this.uiPointRallyState;
    }

    public final MutableStateFlow<PontapassPointUpSelectList> getPontapassPointUpState() {
        return this.pontapassPointUpState;
    }

    public final MutableStateFlow<PromotionCarouselList> getPromotionCarouselState() {
        return this.promotionCarouselState;
    }

    public final MutableStateFlow<V6UIPromotionCategories> getV6UIPromotionCategoriesState() {
        return this.v6UIPromotionCategoriesState;
    }

    public final MutableStateFlow<PromotionFurusato> getPromotionFurusatoState() {
        return this.promotionFurusatoState;
    }

    public final MutableStateFlow<ReBuyRecommends> getReBuyRecommendsState() {
        return this.reBuyRecommendsState;
    }

    public final MutableStateFlow<RealTimeRankingList> getRealTimeRankingState() {
        return this.realTimeRankingState;
    }

    public final MutableStateFlow<RecommendCoupons> getRecommendCouponsState() {
        return this.recommendCouponsState;
    }

    public final MutableStateFlow<AuExclusivePriceList> getAuExclusivePriceState() {
        return this.auExclusivePriceState;
    }

    public final MutableStateFlow<TargetingAds> getTargetingAdsState() {
        return this.targetingAdsState;
    }

    public final MutableStateFlow<BrandCategories> getBrandCategoriesState() {
        return this.brandCategoriesState;
    }

    public final MutableStateFlow<RecommendPrShops> getRecommendPrShopsState() {
        return this.recommendPrShopsState;
    }

    public final MutableStateFlow<PromotionBanner> getPromotionBannerState() {
        return this.promotionBannerState;
    }

    /**
     * The service tab and the category tab are two PromotionTab subtypes kept in separate flows,
     * so setting one leaves the other's value as it was.
     */
    public final MutableStateFlow<PromotionTab.ServiceTab> getServiceTabState() {
        return this.serviceTabState;
    }

    public final MutableStateFlow<PromotionTab.CategoryTab> getCategoryTabState() {
        return this.categoryTabState;
    }

    public final MutableStateFlow<ShopList> getShopListState() {
        return this.shopListState;
    }

    public final MutableStateFlow<CategoryRecommendList> getCategoryRecommendState() {
        return this.categoryRecommendState;
    }

    public final MutableStateFlow<CriteoHomeData.RecommendedCampaign> getRecommendedCampaignState() {
        return this.recommendedCampaignState;
    }

    public final MutableStateFlow<CriteoHomeData.PickUpItem> getPickUpItemState() {
        return this.pickUpItemState;
    }

    public final MutableStateFlow<DailySaleList> getDailySaleState() {
        return this.dailySaleState;
    }

    public final MutableStateFlow<FeatureKeyWord0> getFeatureKeyWord0State() {
        return this.featureKeyWord0State;
    }

    public final MutableStateFlow<FeatureKeyWord1> getFeatureKeyWord1State() {
        return this.featureKeyWord1State;
    }

    public final MutableStateFlow<RemoteConfig.FlagshipBanners> getRemoteFlagshipBannersState() {
        return this.remoteFlagshipBannersState;
    }

    public final MutableStateFlow<FurusatoBanners> getFurusatoBannersState() {
        return this.furusatoBannersState;
    }

    public final MutableStateFlow<RemoteConfig.TopConceptBanner> getTopConceptBannerState() {
        return this.topConceptBannerState;
    }

    /**
     * asStateFlow gives a read-only view of shopListState: callers can read value and collect it
     * but cannot set it, and new values come only through getShopListState.
     */
    public final StateFlow<ShopList> getShopListFlow() {
        return FlowKt.asStateFlow(this.shopListState);
    }

    public final StateFlow<FlagshipBanners> getFlagshipBannersFlow() {
        return FlowKt.asStateFlow(this.flagshipBannersState);
    }

    /**
     * A collector first gets the current value and then each new one; a new value that equals the
     * current one by equals() is not emitted.
     */
    public final StateFlow<HistoryRecommendList> getHistoryRecommendFlow() {
        return FlowKt.asStateFlow(this.historyRecommendListState);
    }

    public final StateFlow<CriteoHomeData.RecommendedCampaign> getRecommendedCampaignFlow() {
        return FlowKt.asStateFlow(this.recommendedCampaignState);
    }

    public final StateFlow<ReBuyRecommends> getReBuyRecommendsFlow() {
        return FlowKt.asStateFlow(this.reBuyRecommendsState);
    }

    public final StateFlow<PromotionCarouselList> getPromotionCarouselFlow() {
        return FlowKt.asStateFlow(this.promotionCarouselState);
    }

    public final StateFlow<HistoryList> getHistoryListFlow() {
        return FlowKt.asStateFlow(this.historyListState);
    }

    public final StateFlow<PontapassPointUpSelectList> getPontapassPointUpFlow() {
        return FlowKt.asStateFlow(this.pontapassPointUpState);
    }

    public final StateFlow<BrandCategories> getBrandCategoriesFlow() {
        return FlowKt.asStateFlow(this.brandCategoriesState);
    }

    public final StateFlow<RealTimeRankingList> getRealTimeRankingFlow() {
        return FlowKt.asStateFlow(this.realTimeRankingState);
    }

    public final StateFlow<V6UIPromotionCategories> getV6UIPromotionCategoriesFlow() {
        return FlowKt.asStateFlow(this.v6UIPromotionCategoriesState);
    }

    public final StateFlow<CriteoHomeData.PickUpItem> getPickUpItemFlow() {
        return FlowKt.asStateFlow(this.pickUpItemState);
    }

    public final StateFlow<DailySaleList> getDailySaleFlow() {
        return FlowKt.asStateFlow(this.dailySaleState);
    }

    public final StateFlow<TargetingAds> getTargetingAdsFlow() {
        return FlowKt.asStateFlow(this.targetingAdsState);
    }

    public final StateFlow<FeatureKeyWord0> getFeatureKeyWord0Flow() {
        return FlowKt.asStateFlow(this.featureKeyWord0State);
    }

    public final StateFlow<FeatureKeyWord1> getFeatureKeyWord1Flow() {
        return FlowKt.asStateFlow(this.featureKeyWord1State);
    }

    public final StateFlow<PlatinumMatchAds> getPlatinumMatchAdsFlow() {
        return FlowKt.asStateFlow(this.platinumMatchAdsState);
    }

    public final StateFlow<AuExclusivePriceList> getAuExclusivePriceFlow() {
        return FlowKt.asStateFlow(this.auExclusivePriceState);
    }

    public final StateFlow<PromotionFurusato> getPromotionFurusatoFlow() {
        return FlowKt.asStateFlow(this.promotionFurusatoState);
    }

    public final StateFlow<RecommendCoupons> getRecommendCouponsFlow() {
        return FlowKt.asStateFlow(this.recommendCouponsState);
    }

    /**
     * Reads the same field that getKeepPointState hands to writers, so values seen here are
     * whatever was last set there, or the empty() seed.
     */
    public final StateFlow<TopUserData.KeepPointData> getKeepPointFlow() {
        return FlowKt.asStateFlow(this.keepPointDataState);
    }

    public final StateFlow<PromotionBanner> getPromotionBannerFlow() {
        return FlowKt.asStateFlow(this.promotionBannerState);
    }

    public final StateFlow<PromotionTab.ServiceTab> getServiceTabFlow() {
        return FlowKt.asStateFlow(this.serviceTabState);
    }

    public final StateFlow<PromotionTab.CategoryTab> getCategoryTabFlow() {
        return FlowKt.asStateFlow(this.categoryTabState);
    }

    public final StateFlow<Notices> getNoticesFlow() {
        return FlowKt.asStateFlow(this.noticesState);
    }

    public final StateFlow<CategoryRecommendList> getCategoryRecommendFlow() {
        return FlowKt.asStateFlow(this.categoryRecommendState);
    }

    public final StateFlow<RemoteConfig.FlagshipBanners> getRemoteFlagshipBannersFlow() {
        return FlowKt.asStateFlow(this.remoteFlagshipBannersState);
    }

    public final StateFlow<FurusatoBanners> getFurusatoBannersFlow() {
        return FlowKt.asStateFlow(this.furusatoBannersState);
    }

    public final StateFlow<RecommendPrShops> getRecommendPrShopsFlow() {
        return FlowKt.asStateFlow(this.recommendPrShopsState);
    }

    public final StateFlow<HomeKoto> getHomeKotoFlow() {
        return FlowKt.asStateFlow(this.homeKotoState);
    }

    /**
     * The current value is replayed to each new collector, so a screen that subscribes after a
     * write sees the latest rally state rather than the UNKNOWN seed.
     */
    public final StateFlow<UIPointRally> getUIPointRallyFlow() {
        return FlowKt.asStateFlow(this.uiPointRallyState);
    }

    /**
     * Read-only view of the remote-config top concept banner; it shows the empty() seed until
     * getTopConceptBannerState is used to set a value.
     */
    public final StateFlow<RemoteConfig.TopConceptBanner> getTopConceptBannerFlow() {
        return FlowKt.asStateFlow(this.topConceptBannerState);
    }
}
