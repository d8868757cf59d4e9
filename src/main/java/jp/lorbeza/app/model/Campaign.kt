/*
 * Holds a feature count alongside its list of FeatureInfo entries.
 */
package jp.lorbeza.app.model

data class Campaign(
    val featureCount: Int,
    val featureInfo: List<FeatureInfo>
)
