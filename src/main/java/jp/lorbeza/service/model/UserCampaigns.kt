/*
 * Carries a user's current and maximum point rates, each paired with a display text, plus an
 * optional campaign list; the outer and nested classes both implement Serializable, so the whole
 * object graph can be serialized.
 */
package jp.lorbeza.service.model

import java.io.Serializable

data class UserCampaigns(
    val currentPointLpRate: String,
    val currentPointLpRateText: String,
    val currentPointMaxRate: String,
    val currentPointMaxRateText: String,
    val pointMaxRate: String,
    val pointMaxRateText: String,
    val campaigns: List<Campaign>?,
) : Serializable {
    data class Campaign(
        val campaignWord: String,
        val campaignWordText: String,
        val campaignType: String,
        val campaignSubType: String?,
        val rate: String,
        val rateText: String,
        val clearStatus: String,
    ) : Serializable
}
