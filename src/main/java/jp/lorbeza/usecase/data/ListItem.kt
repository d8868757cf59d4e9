/*
 * Converts a service-layer SimpleItem into a list-display item and adds point, shop,
 * limited-status, review and flag fields on top of Item. Nested service objects are copied into
 * the serializable value types declared here, so a whole instance can be serialized. The secondary
 * constructor is the conversion path. copy and updateFavorite return new instances and never
 * change the receiver.
 */
package jp.lorbeza.usecase.data

import java.io.Serializable

import jp.lorbeza.service.model.ItemInfo
import jp.lorbeza.service.model.SimpleItem

/**
 * 一覧用アイテム
 *
 * @param seqExhibitId 出品者商品ID
 * @param name 商品名
 * @param imageUrl 商品画像URL
 * @param price 商品価格
 * @param favorite お気に入り情報
 * @param status ステータスリスト（商品詳細参照）
 * @param premiumCertMessage プレミアム限定商品メッセージ(フロントで文言判定)
 * @param thankyouShopMessage Thank You Shop商品のメッセージ(フロントで文言判定)
 * @param pontaBenefitMessage ついてる！ポンパレ！の商品のメッセージ(フロントで文言判定)
 * @param pppd フロント加工情報（商品詳細参照）
 * @param timeSale タイムセール情報（商品詳細参照）
 * @param steadySale フロントメッセージ情報（商品詳細参照）
 * @param sessionId セッションID
 * @param point ポイント情報
 * @param shop ショップ情報
 * @param limitedStatus 限定商品ステータス情報（プレミアム限定）
 * @param bestsellerFlg ベスセラーフラグ
 * @param evUrl ev URL
 * @param review レビュー情報
 * @param platinumMatchFlg プラチナマッチフラグ
 */
open class ListItem(
    seqExhibitId: Long,
    name: String,
    imageUrl: String?,
    price: Long,
    favorite: Item.Favorite,
    status: List<Item.STATUS>?,
    premiumCertMessage: String?,
    thankyouShopMessage: String?,
    pontaBenefitMessage: String?,
    pppd: ItemInfo.PPPD?,
    timeSale: Item.TimeSale?,
    steadySale: Item.SteadySale?,
    sessionId: String?,
    val point: Point,
    val shop: Shop,
    val limitedStatus: LimitedStatus,
    val bestsellerFlg: Boolean = false,
    val evUrl: String? = null,
    val review: Review? = null,
    val furusatoInfo: FurusatoInfo? = null,
    val platinumMatchFlg: Boolean? = null,
    val pppdPontaBenefitMessage: String? = null,
    val prFlg: Boolean? = false
) : Item(seqExhibitId, name, imageUrl, price, favorite, status, premiumCertMessage, thankyouShopMessage, pontaBenefitMessage, pppd, timeSale, steadySale, sessionId), Serializable {

    /**
     * Item fields come from SimpleItem. imageUrl is the image's imageUrlM, or null when there is
     * no image. favorite takes watchFlg with no registerDate. Each status entry goes through
     * STATUS.create, and a null list stays null. point and shop are read without a null check.
     * review, timesale and dualPrice are mapped only when present. furusatoInfo is left at its
     * default of null.
     */
    constructor(simpleItem: SimpleItem) : this(
        // Itemデータ
        seqExhibitId = simpleItem.seqExhibitId,
        name = simpleItem.name,
        imageUrl = simpleItem.image?.imageUrlM,
        price = simpleItem.price,
        favorite = Favorite(
            isFavorite = simpleItem.watchFlg,
            registerDate = null
        ),
        status = simpleItem.itemStatuses?.map { STATUS.create(it) },
        premiumCertMessage = simpleItem.premiumCertMessage,
        thankyouShopMessage = simpleItem.thankyouShopMessage,
        pontaBenefitMessage = simpleItem.pontaBenefitMessage,
        pppd = simpleItem.pppd,
        timeSale = simpleItem.timesale?.let {
            // The raw timesale status string is converted through TimeSale.STATUS.create. The
            // start and end datetimes are grouped into one TimeSaleTerm.
            TimeSale(
                it.announceFlg,
                TimeSale.STATUS.create(it.timesaleStatus),
                it.usualPrice,
                TimeSale.TimeSaleTerm(
                    it.timesaleStartDatetime,
                    it.timesaleEndDatetime
                ),
                it.tsOffRate
            )
        },
        steadySale = simpleItem.dualPrice?.let {
            // Arguments are positional, so their order must stay label, price, off-rate label to
            // match SteadySale's constructor.
            SteadySale(
                it.dualPriceLabel,
                it.dualPrice,
                it.dualPriceOffRateLabel
            )
        },
        sessionId = simpleItem.sessionId,
        // SimpleItemデータ
        point = with(simpleItem.point) {
            // Inside with, issuePoint and the rates resolve to the service point's properties. The
            // positional order must match Point's constructor.
            Point(
                issuePoint,
                pointRate,
                totalPointRate
            )
        },
        shop = with(simpleItem.shop) {
            // Inside with, the names resolve to the service shop's properties. The order must stay
            // id, name, URL, logo URL to match Shop.
            Shop(
                exhibiterId,
                shopName,
                shopUrl,
                shopImageUrl
            )
        },
        limitedStatus = LimitedStatus.create(simpleItem.limitedStatus),
        bestsellerFlg = simpleItem.bestsellerFlg,
        evUrl = simpleItem.evUrl,
        review = simpleItem.review?.let { review ->
            Review(
                rvavg = review.rvavg,
                rvnum = review.rvnum
            )
        },
        platinumMatchFlg = simpleItem.platinumMatchFlg,
        pppdPontaBenefitMessage = simpleItem.pppdPontaBenefitMessage,
        prFlg = simpleItem.prFlg
    )

    /**
     * 限定商品ステータス情報
     * @param AU au限定
     * @param PREMIUM プレミアム限定
     * @param UNKNOWN 未定義
     */
    enum class LimitedStatus {
        // UNKNOWN is the fallback for any value create does not recognise.
        AU, PREMIUM, UNKNOWN;

        companion object {
            /**
             * Matching is exact and case-sensitive. "au" gives AU and "premium" gives PREMIUM.
             * null, "AU" or any other string gives UNKNOWN.
             */
            fun create(status: String?) =
                when (status) {
                    "au" -> AU
                    "premium" -> PREMIUM
                    else -> UNKNOWN
                }
        }
    }

    /**
     * ポイント情報
     *
     * @param issuePoint 付与ポイント
     * @param pointRate ポイント倍率
     * @param totalPointRate 合計ポイント倍率
     */
    data class Point(
        val issuePoint: Int,
        val pointRate: String,
        val totalPointRate: String?
    ) : Serializable

    /**
     * ショップ情報
     *
     * @param exhibiterId ショップの事業ID
     * @param shopName ショップ名
     * @param shopUrl ショップURL
     * @param shopImageUrl ショップロゴ画像のURL
     */
    data class Shop(
        val exhibiterId: Int,
        val shopName: String,
        val shopUrl: String?,
        val shopImageUrl: String?
    ) : Serializable

    /**
     * レビュー情報
     *
     * @param rvavg 平均点
     * @param rvnum レビュー件数
     */
    data class Review(
        val rvavg: String,
        val rvnum: Long
    ) : Serializable

    /**
     * ふるさと納税情報
     *
     * @param furusatoPrefectureName ふるさと納税：都道府県名
     * @param furusatoCityName ふるさと納税：市区町村名
     */
    data class FurusatoInfo(
        val furusatoPrefectureName: String,
        val furusatoCityName: String
    ) : Serializable

    /**
     * Gives this non-data class a data-class-style copy. Every parameter defaults to this
     * instance's value, so copy(price = 500) changes only the price. The arguments are passed
     * positionally to the primary constructor, so their order must follow its parameter list.
     */
    fun copy(
        seqExhibitId: Long = this.seqExhibitId,
        name: String = this.name,
        imageUrl: String? = this.imageUrl,
        price: Long = this.price,
        favorite: Favorite = this.favorite,
        status: List<STATUS>? = this.status,
        premiumCertMessage: String? = this.premiumCertMessage,
        thankyouShopMessage: String? = this.thankyouShopMessage,
        pontaBenefitMessage: String? = this.pontaBenefitMessage,
        pppd: ItemInfo.PPPD? = this.pppd,
        timeSale: TimeSale? = this.timeSale,
        steadySale: SteadySale? = this.steadySale,
        sessionId: String? = this.sessionId,
        point: Point = this.point,
        shop: Shop = this.shop,
        limitedStatus: LimitedStatus = this.limitedStatus,
        bestsellerFlg: Boolean = this.bestsellerFlg,
        evUrl: String? = this.evUrl,
        review: Review? = this.review,
        furusatoInfo: FurusatoInfo? = this.furusatoInfo,
        platinumMatchFlg: Boolean? = this.platinumMatchFlg,
        pppdPontaBenefitMessage: String? = this.pppdPontaBenefitMessage
    ) = ListItem(
        seqExhibitId, name, imageUrl, price, favorite, status, premiumCertMessage, thankyouShopMessage, pontaBenefitMessage, pppd, timeSale, steadySale, sessionId,
        point, shop, limitedStatus, bestsellerFlg, evUrl, review, furusatoInfo, platinumMatchFlg, pppdPontaBenefitMessage
    )

    /**
     * A null platinumMatchFlg counts as false.
     */
    fun isPremiumMatch(): Boolean {
        return platinumMatchFlg ?: false
    }

    /**
     * Builds a new instance whose Favorite takes the new watch flag but keeps the existing
     * registerDate. The receiver is left untouched. The function is open, so subclasses can
     * override it to return their own type.
     */
    open fun updateFavorite(watchFlg: Boolean): ListItem = ListItem(
        seqExhibitId, name, imageUrl, price, Item.Favorite(watchFlg, this.favorite.registerDate), status, premiumCertMessage, thankyouShopMessage, pontaBenefitMessage, pppd, timeSale, steadySale, sessionId,
        point, shop, limitedStatus, bestsellerFlg, evUrl, review, furusatoInfo, platinumMatchFlg
    )
}
