/*
 * Builds a RecyclerView row that shows every banner of a TargetingAds value as its own inflated
 * child inside the container layout. create inflates the row, then bind fills it: it clears the
 * container and adds one clickable child per banner, sized from the banner's dp dimensions. A tap
 * sends the banner, the label's current text and the banner's position to the caller's callback.
 */
package jp.lorbeza.app.view.home.tabs.main.v6

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.setTouchFeedback
import app.common.loadImage
import jp.lorbeza.app.R
import jp.lorbeza.usecase.data.TargetingAds

class V6TargetingBannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): V6TargetingBannerViewHolder {
            val root = inflater.inflate(
                R.layout.view_v6_targeting_banner,
                parent,
                false
            )
            return V6TargetingBannerViewHolder(root)
        }
    }

    /**
     * Looked up on first access and then cached, so the view search runs once per holder.
     */
    val container: LinearLayout by lazy { itemView.findViewById(R.id.container) }
    val label: TextView by lazy { itemView.findViewById(R.id.label) }

    private fun onBannerClick(
        onClick: (TargetingAds.Banner, String, Int) -> Unit,
        banner: TargetingAds.Banner,
        index: Int
    ) {
        // The label text is read when the tap happens, not during bind, so the callback gets
        // whatever the label shows at that moment.
        onClick.invoke(banner, label.text.toString(), index)
    }

    fun bind(targetingInfos: TargetingAds, onClick: (TargetingAds.Banner, String, Int) -> Unit) {
        val bannerContainer = container
        // Clearing first stops a recycled holder from piling the previous item's banners on top of
        // the new ones.
        bannerContainer.removeAllViews()

        // A null banner list leaves the container empty, and index is the banner's position in the
        // list, which is passed back on click.
        targetingInfos.banner?.forEachIndexed { index, singleBanner ->
            val targetingBannerContainer =
                LayoutInflater.from(itemView.context)
                    .inflate(R.layout.view_v6_targeting_banner_list_item_child, bannerContainer, false) as FrameLayout

            val targetingBannerImage =
                targetingBannerContainer.findViewById<ImageView>(R.id.image)

            // Banner size is given in dp; it is scaled by the full density factor
            val density = itemView.context.resources.displayMetrics.density
            // For example, 320x50 dp at density 2.75 gives 880x137 px.
            val layoutParams = FrameLayout.LayoutParams((singleBanner.size.width * density).toInt(), (singleBanner.size.height * density).toInt())
            layoutParams.gravity = Gravity.CENTER
            targetingBannerImage.layoutParams = layoutParams
            targetingBannerImage.loadImage(
                singleBanner.mainImageLink
            )

            targetingBannerContainer.setOnClickListener { onBannerClick(onClick, singleBanner, index) }
            setTouchFeedback(targetingBannerContainer, true)

            bannerContainer.addView(targetingBannerContainer)
        }
    }
}
