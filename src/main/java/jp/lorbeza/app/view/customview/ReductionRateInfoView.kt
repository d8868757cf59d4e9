/*
 * Shows a point-rate summary row that opens a web page when tapped. bind puts the point rate's
 * title in the label and the text from ViewHelper.buildRelativeSizedText in the value, then sets a
 * click listener on the whole view. The views are looked up in onFinishInflate, after the child
 * layout is inflated, so bind needs an instance inflated from XML.
 */
package jp.lorbeza.app.view.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.common.trackClicks
import jp.lorbeza.app.R
import jp.lorbeza.app.util.EventTracker
import jp.lorbeza.app.util.ViewHelper
import jp.lorbeza.app.view.activity.WebViewActivity
import jp.lorbeza.usecase.data.UIUserBundle

class ReductionRateInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private lateinit var pointReductionLabel: AppCompatTextView
    private lateinit var pointReduction: AppCompatTextView
    private lateinit var reductionLinkArrow: AppCompatImageView

    override fun onFinishInflate() {
        super.onFinishInflate()
        inflate(context, R.layout.layout_reduction_rate_info_view, this)
        bindViews()
    }

    private fun bindViews() {
        reductionLinkArrow = findViewById(R.id.reduction_link_arrow)
        pointReductionLabel = findViewById(R.id.point_reduction_label)
        pointReduction = findViewById(R.id.point_reduction)
    }

    private fun onLinkClick(
        reductionRateInfo: UIUserBundle.ReductionRateInfo
    ) {
        // Without a linkUrl the tap does nothing and no event is logged. Otherwise the tap is
        // logged before the web view starts.
        reductionRateInfo.linkUrl?.let { linkUrl ->
            EventTracker.ActionEventLogger.logPointInfoMenuTap()
            WebViewActivity.startWebView(context, linkUrl)
        }
    }

    fun bind(reductionRateInfo: UIUserBundle.ReductionRateInfo?) {
        // A null info, or one whose isEmpty is true, hides the whole row.
        if (reductionRateInfo == null || reductionRateInfo.isEmpty) {
            visibility = GONE
            return
        }
        pointReductionLabel.text = reductionRateInfo.pointRate?.title
        pointReduction.text = ViewHelper.buildRelativeSizedText(
            reductionRateInfo.pointRate?.valueStr, reductionRateInfo.pointRate?.message
        )
        setOnClickListener {
            onLinkClick(reductionRateInfo)
        }
        trackClicks()
        visibility = VISIBLE
    }
}
