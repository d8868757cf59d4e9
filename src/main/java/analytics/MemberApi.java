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

import restapi.GetEndpoint;
import restapi.QueryValue;

/**
 * Endpoints on v1/ paths. All of them except fetchPurchaseHistories return a Single.
 */
public interface MemberApi {
    @GetEndpoint("v1/recommend/shop")
    Single<RecommendPrShops> fetchRecommendPrShops(@QueryValue("ad_id") String adId);

    @GetEndpoint("v1/categories/brand")
    Single<BrandCategories> fetchBrandCategories();

    @GetEndpoint("v1/banner/koto")
    Single<HomeKoto> fetchHomeKoto();

    @GetEndpoint("v1/coupon/recommend")
    Single<RecommendCoupons> fetchRecommendCoupons(@QueryValue("ad_id") String adId);

    @GetEndpoint("v1/banner/furusato")
    Single<FurusatoBanners> fetchFurusatoBanners();

    @GetEndpoint("v1/concept/floatingBanner")
    Single<ConceptFloatingBannerInfo> fetchConceptFloatingBanner();

    @GetEndpoint("v1/roulette/ticket")
    Single<RouletteTicketInfo> fetchRouletteTicket();

    @GetEndpoint("v1/banner/video")
    Single<BannerVideo> fetchBannerVideo();

    @GetEndpoint("v1/user/loginCheck")
    Single<LoginCheck> fetchLoginCheck();

    /**
     * Suspending call: the result arrives through the continuation. The returned Object is either
     * that result or the coroutine suspension marker. filterYear is boxed, so it may be null.
     */
    @GetEndpoint("v1/user/purchases/histories")
    Object fetchPurchaseHistories(@QueryValue("is_first_fetch") boolean isFirstFetch, @QueryValue("page") int page, @QueryValue("keyword") String keyword, @QueryValue("filter_year") Integer filterYear, Continuation<? super UserPurchasesHistoriesResponse> continuation);
}
