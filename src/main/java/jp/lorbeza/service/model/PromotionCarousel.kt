/*
 * Stored feature count plus a FeatureInfo list, shaped like the banner model.
 */
package jp.lorbeza.service.model

data class PromotionCarousel(
    val featureInfoCount: Int,
    val featureInfoList: List<FeatureInfo>
)
