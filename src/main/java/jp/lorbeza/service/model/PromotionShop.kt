/*
 * Stored feature count paired with a non-null FeatureInfo list.
 */
package jp.lorbeza.service.model

data class PromotionShop(
    val featureInfoCount: Int,
    val featureInfoList: List<FeatureInfo>
)
