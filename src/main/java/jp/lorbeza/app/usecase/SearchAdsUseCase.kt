/*
 * Wraps two remote calls as RxJava Singles: a URL call that yields no data, and an ad search. Each
 * call passes through ErrorResponseTransformer and then subscribes on the IO scheduler, so the
 * network work leaves the caller's thread. It emits on the Android main thread, so subscribers can
 * update views directly. The ad search goes to the legacy search service, and every filter is read
 * from a SearchConditions object.
 */
package jp.lorbeza.app.usecase

import analytics.MemberApi
import analytics.PreferenceStore
import analytics.MallApi
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jp.lorbeza.app.model.SearchAds
import jp.lorbeza.app.model.SearchConditions
import jp.lorbeza.usecase.transformer.ErrorResponseTransformer
import api.ExternalService
import api.LegacySearchService

/**
 * Holds the services the calls below go through. Every constructor property is a val and the class
 * keeps no other state, so one instance can serve repeated calls.
 */
class SearchAdsUseCase(private val service :MallApi,
                       private val appBFFServerService: MemberApi,
                       private val oldService:LegacySearchService,
                       private val preferenceService: PreferenceStore,
                       private val externalService: ExternalService) {

    /**
     * Sends url and userId to the external service. The Single carries Unit, so subscribers learn
     * only whether the call succeeded or failed, not a payload.
     */
    fun fetchEvUrl(url: String, userId: String): Single<Unit> = externalService.evUrl(url,userId)
            .compose(ErrorResponseTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Copies each SearchConditions field to the legacy endpoint's parameter name and passes i
     * through unchanged. returnFlag and mediaId are sent as null unless the caller supplies them.
     * The excluded-group list always gets "ex" added: a null or blank nonGr becomes "ex", while
     * "a,b" becomes "a,b,ex".
     */
    fun searchAds(
            i: Int,
            searchConditions: SearchConditions,
            returnFlag: Int? = null,
            mediaId: Int? = null
    ): Single<SearchAds> =
        oldService.searchAds(
                i = i,
                keyword = searchConditions.keyword,
                categ_id =  searchConditions.categId,
                user = searchConditions.exhibiterId,
                nonKeyword = searchConditions.nonKeyword,
                sort1 = searchConditions.sort1,
                sff = searchConditions.shipFreeFlag,
                tsScope = searchConditions.timeSaleFlag,
                rvcf = searchConditions.reviewFlag,
                bplow = searchConditions.bplow,
                bphigh = searchConditions.bphigh,
                dt = searchConditions.dealType,
                clow = searchConditions.priceLow,
                chigh = searchConditions.priceHigh,
                discount = searchConditions.discount,
                gr = searchConditions.gr,
                // "ex" is always appended to the excluded groups
                nonGr = if (searchConditions.nonGr.isNullOrBlank()) {
                    "ex"
                } else {
                    "${searchConditions.nonGr},ex"
                },
                e_scope = searchConditions.escope,
                srm = searchConditions.srm,
                tsEnd = searchConditions.timeSaleEnd,
                tag = searchConditions.tag,
                premiumFlg = searchConditions.premiumFlg,
                prefectureId = searchConditions.prefectureId,
                refId =  searchConditions.refId,
                accFilterFlg = searchConditions.accFilterFlg,
                shipment = searchConditions.shipment,
                tsRateLow = searchConditions.tsRateLow,
                furusatoFlg = searchConditions.furusatoFlg,
                kangenSelect = searchConditions.kangenSelect,
                returnFlag = returnFlag,
                egiftFlg = searchConditions.egiftFlg,
                mediaId = mediaId,
                thankyouShopFlg = searchConditions.thankyouShopFlg,
                pontaBenefitFlg = searchConditions.pontaBenefitFlg,
                pppdScope = searchConditions.pppdScope,
                pontaFlg = searchConditions.pontaFlg
        )
            .compose(ErrorResponseTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
