package jp.lorbeza.service.model

/**
 * 特集ありキャンペーン一覧 RootObject
 */
data class Campaign(
    /** 特集数 */
    val featureCount: Int,
    /** 特集情報 */
    val featureInfo: List<FeatureInfo>
)
