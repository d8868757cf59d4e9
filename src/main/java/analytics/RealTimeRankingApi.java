package analytics;

import io.reactivex.Single;

import jp.lorbeza.service.model.RealTimeRanking;

import restapi.GetEndpoint;
import restapi.QueryValue;

public interface RealTimeRankingApi {
    /**
     * refId and sexType are sent as the ref_id and sex_type query values.
     */
    @GetEndpoint("v1/categories/realTimeRanking")
    Single<RealTimeRanking> fetchRealTimeRanking(@QueryValue("ref_id") String refId, @QueryValue("sex_type") String sexType);
}
