/*
 * Serializable record of a computed price, its optional shipping fee, breakdowns, messages and
 * nested campaign and modal data.
 */
package jp.lorbeza.app.model

import java.io.Serializable

data class RealPrice(
    val defaultPrefectureId: Long,
    val shipFee: Long?,
    val realPriceModalDispFlg: Boolean,
    val realPrice: Long,
    val breakdowns: List<Breakdown>?,
    val comment: String?,
    val realPriceCardCampaignInfo: RealPriceCardCampaignInfo?,
    val messages: List<String>?,
    val smartpassPremiumFreeShippingUrl: String?,
    val premiumModal: PremiumModal?
): Serializable
