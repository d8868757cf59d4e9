/*
 * Holds Retrofit calls whose full URL each caller supplies through @Url, so no path is fixed here.
 * Four GETs are typed as Unit, fetchBusinessCalendar yields a BusinessCalendar, and
 * postAcquiredPointRally sends four form-encoded fields and yields an AcquiredPointRally.
 */
package analytics;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

import kotlin.Unit;

import io.reactivex.Single;

import jp.lorbeza.service.model.AcquiredPointRally;
import jp.lorbeza.service.model.BusinessCalendar;

public interface PointRallyApi {
    @GET
    Single<Unit> sendBeacon(@Url String url);

    @GET
    Single<Unit> fetchRallyDetail(@Url String url);

    @GET
    Single<Unit> fetchRallyEntry(@Url String url);

    @FormUrlEncoded
    @POST
    Single<AcquiredPointRally> postAcquiredPointRally(@Url String url, @Field("seq_user_id") String seqUserId, @Field("uu_key") String uuKey, @Field("campaign_id") String campaignId, @Field("h_token") String hToken);

    @GET
    Single<BusinessCalendar> fetchBusinessCalendar(@Url String url);

    @GET
    Single<Unit> fetchRallyFaq(@Url String url);
}
