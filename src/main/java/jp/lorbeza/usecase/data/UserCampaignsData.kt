/*
 * Serializable holder pairing each point rate with its display text, plus an optional campaign
 * list whose entries carry their own rate, type and clear status.
 */
package jp.lorbeza.usecase.data

import java.io.Serializable

data class UserCampaignsData(
    val currentPointLpRate: String,
    val currentPointLpRateText: String,
    val currentPointMaxRate: String,
    val currentPointMaxRateText: String,
    val pointMaxRate: String,
    val pointMaxRateText: String,
    val campaigns: List<Campaign>?,
) : Serializable {
    /**
     * Only campaignSubType is nullable among the campaign fields.
     */
    data class Campaign(
        val campaignWord: String,
        val campaignWordText: String,
        val campaignType: String,
        val campaignSubType: String?,
        val rate: String,
        val rateText: String,
        val clearStatus: ClearStatus
    ) : Serializable
}
