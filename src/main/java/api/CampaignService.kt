/*
 * Declares the campaign list and search promotion calls; each yields one decoded body or an error
 * through an RxJava Single.
 */
package api

import io.reactivex.Single
import jp.lorbeza.app.model.Campaign
import jp.lorbeza.app.model.SearchPromo
import retrofit2.http.GET
import retrofit2.http.Query

interface CampaignService {
    @GET("v1.0/campaigns")
    fun list(@Query("from") from: Int, @Query("unread_threshold") unreadCampaignThresholdEpochSecond: Int): Single<Campaign>

    @GET("v1.0/search/promo")
    fun searchPromo(): Single<SearchPromo>
}
