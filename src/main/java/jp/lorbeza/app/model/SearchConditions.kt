/*
 * Holds one item search's filters as mutable, serializable state, and converts it to and from the
 * other forms it is used in. The companion builds instances from a SearchItemRequest, from an
 * ordinary URL's query, or from a webhook URL whose text parameters are decoded by hand. The
 * instance methods turn the state back into a SearchItemRequest, a comma-joined display name and
 * removable condition chips, and map spinner positions to sort1 and shipment through fixed index
 * lists. tag, defaultTag, focusTagInfo and tagInfo work together: tag is what is sent, defaultTag
 * remembers the starting tags for restoring, and focusTagInfo can suppress sending tag.
 */
package jp.lorbeza.app.model

import android.content.res.Resources
import android.net.Uri
import java.io.Serializable
import org.apache.commons.codec.net.URLCodec
import app.common.decodeMixedCharset
import jp.lorbeza.app.R
import jp.lorbeza.app.view.search.ConditionType
import jp.lorbeza.app.view.search.SearchConditionItem
import jp.lorbeza.usecase.data.SearchItemRequest

/**
 * equals and hashCode are written out below, so the data-class versions are not generated; copy
 * and componentN still are. Most flags are nullable, and null and false count as different values
 * wherever fields are compared directly.
 */
data class SearchConditions(
    // 検索キーワード
    var keyword: String? = null,
    // カテゴリーID（カテゴリーを複数選択時に置くところ）
    var selectedCategoryList: ArrayList<SelectedCategory>? = null,
    // カテゴリーID（カテゴリーを単体時に置くところ）
    var categId: String? = null,
    // 一個前のカテゴリーID
    var exCategId: String? = null,
    // カテゴリー名
    var categName: String? = null,
    // 出品者ID
    var exhibiterId: String?=null,
    // ショップ情報
    var shopInfo: SearchItem.ShopInfo? = null,
    // 除外キーワード
    var nonKeyword: String? = null,
    //並べ替え
    var sort1: String? = null,
    // 送料無料FLAG
    var shipFreeFlag: Boolean? = false,
    // タイムセールFlag
    var timeSaleFlag: Boolean? = false,
    // レビューキャンペーンFlag
    var reviewFlag: Boolean? = false,
    // ポイント付与倍数（下限）
    var bplow: Float? = null,
    // ポイント付与倍数（上限）
    var bphigh: Float? = null,

    //取引形態
    var dealType: String? = null,
    var dealTypeInfo: SearchItem.DealTypeInfo? = null, // deal_type_infoで持つデータのnameを含むクラス

    //価格(low)
    var priceLow: Int? = null,
    //価格(high)
    var priceHigh: Int? = null,

    //割引
    var discount: Boolean?=null,
    //グループ
    var gr: String? = null,
    //非グループ
    var nonGr: String? = null,

    var escope: Boolean? = false,
    var srm: String? = null,

    var period: String? = null,
    // タイムセール終了時刻
    var timeSaleEnd: String? = null,

    // タグ
    var tag: String? = null, // カンマ区切りのタグIDの文字列
    // デフォルトのタグ（解除復活用）
    var defaultTag: String? = null,

    // Pontaパス特典フラグ
    var premiumFlg: Boolean? = false,
    // 都道府県ID
    var prefectureId: Long? = null, // 地域絞り込み用ID
    // 参照種別
    var refId: String? = null,
    var accFilterFlg: Boolean? = DEFAULT_SET_SEARCH_ACC_FILTER_FLG,
    // 発送指定
    var shipment: String? = null,
    // ふるさと納税対象商品
    var furusatoFlg: Boolean? = false,
    // 超還元セレクト
    var kangenSelect: Boolean? = false,
    // 誰でもギフト
    var egiftFlg: Boolean? = false,

    // タグ情報格納用
    var tagInfo: ArrayList<SearchItem.TagInfo>? = null,
    // フォーカスタグ情報格納用
    var focusTagInfo: Set<String> = setOf(),

    var tsRateLow: Int? = null,
    // サンキュー配送対象商品
    var thankyouShopFlg: Boolean? = false,
    // Pontaパス特典
    var pontaBenefitFlg: Boolean? = false,
    // ポイントアップ商品のみ
    var pppdScope: String? = null,
    // Pontaパス特典対象フラグ
    var pontaFlg: Boolean? = false,
): Serializable {

    companion object {
        const val DEFAULT_ITEM_SEARCH_ACC_FILTER_FLG = true
        /**
         * Its type is Nothing?, so its only possible value is null; accFilterFlg therefore starts
         * as null unless create or a parser sets it.
         */
        val DEFAULT_SET_SEARCH_ACC_FILTER_FLG: Nothing? = null

        /**
         * Returns null when the key is absent, so callers can tell absent from false. "Y" or "O"
         * gives true, and so does any number above 1.1: "2" parses to 2.0 and is true. "1" parses
         * to 1.0, fails that test and falls to toBoolean, which is true only for "true" in any
         * letter case, so "1" gives false. Text that is not a number counts as 0.0 in the
         * comparison.
         */
        private fun isBoolean(uri: Uri, key: String): Boolean? {
            val str = uri.getQueryParameter(key)
            if (str == null) {
                return null
            }
            if (str == "Y" || str == "O") {
                return true
            } else if ((str.toFloatOrNull() ?: 0.0f) > 1.1) {
                return true
            }
            return str.toBoolean()
        }

        /**
         * Copies the request field by field. categName, selectedCategoryList, shopInfo,
         * dealTypeInfo, defaultTag, tagInfo, period and exCategId keep their defaults. Because
         * defaultTag stays null, createConditionButtonList returns nothing for such an instance
         * until defaultTag is set.
         */
        fun create(item: SearchItemRequest): SearchConditions {
            return SearchConditions(
                keyword = item.keyword,
                categId = item.categ_id,
                exhibiterId = item.user,
                nonKeyword = item.non_keyword,
                sort1 = item.sort1,
                shipFreeFlag = item.sff,
                timeSaleFlag = item.ts_scope,
                reviewFlag = item.rvcf,
                bplow = item.bplow,
                dealType = item.dt,
                priceLow = item.clow,
                priceHigh = item.chigh,
                discount = item.discount,
                gr = item.gr,
                nonGr = item.non_gr,
                tag = item.tag,
                premiumFlg = item.premium_flg,
                prefectureId = item.prefecture_id,
                refId = item.ref_id,
                bphigh = item.bphigh,
                escope = item.e_scope,
                srm = item.srm,
                timeSaleEnd = item.ts_end,
                accFilterFlg = item.acc_filter_flg,
                shipment = item.shipment,
                tsRateLow = item.ts_rate_low,
                furusatoFlg = item.furusatoFlg,
                kangenSelect = item.kangenSelect,
                egiftFlg = item.egiftFlg,
                thankyouShopFlg = item.thankyouShopFlg,
                pontaBenefitFlg = item.pontaBenefitFlg,
                pppdScope = item.pppdScope,
                pontaFlg = item.pontaFlg
            )
        }

        fun empty(): SearchConditions {
            return SearchConditions()
        }

        /**
         * Query values come from Uri.getQueryParameter, so each one is null when its key is
         * absent. Numbers that fail to parse become null rather than throwing.
         */
        fun parseFromURL(url: String): SearchConditions {
            val uri = Uri.parse(url)

            val na = SearchConditions()
            na.keyword = uri.getQueryParameter("keyword")
            na.categId = uri.getQueryParameter("categ_id")
            na.categName = uri.getQueryParameter("categ_name")
            na.exhibiterId = uri.getQueryParameter("user")
            na.nonKeyword = uri.getQueryParameter("non_keyword")
            na.sort1 = uri.getQueryParameter("sort1")
            na.priceLow = uri.getQueryParameter("clow")?.toIntOrNull()
            na.priceHigh = uri.getQueryParameter("chigh")?.toIntOrNull()
            // These flags go through isBoolean and stay null when the key is absent. The flags
            // compared with == "Y" below become false instead.
            na.shipFreeFlag = isBoolean(uri, "sff")
            na.timeSaleFlag = isBoolean(uri, "ts_scope")
            na.bplow = uri.getQueryParameter("bplow")?.toFloatOrNull()
            na.bphigh = uri.getQueryParameter("bphigh")?.toFloatOrNull()
            na.dealType = uri.getQueryParameter("dt")
            na.reviewFlag = isBoolean(uri, "rvcf")
            na.discount = isBoolean(uri, "discount")
            na.gr = uri.getQueryParameter("gr")
            na.nonGr = uri.getQueryParameter("non_gr")
            na.escope = isBoolean(uri, "e_scope")
            na.srm = uri.getQueryParameter("srm")
            na.timeSaleEnd = uri.getQueryParameter("ts_end")
            na.tag = uri.getQueryParameter("tag")
            // Both fields take the same value, so defaultTag keeps the starting tag list after
            // remove() has changed tag.
            na.defaultTag = uri.getQueryParameter("tag")
            na.premiumFlg = uri.getQueryParameter("premium_flg") == "Y"
            na.accFilterFlg = isBoolean(uri, "acc_filter")
            na.shipment = uri.getQueryParameter("shipment")
            na.tsRateLow = uri.getQueryParameter("ts_rate_low")?.toIntOrNull()
            // Only "F" sets this flag, unlike the "Y" test used for its neighbours.
            na.furusatoFlg = uri.getQueryParameter("furusato") == "F"
            na.kangenSelect = uri.getQueryParameter("kangen_select") == "Y"
            na.egiftFlg = uri.getQueryParameter("egift_flg") == "Y"
            na.thankyouShopFlg = uri.getQueryParameter("thankyou_shop_flg") == "Y"
            na.pontaBenefitFlg = uri.getQueryParameter("ponta_benefit_flg") == "Y"
            na.pppdScope = uri.getQueryParameter("pppd_scope")
            na.pontaFlg = uri.getQueryParameter("ponta_flg") == "Y"
            return na
        }

        /**
         * Uses the same parameter names as parseFromURL, but keyword, user, non_keyword and sort1
         * are cut from the raw URL text and decoded with decodeMixedCharset. categName, escope,
         * srm and timeSaleEnd are not read here and keep their defaults.
         */
        fun parseFromWebHookURL(url: String): SearchConditions {
            val uri = Uri.parse(url)
            val na = SearchConditions()
            val state = URLCodec()
            // Trace for "h?keyword=abc&sff=Y": the text after "?" is "keyword=abc&sff=Y", the pair
            // filter keeps ["keyword=abc"], and flatMap splits it into ["keyword","abc"], so index
            // 1 gives "abc". Any pair that begins with the prefix matches. When several match,
            // flatMap joins their parts, so index 1 is still the first match's value. An exception
            // from decoding yields null.
            na.keyword = try {
                url.split("?").getOrNull(1)?.split("&")
                    ?.filter {
                        it.startsWith("keyword")
                    }
                    ?.flatMap {
                        it.split("=")
                    }?.getOrNull(1)
                    ?.decodeMixedCharset(state)
            } catch (e: Exception) {
                null
            }
            na.categId = uri.getQueryParameter("categ_id")
            na.exhibiterId = try {
                url.split("?").getOrNull(1)?.split("&")
                    ?.filter {
                        it.startsWith("user")
                    }
                    ?.flatMap {
                        it.split("=")
                    }?.getOrNull(1)
                    ?.decodeMixedCharset(state)
            } catch (e: Exception) {
                null
            }
            na.nonKeyword = try {
                url.split("?").getOrNull(1)?.split("&")
                    ?.filter {
                        it.startsWith("non_keyword")
                    }
                    ?.flatMap {
                        it.split("=")
                    }?.getOrNull(1)
                    ?.decodeMixedCharset(state)
            } catch (e: Exception) {
                null
            }
            na.sort1 = try {
                url.split("?").getOrNull(1)?.split("&")
                    ?.filter {
                        it.startsWith("sort1")
                    }
                    ?.flatMap {
                        it.split("=")
                    }?.getOrNull(1)
                    ?.decodeMixedCharset(state)
            } catch (e: Exception) {
                null
            }
            na.priceLow = uri.getQueryParameter("clow")?.toIntOrNull()
            na.priceHigh = uri.getQueryParameter("chigh")?.toIntOrNull()
            // Unlike parseFromURL, these flags test exact codes: sff must be "Y" and ts_scope only
            // "O". An absent key gives false, not null.
            na.shipFreeFlag = uri.getQueryParameter("sff") == "Y"
            na.timeSaleFlag = uri.getQueryParameter("ts_scope") == "O"
            na.reviewFlag = uri.getQueryParameter("rvcf") == "Y"
            na.bplow = uri.getQueryParameter("bplow")?.toFloatOrNull()
            na.bphigh = uri.getQueryParameter("bphigh")?.toFloatOrNull()
            na.dealType = uri.getQueryParameter("dt")
            // The result is true or null and never false. parseFromURL's isBoolean gives false for
            // "N", so the same query yields different discount values from the two parsers, and
            // equals compares discount strictly.
            na.discount = if (uri.getQueryParameter("discount") == "Y") true else null
            na.gr = uri.getQueryParameter("gr")
            na.nonGr = uri.getQueryParameter("non_gr")
            na.tag = uri.getQueryParameter("tag")
            na.defaultTag = uri.getQueryParameter("tag")
            na.premiumFlg = uri.getQueryParameter("premium_flg") == "Y"
            na.accFilterFlg = isBoolean(uri, "acc_filter")
            na.shipment = uri.getQueryParameter("shipment")
            na.tsRateLow = uri.getQueryParameter("ts_rate_low")?.toIntOrNull()
            na.furusatoFlg = uri.getQueryParameter("furusato") == "F"
            na.kangenSelect = uri.getQueryParameter("kangen_select") == "Y"
            na.egiftFlg = uri.getQueryParameter("egift_flg") == "Y"
            na.thankyouShopFlg = uri.getQueryParameter("thankyou_shop_flg") == "Y"
            na.pontaBenefitFlg = uri.getQueryParameter("ponta_benefit_flg") == "Y"
            na.pppdScope = uri.getQueryParameter("pppd_scope")
            na.pontaFlg = uri.getQueryParameter("ponta_flg") == "Y"
            return na
        }
    }

    // スピナーの位置に対応する並べ替え条件
    private val sortConditionList = listOf(null, "price,A", "price,D", "start,D", "pdeal,D", "rvavg,D", "rvnum,D", "bprate,D")
    // Lets sortIndex find a position for a sort1 that has no direction suffix. For example,
    // "price" matches position 2 here while "price,A" matches position 1 in both lists.
    private val sortConditionNoCommaList = listOf(null, "price,A", "price", "start", "pdeal", "rvavg", "rvnum", "bprate")
    // スピナーの位置に対応する発送指定
    private val shipmentConditionList = listOf(null,"L","2","3")

    // True when any narrowing filter is set. keyword, categId, tag, discount and bphigh are not
    // checked. The shop counts only when exhibiterId and shopInfo.shopName are both set, pppdScope
    // counts only as "O", and shipment counts only as one of the spinner codes.
    fun hasSearchCondition(): Boolean {
        if (selectedCategoryList?.let { it.size > 0 } == true) return true
        if (priceHigh != null || priceLow != null) return true
        if (dealType?.isNotBlank() == true) return true
        if (premiumFlg == true) return true
        if (shipFreeFlag == true) return true
        if (furusatoFlg == true) return true
        if (kangenSelect == true) return true
        if (egiftFlg == true) return true
        if (thankyouShopFlg == true) return true
        if (pontaBenefitFlg == true) return true
        if (pppdScope == "O") return true
        if (pontaFlg == true) return true
        if (timeSaleFlag == true) return true
        if (isPointUp()) return true
        if (reviewFlag == true) return true
        if (shipment == "L" || shipment == "2" || shipment == "3") return true
        if (exhibiterId != null && shopInfo?.shopName != null) return true
        if (!nonKeyword.isNullOrBlank()) return true

        return false
    }

    // position must be 0 through 7, or list indexing throws. Position 0 clears sort1 to null.
    fun setSort(position: Int) {
        sort1 = sortConditionList[position]
    }

    // position must be 0 through 3. Position 0 clears shipment to null.
    fun setShipment(position: Int) {
        shipment = shipmentConditionList[position]
    }

    // Returns -1 for a null shipment and for any code not in the list. It never returns 0, because
    // indexOf is only called with a non-null value and position 0 holds null.
    fun shipmentIndex(): Int {
        return shipment?.let { shipmentConditionList.indexOf(it) } ?: -1
    }

    // Checks the suffixed list first, then the plain one. sort1 "rvavg" gives -1 in the first list
    // and 5 in the second, so the result is 5. "rvavg,A" and null both give -1.
    fun sortIndex(): Int {
        return sort1?.let {
            val first = sortConditionList.indexOf(it)
            if (first == -1) {
                sortConditionNoCommaList.indexOf(it)
            } else {
                first
            }
        } ?: -1
    }

    // remove() of a CATEGORY copies the old categId into exCategId first. So this is true
    // afterwards only when the rejoined list is unchanged, for example removing "9" from "1,2".
    fun isExCategIdEqual(): Boolean = (exCategId == categId)

    fun remove(conditionButtonInfo: SearchConditionItem) {
        // Types without a branch, such as DISABLE_TAG, leave the state unchanged.
        when(conditionButtonInfo.type) {
            ConditionType.CATEGORY -> {
                // For categId "1,2,3", removing "2" gives "1,3". Removing the only id leaves an
                // empty string, not null. A null categId stays null.
                val categIds = categId?.trim()?.split(",")?.filterNot { it == conditionButtonInfo.value }
                exCategId = categId
                categId = categIds?.joinToString(",")
            }
            ConditionType.TAG -> {
                // Only tag changes, and defaultTag keeps the id. createConditionButtonList
                // therefore still shows the removed tag, as DISABLE_TAG.
                val tags = tag?.trim()?.split(",")?.filterNot { it == conditionButtonInfo.value }
                tag = tags?.joinToString(",")
            }
            ConditionType.PRICE -> {
                priceLow = null
                priceHigh = null
            }
            ConditionType.DEAL_TYPE -> {
                dealType = null
            }
            ConditionType.PREMIUM_FLAG -> {
                premiumFlg = false
            }
            ConditionType.SHIP_FREE_FLAG -> {
                shipFreeFlag = false
            }
            ConditionType.TIME_SALE_FLAG -> {
                timeSaleFlag = false
            }
            // Clearing bplow makes isPointUp false. bphigh is left as it is.
            ConditionType.BP_LOW -> {
                bplow = null
            }
            ConditionType.REVIEW_FLAG -> {
                reviewFlag = false
            }
            ConditionType.SHIPMENT -> {
                shipment = null
            }
            // Both fields are cleared, because hasSearchCondition and createKeepSearchName need
            // both before they show the shop.
            ConditionType.SHOP_NAME -> {
                exhibiterId = null
                shopInfo = null
            }
            ConditionType.NON_KEYWORD -> {
                nonKeyword = null
            }
            else -> Unit
        }
    }

    // The arguments are positional, so their order must match SearchItemRequest's parameters. One
    // slot is passed as null, and categName, shopInfo, dealTypeInfo and period are not sent. A
    // non-null refIdCustom replaces refId for this request only.
    fun createSearchItemRequest(pageSize: Int?,pageNumber: Int?, refIdCustom: String? = null, forceFocusTag: Boolean = true): SearchItemRequest {
        // With focusTagInfo {"12"} and tag "12,34", the default forceFocusTag sends no tag.
        // Passing forceFocusTag = false sends "12,34".
        val sendTag = if (forceFocusTag == true && focusTagInfo.isNotEmpty()) {
            null
        }
        else {
            tag
        }
        val sendRefId = refIdCustom ?: refId
        return SearchItemRequest(
            pageNumber,
            pageSize,
            keyword,
            categId,
            exhibiterId,
            nonKeyword,
            sort1,
            shipFreeFlag,
            timeSaleFlag,
            reviewFlag,
            null,
            bplow,
            dealType,
            priceLow,
            priceHigh,
            discount,
            gr,
            nonGr,
            sendTag,
            premiumFlg,
            prefectureId,
            sendRefId,
            bphigh,
            escope,
            srm,
            timeSaleEnd,
            accFilterFlg,
            shipment,
            tsRateLow,
            furusatoFlg,
            kangenSelect,
            egiftFlg,
            thankyouShopFlg,
            pontaBenefitFlg,
            pppdScope,
            pontaFlg
        )
    }

    // Every part ends with a comma, and the final substring strips the last one. The sort label
    // and its comma are always appended, so there is always a comma for that substring to remove.
    // Category names come from selectedCategoryList, not from categId.
    fun createKeepSearchName(resources: Resources): String {
        val str = StringBuilder()
        if (!keyword.isNullOrBlank()) {
            str.append(keyword)
            str.append(",")
        }
        selectedCategoryList?.forEach {
            val last = it.categoryInfo.categName + ","
            str.append(last)
        }
        if (focusTagInfo.isEmpty()) {
            // Tags are named only when focusTagInfo is empty. Each id is matched against every tag
            // in every sublist through toIntOrNull, and a tag found in several sublists is
            // appended once per match.
            tag?.split(",")?.forEach {
                tagInfo?.forEach { localTagInfo ->
                    localTagInfo.tagSubList?.forEach { subList ->
                        subList.tagList?.forEach { it2 ->
                            if (it2.tagId == it.toIntOrNull()) {
                                str.append(it2.tagName + ",")
                            }
                        }
                    }
                }
            }
        }
        // With priceLow 1000 and priceHigh 5000 the text is "1000円〜" followed by "5000円,". With
        // only priceLow the part ends in "〜" with no comma, so the next part runs straight on. A
        // negative value adds nothing.
        priceLow?.run {
            val strLow = if (this >= 0) {
                "$this" + "円〜"
            }
            else {
                ""
            }
            str.append(strLow)
        }
        priceHigh?.run {
            // The leading "〜" is added only when there is no usable lower bound. With priceHigh
            // 5000 and priceLow null or -1 the part reads "〜5000円,".
            val strHigh = if (this >= 0) {
                (if (priceLow != null && priceLow!! < 0) {
                    "〜"
                }
                else if (priceLow == null) {
                    "〜"
                }
                else {
                    ""
                }) + "$this" + "円,"
            } else {
                ""
            }
            str.append(strHigh)
        }
        // The name comes only from dealTypeInfo. A non-blank dealType with a null dealTypeInfo
        // adds nothing.
        dealType?.also { type ->
            if (type.isNotBlank()) {
                dealTypeInfo?.dealTypeName?.also {
                    str.append(it)
                    str.append(",")
                }
            }
        }

        if (premiumFlg == true) {
            str.append("Pontaパス特典,")
        }
        if (shipFreeFlag == true) {
            str.append("送料無料,")
        }
        if (timeSaleFlag == true) {
            str.append("タイムセール,")
        }
        if (furusatoFlg == true) {
            str.append("ふるさと納税,")
        }
        if (kangenSelect == true) {
            str.append("超還元セレクト,")
        }
        if (egiftFlg == true) {
            str.append("誰でもギフト,")
        }
        if (thankyouShopFlg == true) {
            str.append("サンキュー配送対象,")
        }
        if (pontaBenefitFlg == true) {
            str.append("Pontaパス特典,")
        }
        if (pppdScope == "O") {
            str.append("ポイントUPセレクトのみ,")
        }
        if (pontaFlg == true) {
            str.append("Pontaパス特典対象すべて,")
        }
        if (isPointUp()) {
            str.append("ポイント増量,")
        }
        if (reviewFlag == true) {
            str.append("レビューキャンペーン,")
        }
        when(shipment) {
            "2" -> {
                str.append("2日以内に発送,")
            }
            "3" -> {
                str.append("3日以内に発送,")
            }
            "L" -> {
                str.append("2日以内に到着,")
            }
        }
        if (exhibiterId != null && shopInfo?.shopName != null) {
            shopInfo?.shopName?.also { shopName ->
                str.append(shopName)
                str.append(",")
            }
        }

        // Position from sortIndex into the spinner's label array. Both -1 and out-of-range
        // positions fall back to label 0.
        val sortList = resources.getStringArray(R.array.search_condition_spinner_key)
        val index = sortIndex().let {
            if (it >= sortList.size || it < 0) {
                0
            }
            else {
                it
            }
        }
        str.append(sortList[index].trim())

        str.append(",")
        if (!nonKeyword.isNullOrBlank()){
            str.append("「" + nonKeyword + "」を含まない,")
        }
        return str.substring(0,str.length - 1)
    }

    // Builds one chip per id in defaultTag that matches a tag in tagInfo. The chip is TAG when the
    // current tag string contains that id, otherwise DISABLE_TAG, so a removed tag can be
    // restored. For defaultTag "12,34" and tag "12", the result is 12 as TAG and 34 as
    // DISABLE_TAG. contains is a plain substring test on the comma-joined text. When tag is null,
    // no chip is added.
    fun createConditionButtonList(): List<SearchConditionItem> {
        val searchConditionList = mutableListOf<SearchConditionItem>()
        tagInfo?.forEach { tagInfo ->
            tagInfo.tagSubList?.forEach { sub ->
                sub.tagList?.forEach { tagInfoItem ->
                    defaultTag?.trim()?.split(",")?.forEach { localTag ->
                        if (tagInfoItem.tagId.toString() == localTag) {
                            tag?.let { currentTag ->
                                if (currentTag.contains(localTag)) {
                                    searchConditionList.add(SearchConditionItem(tagInfoItem.tagName ?: "", ConditionType.TAG, localTag))
                                }
                                else {
                                    searchConditionList.add(SearchConditionItem(tagInfoItem.tagName ?: "", ConditionType.DISABLE_TAG, localTag))
                                }
                            }
                        }
                    }
                }
            }
        }
        return searchConditionList
    }

    // A null bplow counts as 0. A bplow of 1.0 gives false and 1.5 gives true.
    fun isPointUp(): Boolean {
        return (bplow ?: 0.0f) > 1.0f
    }

    // 文字列の条件は自身が空でないときだけ比較する
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SearchConditions

        // A null or empty string on this side skips its check. For example, this.keyword null
        // against other.keyword "shoes" passes, but the same pair compared the other way round
        // fails. Boolean and number fields are compared strictly. sort1, selectedCategoryList,
        // exCategId, shopInfo, dealTypeInfo, prefectureId, refId, accFilterFlg, tagInfo,
        // focusTagInfo, defaultTag and tsRateLow are not compared.
        if (!keyword.isNullOrEmpty() && keyword != other.keyword) return false
        if (!categId.isNullOrEmpty() && categId != other.categId) return false
        if (!categName.isNullOrEmpty() && categName != other.categName) return false
        if (!exhibiterId.isNullOrEmpty() && exhibiterId != other.exhibiterId) return false
        if (!nonKeyword.isNullOrEmpty() && nonKeyword != other.nonKeyword) return false
        if (shipFreeFlag != other.shipFreeFlag) return false
        if (timeSaleFlag != other.timeSaleFlag) return false
        if (reviewFlag != other.reviewFlag) return false
        if (bplow != other.bplow) return false
        if (bphigh != other.bphigh) return false
        if (!dealType.isNullOrEmpty() && dealType != other.dealType) return false
        if (priceLow != other.priceLow) return false
        if (priceHigh != other.priceHigh) return false
        if (discount != other.discount) return false
        if (!gr.isNullOrEmpty() && gr != other.gr) return false
        if (!nonGr.isNullOrEmpty() && nonGr != other.nonGr) return false
        if (escope != other.escope) return false
        if (!srm.isNullOrEmpty() && srm != other.srm) return false
        if (!period.isNullOrEmpty() && period != other.period) return false
        if (!timeSaleEnd.isNullOrEmpty() && timeSaleEnd != other.timeSaleEnd) return false
        if (!tag.isNullOrEmpty() && tag != other.tag) return false
        if (premiumFlg != other.premiumFlg) return false
        if (!shipment.isNullOrEmpty() && shipment != other.shipment) return false
        if (furusatoFlg != other.furusatoFlg) return false
        if (kangenSelect != other.kangenSelect) return false
        if (egiftFlg != other.egiftFlg) return false
        if (thankyouShopFlg != other.thankyouShopFlg) return false
        if (pontaBenefitFlg != other.pontaBenefitFlg) return false
        if (!pppdScope.isNullOrEmpty() && pppdScope != other.pppdScope) return false
        if (pontaFlg != other.pontaFlg) return false

        return true
    }

    // Folds each field in with a multiplier of 31, counting null as 0. priceLow and priceHigh are
    // added as their Int values. The three spinner lists are the same in every instance, so they
    // add the same amount each time.
    override fun hashCode(): Int {
        var result = keyword?.hashCode() ?: 0
        result = 31 * result + (selectedCategoryList?.hashCode() ?: 0)
        result = 31 * result + (categId?.hashCode() ?: 0)
        result = 31 * result + (exCategId?.hashCode() ?: 0)
        result = 31 * result + (categName?.hashCode() ?: 0)
        result = 31 * result + (exhibiterId?.hashCode() ?: 0)
        result = 31 * result + (shopInfo?.hashCode() ?: 0)
        result = 31 * result + (nonKeyword?.hashCode() ?: 0)
        result = 31 * result + (sort1?.hashCode() ?: 0)
        result = 31 * result + (shipFreeFlag?.hashCode() ?: 0)
        result = 31 * result + (timeSaleFlag?.hashCode() ?: 0)
        result = 31 * result + (reviewFlag?.hashCode() ?: 0)
        result = 31 * result + (bplow?.hashCode() ?: 0)
        result = 31 * result + (bphigh?.hashCode() ?: 0)
        result = 31 * result + (dealType?.hashCode() ?: 0)
        result = 31 * result + (dealTypeInfo?.hashCode() ?: 0)
        result = 31 * result + (priceLow ?: 0)
        result = 31 * result + (priceHigh ?: 0)
        result = 31 * result + (discount?.hashCode() ?: 0)
        result = 31 * result + (gr?.hashCode() ?: 0)
        result = 31 * result + (nonGr?.hashCode() ?: 0)
        result = 31 * result + (escope?.hashCode() ?: 0)
        result = 31 * result + (srm?.hashCode() ?: 0)
        result = 31 * result + (period?.hashCode() ?: 0)
        result = 31 * result + (timeSaleEnd?.hashCode() ?: 0)
        result = 31 * result + (tag?.hashCode() ?: 0)
        result = 31 * result + (premiumFlg?.hashCode() ?: 0)
        result = 31 * result + (prefectureId?.hashCode() ?: 0)
        result = 31 * result + (refId?.hashCode() ?: 0)
        result = 31 * result + (accFilterFlg?.hashCode() ?: 0)
        result = 31 * result + (shipment?.hashCode() ?: 0)
        result = 31 * result + (tagInfo?.hashCode() ?: 0)
        result = 31 * result + sortConditionList.hashCode()
        result = 31 * result + sortConditionNoCommaList.hashCode()
        result = 31 * result + shipmentConditionList.hashCode()
        result = 31 * result + (furusatoFlg?.hashCode() ?: 0)
        result = 31 * result + (kangenSelect?.hashCode() ?: 0)
        result = 31 * result + (egiftFlg?.hashCode() ?: 0)
        result = 31 * result + (thankyouShopFlg?.hashCode() ?: 0)
        result = 31 * result + (pontaBenefitFlg?.hashCode() ?: 0)
        result = 31 * result + (pppdScope?.hashCode() ?: 0)
        result = 31 * result + (pontaFlg?.hashCode() ?: 0)
        return result
    }
}
