/*
 * Holds the display data for one listed item and its nested image, time-sale and dual-price parts.
 * The three status methods compute nothing themselves; each passes fields to ItemStatusUtils and
 * returns its answer. watchFlg is the only var, so it can change on an existing instance while
 * every other field stays fixed.
 */
package jp.lorbeza.app.model

import jp.lorbeza.app.util.ItemStatusUtils

data class ItemInfo(
    val seqExhibitId: Long,             // 商品ID
    val name: String,                   // 商品名
    val imageUrls: ImageUrls?,
    val price: Long,                    // 価格
    val issuePoint: Long,               // 付与ポイント数
    val pointRate: String,              // 付与ポイント レート
    val shopName: String,               // ショップ名
    var watchFlg: Boolean,             // 気になるフラグ
    val watchDate: String?,             // 気になるした日時
    val itemStatusInfo: List<String>?,  // 商品ステータス
    val timesaleInfo: TimesaleInfo?,    // タイムセール情報
    val dualPriceInfo: DualPriceInfo?,  // 二重価格情報
    val premiumCertMessage: String?,
    val sessionId: String?,             // セッションID
    val digiconType: String?,           // デジコンタイプ
    val restrictionAgeType: String?
) {
    /**
     * Both sizes are nullable, so callers must handle a missing image URL.
     */
    data class ImageUrls(
        val l: String?,
        val m: String?
    )

    /**
     * Passes itemStatusInfo as is, including when it is null.
     */
    fun isPremium(): Boolean{
        return ItemStatusUtils.hasPaymentCode(itemStatusInfo)
    }

    fun isReductionSale(): Boolean{
        return ItemStatusUtils.hasKsCode(itemStatusInfo)
    }

    /**
     * Safe calls mean a null timesaleInfo sends null status, announce flag and usual price, while
     * dualPriceInfo and price are still passed.
     */
    fun isSale(): Boolean{
        return ItemStatusUtils.isRestricted(dualPriceInfo, timesaleInfo, timesaleInfo?.timesaleStatus, timesaleInfo?.announceFlg, price, timesaleInfo?.usualPrice)
    }

    /**
     * usualPrice is non-null here but reaches isRestricted as nullable through the safe call in
     * isSale.
     */
    data class TimesaleInfo(
        val announceFlg: Boolean,       // 告知対象フラグ
        val timesaleStatus: String?,    // 表示区分
        val usualPrice: Long,           // 通常価格
        val from: String?,              // 表示開始日時
        val to: String?                 // 表示終了日時
    )

    /**
     * The label is required, while the price and off rate may be absent.
     */
    data class DualPriceInfo(
        val dualPriceLabel: String,     // 表示ラベル
        val dualPrice: Long?,
        val dualPriceOffRate: String?   // 割引率
    )
}
