/*
 * Binds one recommended-campaign banner: the label comes from the config's topTitle, the image
 * from the campaign's mobile background, and a click forwards the campaign to onClick.
 */
package jp.lorbeza.app.view.home.tabs.main.v6

import app.common.loadImage
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jp.lorbeza.app.R
import jp.lorbeza.service.model.RemoteConfig
import jp.lorbeza.usecase.data.CriteoHomeData

class V6RecommendedCampaignViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    private val label by lazy {
        itemView.findViewById<TextView>(R.id.label)
    }

    private val bannerImage by lazy {
        itemView.findViewById<ImageView>(R.id.banner_image)
    }

    fun bind(
        data: CriteoHomeData.RecommendedCampaign,
        remoteConfig: RemoteConfig.HomeCriteo,
        onDisplay: (CriteoHomeData.RecommendedCampaign) -> Unit,
        onClick: (CriteoHomeData.RecommendedCampaign) -> Unit
    ) {
        label.text = remoteConfig.topTitle
        // rendering is nullable, so the image URL passed on may be null.
        loadImage(bannerImage, data.rendering?.mobileBackgroundImage)

        bannerImage.setOnClickListener { onClick(data) }
        // Fires on every bind, after the listener is set, so binding the same campaign again
        // reports it again.
        onDisplay(data)
    }

    companion object {

        fun create(inflater: LayoutInflater, parent: ViewGroup): V6RecommendedCampaignViewHolder {
            val view = inflater.inflate(R.layout.item_home_recommended_campaign, parent, false)
            return V6RecommendedCampaignViewHolder(view)
        }
    }
}
