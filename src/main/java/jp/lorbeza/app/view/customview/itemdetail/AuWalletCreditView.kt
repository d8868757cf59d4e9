/*
 * Shows a card-campaign message as HTML text that opens the campaign URL when tapped. The view
 * hides itself after inflating its layout in onFinishInflate, and it becomes visible only through
 * showCampaign, which bindCampaign calls unless the wallet status is "ALREADY".
 */
package jp.lorbeza.app.view.customview.itemdetail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import jp.lorbeza.app.R
import jp.lorbeza.app.model.Item
import jp.lorbeza.app.util.DeepLinkHandler
import jp.lorbeza.app.util.EventTracker

class AuWalletCreditView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Resolved on first use, so it must not be read before onFinishInflate has inflated the layout
     * into this view.
     */
    private val textView: TextView by lazy { findViewById(R.id.auWalletCreditText) }

    fun showCampaign(info: Item.CardCampaignInfo) {
        // A null message leaves the view hidden and without a click listener.
        info.message?.let {
            textView.text = HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY)
            setOnClickListener { v -> onCampaignClick(info, v) }
            visibility = VISIBLE
        }
    }

    private fun onCampaignClick(info: Item.CardCampaignInfo, @Suppress("UNUSED_PARAMETER") view: View) {
        DeepLinkHandler.openExternalUrl(context, info.url)
        EventTracker.ActionEventLogger.logCreditTap()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        inflate(context, R.layout.view_au_wallet_credit, this)
        visibility = View.GONE
    }

    companion object {
        @JvmStatic
        fun AuWalletCreditView.bindCampaign(campaignInfo: Item.CardCampaignInfo?, auWalletStatus: String?) {
            // A status of "ALREADY" and a null campaign both leave the view untouched.
            if (auWalletStatus == "ALREADY") {
                return
            }
            if (campaignInfo != null) {
                showCampaign(campaignInfo)
            }
        }
    }
}
