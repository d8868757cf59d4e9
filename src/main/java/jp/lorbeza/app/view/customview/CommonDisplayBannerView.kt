/*
 * Frame layout that, after its XML is inflated, inflates the banner layout into itself and holds
 * its image and alt-text views. It starts hidden.
 */
package jp.lorbeza.app.view.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import jp.lorbeza.app.R

class CommonDisplayBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var imageView: AppCompatImageView
    private lateinit var altTextView: AppCompatTextView

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The child views are inflated only in onFinishInflate, so a banner created in code
        // without XML never gets them, and the lateinit fields stay unset.
        View.inflate(context, R.layout.view_common_display_banner, this)
        imageView = findViewById(R.id.banner)
        altTextView = findViewById(R.id.alt_text)
        // Hidden until something makes it visible.
        visibility = View.GONE
    }

}
