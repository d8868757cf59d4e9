/*
 * Unlike the other feature models here, both the see-more URL and the list may be null.
 */
package jp.lorbeza.service.model

data class PromotionService(
    val featureInfoCount: Int,
    val featureSeemoreUrl: String?,
    val featureInfoList: List<FeatureInfo>?
)
