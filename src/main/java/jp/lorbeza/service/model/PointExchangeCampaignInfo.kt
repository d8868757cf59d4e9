/*
 * Pairs a link URL with an image URL, and neither may be null.
 */
package jp.lorbeza.service.model

data class PointExchangeCampaignInfo(
    val linkUrl: String,
    val imageUrl: String,
)
