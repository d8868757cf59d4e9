/*
 * Runs item searches against SearchService and returns each result as a Single observed on the
 * Android main thread. Three variants build a request with createSearchItemRequest(1, 1), clear or
 * replace one filter, and send it through searchByRequest, which maps the request fields onto the
 * list call. searchPaged instead maps SearchConditions directly and takes the page and page size
 * from the caller. Every path adds "ex" to the excluded groups and applies
 * ErrorResponseTransformer before subscribing on the IO scheduler.
 */
package jp.lorbeza.app.usecase

import analytics.CriteoAdsApi
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jp.lorbeza.app.model.SearchConditions
import jp.lorbeza.app.model.SearchItem
import jp.lorbeza.usecase.data.SearchItemRequest
import jp.lorbeza.usecase.transformer.ErrorResponseTransformer
import api.SearchService

class SearchItemUseCase(private val service: SearchService,
                        private val criteoServerService: CriteoAdsApi)
{
    /**
     * Maps a SearchItemRequest onto the list call. The two leading positional arguments are fixed
     * at 1, and accFilterFlg is always sent as null, whatever the request holds. For the excluded
     * groups, a null or blank non_gr becomes "ex", and "x" becomes "x,ex".
     */
    private fun searchByRequest(request:SearchItemRequest) = service.list(
            1, 1,
            keyword = request.keyword,
            categ_id = request.categ_id,
            user = request.user,
            non_keyword = request.non_keyword,
            sort1 = request.sort1,
            sff = request.sff,
            ts_scope = request.ts_scope,
            rvcf = request.rvcf,
            bplow = request.bplow,
            bphigh = request.bphigh,
            dt = request.dt,
            clow = request.clow,
            chigh = request.chigh,
            discount = request.discount,
            gr = request.gr,
            // "ex" is always appended to the excluded groups
            non_gr = if (request.non_gr.isNullOrBlank()) {
                "ex"
            } else {
                "${request.non_gr},ex"
            },
            e_scope = request.e_scope,
            srm = request.srm,
            ts_end = request.ts_end,
            tag = request.tag,
            premium_flg = request.premium_flg,
            prefecture_id = request.prefecture_id,
            ref_id = request.ref_id,
            accFilterFlg = null,
            shipment = request.shipment,
            ts_rate_low = request.ts_rate_low,
            furusatoFlg = request.furusatoFlg,
            kangenSelect = request.kangenSelect,
            egiftFlg = request.egiftFlg,
            thankyouShopFlg = request.thankyouShopFlg,
            pontaBenefitFlg = request.pontaBenefitFlg,
            pppdScope = request.pppdScope,
            pontaFlg = request.pontaFlg
    ).compose(ErrorResponseTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Starts from createSearchItemRequest(1, 1), overrides categ_id with the given categId even
     * when it is null, and clears e_scope. All other filters stay as searchConditions built them.
     */
    fun searchWithSort(
            searchConditions: SearchConditions,
            categId: String?
    ): Single<SearchItem> = searchByRequest(
            searchConditions.createSearchItemRequest(1, 1).copyRequest(
                    categ_id = categId,
                    e_scope = null
            ))
            .compose(ErrorResponseTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Sends the request the conditions describe, except that dt is cleared to null before the
     * call.
     */
    fun searchAll(searchConditions: SearchConditions): Single<SearchItem> =
        searchByRequest(searchConditions.createSearchItemRequest(1, 1).copyRequest(dt = null))
            .compose(ErrorResponseTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Sends the same request with user cleared to null, so no user value reaches the list call.
     */
    fun searchFiltered(searchConditions: SearchConditions): Single<SearchItem> =
        searchByRequest(searchConditions.createSearchItemRequest(1, 1).copyRequest(user = null))
                .compose(ErrorResponseTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())


    /**
     * Passes page and pageSize as i and s, so page 3 with a page size of 20 sends i = 3 and s =
     * 20. Unlike the other variants, it maps SearchConditions fields directly. A sort1 of
     * "bprate,D" becomes null, while any other sort goes as is. bplow is always null even when
     * set, and accFilterFlg comes from the conditions.
     */
    fun searchPaged(page: Int,
                    pageSize: Int,
                    searchConditions: SearchConditions): Single<SearchItem> =
        service.list(
                i = page,
                s = pageSize,
                keyword = searchConditions.keyword,
                categ_id = searchConditions.categId,
                user = searchConditions.exhibiterId,
                non_keyword = searchConditions.nonKeyword,
                // the "bprate,D" sort is not sent to the list API
                sort1 = if (searchConditions.sort1 == "bprate,D") null else searchConditions.sort1,
                sff = searchConditions.shipFreeFlag,
                ts_scope = searchConditions.timeSaleFlag,
                rvcf = searchConditions.reviewFlag,
                bplow = null,
                bphigh = searchConditions.bphigh,
                dt = searchConditions.dealType,
                clow = searchConditions.priceLow,
                chigh = searchConditions.priceHigh,
                discount = searchConditions.discount,
                gr = searchConditions.gr,
                non_gr = if (searchConditions.nonGr.isNullOrBlank()) {
                    "ex"
                } else {
                    "${searchConditions.nonGr},ex"
                },
                e_scope = searchConditions.escope,
                srm = searchConditions.srm,
                ts_end = searchConditions.timeSaleEnd,
                tag = searchConditions.tag,
                premium_flg = searchConditions.premiumFlg,
                prefecture_id = searchConditions.prefectureId,
                ref_id = searchConditions.refId,
                accFilterFlg = searchConditions.accFilterFlg,
                shipment = searchConditions.shipment,
                ts_rate_low = searchConditions.tsRateLow,
                furusatoFlg = searchConditions.furusatoFlg,
                kangenSelect = searchConditions.kangenSelect,
                egiftFlg = searchConditions.egiftFlg,
                thankyouShopFlg = searchConditions.thankyouShopFlg,
                pontaBenefitFlg = searchConditions.pontaBenefitFlg,
                pppdScope = searchConditions.pppdScope,
                pontaFlg = searchConditions.pontaFlg
        )
                .compose(ErrorResponseTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
}
