package analytics;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Map;

import jp.lorbeza.service.model.AuExclusivePrice;
import jp.lorbeza.service.model.Cart;
import jp.lorbeza.service.model.CartCount;
import jp.lorbeza.service.model.Categories;
import jp.lorbeza.service.model.Coupon;
import jp.lorbeza.service.model.DeleteCartRequest;
import jp.lorbeza.service.model.Information;
import jp.lorbeza.service.model.ItemCategory;
import jp.lorbeza.service.model.ItemFavorite;
import jp.lorbeza.service.model.ItemFavoriteRequest;
import jp.lorbeza.service.model.ItemHistory;
import jp.lorbeza.service.model.ItemHistoryDeleteRequest;
import jp.lorbeza.service.model.ItemProgramDetail;
import jp.lorbeza.service.model.ItemProgramFeature;
import jp.lorbeza.service.model.ItemProgramList;
import jp.lorbeza.service.model.ItemProgramPoint;
import jp.lorbeza.service.model.ItemProgramReserve;
import jp.lorbeza.service.model.ItemUnfavoriteRequest;
import jp.lorbeza.service.model.PointRally;
import jp.lorbeza.service.model.Premium;
import jp.lorbeza.service.model.PromotionBanner;
import jp.lorbeza.service.model.PromotionCarousel;
import jp.lorbeza.service.model.PromotionCategory;
import jp.lorbeza.service.model.PromotionFurusato;
import jp.lorbeza.service.model.PromotionService;
import jp.lorbeza.service.model.PromotionShop;
import jp.lorbeza.service.model.RankingUser;
import jp.lorbeza.service.model.SdkTokenRequest;
import jp.lorbeza.service.model.SearchItem;
import jp.lorbeza.service.model.SearchShop;
import jp.lorbeza.service.model.ShopFavoriteAddRequest;
import jp.lorbeza.service.model.ShopFavoriteDeleteRequest;
import jp.lorbeza.service.model.TargetingAds;
import jp.lorbeza.service.model.UpdateCartRequest;
import jp.lorbeza.service.model.UserBundle;
import jp.lorbeza.service.model.UserCampaigns;
import jp.lorbeza.service.model.UserCouponCount;
import jp.lorbeza.service.model.UserState;
import jp.lorbeza.service.model.UserStateRequest;
import jp.lorbeza.service.model.v2.DailySale;
import jp.lorbeza.service.model.v2.FeatureKeyword;
import jp.lorbeza.service.model.v2.Recommends;
import jp.lorbeza.service.model.v2.UserPoint;

import kotlin.coroutines.Continuation;

import response.EmptyResponse;

import restapi.BodyValue;
import restapi.CustomEndpoint;
import restapi.GetEndpoint;
import restapi.PathValue;
import restapi.PostEndpoint;
import restapi.PutEndpoint;
import restapi.QueryValue;

/**
 * Path version prefixes differ per endpoint and must be kept exactly as written.
 */
public interface MallApi {
    /**
     * A DELETE with a request body needs CustomEndpoint with hasBody set. cancelLiveReserve is a
     * DELETE with no body.
     */
    @CustomEndpoint(hasBody = true, method = "DELETE", path = "v3.0/member/watch/shops")
    Single<EmptyResponse> removeWatchedShop(@BodyValue ShopFavoriteDeleteRequest shopFavoriteDeleteRequest);

    @GetEndpoint("v1.0/user/bundle")
    Single<UserBundle> fetchUserBundle();

    /**
     * Same path as removeWatchedShop and fetchWatchedShops; only the method tells add, list and
     * remove apart.
     */
    @PostEndpoint("v3.0/member/watch/shops")
    Single<EmptyResponse> addWatchedShop(@BodyValue ShopFavoriteAddRequest shopFavoriteAddRequest);

    /**
     * from and size are primitives, so both always carry a value.
     */
    @GetEndpoint("v3.0/member/watch/shops")
    Single<SearchShop> fetchWatchedShops(@QueryValue("from") int from, @QueryValue("size") int size);

    /**
     * exhibiterId is boxed and may be null; sort is a free-form string.
     */
    @GetEndpoint("v3.0/member/watch/items")
    Single<ItemFavorite> fetchWatchedItems(@QueryValue("from") int from, @QueryValue("size") int size, @QueryValue("sort") String sort, @QueryValue("exhibiter_id") Integer exhibiterId);

    @PostEndpoint("v3.0/member/watch/items")
    Single<EmptyResponse> addWatchedItem(@BodyValue ItemFavoriteRequest itemFavoriteRequest);

    @CustomEndpoint(hasBody = true, method = "DELETE", path = "v3.0/member/watch/items")
    Single<EmptyResponse> removeWatchedItem(@BodyValue ItemUnfavoriteRequest itemUnfavoriteRequest);

    @PostEndpoint("v1.0/user/state")
    Single<UserState> updateUserState(@BodyValue UserStateRequest userStateRequest);

    /**
     * period and categ_id fill path segments. size is a query value and, being boxed, may be null.
     */
    @GetEndpoint("v3.0/ranking/user/{period}/{categ_id}")
    Single<RankingUser> fetchRankingUser(@PathValue("period") String period, @PathValue("categ_id") int categId, @QueryValue("size") Integer size);

    /**
     * The six promotion and category calls share the {sexType}/{mallType} path shape and differ
     * only in the fixed segment.
     */
    @GetEndpoint("v3.0/features/promotion/banner/{sexType}/{mallType}")
    Single<PromotionBanner> fetchPromotionBanners(@PathValue("sexType") String sexType, @PathValue("mallType") String mallType);

    @GetEndpoint("v3.0/features/promotion/carousel/{sexType}/{mallType}")
    Single<PromotionCarousel> fetchPromotionCarousel(@PathValue("sexType") String sexType, @PathValue("mallType") String mallType);

    @GetEndpoint("v3.0/features/promotion/shop/{sexType}/{mallType}")
    Single<PromotionShop> fetchPromotionShops(@PathValue("sexType") String sexType, @PathValue("mallType") String mallType);

    @GetEndpoint("v3.0/features/promotion/relatedservice/{sexType}/{mallType}")
    Single<PromotionService> fetchRelatedServicePromotion(@PathValue("sexType") String sexType, @PathValue("mallType") String mallType);

    @GetEndpoint("v3.0/features/promotion/furusato/{sexType}/{mallType}")
    Single<PromotionFurusato> fetchPromotionFurusato(@PathValue("sexType") String sexType, @PathValue("mallType") String mallType);

    @GetEndpoint("v3.0/top/categories/{sexType}/{mallType}")
    Single<PromotionCategory> fetchPromotionCategories(@PathValue("sexType") String sexType, @PathValue("mallType") String mallType);

    @GetEndpoint("v1.0/coupons/personal")
    Single<Coupon> fetchPersonalCoupons();

    @GetEndpoint("v2.0/user/coupon/count")
    Single<UserCouponCount> fetchCouponCount();

    @GetEndpoint("v1.0/information")
    Single<Information> fetchInformation(@QueryValue("type") String type);

    @GetEndpoint("v1.0/pointrally")
    Single<PointRally> fetchPointRally();

    @GetEndpoint("v1.0/features/premium")
    Single<Premium> fetchPremiumFeatures();

    /**
     * Returns an Observable rather than a Single, as postSdkToken does.
     */
    @GetEndpoint("v1.0/live/log")
    Observable<EmptyResponse> fetchLiveLog(@QueryValue("p") String p);

    @GetEndpoint("v1.0/user/campaigns")
    Single<UserCampaigns> fetchUserCampaigns();

    /**
     * The response body is read as a plain string-to-string map.
     */
    @PostEndpoint("v1.0/live/sdk/token")
    Observable<Map<String, String>> postSdkToken(@BodyValue SdkTokenRequest sdkTokenRequest);

    @GetEndpoint("v4.0/live/features")
    Single<ItemProgramFeature> fetchLiveFeatures(@QueryValue("live_ref_id") String liveRefId);

    /**
     * liveId fills the path; live_ref_id goes as a query value.
     */
    @GetEndpoint("v4.0/live/detail/{liveId}")
    Single<ItemProgramDetail> fetchLiveDetail(@PathValue("liveId") long liveId, @QueryValue("live_ref_id") String liveRefId);

    @GetEndpoint("v4.0/live/list")
    Single<ItemProgramList> fetchLiveList(@QueryValue("page") long page, @QueryValue("status") String status, @QueryValue("order") int order, @QueryValue("per_page") Integer perPage, @QueryValue("live_ref_id") String liveRefId);

    @PostEndpoint("v1.0/live/reserve/{liveId}")
    Single<ItemProgramReserve> reserveLive(@PathValue("liveId") long liveId, @QueryValue("live_ref_id") String liveRefId);

    /**
     * Same path as reserveLive; DELETE here cancels the reservation.
     */
    @CustomEndpoint(method = "DELETE", path = "v1.0/live/reserve/{liveId}")
    Single<ItemProgramReserve> cancelLiveReserve(@PathValue("liveId") long liveId, @QueryValue("live_ref_id") String liveRefId);

    @PostEndpoint("v1.0/live/point")
    Single<ItemProgramPoint> postLivePoint();

    @GetEndpoint("v2.0/user/point")
    Single<UserPoint> fetchUserPoint();

    @GetEndpoint("v3.0/dailysale")
    Single<DailySale> fetchDailySale(@QueryValue("display_type") String displayType);

    /**
     * Suspending DELETE with a body. The returned Object is the result or the suspension marker.
     */
    @CustomEndpoint(hasBody = true, method = "DELETE", path = "v1.0/viewhistory")
    Object deleteViewHistory(@BodyValue ItemHistoryDeleteRequest itemHistoryDeleteRequest, Continuation<? super EmptyResponse> continuation);

    /**
     * view_count is fixed at 30 in the path; fetchTopViewHistory fixes it at 10.
     */
    @GetEndpoint("v3.0/viewhistory?view_count=30")
    Object fetchViewHistory(Continuation<? super ItemHistory> continuation);

    /**
     * Fully qualified because this ItemHistory has the same simple name as the imported one.
     */
    @GetEndpoint("v3.0/top/viewhistory?view_count=10")
    Single<jp.lorbeza.service.model.v2.ItemHistory> fetchTopViewHistory();

    /**
     * seq_exhibit_ids is a single string value, so several IDs must already be joined into it.
     */
    @GetEndpoint("v3.0/item/category")
    Single<Categories> fetchItemCategories(@QueryValue("seq_exhibit_ids") String seqExhibitIds);

    @GetEndpoint("v3.0/item/{seq_exhibit_id}/category")
    Single<ItemCategory> fetchItemCategory(@PathValue("seq_exhibit_id") long seqExhibitId);

    @GetEndpoint("v3.0/carts")
    Single<Cart> fetchCarts(@QueryValue("from") int from, @QueryValue("size") int size);

    @PutEndpoint("v3.0/carts")
    Single<Cart> updateCart(@BodyValue UpdateCartRequest updateCartRequest);

    @GetEndpoint("v3.0/carts/count")
    Single<CartCount> fetchCartCount();

    /**
     * Returns the resulting Cart, where the watch-list deletes return EmptyResponse.
     */
    @CustomEndpoint(hasBody = true, method = "DELETE", path = "v3.0/carts")
    Single<Cart> deleteCarts(@BodyValue DeleteCartRequest deleteCartRequest);

    @GetEndpoint("v3.0/features/auprice")
    Single<AuExclusivePrice> fetchAuExclusivePrice();

    /**
     * Dozens of positional parameters, so calls must keep this exact order. Boxed parameters may
     * be null; size and from always carry a value.
     */
    @GetEndpoint("v5.0/search/items")
    Single<SearchItem> searchItems(@QueryValue("size") int size, @QueryValue("from") int from, @QueryValue("keyword") String keyword, @QueryValue("categ_id") String categId, @QueryValue("user") String user, @QueryValue("non_keyword") String nonKeyword, @QueryValue("sort1") String sort1, @QueryValue("sff") Boolean sff, @QueryValue("ts_scope") Boolean tsScope, @QueryValue("rvcf") Boolean rvcf, @QueryValue("ct") Boolean ct, @QueryValue("bplow") Float bplow, @QueryValue("bphigh") Float bphigh, @QueryValue("dt") String dt, @QueryValue("clow") Integer clow, @QueryValue("chigh") Integer chigh, @QueryValue("discount") Boolean discount, @QueryValue("gr") String gr, @QueryValue("non_gr") String nonGr, @QueryValue("e_scope") Boolean eScope, @QueryValue("srm") String srm, @QueryValue("ts_end") String tsEnd, @QueryValue("tag") String tag, @QueryValue("premium_flg") Boolean premiumFlg, @QueryValue("prefecture_id") Long prefectureId, @QueryValue("ref_id") String refId, @QueryValue("acc_filter_flg") Boolean accFilterFlg, @QueryValue("shipment") String shipment, @QueryValue("ts_rate_low") Integer tsRateLow, @QueryValue("furusato_flg") Boolean furusatoFlg, @QueryValue("kangen_select") Boolean kangenSelect, @QueryValue("egift_flg") Boolean egiftFlg, @QueryValue("thankyou_shop_flg") Boolean thankyouShopFlg, @QueryValue("ponta_benefit_flg") Boolean pontaBenefitFlg);

    @GetEndpoint("v1.0/targeting/ads")
    Single<TargetingAds> fetchTargetingAds(@QueryValue("user_id") String userId);

    /**
     * Same path as fetchCategoryRecommends but with no fixed data_type. pos is the argument
     * DefaultImpls.userRecommends can default.
     */
    @GetEndpoint("v4.0/recommend/ads")
    Single<Recommends> fetchUserRecommends(@QueryValue("index") int index, @QueryValue("size") int size, @QueryValue("user_id") String userId, @QueryValue("exclude_item_id") String excludeItemId, @QueryValue("pos") String pos, @QueryValue("s4r_index") int s4rIndex);

    /**
     * data_type is fixed in the path, so these three variants differ in that value and in their
     * query parameters.
     */
    @GetEndpoint("v4.0/recommend/ads?data_type=item-rebuy_content")
    Single<Recommends> fetchRebuyRecommends(@QueryValue("size") int size, @QueryValue("user_id") String userId);

    @GetEndpoint("v4.0/recommend/ads?data_type=item-view_content")
    Single<Recommends> fetchViewContentRecommends(@QueryValue("size") int size, @QueryValue("user_id") String userId, @QueryValue("include_category_id") String includeCategoryId);

    @GetEndpoint("v4.0/recommend/ads?data_type=platinummatch-item-pr")
    Single<Recommends> fetchPlatinumMatchRecommends(@QueryValue("size") int size, @QueryValue("categ_id") String categId, @QueryValue("user_id") String userId, @QueryValue("item_id") String itemId, @QueryValue("shop_id") String shopId);

    @GetEndpoint("v4.0/recommend/ads")
    Single<Recommends> fetchCategoryRecommends(@QueryValue("pos") String pos, @QueryValue("size") Integer size, @QueryValue("categ_id") Integer categId, @QueryValue("exclude_exhibit_id_list") String excludeExhibitIdList, @QueryValue("user_id") String userId);

    @GetEndpoint("v3.0/features/keywords/{sexType}")
    Single<FeatureKeyword> fetchFeatureKeywords(@PathValue("sexType") String sexType);

    /**
     * Static helper that supplies userRecommends with its default argument.
     */
    final class DefaultImpls {
        /**
         * Only bit 0x10 is checked; other mask bits are ignored and their arguments pass as given.
         * Example: mask 0x10 sends "view_top", while mask 0 sends pos as passed, even null.
         */
        public static Single userRecommends(MallApi mallApi, int index, int size, String userId, String excludeItemId, String pos, int s4rIndex, int defaultMask, Object superCall) {
            // Any non-null superCall is rejected before the request is built.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: userRecommends");
            }
            // Bit 0x10 marks pos as omitted, so it falls back to "view_top".
            return mallApi.fetchUserRecommends(index, size, userId, excludeItemId, (defaultMask & 0x10) != 0 ? "view_top" : pos, s4rIndex);
        }
    }
}
