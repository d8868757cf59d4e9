/*
 * Builds a bottom bar that shows one concept banner image, loaded from the banner info's image
 * URL, with the banner text as its content description. createBanner inflates the content layout
 * against the parent without attaching it, wraps it in the bar, clears the bar's own background
 * and padding, and wires taps: the image calls onClickBanner with the link URL, and the close
 * button calls onCloseByButton and then dismiss. The bar is returned without being shown, so the
 * caller must call show(). Duration defaults to indefinite.
 */
package jp.lorbeza.app.view.customview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.ContentViewCallback
import app.common.loadImage
import jp.lorbeza.app.R
import jp.lorbeza.usecase.data.ConceptFloatingBannerInfo

class FloatingBannerBar(
    parent: ViewGroup,
    content: View,
    contentViewCallback: ContentViewCallback,
) : BaseTransientBottomBar<FloatingBannerBar>(parent, content, contentViewCallback) {
    /**
     * Set only by the close button, before onCloseByButton and dismiss run, so later dismissal
     * handling can tell a user close from any other dismissal.
     */
    var dismissedByUser: Boolean = false

    companion object {
        const val BANNER_MARGIN = 8

        fun createBanner(
            view: ViewGroup,
            duration: Int = LENGTH_INDEFINITE,
            bannerInfo: ConceptFloatingBannerInfo.BannerInfo,
            onCloseByButton: () -> Unit,
            onClickBanner: (url: String) -> Unit,
        ): FloatingBannerBar {
            val content = LayoutInflater.from(view.context).inflate(
                R.layout.layout_banner_bar_content, view, false
            )
            content.findViewById<AppCompatImageView>(R.id.concept_banner_image).also {
                loadImage(it, bannerInfo.imageUrl)
                it.contentDescription = bannerInfo.text
            }
            return FloatingBannerBar(view, content, object : ContentViewCallback {
                // The content does no animation of its own when the bar enters or leaves.
                override fun animateContentIn(p0: Int, p1: Int) = Unit
                override fun animateContentOut(p0: Int, p1: Int) = Unit
            }).apply { //NOSONAR
                this.view.apply {
                    // Color 0 is fully transparent, so only the banner content shows and the bar's
                    // default frame does not.
                    setBackgroundColor(0)
                    setPadding(0, 0, 0, 0)
                    // Banner click event
                    findViewById<AppCompatImageView>(R.id.concept_banner_image)?.apply {
                        setOnClickListener { onClickBanner(bannerInfo.linkUrl) }
                    }
                    // Dismiss by user event
                    findViewById<View>(R.id.concept_banner_close_button)?.apply {
                        setOnClickListener {
                            dismissedByUser = true
                            onCloseByButton()
                            dismiss()
                        }
                    }
                }
            }.setDuration(duration)
        }
    }
}
