/*
 * Holds the product data shared across the item layer as an abstract Serializable model. Status
 * codes from the service become STATUS values through STATUS.create. Favorite and time-sale dates
 * are parsed from fixed-pattern strings in the nested classes' constructors. The boolean helpers
 * combine the status list with the optional timeSale and steadySale objects to decide which sale
 * labels, prices and benefit flags apply. A null status list makes every status-based check false.
 */
package jp.lorbeza.usecase.data

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import jp.lorbeza.service.model.ItemInfo

// 商品のデータモデルクラス
abstract class Item(
    val seqExhibitId: Long,
    val name: String,
    val imageUrl: String?,
    val price: Long,
    val favorite: Favorite,
    val status: List<Item.STATUS>?,
    val premiumCertMessage: String?,
    val thankyouShopMessage: String?,
    val pontaBenefitMessage: String?,
    val pppd: ItemInfo.PPPD?,
    val timeSale: TimeSale?,
    val steadySale: SteadySale?,
    val sessionId: String?
) : Serializable {
    enum class STATUS {
        SIP_FREE, // 送料無料
        TIME_SALE, // タイムセール
        STEADY_SALE, // 常時セール
        PREMIUM_SHIP_FREE, // プレミアム会員送料
        PREMIUM_POINT_UP, // プレミアム会員ポイントUP
        REDUCED_TAX_RATE, // 軽減税率
        PREMIUM_BUY_TOGETHER, // プレミアム会員まとめ買い
        REDUCTION_SALE, // 値下げ
        THANKYOU_SHOP, // 感謝祭ショップ
        PONTAPASS_BENEFIT, // Ponta特典
        PONTAPASS_BENEFIT_CAMPAIGN, // Ponta特典(期間限定)
        PONTAPASS_POINT_UP_SELECT, // Ponta特典(ポイントアップセレクト)
        UNKNOWN;

        companion object {
            /**
             * 文字列コードから STATUS を生成する. 該当しない場合は UNKNOWN
             */
            fun create(str: String): STATUS {
                // Matching is exact and case-sensitive, so "s" or " S" falls to UNKNOWN rather
                // than failing.
                return when (str) {
                    "S" -> SIP_FREE
                    "T" -> TIME_SALE
                    "D" -> STEADY_SALE
                    "PS" -> PREMIUM_SHIP_FREE
                    "PP" -> PREMIUM_POINT_UP
                    "RT" -> REDUCED_TAX_RATE
                    "PA" -> PREMIUM_BUY_TOGETHER
                    "KS" -> REDUCTION_SALE
                    "TS" -> THANKYOU_SHOP
                    "PB" -> PONTAPASS_BENEFIT
                    "PC" -> PONTAPASS_BENEFIT_CAMPAIGN
                    "PD" -> PONTAPASS_POINT_UP_SELECT
                    else -> UNKNOWN
                }
            }
        }
    }

    /**
     * お気に入り状態
     */
    class Favorite : Serializable {
        val isFavorite: Boolean // お気に入り状態
        val registerDate: Date? // お気に入りに登録した日付

        constructor(isFavorite: Boolean, registerDateString: String?) {
            // Expects year/month/day separated by slashes. A null or empty string gives a null
            // date, while non-empty text that does not match makes parse throw ParseException.
            val format = SimpleDateFormat("yyyy/MM/dd", Locale.JAPAN)
            this.isFavorite = isFavorite
            this.registerDate =
                if (registerDateString != null && registerDateString.isNotEmpty()) format.parse(
                    registerDateString
                ) else null
        }

        /**
         * Takes an already parsed date, so no string parsing happens here.
         */
        constructor(isFavorite: Boolean, registerDate: Date?) {
            this.isFavorite = isFavorite
            this.registerDate = registerDate
        }

        /**
         * お気に入り登録日を任意のフォーマットで返す
         */
        fun getRegisterDateString(format: String): String? {
            // A new formatter is built on each call with the caller's pattern. The result is null
            // whenever no registration date is set.
            val formatter = SimpleDateFormat(format, Locale.JAPAN)
            return if (registerDate != null) formatter.format(registerDate) else null
        }
    }

    /**
     * タイムセール
     */
    data class TimeSale(
        val announceFlg: Boolean,
        val timeSaleStatus: TimeSale.STATUS,
        val usualPrice: Long,
        val term: TimeSale.TimeSaleTerm,
        val tsOffRate: String?
    ) : Serializable {
        /**
         * 実施状況
         */
        enum class STATUS {
            RS, // セール予告中
            OP, // セール中
            UNKNOWN;

            companion object {
                /**
                 * Accepts null, which yields UNKNOWN just like any unrecognised code.
                 */
                fun create(str: String?): STATUS {
                    return when (str) {
                        "RS" -> RS
                        "OP" -> OP
                        else -> UNKNOWN
                    }
                }
            }
        }

        class TimeSaleTerm : Serializable {
            val from: Date? // 開始日
            val to: Date? // 終了日

            constructor(fromString: String?, toString: String?) {
                // Both ends use year/month/day plus hours and minutes. Null or empty input leaves
                // that end null, and mismatched text throws ParseException.
                val formatter = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.JAPAN)
                this.from =
                    if (fromString != null && fromString.isNotEmpty()) formatter.parse(fromString) else null
                this.to =
                    if (toString != null && toString.isNotEmpty()) formatter.parse(toString) else null
            }

            /**
             * Returns null when the start date is absent, whatever the pattern.
             */
            fun getFromFormatString(format: String): String? {
                val formatter = SimpleDateFormat(format, Locale.JAPAN)
                return if (from != null) formatter.format(from) else null
            }

            /**
             * Works like the start getter, but for the end date.
             */
            fun getToFormatString(format: String): String? {
                val formatter = SimpleDateFormat(format, Locale.JAPAN)
                return if (to != null) formatter.format(to) else null
            }
        }
    }

    /**
     * 常時セール
     */
    data class SteadySale(
        val label: String,
        val price: Long?,
        val offRate: String?
    ) : Serializable

    /**
     * タイムセールかどうか.
     * 実施状況が「セール中」、または「セール予告中」で予告ありかつ通常価格と異なる場合は true
     */
    fun isTimeSale(): Boolean {
        // Three conditions must all hold: the status list contains TIME_SALE, timeSale exists, and
        // its state qualifies. Example: RS with announceFlg true, price 800 and usualPrice 1000
        // gives true, but the same with price 1000 gives false. OP is true regardless of price,
        // and UNKNOWN is false.
        return status?.contains(STATUS.TIME_SALE) == true
            && timeSale != null
            && when (timeSale.timeSaleStatus) {
                TimeSale.STATUS.RS ->
                    timeSale.announceFlg && price != timeSale.usualPrice
                TimeSale.STATUS.OP -> true
                else -> false
            }
    }

    /**
     * セールかどうか.
     * パターン①: 常時セール → true
     * パターン②: タイムセール（isTimeSale が true）→ true
     * パターン③: 上記以外 → false
     */
    fun isSale(): Boolean = isSteadySale() || isTimeSale()

    /**
     * A steady sale takes precedence: with steadySale set, the label is "SALE" even if a time-sale
     * rate exists. Otherwise the rate text appears only when isTimeSale is true.
     */
    val saleLabelText: String?
        get() {
            // Blank or missing rates collapse to null, so the label is never an empty string.
            val tsOffRate = timeSale?.tsOffRate.let {
                if (it.isNullOrBlank()) null else it
            }
            return when {
                isSteadySale() -> "SALE"
                tsOffRate != null && isTimeSale() -> tsOffRate
                else -> null
            }
        }

    fun isVisibleUsualPrice(): Boolean {
        // Requires a timeSale object even for steady sales, so a steady sale with timeSale null
        // gives false. Example: usualPrice 1000, price 800 and an active sale give true.
        return timeSale != null && timeSale.usualPrice != price && isSale()
    }

    fun isVisibleListSaleLabel(): Boolean {
        // Unlike isTimeSale, this ignores the status list and the usual-price comparison. A
        // steadySale alone is enough, and an announced RS sale shows the label even at the usual
        // price.
        return if (steadySale != null) {
            true
        } else if (timeSale != null) {
            when (timeSale.timeSaleStatus) {
                TimeSale.STATUS.RS -> timeSale.announceFlg
                TimeSale.STATUS.OP -> true
                else -> false
            }
        } else {
            false
        }
    }

    fun isThankyouShop(): Boolean {
        return status?.contains(STATUS.THANKYOU_SHOP) ?: false
    }

    /**
     * Returns the message only when the status includes THANKYOU_SHOP, and null otherwise, even if
     * a message was supplied.
     */
    fun isThankyouShopMessage() = if (isThankyouShop()) thankyouShopMessage else null

    fun isSteadySale(): Boolean = steadySale != null

    fun isReductionSale(): Boolean = status?.contains(STATUS.REDUCTION_SALE) ?: false

    /**
     * 送料無料
     */
    fun isShipFree(): Boolean = status?.contains(STATUS.SIP_FREE) ?: false

    /**
     * 商品ステータスが「Pontaパス会員特典」を含むかどうか
     */
    fun isPontaBenefit(): Boolean = status?.contains(STATUS.PONTAPASS_BENEFIT) ?: false

    /**
     *  プレミアム会員
     *  プレミアム会員対象商品かどうか
     */
    fun isPremium(): Boolean = status?.let {
        // True if any one of the three premium statuses is present.
        it.contains(STATUS.PREMIUM_POINT_UP)
            || it.contains(STATUS.PREMIUM_SHIP_FREE)
            || it.contains(STATUS.PREMIUM_BUY_TOGETHER)
    } ?: false

    /**
     *  Pontaパス会員のポイントアップセレクト対象商品かどうか
     */
    fun isPontapassPointUpSelect(): Boolean = status?.let {
        it.contains(STATUS.PONTAPASS_POINT_UP_SELECT)
    } ?: false

    /**
     * Pontaパス会員
     * Pontaパス会員の期間限定特典対象商品かどうか
     */
    fun isPontapassBenefitCampaign(): Boolean = status?.let {
        it.contains(STATUS.PONTAPASS_BENEFIT_CAMPAIGN)
    } ?: false
}
