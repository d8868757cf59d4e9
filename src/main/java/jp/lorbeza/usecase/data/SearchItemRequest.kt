/*
 * Holds the conditions of an item search as nullable fields and converts them to and from a URL
 * query string. create reads the query string stored in a SearchConditionEntity into a request,
 * and toQueryParams writes the fields back out with paging values supplied by the caller.
 * copyRequest makes changed copies, because every field is a read-only val. isSameCondition
 * decides whether two requests describe the same search. It runs sort and shipment values through
 * the companion helpers first, and for several fields it treats null, empty and false as equal.
 */
package jp.lorbeza.usecase.data

import android.net.Uri
import java.io.Serializable
import jp.lorbeza.service.model.SearchConditionEntity

/**
 * The class implements Serializable, so any field added must be of a serializable type. A null
 * field means the condition is absent. egiftFlg, thankyouShopFlg, pontaBenefitFlg, pontaFlg and
 * e_scope default to false rather than null, so a request built with defaults still carries them.
 */
open class SearchItemRequest(
    val from: Int? = null,
    val size: Int? = null,
    val keyword: String? = null,
    val categ_id: String? = null,
    val user: String? = null,// ユーザー名
    val non_keyword: String? = null,
    val sort1: String? = null,
    val sff: Boolean? = null,//送料無料
    val ts_scope: Boolean? = null,
    val rvcf: Boolean? = null,
    val ct: Boolean? = null,
    val bplow: Float? = null,
    val dt: String? = null,
    val clow: Int? = null,
    val chigh: Int? = null,
    val discount: Boolean? = null,
    val gr: String? = null,
    val non_gr: String? = null,
    val tag: String? = null,
    val premium_flg: Boolean? = null,
    val prefecture_id: Long? = null,
    val ref_id: String? = null,
    val bphigh: Float? = null,
    val e_scope: Boolean? = false,
    val srm: String? = null,
    val ts_end: String? = null,
    val acc_filter_flg: Boolean? = null,
    val shipment: String? = null,
    val ts_rate_low: Int? = null,
    //ふるさと納税対象商品
    val furusatoFlg: Boolean? = null,
    //カンゲン選定商品
    val kangenSelect: Boolean? = null,
    //Eギフト対応
    val egiftFlg: Boolean? = false,
    //サンキューshop限定商品
    val thankyouShopFlg: Boolean? = false,
    //PontaBenefit限定商品
    val pontaBenefitFlg: Boolean? = false,
    //whatヒットの位置指定
    val pppdScope: String? = null,
    //Pontaポイント対象商品
    val pontaFlg: Boolean? = false,
) : Serializable {

    companion object {

        /**
         * Maps a sort1 value to its canonical form, or to null if it is not recognised. A bare key
         * gets ",D" appended, so "price" becomes "price,D". Values that already carry a direction
         * are kept as they are, so "price,A" stays "price,A". Any other string, including null,
         * gives null.
         */
        fun correctSort1String(sort1: String?): String? {
            return when (sort1) {
                "bprate", "pdeal", "price", "rvavg", "rvnum", "start" -> {
                    // ,Dが未指定の場合は付与する
                    "$sort1,D"
                }
                "start,D", "bprate,D", "pdeal,D", "price,A", "price,D", "rvavg,D", "rvnum,D" -> {
                    // 付与済みはそのまま
                    sort1
                }
                else -> {
                    // 不明なものはエラー
                    null
                }
            }
        }

        /**
         * Lets through only "2", "3" and "L"; every other value, including null, becomes null.
         * isSameCondition compares the results of this function, not the raw strings.
         */
        fun correctShipmentString(shipment: String?): String? {
            return when (shipment) {
                "2", "3", "L" -> {
                    shipment
                }
                else -> {
                    // 不明なものはエラー
                    null
                }
            }
        }

        /**
         * Prefixing a scheme and an authority makes Uri parse the stored text as a hierarchical
         * URI, so everything after '?' is read as its query and getQueryParameter can find each
         * key.
         */
        fun create(entity: SearchConditionEntity): SearchItemRequest {
            // NOTE: 適当なSCHEMEをくっつける
            val uri = Uri.parse("scheme://auth?${entity.queryParameters}")

            // Int, Long and Float values use the toXOrNull functions, so a missing or malformed
            // value becomes null. Booleans use toBoolean, so only "true" in any case gives true,
            // and any other value that is present gives false. For example, "1" gives false. The
            // four flags with "?: false" are false when absent, never null. Some query keys differ
            // from the property names, such as furusato_flg for furusatoFlg, and must match the
            // keys written in toQueryParams. sort1 and shipment are stored unnormalised.
            return SearchItemRequest(
                size = uri.getQueryParameter("size")?.toIntOrNull(),
                from = uri.getQueryParameter("from")?.toIntOrNull(),
                keyword = uri.getQueryParameter("keyword"),
                categ_id = uri.getQueryParameter("categ_id"),
                user = uri.getQueryParameter("user"),
                non_keyword = uri.getQueryParameter("non_keyword"),
                sort1 = uri.getQueryParameter("sort1"),
                sff = uri.getQueryParameter("sff")?.toBoolean(),
                ts_scope = uri.getQueryParameter("ts_scope")?.toBoolean(),
                rvcf = uri.getQueryParameter("rvcf")?.toBoolean(),
                ct = uri.getQueryParameter("ct")?.toBoolean(),
                bplow = uri.getQueryParameter("bplow")?.toFloatOrNull(),
                dt = uri.getQueryParameter("dt"),
                clow = uri.getQueryParameter("clow")?.toIntOrNull(),
                chigh = uri.getQueryParameter("chigh")?.toIntOrNull(),
                discount = uri.getQueryParameter("discount")?.toBoolean(),
                gr = uri.getQueryParameter("gr"),
                non_gr = uri.getQueryParameter("non_gr"),
                tag = uri.getQueryParameter("tag"),
                premium_flg = uri.getQueryParameter("premium_flg")?.toBoolean(),
                prefecture_id = uri.getQueryParameter("prefecture_id")?.toLongOrNull(),
                ref_id = uri.getQueryParameter("ref_id"),
                bphigh = uri.getQueryParameter("bphigh")?.toFloatOrNull(),
                e_scope = uri.getQueryParameter("e_scope")?.toBoolean(),
                srm = uri.getQueryParameter("srm"),
                ts_end = uri.getQueryParameter("ts_end"),
                acc_filter_flg = uri.getQueryParameter("acc_filter_flg")?.toBoolean(),
                shipment = uri.getQueryParameter("shipment"),
                ts_rate_low = uri.getQueryParameter("ts_rate_low")?.toIntOrNull(),
                furusatoFlg = uri.getQueryParameter("furusato_flg")?.toBoolean(),
                kangenSelect = uri.getQueryParameter("kangen_select")?.toBoolean(),
                egiftFlg = uri.getQueryParameter("egift_flg")?.toBoolean() ?: false,
                thankyouShopFlg = uri.getQueryParameter("thankyou_shop_flg")?.toBoolean() ?: false,
                pontaBenefitFlg = uri.getQueryParameter("ponta_benefit_flg")?.toBoolean() ?: false,
                pppdScope = uri.getQueryParameter("pppd_scope"),
                pontaFlg = uri.getQueryParameter("ponta_flg")?.toBoolean() ?: false,
            )
        }
    }

    /**
     * Each parameter defaults to this instance's current value, so callers name only the fields
     * they change. Passing null explicitly clears a field. The result is always a plain
     * SearchItemRequest, so a subclass instance loses its own type when copied.
     */
    fun copyRequest(
        from: Int? = this.from,
        size: Int? = this.size,
        keyword: String? = this.keyword,
        categ_id: String? = this.categ_id,
        user: String? = this.user,
        non_keyword: String? = this.non_keyword,
        sort1: String? = this.sort1,
        sff: Boolean? = this.sff,
        ts_scope: Boolean? = this.ts_scope,
        rvcf: Boolean? = this.rvcf,
        ct: Boolean? = this.ct,
        bplow: Float? = this.bplow,
        dt: String? = this.dt,
        clow: Int? = this.clow,
        chigh: Int? = this.chigh,
        discount: Boolean? = this.discount,
        gr: String? = this.gr,
        non_gr: String? = this.non_gr,
        tag: String? = this.tag,
        premium_flg: Boolean? = this.premium_flg,
        prefecture_id: Long? = this.prefecture_id,
        ref_id: String? = this.ref_id,
        bphigh: Float? = this.bphigh,
        e_scope: Boolean? = this.e_scope,
        srm: String? = this.srm,
        ts_end: String? = this.ts_end,
        acc_filter_flg: Boolean? = this.acc_filter_flg,
        shipment: String? = this.shipment,
        ts_rate_low: Int? = this.ts_rate_low,
        furusatoFlg: Boolean? = this.furusatoFlg,
        kangenSelect: Boolean? = this.kangenSelect,
        egiftFlg: Boolean? = this.egiftFlg,
        thankyouShopFlg: Boolean? = this.thankyouShopFlg,
        pontaBenefitFlg: Boolean? = this.pontaBenefitFlg,
        pppdScope: String? = this.pppdScope,
        pontaFlg: Boolean? = this.pontaFlg
    ): SearchItemRequest {
        return SearchItemRequest(
            from = from,
            size = size,
            keyword = keyword,
            categ_id = categ_id,
            user = user,
            non_keyword = non_keyword,
            sort1 = sort1,
            sff = sff,
            ts_scope = ts_scope,
            rvcf = rvcf,
            ct = ct,
            bplow = bplow,
            dt = dt,
            clow = clow,
            chigh = chigh,
            discount = discount,
            gr = gr,
            non_gr = non_gr,
            tag = tag,
            premium_flg = premium_flg,
            prefecture_id = prefecture_id,
            ref_id = ref_id,
            bphigh = bphigh,
            e_scope = e_scope,
            srm = srm,
            ts_end = ts_end,
            acc_filter_flg = acc_filter_flg,
            shipment = shipment,
            ts_rate_low = ts_rate_low,
            furusatoFlg = furusatoFlg,
            kangenSelect = kangenSelect,
            egiftFlg = egiftFlg,
            thankyouShopFlg = thankyouShopFlg,
            pontaBenefitFlg = pontaBenefitFlg,
            pppdScope = pppdScope,
            pontaFlg = pontaFlg
        )
    }

    /**
     * 設定した検索項目が同じかのチェック
     */
    fun isSameCondition(checkType: CheckConditionType, searchItemRequest: SearchItemRequest): Boolean {
        // Treats null and "" as the same value. Any other pair must match exactly and
        // case-sensitively, so " " and "" differ.
        fun String?.isSameParam(other: String?): Boolean {
            return if ((this.isNullOrEmpty() && other.isNullOrEmpty())) {
                true
            } else {
                this == other
            }
        }

        // Only true counts as set, so null and false are equal. For example, null against false
        // gives true, and true against null gives false.
        fun Boolean?.isSameParam(other: Boolean?): Boolean {
            return if (this == true && other == true) {
                true
            } else if (this == true || other == true) {
                false
            } else {
                true
            }
        }

        // 空白を含むタグは無いものとして扱う
        fun getDefaultTags(tag: String?): List<String> {
            // Splits on commas and keeps the order. "a,b" gives [a, b], while "a, b" contains a
            // space and so gives an empty list, the same as a null or empty tag.
            return if (tag.isNullOrEmpty() || tag.contains(' ')) {
                listOf()
            } else {
                tag.split(",")
            }
        }

        // Any check type other than IS_KEEP_SEARCH throws IllegalArgumentException.
        if (checkType != CheckConditionType.IS_KEEP_SEARCH) {
            throw IllegalArgumentException("サポートしていないチェック方法です")
        }
        // Checks stop and return false at the first difference. Some fields are never compared:
        // from, size, rvcf, ct, discount, ref_id, bphigh, e_scope, srm, ts_end, acc_filter_flg and
        // ts_rate_low. Two requests that differ only in these fields count as the same search.
        if (!keyword.isSameParam(searchItemRequest.keyword)) return false
        run categ_id_check@{
            // If both category strings are null or empty, the check passes. If only one is, it
            // fails. Otherwise both must split into the same number of parts, equal in the same
            // order, so "1,2" against "2,1" fails.
            if (categ_id.isNullOrEmpty() || searchItemRequest.categ_id.isNullOrEmpty()) {
                if (categ_id.isNullOrEmpty() && searchItemRequest.categ_id.isNullOrEmpty()) {
                    // The labelled return leaves only the run block, and the remaining checks in
                    // the method still run.
                    return@categ_id_check
                }
                return false
            } else {
                if (this.categ_id!!.split(",").size != searchItemRequest.categ_id!!.split(",").size) return false
                val list = searchItemRequest.categ_id.split(",")
                for ((index, value) in this.categ_id.split(",").withIndex()) {
                    if (value != list[index]) return false
                }
            }
        }
        if (!user.isSameParam(searchItemRequest.user)) return false
        if (!non_keyword.isSameParam(searchItemRequest.non_keyword)) return false
        // Both sides are normalised first, so "price" and "price,D" match. Two unrecognised
        // values, or null against an unrecognised value, both become null and so also match.
        if (correctSort1String(sort1) != correctSort1String(searchItemRequest.sort1)) return false
        if (!sff.isSameParam(searchItemRequest.sff)) return false
        if (!ts_scope.isSameParam(searchItemRequest.ts_scope)) return false
        // Only which side of 1.1 each value falls on is compared, with null read as 0. For
        // example, 1.5 and 2.0 match, and so do null and 1.0, but 1.0 and 1.2 differ.
        if (((this.bplow ?: 0f) >= 1.1f) != ((searchItemRequest.bplow ?: 0f) >= 1.1f)) return false
        if (!dt.isSameParam(searchItemRequest.dt)) return false
        // Here null counts as 0 for clow. For chigh on the next line, null against 0 is a
        // difference.
        if ((this.clow ?: 0) != (searchItemRequest.clow ?: 0)) return false
        if (this.chigh != searchItemRequest.chigh) return false
        if (!gr.isSameParam(searchItemRequest.gr)) return false
        if (!non_gr.isSameParam(searchItemRequest.non_gr)) return false

        run tag_check@{
            val baseTags = getDefaultTags(this.tag)
            val compareTags = getDefaultTags(searchItemRequest.tag)

            // This follows the same pattern as the category check: both tag lists empty passes,
            // and only one empty fails. The tags are compared in order after getDefaultTags has
            // turned null, empty or space-containing values into empty lists.
            if (baseTags.isEmpty() || compareTags.isEmpty()) {
                if (baseTags.isEmpty() && compareTags.isEmpty()) {
                    return@tag_check
                }
                return false
            }

            if (baseTags.size != compareTags.size) {
                return false
            }

            // forEachIndexed is inline, so the return false here leaves isSameCondition itself,
            // not just the lambda.
            baseTags.forEachIndexed { index, value ->
                if (value != compareTags[index]) {
                    return false
                }
            }
        }

        if (!premium_flg.isSameParam(searchItemRequest.premium_flg)) return false
        // A missing prefecture counts as 1, so null and 1 match but null and 2 differ.
        if ((this.prefecture_id ?: 1L) != (searchItemRequest.prefecture_id ?: 1L)) return false
        // Shipment values outside "2", "3" and "L" become null before comparison, so "5" matches
        // null.
        if (correctShipmentString(this.shipment) != correctShipmentString(searchItemRequest.shipment)) return false
        if (!furusatoFlg.isSameParam(searchItemRequest.furusatoFlg)) return false
        if (!kangenSelect.isSameParam(searchItemRequest.kangenSelect)) return false
        if (!egiftFlg.isSameParam(searchItemRequest.egiftFlg)) return false
        if (!thankyouShopFlg.isSameParam(searchItemRequest.thankyouShopFlg)) return false
        if (!pontaBenefitFlg.isSameParam(searchItemRequest.pontaBenefitFlg)) return false
        if (!pppdScope.isSameParam(searchItemRequest.pppdScope)) return false
        if (!pontaFlg.isSameParam(searchItemRequest.pontaFlg)) return false

        return true
    }

    /**
     * This is the only check mode isSameCondition accepts.
     */
    enum class CheckConditionType {
        IS_KEEP_SEARCH,
    }

    /**
     * The paging values come from the arguments, not from this instance's from and size. Each
     * non-null field is appended under the same key that create reads, so the output can be parsed
     * back with create.
     */
    fun toQueryParams(size: Int?, from: Int?): String {

        val toQueryParam = Uri.Builder().let {

            size?.let { s -> it.appendQueryParameter("size", s.toString()) }

            from?.let { f -> it.appendQueryParameter("from", f.toString()) }

            keyword?.let { k -> it.appendQueryParameter("keyword", k) }

            categ_id?.let { c -> it.appendQueryParameter("categ_id", c) }

            user?.let { u -> it.appendQueryParameter("user", u) }

            non_keyword?.let { n -> it.appendQueryParameter("non_keyword", n) }

            sort1?.let { s -> it.appendQueryParameter("sort1", s) }

            sff?.let { s -> it.appendQueryParameter("sff", s.toString()) }

            ts_scope?.let { t -> it.appendQueryParameter("ts_scope", t.toString()) }

            rvcf?.let { r -> it.appendQueryParameter("rvcf", r.toString()) }

            ct?.let { c -> it.appendQueryParameter("ct", c.toString()) }

            bplow?.let { b -> it.appendQueryParameter("bplow", b.toString()) }

            dt?.let { d -> it.appendQueryParameter("dt", d) }

            clow?.let { c -> it.appendQueryParameter("clow", c.toString()) }

            chigh?.let { c -> it.appendQueryParameter("chigh", c.toString()) }

            discount?.let { d -> it.appendQueryParameter("discount", d.toString()) }

            gr?.let { g -> it.appendQueryParameter("gr", g) }

            non_gr?.let { n -> it.appendQueryParameter("non_gr", n) }

            tag?.let { t -> it.appendQueryParameter("tag", t) }

            premium_flg?.let { p -> it.appendQueryParameter("premium_flg", p.toString()) }

            prefecture_id?.let { p -> it.appendQueryParameter("prefecture_id", p.toString()) }
            it.appendQueryParameter("prefecture_id", "1")

            ref_id?.let { r -> it.appendQueryParameter("ref_id", r) }

            acc_filter_flg?.let { a -> it.appendQueryParameter("acc_filter_flg", a.toString()) }

            shipment?.let { s -> it.appendQueryParameter("shipment", s) }

            ts_rate_low?.let { t -> it.appendQueryParameter("ts_rate_low", t.toString()) }

            furusatoFlg?.let { f -> it.appendQueryParameter("furusato_flg", f.toString()) }

            kangenSelect?.let { k -> it.appendQueryParameter("kangen_select", k.toString()) }

            // These four flags are appended without a null check, so they are written on every
            // call, even when false.
            egiftFlg.let { e -> it.appendQueryParameter("egift_flg", e.toString()) }

            thankyouShopFlg.let { t -> it.appendQueryParameter("thankyou_shop_flg", t.toString()) }

            pontaBenefitFlg.let { p -> it.appendQueryParameter("ponta_benefit_flg", p.toString()) }

            pppdScope?.let { p -> it.appendQueryParameter("pppd_scope", p) }

            pontaFlg.let { p -> it.appendQueryParameter("ponta_flg", p.toString()) }

            bphigh?.let { b -> it.appendQueryParameter("bphigh", b.toString()) }

            e_scope?.let { e -> it.appendQueryParameter("e_scope", e.toString()) }

            srm?.let { s -> it.appendQueryParameter("srm", s) }

            ts_end?.let { t -> it.appendQueryParameter("ts_end", t) }

            // query is the part after '?', without the '?'. The elvis operator turns a null result
            // into an empty string.
            it.build().query ?: ""
        }

        return toQueryParam
    }
}
