/*
 * Declares the Retrofit endpoints for this server: watched shops and items, user state, rankings,
 * promotions, coupons, points, live programs, view history, carts, item search and
 * recommendations. Most methods return an RxJava Single that sends the request when subscribed and
 * emits one decoded body or an error. fetchLiveLog and postSdkToken return an Observable instead,
 * and the two view-history calls that take a Continuation let coroutine callers suspend on them.
 * Each relative path carries its own version segment and is resolved against the base URL of the
 * Retrofit instance. The nested helper fills in the one defaulted argument of the user
 * recommendation call before delegating to the interface method.
 */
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
import jp.lorbeza.app.model.ItemFavoriteRequest;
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

import retrofit2.http.Body;
import retrofit2.http.HTTP;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface MallApi {
    /**
     * A plain DELETE annotation in Retrofit cannot carry a body, so the generic HTTP annotation
     * with hasBody set is used to send the request object; item, view-history and cart deletions
     * use the same pattern.
     */
    @HTTP(hasBody = true, method = "DELETE", path = "v3.0/member/watch/shops")
    Single<EmptyResponse> removeWatchedShop(@Body ShopFavoriteDeleteRequest shopFavoriteDeleteRequest);

    @GET("v1.0/user/bundle")
    Single<UserBundle> fetchUserBundle();

    @POST("v3.0/member/watch/shops")
    Single<EmptyResponse> addWatchedShop(@Body ShopFavoriteAddRequest shopFavoriteAddRequest);

    /**
     * Both paging values are primitive ints, so they are always sent. The same path is used with
     * POST to add and with DELETE to remove.
     */
    @GET("v3.0/member/watch/shops")
    Single<SearchShop> fetchWatchedShops(@Query("from") int from, @Query("size") int size);

    /**
     * exhibiter_id is a boxed Integer and sort is a String, so passing null for either leaves that
     * parameter out of the URL; from and size are always present.
     */
    @GET("v3.0/member/watch/items")
    Single<ItemFavorite> fetchWatchedItems(@Query("from") int from, @Query("size") int size, @Query("sort") String sort, @Query("exhibiter_id") Integer exhibiterId);

    @POST("v3.0/member/watch/items")
    Single<EmptyResponse> addWatchedItem(@Body ItemFavoriteRequest itemFavoriteRequest);

    @HTTP(hasBody = true, method = "DELETE", path = "v3.0/member/watch/items")
    Single<EmptyResponse> removeWatchedItem(@Body ItemUnfavoriteRequest itemUnfavoriteRequest);

    /**
     * Posts the request body and gets back the resulting UserState rather than an empty response.
     */
    @POST("v1.0/user/state")
    Single<UserState> updateUserState(@Body UserStateRequest userStateRequest);

    /**
     * period and categ_id are substituted into the path, so both must be supplied; size is dropped
     * when null. For example, period "daily" with categId 5 gives v3.0/ranking/user/daily/5.
     */
    @GET("v3.0/ranking/user/{period}/{categ_id}")
    Single<RankingUser> fetchRankingUser(@Path("period") String period, @Path("categ_id") int categId, @Query("size") Integer size);

    /**
     * The six promotion and top-category calls share the same two path segments, and Retrofit
     * rejects a null path argument, so sexType and mallType must both be non-null.
     */
    @GET("v3.0/features/promotion/banner/{sexType}/{mallType}")
    Single<PromotionBanner> fetchPromotionBanners(@Path("sexType") String sexType, @Path("mallType") String mallType);

    @GET("v3.0/features/promotion/carousel/{sexType}/{mallType}")
    Single<PromotionCarousel> fetchPromotionCarousel(@Path("sexType") String sexType, @Path("mallType") String mallType);

    @GET("v3.0/features/promotion/shop/{sexType}/{mallType}")
    Single<PromotionShop> fetchPromotionShops(@Path("sexType") String sexType, @Path("mallType") String mallType);

    @GET("v3.0/features/promotion/relatedservice/{sexType}/{mallType}")
    Single<PromotionService> fetchRelatedServicePromotion(@Path("sexType") String sexType, @Path("mallType") String mallType);

    @GET("v3.0/features/promotion/furusato/{sexType}/{mallType}")
    Single<PromotionFurusato> fetchPromotionFurusato(@Path("sexType") String sexType, @Path("mallType") String mallType);

    @GET("v3.0/top/categories/{sexType}/{mallType}")
    Single<PromotionCategory> fetchPromotionCategories(@Path("sexType") String sexType, @Path("mallType") String mallType);

    @GET("v1.0/coupons/personal")
    Single<Coupon> fetchPersonalCoupons();

    @GET("v2.0/user/coupon/count")
    Single<UserCouponCount> fetchCouponCount();

    /**
     * type is the only filter and is omitted when null.
     */
    @GET("v1.0/information")
    Single<Information> fetchInformation(@Query("type") String type);

    @GET("v1.0/pointrally")
    Single<PointRally> fetchPointRally();

    @GET("v1.0/features/premium")
    Single<Premium> fetchPremiumFeatures();

    /**
     * Typed as an Observable, but Retrofit's RxJava adapter still emits at most one response per
     * subscription.
     */
    @GET("v1.0/live/log")
    Observable<EmptyResponse> fetchLiveLog(@Query("p") String p);

    @GET("v1.0/user/campaigns")
    Single<UserCampaigns> fetchUserCampaigns();

    /**
     * The response body is decoded as a flat string-to-string map rather than a model class.
     */
    @POST("v1.0/live/sdk/token")
    Observable<Map<String, String>> postSdkToken(@Body SdkTokenRequest sdkTokenRequest);

    @GET("v4.0/live/features")
    Single<ItemProgramFeature> fetchLiveFeatures(@Query("live_ref_id") String liveRefId);

    /**
     * liveId fills the path as a long; live_ref_id is optional and dropped when null.
     */
    @GET("v4.0/live/detail/{liveId}")
    Single<ItemProgramDetail> fetchLiveDetail(@Path("liveId") long liveId, @Query("live_ref_id") String liveRefId);

    /**
     * page and order are primitives and always sent; status, per_page and live_ref_id are left out
     * when null.
     */
    @GET("v4.0/live/list")
    Single<ItemProgramList> fetchLiveList(@Query("page") long page, @Query("status") String status, @Query("order") int order, @Query("per_page") Integer perPage, @Query("live_ref_id") String liveRefId);

    /**
     * Reserving and cancelling share this path and differ only in the HTTP method.
     */
    @POST("v1.0/live/reserve/{liveId}")
    Single<ItemProgramReserve> reserveLive(@Path("liveId") long liveId, @Query("live_ref_id") String liveRefId);

    /**
     * This DELETE carries no body, so hasBody keeps its false default.
     */
    @HTTP(method = "DELETE", path = "v1.0/live/reserve/{liveId}")
    Single<ItemProgramReserve> cancelLiveReserve(@Path("liveId") long liveId, @Query("live_ref_id") String liveRefId);

    /**
     * A POST with no body and no parameters.
     */
    @POST("v1.0/live/point")
    Single<ItemProgramPoint> postLivePoint();

    @GET("v2.0/user/point")
    Single<UserPoint> fetchUserPoint();

    @GET("v3.0/dailysale")
    Single<DailySale> fetchDailySale(@Query("display_type") String displayType);

    /**
     * The caller passes a Continuation that receives the EmptyResponse; the Object return is
     * either that result or the coroutine suspension marker.
     */
    @HTTP(hasBody = true, method = "DELETE", path = "v1.0/viewhistory")
    Object deleteViewHistory(@Body ItemHistoryDeleteRequest itemHistoryDeleteRequest, Continuation<? super EmptyResponse> continuation);

    /**
     * The count of 30 is fixed in the path, so callers cannot change it; results reach the
     * continuation as with the delete call above.
     */
    @GET("v3.0/viewhistory?view_count=30")
    Object fetchViewHistory(Continuation<? super ItemHistory> continuation);

    /**
     * Uses the v2 ItemHistory model, written with its full name because the simple name is already
     * imported for the other history type; the count is fixed at 10.
     */
    @GET("v3.0/top/viewhistory?view_count=10")
    Single<jp.lorbeza.service.model.v2.ItemHistory> fetchTopViewHistory();

    /**
     * Several exhibit ids travel as one string parameter, not as repeated query keys.
     */
    @GET("v3.0/item/category")
    Single<Categories> fetchItemCategories(@Query("seq_exhibit_ids") String seqExhibitIds);

    @GET("v3.0/item/{seq_exhibit_id}/category")
    Single<ItemCategory> fetchItemCategory(@Path("seq_exhibit_id") long seqExhibitId);

    @GET("v3.0/carts")
    Single<Cart> fetchCarts(@Query("from") int from, @Query("size") int size);

    /**
     * Update and deletion both return the whole Cart, so callers can refresh from the response
     * without another fetch.
     */
    @PUT("v3.0/carts")
    Single<Cart> updateCart(@Body UpdateCartRequest updateCartRequest);

    @GET("v3.0/carts/count")
    Single<CartCount> fetchCartCount();

    @HTTP(hasBody = true, method = "DELETE", path = "v3.0/carts")
    Single<Cart> deleteCarts(@Body DeleteCartRequest deleteCartRequest);

    @GET("v3.0/features/auprice")
    Single<AuExclusivePrice> fetchAuExclusivePrice();

    /**
     * Only size and from are primitives and always sent. Every other filter is boxed or a String
     * and drops out of the URL when null, so callers pass null for each filter they do not use.
     */
    @GET("v5.0/search/items")
    Single<SearchItem> searchItems(@Query("size") int size, @Query("from") int from, @Query("keyword") String keyword, @Query("categ_id") String categId, @Query("user") String user, @Query("non_keyword") String nonKeyword, @Query("sort1") String sort1, @Query("sff") Boolean sff, @Query("ts_scope") Boolean tsScope, @Query("rvcf") Boolean rvcf, @Query("ct") Boolean ct, @Query("bplow") Float bplow, @Query("bphigh") Float bphigh, @Query("dt") String dt, @Query("clow") Integer clow, @Query("chigh") Integer chigh, @Query("discount") Boolean discount, @Query("gr") String gr, @Query("non_gr") String nonGr, @Query("e_scope") Boolean eScope, @Query("srm") String srm, @Query("ts_end") String tsEnd, @Query("tag") String tag, @Query("premium_flg") Boolean premiumFlg, @Query("prefecture_id") Long prefectureId, @Query("ref_id") String refId, @Query("acc_filter_flg") Boolean accFilterFlg, @Query("shipment") String shipment, @Query("ts_rate_low") Integer tsRateLow, @Query("furusato_flg") Boolean furusatoFlg, @Query("kangen_select") Boolean kangenSelect, @Query("egift_flg") Boolean egiftFlg, @Query("thankyou_shop_flg") Boolean thankyouShopFlg, @Query("ponta_benefit_flg") Boolean pontaBenefitFlg);

    @GET("v1.0/targeting/ads")
    Single<TargetingAds> fetchTargetingAds(@Query("user_id") String userId);

    /**
     * Sends no data_type, unlike the fixed-type calls below. index, size and s4r_index are always
     * sent; the string filters only when non-null. DefaultImpls.userRecommends calls this with a
     * default pos.
     */
    @GET("v4.0/recommend/ads")
    Single<Recommends> fetchUserRecommends(@Query("index") int index, @Query("size") int size, @Query("user_id") String userId, @Query("exclude_item_id") String excludeItemId, @Query("pos") String pos, @Query("s4r_index") int s4rIndex);

    /**
     * The data_type value is fixed in the path and the query parameters are appended after it; the
     * three fixed-type calls differ only in that value and their filters.
     */
    @GET("v4.0/recommend/ads?data_type=item-rebuy_content")
    Single<Recommends> fetchRebuyRecommends(@Query("size") int size, @Query("user_id") String userId);

    @GET("v4.0/recommend/ads?data_type=item-view_content")
    Single<Recommends> fetchViewContentRecommends(@Query("size") int size, @Query("user_id") String userId, @Query("include_category_id") String includeCategoryId);

    @GET("v4.0/recommend/ads?data_type=platinummatch-item-pr")
    Single<Recommends> fetchPlatinumMatchRecommends(@Query("size") int size, @Query("categ_id") String categId, @Query("user_id") String userId, @Query("item_id") String itemId, @Query("shop_id") String shopId);

    /**
     * Same path as fetchUserRecommends, but every argument is boxed or a String, so any of them
     * can be left out with null.
     */
    @GET("v4.0/recommend/ads")
    Single<Recommends> fetchCategoryRecommends(@Query("pos") String pos, @Query("size") Integer size, @Query("categ_id") Integer categId, @Query("exclude_exhibit_id_list") String excludeExhibitIdList, @Query("user_id") String userId);

    @GET("v3.0/features/keywords/{sexType}")
    Single<FeatureKeyword> fetchFeatureKeywords(@Path("sexType") String sexType);

    /**
     * Holds a static helper that supplies the default for an omitted pos argument of
     * fetchUserRecommends.
     */
    final class DefaultImpls {
        /**
         * Only bit 0x10 of defaultMask is examined; every other argument passes through as given.
         * For example, mask 0x10 with pos "x" requests pos "view_top", while mask 0 sends "x".
         */
        public static Single<Recommends> userRecommends(MallApi mallApi, int index, int size, String userId, String excludeItemId, String pos, int s4rIndex, int defaultMask, Object superCall) {
            // A non-null superCall cannot be routed by this helper, so it fails before any request
            // is built.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: userRecommends");
            }
            // Bit 0x10 marks pos as omitted, so it falls back to "view_top".
            return mallApi.fetchUserRecommends(index, size, userId, excludeItemId, (defaultMask & 0x10) != 0 ? "view_top" : pos, s4rIndex);
        }
    }
}
