/*
 * Shows one related-shop feature as an image loaded through loadLottieImage and reports taps on
 * it, carrying that feature, to a listener that may be null.
 */
package jp.lorbeza.app.view.home.tabs.main.v6

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.common.loadLottieImage
import jp.lorbeza.app.R
import jp.lorbeza.usecase.data.Feature

class V6RelatedShopViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val imageView by lazy { itemView.findViewById<ImageView>(R.id.imageView) }

    private fun onImageClick(listener: ((Feature) -> Unit)?, feature: Feature, view: View) {
        listener?.invoke(feature)
    }

    fun bind(feature: Feature, listener: ((Feature) -> Unit)?) {
        imageView.loadLottieImage(feature.imageUrl)
        // Each bind replaces the click listener, so a recycled holder reports the feature from its
        // latest bind, and a null listener makes taps do nothing.
        imageView.setOnClickListener { view ->
            onImageClick(listener, feature, view)
        }
    }
}
