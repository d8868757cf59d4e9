/*
 * Displays one coupon ad as a FrameLayout that inflates its own child layout once in init.
 * bindItem fills the image, description, discount type, price and shipping-free badge from a
 * SearchAds.CouponAdsInfo, then calls track() on itself. Each bind sets every visibility
 * explicitly, so the same view can be bound again to another item without keeping the previous
 * item's state.
 */
package jp.lorbeza.app.view.search

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide

import app.common.formatLong
import app.common.track

import jp.lorbeza.app.R
import jp.lorbeza.app.model.SearchAds

class CouponAdView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    init {
        View.inflate(context, R.layout.adapter_side_menu_shop_nico, this)
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
    }

    fun bindItem(item: SearchAds.CouponAdsInfo) {

        val ivItemImage: ImageView = findViewById(R.id.picture)
        // Only the m entry of imageUrls is loaded; when imageUrls is null, Glide is given a null
        // model.
        val picture = item.imageUrls?.m
        Glide.with(ivItemImage.context)
            .load(picture)
            .into(ivItemImage)

        val couponDescription: TextView = findViewById(R.id.couponDescription)
        // A null or whitespace-only condition hides the description. A non-blank condition sets it
        // back to VISIBLE.
        if (item.useConditionDisplayed?.isNotBlank() == true) {
            couponDescription.text = item.useConditionDisplayed
            couponDescription.visibility = View.VISIBLE
        } else {
            couponDescription.visibility = View.GONE
        }

        val couponType: TextView = findViewById(R.id.couponType)
        couponType.text = item.discountTypeDisplayed

        val price: TextView = findViewById(R.id.price)
        price.text = item.price.formatLong()

        val ivShippingFree = findViewById<TextView>(R.id.shippingFree)
        ivShippingFree.visibility = if (item.isShipFree()) View.VISIBLE else View.GONE

        this.track()
    }
}
