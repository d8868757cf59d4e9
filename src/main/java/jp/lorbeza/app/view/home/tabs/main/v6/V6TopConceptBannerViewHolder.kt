/*
 * Builds a RecyclerView row that shows one remotely configured concept banner image. create
 * inflates the layout, and bind loads the image, uses the title as its content description and
 * sends the banner's url to the callback on tap.
 */
package jp.lorbeza.app.view.home.tabs.main.v6

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.common.loadImage
import jp.lorbeza.app.R
import jp.lorbeza.service.model.RemoteConfig

class V6TopConceptBannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): V6TopConceptBannerViewHolder {
            val root = inflater.inflate(
                R.layout.view_v6_top_concept_banner,
                parent,
                false
            )
            return V6TopConceptBannerViewHolder(root)
        }
    }

    private val bannerImage: Lazy<ImageView> = lazy { itemView.findViewById(R.id.banner_image) }

    private fun onBannerClick(data: RemoteConfig.TopConceptBanner, onClick: ((String) -> Unit)) {
        // A null url makes the tap do nothing, so the callback only ever gets a non-null string.
        data.url?.let { onClick.invoke(it) }
    }

    fun bind(data: RemoteConfig.TopConceptBanner, onClick: ((String) -> Unit)) {
        val bannerImage = bannerImage.value
        bannerImage.loadImage(
            data.imageUrl
        )
        bannerImage.setOnClickListener { onBannerClick(data, onClick) }
        bannerImage.contentDescription = data.title
    }
}
