/*
 * Immutable data holder for a modal's total, promotion, price, point and annotation lines.
 */
package jp.lorbeza.app.model

data class PremiumModal(
    val sumTotalPriceYen: String,
    val promoText: String?,
    val promoLink: String?,
    val price: Price?,
    val point: Point?,
    val premiumInfoUrl: String,
    val annotationMessages: List<String>,
)
