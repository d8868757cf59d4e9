package jp.lorbeza.usecase.data

import jp.lorbeza.service.model.SearchConditionEntity

/**
 * 保存した検索条件のUseCase取得結果
 * SearchItemRequestと構造がすべて同一のため継承
 */
class KeepSearchItem(
    entity: SearchConditionEntity,
    request: SearchItemRequest
) : SearchItemRequest(
    keyword = request.keyword,
    categ_id = request.categ_id,
    user = request.user,
    non_keyword = request.non_keyword,
    sort1 = request.sort1,
    sff = request.sff,
    ts_scope = request.ts_scope,
    rvcf = request.rvcf,
    ct = request.ct,
    bplow = request.bplow,
    dt = request.dt,
    clow = request.clow,
    chigh = request.chigh,
    discount = request.discount,
    gr = request.gr,
    non_gr = request.non_gr,
    tag = request.tag,
    premium_flg = request.premium_flg,
    prefecture_id = request.prefecture_id,
    ref_id = request.ref_id,
    acc_filter_flg = request.acc_filter_flg,
    shipment = request.shipment,
    furusatoFlg = request.furusatoFlg,
    kangenSelect = request.kangenSelect,
    egiftFlg = request.egiftFlg,
    thankyouShopFlg = request.thankyouShopFlg,
    pontaBenefitFlg = request.pontaBenefitFlg,
    pppdScope = request.pppdScope,
    pontaFlg = request.pontaFlg
) {

    /** 保存時に割り振られるID */
    val id = entity.id

    /** 検索条件保存時に設定した名前 */
    val conditionName = entity.conditionName

    /** リクエストクエリのString */
    val queryParameters = entity.queryParameters
}
