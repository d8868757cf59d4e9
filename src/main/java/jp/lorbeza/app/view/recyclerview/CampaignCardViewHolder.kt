/*
 * Holds a CampaignCardView as the row's item view and returns it through getCampaignCardView so
 * the adapter can bind it.
 */
package jp.lorbeza.app.view.recyclerview

import androidx.recyclerview.widget.RecyclerView
import jp.lorbeza.app.view.customview.CampaignCardView

class CampaignCardViewHolder(private val campaignCardView: CampaignCardView): RecyclerView.ViewHolder(campaignCardView) {
    fun getCampaignCardView(): CampaignCardView {
        return campaignCardView
    }
}
