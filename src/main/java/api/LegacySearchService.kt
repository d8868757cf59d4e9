/*
 * Asks for the sponsored items of a search; its query names follow the item search's filters, plus
 * return_flag and media_id, and the reply decodes into SearchAds.
 */
package api

import io.reactivex.Single
import jp.lorbeza.app.model.SearchAds
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Sponsored items of a search, under the legacy parameter names.
 */
interface LegacySearchService {
    /**
     * Every parameter but i defaults to null, so a Kotlin caller names only the filters it sets
     * and Retrofit leaves the rest out of the URL. For example searchAds(1, keyword = "tea", bplow
     * = 500f) requests v1.0/search/ads?i=1&keyword=tea&bplow=500.0: parameters keep their declared
     * order, a Float is written with toString, and a Boolean goes out as true or false. The
     * non-null i is always sent.
     */
    @GET("v1.0/search/ads")
    fun searchAds(
        @Query("i") i: Int,
        @Query("keyword") keyword: String? = null,
        @Query("categ_id") categ_id: String? = null,
        @Query("user") user: String? = null,
        @Query("non_keyword") nonKeyword: String? = null,
        @Query("sort1") sort1: String? = null,
        @Query("sff") sff: Boolean? = null,
        @Query("ts_scope") tsScope: Boolean? = null,
        @Query("rvcf") rvcf: Boolean? = null,
        @Query("bplow") bplow: Float? = null,
        @Query("bphigh") bphigh: Float? = null,
        @Query("dt") dt: String? = null,
        @Query("clow") clow: Int? = null,
        @Query("chigh") chigh: Int? = null,
        @Query("discount") discount: Boolean? = null,
        @Query("gr") gr: String? = null,
        @Query("non_gr") nonGr: String? = null,
        @Query("e_scope") e_scope: Boolean? = null,
        @Query("srm") srm: String? = null,
        @Query("ts_end") tsEnd: String? = null,
        @Query("tag") tag: String? = null,
        @Query("premium_flg") premiumFlg: Boolean? = null,
        @Query("prefecture_id") prefectureId: Long? = null,
        @Query("ref_id") refId: String? = null,
        @Query("acc_filter_flg") accFilterFlg: Boolean? = null,
        @Query("shipment") shipment: String? = null,
        @Query("ts_rate_low") tsRateLow: Int? = null,
        @Query("furusato_flg") furusatoFlg: Boolean? = null,
        @Query("kangen_select") kangenSelect: Boolean? = null,
        @Query("return_flag") returnFlag: Int? = null,
        @Query("egift_flg") egiftFlg: Boolean? = null,
        @Query("media_id") mediaId: Int? = null,
        @Query("thankyou_shop_flg") thankyouShopFlg: Boolean? = null,
        @Query("ponta_benefit_flg") pontaBenefitFlg: Boolean? = null,
        @Query("pppd_scope") pppdScope: String? = null,
        @Query("ponta_flg") pontaFlg: Boolean? = null
    ): Single<SearchAds>
}
