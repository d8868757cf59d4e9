/*
 * Card that shows a feature's image, label and title, and opens the feature's link URL through
 * DeepLinkHandler when tapped. It inflates nothing itself, so the lazily found child views must
 * come from the surrounding layout. clearImage cancels any Glide load and empties the image, so
 * the card can be rebound.
 */
package jp.lorbeza.app.view.customview

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView

import com.bumptech.glide.Glide

import jp.lorbeza.app.R
import jp.lorbeza.app.model.FeatureInfo
import jp.lorbeza.app.util.DeepLinkHandler

import app.common.loadImage

class CampaignCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    private val imageView by lazy { findViewById<AppCompatImageView>(R.id.imageView) }
    private val label by lazy { findViewById<AppCompatTextView>(R.id.label) }
    private val title by lazy { findViewById<AppCompatTextView>(R.id.title) }

    fun bind(info: FeatureInfo){
        // Each bind replaces the click listener, so the card opens the most recently bound link.
        setOnClickListener { DeepLinkHandler.openUrl(context, info.linkUrl) }

        imageView.loadImage(info.imageUrl)
        label.text = info.label
        title.text = info.title
    }

    fun clearImage() {
        Glide.with(imageView).clear(imageView)
        imageView.setImageDrawable(null)
    }
}
