/*
 * Declares Retrofit endpoints, all under a v1 prefix, for recommended shops and coupons, brand
 * categories, banners, a roulette ticket, a login check and purchase history. Each method except
 * the last returns an RxJava Single that emits one decoded body; the purchase-history call takes a
 * Continuation so coroutine code can suspend on it.
 */
package analytics;

import io.reactivex.Single;

import jp.lorbeza.service.model.BannerVideo;
import jp.lorbeza.service.model.UserPurchasesHistoriesResponse;
import jp.lorbeza.usecase.data.BrandCategories;
import jp.lorbeza.usecase.data.ConceptFloatingBannerInfo;
import jp.lorbeza.usecase.data.FurusatoBanners;
import jp.lorbeza.usecase.data.HomeKoto;
import jp.lorbeza.usecase.data.LoginCheck;
import jp.lorbeza.usecase.data.RecommendCoupons;
import jp.lorbeza.usecase.data.RecommendPrShops;
import jp.lorbeza.usecase.data.RouletteTicketInfo;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MemberApi {
    /**
     * ad_id is the only parameter and is omitted when null; fetchRecommendCoupons takes it the
     * same way.
     */
    @GET("v1/recommend/shop")
    Single<RecommendPrShops> fetchRecommendPrShops(@Query("ad_id") String adId);

    @GET("v1/categories/brand")
    Single<BrandCategories> fetchBrandCategories();

    @GET("v1/banner/koto")
    Single<HomeKoto> fetchHomeKoto();

    @GET("v1/coupon/recommend")
    Single<RecommendCoupons> fetchRecommendCoupons(@Query("ad_id") String adId);

    @GET("v1/banner/furusato")
    Single<FurusatoBanners> fetchFurusatoBanners();

    @GET("v1/concept/floatingBanner")
    Single<ConceptFloatingBannerInfo> fetchConceptFloatingBanner();

    @GET("v1/roulette/ticket")
    Single<RouletteTicketInfo> fetchRouletteTicket();

    @GET("v1/banner/video")
    Single<BannerVideo> fetchBannerVideo();

    @GET("v1/user/loginCheck")
    Single<LoginCheck> fetchLoginCheck();

    /**
     * is_first_fetch and page are primitives and always sent; keyword and filter_year drop out
     * when null. The Object return is the result or the coroutine suspension marker.
     */
    @GET("v1/user/purchases/histories")
    Object fetchPurchaseHistories(@Query("is_first_fetch") boolean isFirstFetch, @Query("page") int page, @Query("keyword") String keyword, @Query("filter_year") Integer filterYear, Continuation<? super UserPurchasesHistoriesResponse> continuation);
}
