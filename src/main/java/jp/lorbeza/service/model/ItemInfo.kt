/*
 * Holds one item's display data as immutable value objects. ItemInfo carries price, points, shop
 * and status fields, and nests optional groups for image URLs, point rates, time sales and dual
 * prices. Data classes derive equality, hashCode, copy and toString from all constructor fields.
 */
package jp.lorbeza.service.model

import java.io.Serializable

/**
 * Optional sections are nullable, so callers must null-check them. Rates and dates are kept as
 * strings, not parsed.
 */
data class ItemInfo(
    /**
     * 商品コード
     */
    val seqExhibitId: Long,
    /**
     * 商品名
     */
    val name: String,
    /**
     * 画像url
     */
    val imageUrls: ImageUrls?,
    /**
     * 価格
     */
    val price: Long,
    /**
     * 付与pt
     */
    val issuePoint: Long,
    /**
     * 通常ポイント倍率
     */
    val pointRate: String,
    val pppd: PPPD?,
    /**
     * 出品者
     */
    val shopName: String,
    /**
     * お気に入り状態
     */
    val watchFlg: Boolean,
    val watchDate: String?,
    /**
     * 商品ステータス情報
     */
    val itemStatusInfo: List<String>?,
    /**
     * 特売情報
     */
    val timesaleInfo: TimesaleInfo?,
    /**
     * 二重価格情報
     */
    val dualPriceInfo: DualPriceInfo?,
    val premiumCertMessage: String?,
    val thankyouShopMessage: String?,
    /**
     * ポンタ特典メッセージ
     */
    val pontaBenefitMessage: String?,
    val sessionId: String?,
    val digiconType: String?,
    val restrictionAgeType: String?
) {
    data class ImageUrls(
        val l: String?,
        val m: String?
    )

    /**
     * The only type here that implements Serializable. Points and rates come in separate Pontapass
     * and non-Pontapass pairs.
     */
    data class PPPD(
        val pppdPontapassPoint: Long?,
        val pppdPontapassRate: String?,
        val pppdNotPontapassPoint: Long?,
        val pppdNotPontapassRate: String?,
        val pppdStartDate: String?,
        val pppdEndDate: String?
    ) : Serializable

    /**
     * usualPrice is required, while the from/to bounds and the off rate may be null.
     */
    data class TimesaleInfo(
        val announceFlg: Boolean,
        val timesaleStatus: String?,
        val usualPrice: Long,
        val from: String?,
        val to: String?,
        val tsOffRate: String?
    )

    /**
     * The label is required, while the price and the off rate may be absent.
     */
    data class DualPriceInfo(
        val dualPriceLabel: String,
        val dualPrice: Long?,
        val dualPriceOffRate: String?
    )
}
