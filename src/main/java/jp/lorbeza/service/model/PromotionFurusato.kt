/*
 * Feature count, FeatureInfo list and a non-null see-more URL.
 */
package jp.lorbeza.service.model

data class PromotionFurusato(
    val featureInfoCount: Int,
    val featureInfoList: List<FeatureInfo>,
    val featureSeemoreUrl: String
) {
    companion object {
        /**
         * Builds an instance with zero count, no features and an empty URL.
         */
        fun empty() = PromotionFurusato(0, emptyList(), "")
    }
}
