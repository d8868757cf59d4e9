/*
 * Shows one coupon row. Glide loads the campaign image into imageView, and the load result decides
 * whether the row is revealed or hidden. On success the label, image and row are shown and the
 * progress view is hidden. On failure the whole row is hidden. create inflates the row layout
 * without attaching it to the parent.
 */
package jp.lorbeza.app.view.home.tabs.main

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import jp.lorbeza.app.R
import jp.lorbeza.app.view.customview.LorbezaProgress
import jp.lorbeza.usecase.data.Coupon

class CouponViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val label: TextView by lazy {
        itemView.findViewById<TextView>(R.id.label)
    }
    private val progressBar: LorbezaProgress by lazy {
        itemView.findViewById<LorbezaProgress>(R.id.progress)
    }
    val imageView: ImageView by lazy {
        itemView.findViewById<ImageView>(R.id.image)
    }

    fun bindCoupon(coupon: Coupon.CouponInfo) {
        val campaignApp = coupon.campaignApp
        // The row keeps its layout's initial state until Glide reports a result to the listener
        // below.
        Glide.with(itemView.context)
                .load(campaignApp.campaignAppImgUrl)
                .listener(object : RequestListener<Drawable> {
                    // Success also sets itemView to VISIBLE, so a recycled row hidden by an
                    // earlier failure appears again. Returning false lets Glide still put the
                    // drawable into imageView.
                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        label.setText(campaignApp.campaignAppMessage)
                        label.visibility = View.VISIBLE
                        imageView.visibility = View.VISIBLE
                        itemView.visibility = View.VISIBLE
                        progressBar.setVisibility(GONE_VISIBILITY)
                        return false
                    }

                    // Only itemView is hidden here. Returning false lets Glide pass the failure on
                    // to the target as usual.
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        itemView.setVisibility(GONE_VISIBILITY)
                        return false
                    }
                }).into(imageView)
    }

    companion object {
        private const val GONE_VISIBILITY = View.GONE

        /**
         * attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
         * layout params.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): CouponViewHolder =
                CouponViewHolder(inflater.inflate(R.layout.item_main_tab_coupon, parent, false))
    }
}
