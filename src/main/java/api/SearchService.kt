/*
 * Declares the item search, one GET whose every argument maps onto one query parameter, answered
 * with a SearchItem.
 */
package api

import io.reactivex.Single
import jp.lorbeza.app.model.SearchItem
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Item search. i is the page and s the page size; every other query is a filter, and a null
 * filter is left out of the URL.
 */
interface SearchService {
    /**
     * Only i and s lack defaults, so a Kotlin caller names just the filters it sets: list(2, 20,
     * keyword = "tea", sff = true) requests v3.0/search/items?i=2&s=20&keyword=tea&sff=true, in
     * declared order. A Float is written with toString, so bplow = 1000f becomes bplow=1000.0, and
     * Retrofit URL-encodes each value. Unlike the legacy ads search, there is no return_flag or
     * media_id.
     */
    @GET("v3.0/search/items")
    fun list(
        @Query("i") i: Int,
        @Query("s") s: Int,
        @Query("keyword") keyword: String? = null,
        @Query("categ_id") categ_id: String? = null,
        @Query("user") user: String? = null,
        @Query("non_keyword") non_keyword: String? = null,
        @Query("sort1") sort1: String? = null,
        @Query("sff") sff: Boolean? = null,
        @Query("ts_scope") ts_scope: Boolean? = null,
        @Query("rvcf") rvcf: Boolean? = null,
        @Query("bplow") bplow: Float? = null,
        @Query("bphigh") bphigh: Float? = null,
        @Query("dt") dt: String? = null,
        @Query("clow") clow: Int? = null,
        @Query("chigh") chigh: Int? = null,
        @Query("discount") discount: Boolean? = null,
        @Query("gr") gr: String? = null,
        @Query("non_gr") non_gr: String? = null,
        @Query("e_scope") e_scope: Boolean? = null,
        @Query("srm") srm: String? = null,
        @Query("ts_end") ts_end: String? = null,
        @Query("tag") tag: String? = null,
        @Query("premium_flg") premium_flg: Boolean? = null,
        @Query("prefecture_id") prefecture_id: Long? = null,
        @Query("ref_id") ref_id: String? = null,
        @Query("acc_filter_flg") accFilterFlg: Boolean? = null,
        @Query("shipment") shipment: String? = null,
        @Query("ts_rate_low") ts_rate_low: Int? = null,
        @Query("furusato_flg") furusatoFlg: Boolean? = null,
        @Query("kangen_select") kangenSelect: Boolean? = null,
        @Query("egift_flg") egiftFlg: Boolean? = null,
        @Query("thankyou_shop_flg") thankyouShopFlg: Boolean? = null,
        @Query("ponta_benefit_flg") pontaBenefitFlg: Boolean? = null,
        @Query("pppd_scope") pppdScope: String? = null,
        @Query("ponta_flg") pontaFlg: Boolean? = null
    ): Single<SearchItem>
}
