/*
 * Hands nullable entry campaign info to EntryCampaignInfoView's bindCampaignInfo.
 */
package jp.lorbeza.app.view.customview.itemdetail

import jp.lorbeza.app.model.Item

fun EntryCampaignInfoView.bindEntryCampaignInfo(entryCampaignInfo: Item.EntryCampaignInfo?) {
    bindCampaignInfo(entryCampaignInfo)
}
