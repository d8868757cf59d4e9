/*
 * Holds the app's fixed link data as eagerly built singletons: a list of URL schemes, a retry
 * limit, and web page URLs formed by appending paths to the base, shop or ad host from
 * ServerConfig. Each URL is concatenated once, when its class initializes, so ServerConfig must
 * already return hosts by then and later host changes are not picked up. PremiumUrls also turns a
 * numeric id into a category page URL through the IdStringFormatter interface.
 */
package app.links;

import java.util.List;

import jp.lorbeza.usecase.IdStringFormatter;

import kotlin.collections.CollectionsKt;

public final class AppLinks {
    public static final AppLinks INSTANCE = new AppLinks();

    /**
     * Evaluates to 8. As a compile-time constant, it is inlined into the code that reads it.
     */
    public static final int retryLimit = 3 + 5;

    /**
     * Built from ServerConfig's base URL during AppLinks class initialization, so
     * getPremiumFinishUrl always returns that first value.
     */
    private static final String premiumFinishUrl = ServerConfig.INSTANCE.getBaseUrl() + "/premium/finish";

    /**
     * Each entry ends in "://" and the list keeps the order shown.
     */
    private static final List<String> schemes = CollectionsKt.listOf(new String[]{
        "smps://",
        "aumailapp://",
        "smps-app://",
        "newspass://",
        "videopass://",
        "utapass://",
        "lismo://",
        "bookpass://",
        "xn--jp-z73ask.mediba.fortune_chat://",
        "auwallettop://",
        "auotoku://",
        "machimoni://",
        "au-wallet-market://",
        "rlx://",
        "mamariq://",
        "delish://",
        "sportsbull://",
        "jibunmain://",
        "auideco://",
        "austar://",
        "datacharge://",
        "csaplcalltoplogin://"
    });

    public final List<String> getSchemes() {
      return schemes;
    }

    public final String getPremiumFinishUrl() {
        return premiumFinishUrl;
    }

    private AppLinks() {
    }

    /**
     * Singleton holding shop and account page URLs. Its static fields are built when this nested
     * class first initializes, separately from the outer AppLinks.
     */
    public static final class PremiumUrls implements IdStringFormatter {
        public static final PremiumUrls INSTANCE = new PremiumUrls();

        private static final String passbookUrl = ServerConfig.INSTANCE.getBaseUrl() + "/bep/m/passbook";
        private static final String billingUrl = ServerConfig.INSTANCE.getBaseUrl() + "/bep/m/bnfshow";
        private static final String reviewOrdersUrl = ServerConfig.INSTANCE.getBaseUrl() + "/review/orders";
        /**
         * The favorite, cart and mypage URLs already carry a query string, so any extra parameters
         * must be appended with '&', not '?'.
         */
        private static final String favoriteUrl = ServerConfig.INSTANCE.getShopUrl() + "/mypage/favorite.php?medid=referral&serial=shopapp&srcid=search_app";
        private static final String cartUrl = ServerConfig.INSTANCE.getShopUrl() + "/cart/?medid=referral&serial=shopapp&srcid=search_app";
        private static final String mypageUrl = ServerConfig.INSTANCE.getShopUrl() + "/mypage/index.php?medid=referral&serial=shopapp&srcid=search_app";
        /**
         * Has no query string, so the first parameter appended needs '?'.
         */
        private static final String productDetailUrl = ServerConfig.INSTANCE.getShopUrl() + "/products/detail.php";
        private static final String skyflagEventUrl = ServerConfig.INSTANCE.getBaseUrl() + "/event/skyflag/index.html";
        /**
         * Only contactUrl is built on ServerConfig's ad host; the others use the base or shop
         * host.
         */
        private static final String contactUrl = ServerConfig.INSTANCE.getAdUrl() + "/ad/p/ow/contact";
        private static final String safeSupportUrl = ServerConfig.INSTANCE.getBaseUrl() + "/tutorial/safesupport/index.html";
        private static final String webAccessibilityUrl = ServerConfig.INSTANCE.getBaseUrl() + "/user_guide/webaccessibility";
        private static final String logisticsUrl = ServerConfig.INSTANCE.getBaseUrl() + "/user_guide/logistics-2024";
        private static final String furusatoTaxpayUrl = ServerConfig.INSTANCE.getShopUrl() + "/guide/about_furusato_taxpay.php";

        private PremiumUrls() {
        }

        /**
         * Unlike the cached fields, this reads the base URL on every call. For example, id 42
         * yields the base URL plus "/category/42".
         */
        @Override
        public String toIdString(long l) {
            return ServerConfig.INSTANCE.getBaseUrl() + "/category/" + l;
        }

        public final String getSkyflagEventUrl() {
            return skyflagEventUrl;
        }

        public final String getFurusatoTaxpayUrl() {
            return furusatoTaxpayUrl;
        }

        public final String getLogisticsUrl() {
            return logisticsUrl;
        }

        public final String getContactUrl() {
            return contactUrl;
        }

        public final String getPassbookUrl() {
            return passbookUrl;
        }

        public final String getReviewOrdersUrl() {
            return reviewOrdersUrl;
        }

        public final String getSafeSupportUrl() {
            return safeSupportUrl;
        }

        public final String getCartUrl() {
            return cartUrl;
        }

        public final String getFavoriteUrl() {
            return favoriteUrl;
        }

        public final String getMypageUrl() {
            return mypageUrl;
        }

        public final String getProductDetailUrl() {
            return productDetailUrl;
        }

        public final String getWebAccessibilityUrl() {
            return webAccessibilityUrl;
        }
    }
}
