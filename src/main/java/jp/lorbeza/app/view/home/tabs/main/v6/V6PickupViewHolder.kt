/*
 * Renders a pickup block from CriteoHomeData: a banner image plus one product tile for each
 * product, with title and message text taken from RemoteConfig.HomeCriteo. bind reports the banner
 * as displayed before it builds anything, then reports each product as its tile is built. Banner
 * and tile clicks are forwarded to the supplied callbacks. Tiles are rebuilt from scratch on every
 * bind after the container is cleared.
 */
package jp.lorbeza.app.view.home.tabs.main.v6

import app.common.loadImage
import app.common.setTouchFeedback
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import jp.lorbeza.app.R
import jp.lorbeza.service.model.RemoteConfig
import jp.lorbeza.usecase.data.CriteoHomeData

class V6PickupViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    private val container by lazy {
        itemView.findViewById<LinearLayout>(R.id.container)
    }

    private val label by lazy {
        itemView.findViewById<TextView>(R.id.label)
    }

    private val bannerImage by lazy {
        itemView.findViewById<ImageView>(R.id.banner_image)
    }

    private val bottomMassage by lazy {
        itemView.findViewById<TextView>(R.id.bottom_massage)
    }

    fun bind(
        data: CriteoHomeData.PickUpItem,
        remoteConfig: RemoteConfig.HomeCriteo,
        onBannerDisplay: (CriteoHomeData.PickUpItem) -> Unit,
        onBannerClick: (CriteoHomeData.PickUpItem) -> Unit,
        onProductDisplay: (CriteoHomeData.Product) -> Unit,
        onProductClick: (CriteoHomeData.Product) -> Unit
    ) {
        // Removes the tiles left over from a previous bind of this recycled holder.
        container.removeAllViews()
        // This fires on every bind, so binding the same item again reports it again.
        onBannerDisplay(data)

        label.text = remoteConfig.middleTitle
        bottomMassage.text = remoteConfig.message

        // rendering is nullable, so the URL handed to loadImage may be null.
        loadImage(bannerImage, data.rendering?.mobileBackgroundImage)

        bannerImage.setOnClickListener { onBannerClick(data) }

        // When products is null, no tiles are added and the container stays empty.
        data.products?.forEach { p ->
            val v = LayoutInflater.from(itemView.context)
                .inflate(R.layout.item_home_criteo_product, container, false) as FrameLayout
            val image = v.findViewById<ImageView>(R.id.image)
            val name = v.findViewById<TextView>(R.id.name)
            val price = v.findViewById<TextView>(R.id.price)

            name.text = p.productName
            price.text = p.price
            onProductDisplay(p)
            // Rounds the corners using the v6_home_item_corners_radius dimension, converted to
            // pixels by getDimensionPixelSize.
            Glide.with(itemView.context)
                .load(p.image)
                .apply(
                    RequestOptions().transform(
                        RoundedCorners(itemView.context.resources.getDimensionPixelSize(R.dimen.v6_home_item_corners_radius))
                    )
                )
                .into(image)
            // Each listener captures its own product p, so a tile always reports the product it
            // shows.
            v.setOnClickListener { onProductClick(p) }
            setTouchFeedback(v, true)
            container.addView(v)
        }
    }

    companion object {

        fun create(inflater: LayoutInflater, parent: ViewGroup): V6PickupViewHolder {
            val view = inflater.inflate(R.layout.item_home_ads_pickup, parent, false)
            return V6PickupViewHolder(view)
        }
    }
}
