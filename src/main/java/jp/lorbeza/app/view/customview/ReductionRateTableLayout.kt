package jp.lorbeza.app.view.customview

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TableLayout
import android.widget.TextView
import app.common.formatLong
import app.databinding.ItemSpecRowBindingImpl
import jp.lorbeza.app.R
import jp.lorbeza.app.constant.ReductionRateInfoType
import jp.lorbeza.app.model.ReductionRateInfoV2.ReductionRate.Breakdown.AppliedCampaign

/**
 * Table of the campaigns that make up a reduction rate: a header, then one row per campaign with
 * its name, rate and amount (points or yen by the rate type), a mark on the emphasised ones and a
 * label on those at their limit. Hidden when there is no campaign.
 */
class ReductionRateTableLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TableLayout(context, attrs) {

    companion object {
        @JvmStatic
        fun setCampaigns(
            view: ReductionRateTableLayout,
            campaigns: List<AppliedCampaign>?,
            rateType: ReductionRateInfoType?,
            header: String
        ) {
            view.removeAllViews()
            if (campaigns.isNullOrEmpty()) {
                view.visibility = View.GONE
                return
            }
            view.visibility = View.VISIBLE
            view.addView(TextView(view.context).apply {
                text = header
                setTypeface(typeface, Typeface.BOLD)
            })
            val inflater = LayoutInflater.from(view.context)
            for (campaign in campaigns) {
                val row = ItemSpecRowBindingImpl.inflate(inflater, view, true)
                row.nameText.text = campaign.campaignWord
                row.countText.text = campaign.rate
                val amount = campaign.value.formatLong()
                row.priceText.text = if (rateType == ReductionRateInfoType.BUNDLE_RATE) {
                    view.context.getString(R.string.price_yen_format, amount)
                } else {
                    view.context.getString(R.string.acquire_point, amount)
                }
                row.iconImage.visibility = if (campaign.kangenSelectEmphasisFlg == true) View.VISIBLE else View.GONE
                row.statusLabelText.visibility = if (campaign.isLimit) View.VISIBLE else View.GONE
            }
        }
    }
}
