/*
 * Declares two Retrofit GET calls to the same delivery/retailmedia path, each returning one RxJava
 * Single of the parsed response. The nested defaults class lets callers skip arguments: each set
 * bit in defaultsMask swaps one argument for a fixed value, and the helper then forwards to the
 * matching interface method.
 */
package analytics;

import retrofit2.http.GET;
import retrofit2.http.Query;

import io.reactivex.Single;

import jp.lorbeza.service.model.CriteoHome;
import jp.lorbeza.service.model.CriteoSearchResult;

public interface CriteoAdsApi {

    final class CriteoAdsDefaults {
        /**
         * Bit 1 sets partnerId to 4829, bit 2 sets environment to "aa", bit 16 sets eventType to
         * "viewHome" and bit 32 sets pageId to "viewHomeApiAa"; retailerVisitorId and customerId
         * always come from the caller. For example, mask 51 (1+2+16+32) replaces all four, and
         * mask 0 passes every argument through unchanged.
         */
        public static Single<CriteoHome> homeAds$default(CriteoAdsApi criteoAdsApi, int partnerId, String environment, String retailerVisitorId, String customerId, String eventType, String pageId, int defaultsMask, Object superCall) {
            // A non-null superCall throws UnsupportedOperationException before any request is
            // built.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: homeAds");
            }
            int partnerIdArg = (defaultsMask & 1) != 0 ? 4829 : partnerId;
            String environmentArg = (defaultsMask & 2) != 0 ? "aa" : environment;
            String eventTypeArg = (defaultsMask & 16) != 0 ? "viewHome" : eventType;
            if ((defaultsMask & 32) != 0) {
               pageId = "viewHomeApiAa";
            }
            return criteoAdsApi.homeAds(partnerIdArg, environmentArg, retailerVisitorId, customerId, eventTypeArg, pageId);
        }

        /**
         * Uses the same bits as homeAds$default with the search event and page values, and bit 256
         * sends filters as null, which Retrofit leaves out of the query string; keywords, itemId,
         * listSize and pageNumber always pass through.
         */
        public static Single<CriteoSearchResult> searchResultAds$default(CriteoAdsApi criteoAdsApi, int partnerId, String environment, String retailerVisitorId, String customerId, String eventType, String pageId, String keywords, String itemId, String filters, int listSize, int pageNumber, int defaultsMask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: searchResultAds");
            }
            int partnerIdArg = (defaultsMask & 1) != 0 ? 4829 : partnerId;
            String environmentArg = (defaultsMask & 2) != 0 ? "aa" : environment;
            String eventTypeArg = (defaultsMask & 16) != 0 ? "viewSearchResult" : eventType;
            if ((defaultsMask & 32) != 0) {
               pageId = "viewSearchResultApiAa";
            }
            return criteoAdsApi.searchResultAds(partnerIdArg, environmentArg, retailerVisitorId, customerId, eventTypeArg, pageId, keywords, itemId, (defaultsMask & 256) != 0 ? null : filters, listSize, pageNumber);
        }
    }

    @GET("delivery/retailmedia")
    Single<CriteoHome> homeAds(
            @Query("criteo-partner-id") int partnerId,
            @Query("environment") String environment,
            @Query("retailer-visitor-id") String retailerVisitorId,
            @Query("customer-id") String customerId,
            @Query("event-type") String eventType,
            @Query("page-id") String pageId
    );

    @GET("delivery/retailmedia")
    Single<CriteoSearchResult> searchResultAds(
            @Query("criteo-partner-id") int partnerId,
            @Query("environment") String environment,
            @Query("retailer-visitor-id") String retailerVisitorId,
            @Query("customer-id") String customerId,
            @Query("event-type") String eventType,
            @Query("page-id") String pageId,
            @Query("keywords") String keywords,
            @Query("item") String itemId,
            @Query("filters") String filters,
            @Query("list-size") int listSize,
            @Query("page-number") int pageNumber
    );
}
