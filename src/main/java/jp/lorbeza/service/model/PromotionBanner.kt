/*
 * Pairs a feature count, stored separately, with its FeatureInfo list.
 */
package jp.lorbeza.service.model

data class PromotionBanner(
    val featureInfoCount: Int,
    val featureInfoList: List<FeatureInfo>
)
