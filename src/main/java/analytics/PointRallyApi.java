package analytics;

import C6.c_2;
import C6.e_2;
import C6.f_2;
import C6.o_2;
import C6.y_2;

import K5.k_2;

import io.reactivex.Single;

import jp.lorbeza.service.model.AcquiredPointRally;
import jp.lorbeza.service.model.BusinessCalendar;

/**
 * Every call takes its full address as a string. The post sends its four values under the
 * snake_case names shown, not the Java names.
 */
public interface PointRallyApi {
    @f_2
    Single<k_2> fetchRallyTop(@y_2 String url);

    @f_2
    Single<k_2> fetchRallyDetail(@y_2 String url);

    @f_2
    Single<k_2> fetchRallyEntry(@y_2 String url);

    @e_2
    @o_2
    Single<AcquiredPointRally> postAcquiredPointRally(@y_2 String url, @c_2("seq_user_id") String seqUserId, @c_2("uu_key") String uuKey, @c_2("campaign_id") String campaignId, @c_2("h_token") String hToken);

    @f_2
    Single<BusinessCalendar> fetchBusinessCalendar(@y_2 String url);

    @f_2
    Single<k_2> fetchRallyFaq(@y_2 String url);
}
