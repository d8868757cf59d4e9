/*
 * Models a cart response as nested immutable data classes: a Cart holds a count, per-shop CartInfo
 * groups and purchase and session fields. Each CartInfo holds its items, shipping, discount,
 * coupon and premium details, and each ItemInfo holds pricing, options and sale timing. The only
 * behaviour is small mapping logic: PurchaseInfo builds a labelled time string from its STATUS,
 * and STATUS and SmartpassStatus each turn a one-letter code into an enum. Option, the coupon
 * types and their nested classes implement java.io.Serializable, while Cart, CartInfo and ItemInfo
 * do not.
 */
package jp.lorbeza.usecase.data

import java.io.Serializable

/**
 * Every field except cartCount is nullable, so callers must handle a cart whose list, URL, token,
 * flag or status is absent.
 */
data class Cart(
    val cartCount: Int,
    val cartInfo: List<CartInfo>?,
    val purchaseUrl: String?,
    val cartOnceFlg: Boolean?,
    val token: String?,
    val smartpassStatus: String?,
) {
    /**
     * Both totals are stored as given and are not recomputed here from itemInfo or discountInfo.
     */
    data class CartInfo(
        val cartId: Int,
        val exhibiterId: Long,
        val shopName: String,
        val specialShipFee2V2: SpecialShipFee2V2?,
        val discountAppliedFlg: Boolean,
        val discountInfo: DiscountInfo?,
        val itemInfo: List<ItemInfo>,
        val cartPurchaseDisableReason: String?,
        val digiconShopType: String?,
        val buttonType: String?,
        val purchasableFlg: Boolean,
        val itemCount: Int,
        val totalPriceBeforeDiscount: Long,
        val totalPrice: Long,
        val availableCoupon: UsableCoupon?,
        val littleMoreCoupon: UsableCoupon?,
        val premiumRegisterFlow: PremiumRegisterFlow?,
        val premiumNotApplyAlertMessage: String?,
        val premiumApplyInfo: PremiumApplyInfo?,
        val premiumBulkInfo: PremiumBulkInfo?,
        val totalIssuePoint: Int
    ) {
        /**
         * Unlike DiscountInfo, shortage here may be null.
         */
        data class SpecialShipFee2V2(
            val shipFee: Int,
            val limitPrice: Int,
            val shortage: Int?
        )

        data class DiscountInfo(
                val rate: Int,
                val lowerLimit: Int,
                val to: String,
                val shortage: Int
        )

        data class ItemInfo(
                val cartItemId: Int,
                val seqExhibitId: Long,
                val name: String,
                val imageUrl: String?,
                val taxState: String,
                val shipFeeState: String,
                val maxPurchasableNum: Int,
                val timesaleInfo: Item.TimeSale?,
                val num: Int,
                val optionInfo: List<String>?,
                val skuPos1: Int,
                val skuPos2: Int,
                val discountFlg: Boolean,
                val price: Long,
                val subtotal: Long,
                val salesStartDate: String?,
                val combineShipNg: Boolean,
                val dispShipSchedule: String?,
                val deliveryLeadtimeMessage: String?,
                val premiumCertMessage: String?,
                val saleRestrictionsInfo: SaleRestrictionsInfo?,
                val option: Option?,
                val purchaseInfo: PurchaseInfo?,
                val digiconType: String?,
                val restrictionAgeType: String?,
                val itemPurchaseDisableReason: String?,
                val deliveryDate: String?
        ) {
            data class TimesaleInfo(
                    val announceFlg: Boolean,
                    val timesaleStatus: String,
                    val from: String,
                    val to: String,
                    val usualPrice: Int
            )

            // The status arrives already parsed, and message is kept alongside but is not part of
            // text().
            data class PurchaseInfo(
                    val time: String,
                    val status: STATUS,
                    val message: String?
            ) {
                /**
                 * Builds the label, a full-width colon, a newline and then time: SALE and END_SALE
                 * share one label, and UNKNOWN gives an empty label, so the result starts with the
                 * colon.
                 */
                fun text(): String {
                    return ((when (status) {
                        STATUS.BEFORE_SALE -> "販売開始日時"
                        STATUS.SALE -> "販売終了日時"
                        STATUS.END_SALE -> "販売終了日時"
                        STATUS.UNKNOWN -> ""
                    }) + "：\n" + time)
                }

                enum class STATUS {
                    BEFORE_SALE,
                    SALE,
                    END_SALE,
                    UNKNOWN;

                    companion object {
                        /**
                         * Matches exactly and case-sensitively on "B", "S" and "E"; any other
                         * input, such as lowercase "b", maps to UNKNOWN, so this never throws.
                         */
                        fun create(status: String): STATUS {
                            return when (status) {
                                "B" -> BEFORE_SALE
                                "S" -> SALE
                                "E" -> END_SALE
                                else -> UNKNOWN
                            }
                        }
                    }
                }
            }

            data class SaleRestrictionsInfo(
                val message: String?
            )

            // Each constant's value equals its name; ItemInfo.digiconType itself is kept as a raw
            // String.
            enum class DigiconType(val value: String) {
                B("B"), V("V"), M("M")
            }

            // All nested types also implement Serializable, which Java serialization of an Option
            // needs, because a non-serializable, non-transient field would make it throw
            // NotSerializableException.
            data class Option(
                    val taxState: String,
                    val wrappingPrice: Int?,
                    val chargesPrice: Int?,
                    val totalOptionPrice: Int?,
                    val gift: Gift?,
                    val noshi: Noshi?,
                    val charges: List<Charges>?
            ) : Serializable {
                data class Charges(
                        val id: Int?,
                        val name: String?,
                        val totalPrice: Int?,
                        val choices: List<Choices>?
                ) : Serializable {
                    data class Choices(
                            val id: Int?,
                            val name: String?,
                            val price: Int?
                    ) : Serializable
                }

                data class Noshi(
                        val type: String?,
                        val presenterNames: List<String>?
                ) : Serializable

                data class Gift(
                        val wrapping: Wrapping?,
                        val message: String?
                ) : Serializable {

                    data class Wrapping(
                            val name: String?,
                            val price: Int?
                    ) : Serializable
                }
            }
        }

        /**
         * counts is stored separately from coupons and is not derived from the list size.
         */
        data class UsableCoupon(
            val counts: Int,
            val coupons: List<UsableCouponInfo>
        ) : Serializable

        data class PremiumRegisterFlow(val url: String?, val message: String)

        data class PremiumApplyInfo(val applyBenefitsMessages: List<String>?, val informMessage: String)

        /**
         * premiumBulkRegisterFlow is a plain nullable String here, unlike CartInfo's structured
         * PremiumRegisterFlow.
         */
        data class PremiumBulkInfo(val premiumBulkShortagePrice: Long, val premiumBulkUrl: String, val premiumBulkRegisterFlow: String?)

        data class UsableCouponInfo(
            val title: String,
            val contents: List<CouponContent>
        ) : Serializable

        data class CouponContent(
            val subject: String?,
            val messages: List<String>
        ) : Serializable
    }

    enum class SmartpassStatus {
        P,
        S,
        N,
        UNKNOWN;

        /**
         * Only P yields "1"; S, N and UNKNOWN all yield "0".
         */
        val smapreStatus: String
            get() =
                when (this) {
                    P -> "1"
                    S -> "0"
                    N -> "0"
                    UNKNOWN -> "0"
                }

        companion object {
            /**
             * Converts the raw Cart.smartpassStatus string; any unmatched code becomes UNKNOWN, so
             * create("P").smapreStatus gives "1" and create("x").smapreStatus gives "0".
             */
            fun create(status: String): SmartpassStatus {
                return when (status) {
                    "S" -> S
                    "P" -> P
                    "N" -> N
                    else -> UNKNOWN
                }
            }
        }
    }
}
