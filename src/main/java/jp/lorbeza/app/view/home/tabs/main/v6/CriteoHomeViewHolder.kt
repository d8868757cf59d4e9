/*
 * Binds one Criteo pick-up item into a home list row: a banner with a title and message from
 * remote config, followed by one inflated view per product. Callers pass display and click
 * callbacks. Display callbacks fire during bind, and click callbacks are attached as listeners.
 * The child views are looked up lazily on first access and reused on every later bind.
 */
package jp.lorbeza.app.view.home.tabs.main.v6

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import android.view.LayoutInflater
import android.view.View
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
import app.common.loadImage
import app.common.trackClicks

class CriteoHomeViewHolder protected constructor(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    companion object

    private val titleView: TextView by lazy { itemView.findViewById(R.id.criteo_title) }
    private val bannerImage: ImageView by lazy { itemView.findViewById(R.id.criteo_banner_image) }
    private val messageView: TextView by lazy { itemView.findViewById(R.id.criteo_message) }
    private val productsContainer: LinearLayout by lazy { itemView.findViewById(R.id.criteo_products_container) }

    /**
     * Existing product views are removed first because a recycled holder would otherwise keep the
     * previous item's products. onBannerDisplay is invoked before the banner views are filled.
     */
    fun bind(data: CriteoHomeData.PickUpItem,
             remoteConfig: RemoteConfig.HomeCriteo,
             onBannerDisplay: (CriteoHomeData.PickUpItem) -> Unit,
             onBannerClick: (CriteoHomeData.PickUpItem) -> Unit,
             onProductDisplay: (CriteoHomeData.Product) -> Unit,
             onProductClick: (CriteoHomeData.Product) -> Unit) {
        // Clear existing products
        productsContainer.removeAllViews()

        // Bind banner data
        onBannerDisplay(data)
        titleView.text = remoteConfig.middleTitle
        messageView.text = remoteConfig.message
        // When rendering is absent, null is passed to loadImage.
        bannerImage.loadImage(data.rendering?.mobileBackgroundImage)
        bannerImage.setOnClickListener { onBannerClick(data) }

        // Add product views
        data.products?.forEach { product ->
            val productView = LayoutInflater.from(itemView.context)
                .inflate(R.layout.v6_item_criteo_product, productsContainer, false)
            productView.let { it as FrameLayout }

            val productImage = productView.findViewById<ImageView>(R.id.image)
            val productName = productView.findViewById<TextView>(R.id.name)
            val productPrice = productView.findViewById<TextView>(R.id.product_price)

            productName.text = product.productName
            productPrice.text = product.price

            // onProductDisplay runs once per product, in list order, on every bind.
            onProductDisplay(product)

            // Each product image is loaded with corners rounded to the v6_cornerRadius dimension,
            // converted to pixels.
            Glide.with(itemView.context)
                .load(product.image)
                .apply(
                    RequestOptions().transform(
                        RoundedCorners(itemView.context.resources.getDimensionPixelSize(R.dimen.v6_cornerRadius))))
                .into(productImage)

            productView.setOnClickListener { onProductClick(product) }

            productView.trackClicks()
            // A null product list adds no views, so only the banner remains.
            productsContainer.addView(productView)
        }
    }

}
