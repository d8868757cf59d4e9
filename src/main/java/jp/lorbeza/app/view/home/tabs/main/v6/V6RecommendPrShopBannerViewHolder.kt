/*
 * Lays out promotional shop banners inside a reused list row. For each banner, bind inflates a
 * frame, sizes its image from the banner's stored dimensions times the screen density, centres it,
 * loads the image URL and wires a click that reports the banner and its index. Old children are
 * removed first, so each bind shows only the current banners.
 */
package jp.lorbeza.app.view.home.tabs.main.v6

import app.common.setTouchFeedback
import app.common.loadImage
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jp.lorbeza.app.R
import jp.lorbeza.usecase.data.RecommendPrShops

class V6RecommendPrShopBannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): V6RecommendPrShopBannerViewHolder {
            val view = inflater.inflate(R.layout.item_v6_recommend_pr_shop_banner, parent, false)
            return V6RecommendPrShopBannerViewHolder(view)
        }
    }

    /**
     * Visible outside the holder and looked up once on first access.
     */
    val container by lazy {
        itemView.findViewById<LinearLayout>(R.id.llt_container)
    }
    private val label by lazy {
        itemView.findViewById<TextView>(R.id.tv_label)
    }

    fun bind(recommendPrShop: RecommendPrShops, onClick: (banner: RecommendPrShops.Banner, index: Int) -> Unit) {
        container.removeAllViews()
        // When items is null, the safe call skips the loop, so the row ends up empty after the
        // clear above.
        recommendPrShop.items?.forEachIndexed { index, banner ->
            val view = (LayoutInflater.from(itemView.context).inflate(R.layout.include_pr_shop_item, container, false) as FrameLayout).apply {
                val imageView = findViewById<ImageView>(R.id.pr_banner_image)
                // Scale the banner's size by the screen density
                val params = FrameLayout.LayoutParams(
                    (banner.imageSize.width * itemView.context.resources.displayMetrics.density).toInt(),
                    (banner.imageSize.height * itemView.context.resources.displayMetrics.density).toInt()
                )
                // Keeps the scaled image centred within its frame.
                params.gravity = Gravity.CENTER
                imageView.layoutParams = params
                imageView.loadImage(banner.imageUrl)
                setOnClickListener {
                    onClick(banner, index)
                }
                setTouchFeedback(this, true)
            }
            container.addView(view)
        }
    }
}
