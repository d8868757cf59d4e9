/*
 * Binds a recommended campaign row: the title comes from remote config's topTitle and the banner
 * image from the campaign's rendering. Clicking the banner calls onClick with the same campaign.
 */
package jp.lorbeza.app.view.home.tabs.main.v6

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jp.lorbeza.app.R
import jp.lorbeza.service.model.RemoteConfig
import jp.lorbeza.usecase.data.CriteoHomeData
import app.common.loadImage

class RecommendedCampaignViewHolder protected constructor(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    companion object

    private val titleView: TextView by lazy { itemView.findViewById(R.id.recommended_campaign_title) }
    private val bannerImage: ImageView by lazy { itemView.findViewById(R.id.recommended_campaign_banner_image) }

    fun bind(data: CriteoHomeData.RecommendedCampaign,
             remoteConfig: RemoteConfig.HomeCriteo,
             onDisplay: (CriteoHomeData.RecommendedCampaign) -> Unit,
             onClick: (CriteoHomeData.RecommendedCampaign) -> Unit) {
        // Bind banner data
        titleView.text = remoteConfig.topTitle
        bannerImage.loadImage(data.rendering?.mobileBackgroundImage)
        bannerImage.setOnClickListener { onClick(data) }

        // onDisplay is called on every bind, after the views and listener are set, so a recycled
        // holder reports the campaign again.
        onDisplay(data)
    }

}
