/*
 * Holds product comparison search parameters, turns includeUsed and sort into query strings, and
 * tracks paging through page and isUpperLimit, which initPaging resets together.
 */
package jp.lorbeza.app.data

/**
 * 商品比較検索条件
 */
data class ItemCompareSearchCondition(
    val janCode: String,
    val size: Int = 50,                     // 取得件数
    var prefectureId: Long? = null,         // 配送先
    var includeUsed: Boolean = false,       // 中古を含むフラグ
    var shipFree: Boolean = false,          // 送料別を除外フラグ
    var page: Int = 1,                      // ページNo
    var sort: Int = 0                       // ソート順
) {

    /**
     * Inverts the flag: false gives "new", true gives null.
     */
    fun includeUsedValue(): String? = if (includeUsed) null else "new"

    /**
     * Sort codes other than 0 and 1 map to null.
     */
    fun sortValue(): String? = when (sort) {
        0 -> "shippingIncludedPriceAsc"
        1 -> "priceAsc"
        else -> null
    }

    /**
     * 続きを取得できるかを表すフラグ
     */
    var isUpperLimit = false

    /**
     * ページング初期化
     */
    fun initPaging() {
        isUpperLimit = false
        page = 1
    }
}
