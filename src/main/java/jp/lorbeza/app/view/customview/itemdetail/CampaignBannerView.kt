/*
 * Displays a campaign banner image that Glide loads into a child inflated in onFinishInflate,
 * which also hides the view.
 */
package jp.lorbeza.app.view.customview.itemdetail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import jp.lorbeza.app.R

class CampaignBannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var bannerImage: AppCompatImageView

    fun loadBanner(bannerUrl: String?) {
        // A null URL returns early; bannerImage is lateinit, so calling this before
        // onFinishInflate throws.
        if (bannerUrl == null) return
        Glide.with(context).load(bannerUrl).into(bannerImage)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        inflate(context, R.layout.view_campaign_banner, this)
        bannerImage = findViewById(R.id.banner)
        visibility = View.GONE
    }
}
