/*
 * Declares one Retrofit GET that returns a Single of the real-time ranking; both query parameters
 * drop out when null.
 */
package analytics;

import io.reactivex.Single;

import jp.lorbeza.service.model.RealTimeRanking;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RealTimeRankingApi {
    @GET("v1/categories/realTimeRanking")
    Single<RealTimeRanking> fetchRealTimeRanking(@Query("ref_id") String refId, @Query("sex_type") String sexType);
}
