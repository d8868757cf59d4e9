/*
 * Writes the supplied CampaignListUseCase straight into the activity's useCase field, replacing
 * any earlier value.
 */
package jp.lorbeza.app.view.activity;

import jp.lorbeza.app.usecase.CampaignListUseCase;

public final class CampaignListActivityInjector {
    public static void injectCampaignListUseCase(CampaignListActivity campaignListActivity, CampaignListUseCase campaignListUseCase) {
        campaignListActivity.useCase = campaignListUseCase;
    }
}
