/*
 * Maps a service-layer user campaigns response into UserCampaignsData, copying point rate values
 * and texts unchanged and converting each campaign's clear status through ClearStatus.create.
 */
package jp.lorbeza.usecase

import jp.lorbeza.usecase.data.ClearStatus
import jp.lorbeza.usecase.data.UserCampaignsData

object UserCampaignsMapper {
    /**
     * A null campaigns list stays null; otherwise every campaign keeps its order and copies its
     * word, type, subtype and rate fields as they are.
     */
    operator fun invoke(it: jp.lorbeza.service.model.UserCampaigns) =
        UserCampaignsData(
            currentPointLpRate = it.currentPointLpRate,
            currentPointLpRateText = it.currentPointLpRateText,
            currentPointMaxRate = it.currentPointMaxRate,
            currentPointMaxRateText = it.currentPointMaxRateText,
            pointMaxRate = it.pointMaxRate,
            pointMaxRateText = it.pointMaxRateText,
            campaigns = it.campaigns?.map { campaign ->
                UserCampaignsData.Campaign(
                    campaignWord = campaign.campaignWord,
                    campaignWordText = campaign.campaignWordText,
                    campaignType = campaign.campaignType,
                    campaignSubType = campaign.campaignSubType,
                    rate = campaign.rate,
                    rateText = campaign.rateText,
                    clearStatus = ClearStatus.create(campaign.clearStatus)
                )
            }
        )
}
