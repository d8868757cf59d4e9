/*
 * Shows a point exchange banner whose multiplier comes from the campaign info, and makes the whole
 * view clickable. bindPointExchange hides the view when there is no campaign. Otherwise it fills
 * in the HTML text and picks the click action by login state at bind time: logged-in users open
 * the campaign URL and the tap is logged, while others are sent to WebViewActivity.startLogin.
 */
package jp.lorbeza.app.view.customview.itemdetail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import jp.lorbeza.app.R
import jp.lorbeza.app.data.ItemDetailData
import jp.lorbeza.app.util.DeepLinkHandler
import jp.lorbeza.app.util.SessionManager
import jp.lorbeza.app.util.EventTracker
import jp.lorbeza.app.view.activity.ItemDetailActivity
import jp.lorbeza.app.view.activity.WebViewActivity

class ExchangePointsView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    private val textView: TextView by lazy { findViewById<TextView>(R.id.text) }

    private fun onClickOpenUrl(data: ItemDetailData, view: View) {
        // When the campaign has no URL, this returns before either logging call.
        DeepLinkHandler.openUrl(context, data.pointExchangeCampaignInfo?.url ?: return)
        // The category event is logged only when categId1 is present, converted with toInt.
        data.categId1?.let {
            EventTracker.ActionEventLogger.logPRateView(
                data.seqExhibitId,
                it.toInt()
            )
        }
        EventTracker.ActionEventLogger.logPtExchangeTap()
    }

    private fun onClickOpenWebView(view: View) {
        // The cast requires the view's context to be an ItemDetailActivity; any other context
        // throws ClassCastException on click.
        WebViewActivity.startLogin(context as ItemDetailActivity)
    }

    fun bindPointExchange(data: ItemDetailData?) {
        if (data == null || data.pointExchangeCampaignInfo == null) {
            visibility = View.GONE
            return
        }

        visibility = View.VISIBLE
        // The XX placeholder in the markup is replaced with the campaign's magnification string
        // before HTML parsing.
        val htmlMessage =
            "お買い物限定ポイントに交換で<font color=#ff5722><b>最大XX倍増量</b></font>"
                .replace("XX", data.pointExchangeCampaignInfo.magnification())

        textView.text = HtmlCompat.fromHtml(htmlMessage, HtmlCompat.FROM_HTML_MODE_LEGACY)

        // Login state is read only here, so a later login or logout does not change the click
        // action until bindPointExchange runs again.
        if (SessionManager.isLoggedIn) {
            setOnClickListener { onClickOpenUrl(data, it) }
        } else {
            setOnClickListener { onClickOpenWebView(it) }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        View.inflate(context, R.layout.exchange_points_view_layout, this)
        visibility = View.GONE
    }

}
