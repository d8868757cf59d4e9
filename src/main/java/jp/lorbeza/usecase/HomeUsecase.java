/*
 * Declares the home screen's data sources, each returned as a Single: notices, top banners, a
 * promotion tab chosen by sex and mall type, numbered home sections, point rally display, fetch
 * and join, and top user data. It also exposes the HomeStateHolder that keeps the UI state, and
 * DefaultImpls.fetch supplies defaults for fetchHomeSection.
 */
package jp.lorbeza.usecase;

import io.reactivex.Single;

import jp.lorbeza.usecase.data.ApiResponse;
import jp.lorbeza.usecase.data.Notices;
import jp.lorbeza.usecase.data.PromotionTab;
import jp.lorbeza.usecase.data.SuccessPointRally;
import jp.lorbeza.usecase.data.TopUserData;
import jp.lorbeza.usecase.data.UIPointRally;

import app.home.state.HomeStateHolder;

public abstract interface HomeUsecase {

    public static final class DefaultImpls {
        /**
         * Bit value 2 of mask resets key to null and bit value 4 resets index to 0; section has no
         * default and is always passed through. E.g. mask 6 with section 3 calls
         * fetchHomeSection(3, null, 0), and a non-null superCall throws
         * UnsupportedOperationException.
         */
        public static Single fetch(HomeUsecase homeUsecase, int section, String key, int index, int mask, Object superCall) {
            if (superCall == null) {
                if ((mask & 2) != 0) {
                    key = null;
                }
                if ((mask & 4) != 0) {
                    index = 0;
                }
                return homeUsecase.fetchHomeSection(section, key, index);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetch");
        }
    }

    public enum PageType {
        NONE,
        KEEP_POINT,
        CRITEO_HOME_ADS,
        FIRST_REQUEST_FOR_LOGIN,
        FIRST_REQUEST_FOR_NOT_LOGIN,
        SECOND_REQUEST,
        THIRD_REQUEST,
        FOURTH_REQUEST,
        FIFTH_REQUEST,
        HISTORY_RECOMMENDS,
        RECOMMENDED_CAMPAIGN,
        TOP_LOGIN_USER_DATA,
        HOME_KOTO,
        REBUY_RECOMMENDS,
        HOME_HISTORIES,
        RANKING,
        PROMOTIONS_SHOP,
        AU_EXCLUSIVE_PRICE,
        GREAT_SALE_SELECTS,
        SALE_24HOURS,
        CATEGORIES_FOR_SEARCH,
        CATEGORIES_FOR_PROMOTION,
        INTRO_PICKUP,
        TARGETING,
        PROGRAM_FEATURES,
        POINT_RALLY,
        FREE_CELL,
        PROMOTION_FURUSATO,
        RECOMMEND_COUPONS,
        RELATED_SHOPS,
        RECOMMEND_PR_SHOP,
        HOME_RECOMMENDS_INDEX0,
        HOME_RECOMMENDS_INDEX1,
        HOME_RECOMMENDS_INDEX2,
        HOME_RECOMMENDS_INDEX3
        }

        Single<Notices> fetchNotices();

        Single<kotlin.Unit> fetchTopBanners(String url);

        Single<PromotionTab.ServiceTab> fetchPromotionTab(String sexType, String mallType);

        /**
         * section picks the home section to load; the result is an ApiResponse of unspecified
         * payload type, so callers must know what each section returns.
         */
        Single<ApiResponse<?>> fetchHomeSection(int section, String key, int index);

        Single<UIPointRally> fetchPointRally();

        Single<TopUserData> fetchTopUserData();

        HomeStateHolder getHomeUiState();

        boolean isPointRallyDisplay();

        /**
         * Joins the given point rally, identified together with an index, and emits the
         * SuccessPointRally result.
         */
        Single<SuccessPointRally> joinPointRally(UIPointRally pointRally, int index);
}
