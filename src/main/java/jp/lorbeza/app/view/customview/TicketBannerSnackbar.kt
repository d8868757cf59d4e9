/*
 * Bottom bar built on BaseTransientBottomBar that shows a ticket banner. createBanner inflates the
 * content and tints its background from a color code. It loads the image, routes taps to a detail
 * URL and renders an HTML message. The close button sets closedByButton, calls onCloseByButton and
 * dismisses the bar, which lets callers tell a button close from other dismissals. Content
 * animations are no-ops.
 */
package jp.lorbeza.app.view.customview

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.ContentViewCallback

import jp.lorbeza.app.R
import jp.lorbeza.usecase.data.TicketInfo

import app.common.loadImage

class TicketBannerSnackbar(
    parent: ViewGroup,
    content: View,
    listener: ContentViewCallback
) : BaseTransientBottomBar<TicketBannerSnackbar>(parent, content, listener) {

    var closedByButton: Boolean = false

    companion object {
        /**
         * The duration default of -2 matches LENGTH_INDEFINITE, so the banner stays until it is
         * dismissed.
         */
        fun createBanner(
            view: ViewGroup,
            duration: Int = -2,
            bannerInfo: TicketInfo.BannerInfo,
            onCloseByButton: () -> Unit,
            onClickBanner: (String) -> Unit
        ): TicketBannerSnackbar {
            // The parent is passed only to supply layout params, not to attach the view.
            // bannerArea's background must be a GradientDrawable, and parseColor throws on a color
            // code it cannot read.
            val contentView = LayoutInflater.from(view.context)
                .inflate(R.layout.snackbar_ticket_banner, view, false)
            ((contentView.findViewById<ConstraintLayout>(R.id.bannerArea)).background as GradientDrawable)
                .setColor(Color.parseColor(bannerInfo.backgroundColorCode))
            val premierPontaImageView = contentView.findViewById<AppCompatImageView>(R.id.premierPontaImageView)
            premierPontaImageView.loadImage(bannerInfo.pontaImage)

            // A tap anywhere on the content passes the detail URL to the caller.
            contentView.setOnClickListener {
                onClickBanner(bannerInfo.detailUrl)
            }

            return TicketBannerSnackbar(
                view,
                contentView,
                object : ContentViewCallback {
                    // No content animation runs when the bar enters or leaves.
                    override fun animateContentIn(event: Int, extra: Int) = Unit
                    override fun animateContentOut(event: Int, extra: Int) = Unit
                }
            ).also { snackbar ->
                (snackbar.view.let { snackbarLayout ->
                    snackbarLayout.setBackgroundColor(Color.TRANSPARENT)
                    // The bar's own background and padding are cleared so the inflated content
                    // alone sets its look and size.
                    snackbarLayout.setPadding(0, 0, 0, 0)
                    snackbarLayout
                }).apply {
                    findViewById<View>(R.id.premierPontaCloseButtonArea)?.setOnClickListener {
                        // The flag is set before dismiss() so dismissal callbacks can already read
                        // it.
                        snackbar.closedByButton = true
                        onCloseByButton()
                        snackbar.dismiss()
                    }
                    findViewById<AppCompatTextView>(R.id.bannerMessage)?.apply {
                        // FROM_HTML_MODE_COMPACT puts less spacing between block elements than
                        // legacy mode.
                        text = Html.fromHtml(bannerInfo.htmlMessage, Html.FROM_HTML_MODE_COMPACT)
                    }
                }
                snackbar.setDuration(duration)
            }
        }
    }
}
