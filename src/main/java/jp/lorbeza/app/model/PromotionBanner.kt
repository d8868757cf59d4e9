/*
 * Data model for feature entries; it reports content only when the list has entries, whatever the
 * count says.
 */
package jp.lorbeza.app.model

data class PromotionBanner(
    val featureInfoCount: Int,
    val featureInfoList: List<FeatureInfo>
) : DataModel {
    override fun hasContent(): Boolean {
        return featureInfoList.isNotEmpty()
    }
}
