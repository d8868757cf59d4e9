/*
 * Shows one campaign's title and, based on its clear status, either an achieved or an unachieved
 * presentation of its rate. The layout is inflated into this FrameLayout once at construction.
 * Each bind call then looks up the child views by id and fills them from the campaign data.
 */
package jp.lorbeza.app.view.home.tabs.main.v6

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import jp.lorbeza.app.R
import jp.lorbeza.usecase.data.ClearStatus
import jp.lorbeza.usecase.data.UserCampaignsData
import app.common.setTextColorRes
import app.common.trackClicks

/**
 * キャンペーンステータスのView
 */
class CampaignStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {


    init {
        inflate(context, R.layout.v6_home_campaign_status_view, this)
    }

    fun bind(item: UserCampaignsData.Campaign) {
        val title = findViewById<TextView>(R.id.name)
        // A null campaign word text clears the title; otherwise its HTML is rendered in legacy
        // mode.
        title.text = item.campaignWordText?.let {
            HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
        // Only ACHIEVED and UNACHIEVED change the rate text, its color and a label; any other
        // status leaves them as they are.
        when (item.clearStatus) {
            ClearStatus.ACHIEVED -> {
                // 達成
                val rate = findViewById<TextView>(R.id.campaign_achieved_rate)
                rate.text = HtmlCompat.fromHtml(item.rateText, HtmlCompat.FROM_HTML_MODE_LEGACY)
                // Achieved rates use the v6 blue text color and also reveal the check image, which
                // the unachieved branch does not touch.
                rate.setTextColorRes(R.color.design_v6_blue_text_color)

                val achievedLabel =  findViewById<View>(R.id.campaign_achieved_label)
                achievedLabel.visibility = View.VISIBLE

                val checkImage = findViewById<View>(R.id.image)
                checkImage.visibility = View.VISIBLE
            }
            ClearStatus.UNACHIEVED -> {
                // 未達成
                val rate = findViewById<TextView>(R.id.campaign_achieved_rate)
                rate.text = HtmlCompat.fromHtml(item.rateText, HtmlCompat.FROM_HTML_MODE_LEGACY)
                rate.setTextColorRes(R.color.design_v6_black)

                val unAchievedLabel = findViewById<View>(R.id.campaign_unachieved_label)
                unAchievedLabel.visibility = View.VISIBLE
            }
            else -> {
                // 何もしない
            }
        }
        trackClicks()
    }
}
