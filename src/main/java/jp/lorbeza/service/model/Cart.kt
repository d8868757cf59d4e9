/*
 * Holds a shopping-cart snapshot as a tree of immutable Kotlin data classes. Their only behaviour
 * is the generated equals, hashCode, toString, copy and componentN functions. Cart holds a
 * nullable list of CartInfo, and each CartInfo holds a non-null list of ItemInfo, with the other
 * nested types attached by property. Nothing here validates or computes amounts: counts, prices
 * and totals are stored exactly as passed to the constructors. Of these types, only Option with
 * its nested types and the three coupon types implement java.io.Serializable.
 */
package jp.lorbeza.service.model

import java.io.Serializable

/**
 * cartInfo is nullable while CartInfo.itemInfo is not, so readers must handle a null list here as
 * well as an empty one. cartCount is a separate value and is never checked against the list size.
 */
data class Cart(
    val cartCount: Int,
    val cartInfo: List<CartInfo>?,
    val purchaseUrl: String?,
    val cartOnceFlg: Boolean?,
    val token: String?,
    val smartpassStatus: String?
) {
    /**
     * All properties are vals, so changing one means building a new instance. For example,
     * copy(totalPrice = 900) keeps every other field, including the unchanged
     * totalPriceBeforeDiscount, which is not recomputed.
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
         * shortage is nullable here but a non-null Int in DiscountInfo, so only this one needs a
         * null check before use.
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

        /**
         * Two ItemInfo values are equal only when all 27 constructor properties match, with lists
         * compared element by element. subtotal is stored as given and is not derived from price
         * and num.
         */
        data class ItemInfo(
            val cartItemId: Int,
            val seqExhibitId: Long,
            val name: String,
            val imageUrl: String?,
            val taxState: String,
            val shipFeeState: String,
            val maxPurchasableNum: Int,
            val timesaleInfo: TimesaleInfo?,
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
                val usualPrice: Long,
                val tsOffRate: String?
            )

            data class SaleRestrictionsInfo(
                val message: String?
            )

            /**
             * Option implements Serializable while its owner ItemInfo does not. Every type nested
             * in Option implements Serializable too. If one did not, writing an Option with that
             * part set would throw NotSerializableException.
             */
            data class Option(
                val taxState: String,
                val wrappingPrice: Int?,
                val chargesPrice: Int?,
                val totalOptionPrice: Int?,
                val gift: Gift?,
                val noshi: Noshi?,
                val charges: List<Charges>?
            ) : Serializable {
                data class Gift(
                    val wrapping: Wrapping?,
                    val message: String?
                ) : Serializable {
                    data class Wrapping(
                        val name: String?,
                        val price: Int?
                    ) : Serializable
                }

                data class Noshi(
                    val type: String?,
                    val presenterNames: List<String>?
                ) : Serializable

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
            }

            data class PurchaseInfo(
                val time: String,
                val status: String,
                val message: String?
            )
        }

        /**
         * UsableCoupon holds UsableCouponInfo, which holds CouponContent, and all three implement
         * Serializable. counts is stored apart from coupons and is not checked against
         * coupons.size.
         */
        data class UsableCoupon(
            val counts: Int,
            val coupons: List<UsableCouponInfo>
        ) : Serializable

        data class PremiumRegisterFlow(
            val url: String?,
            val message: String
        )

        data class PremiumApplyInfo(
            val applyBenefitsMessages: List<String>?,
            val informMessage: String
        )

        data class PremiumBulkInfo(
            val premiumBulkShortagePrice: Long,
            val premiumBulkUrl: String,
            val premiumBulkRegisterFlow: String?
        )

        data class UsableCouponInfo(
            val title: String,
            val contents: List<CouponContent>
        ) : Serializable

        /**
         * subject may be null but messages cannot, so an absent message set has to be an empty
         * list.
         */
        data class CouponContent(
            val subject: String?,
            val messages: List<String>
        ) : Serializable
    }
}
