/*
 * Shows a cash-back detail link that opens its URL through DeepLinkHandler when tapped, or hides
 * itself when no URL is given. The lazy lookups resolve on first use, after init has inflated the
 * layout.
 */
package jp.lorbeza.app.view.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import jp.lorbeza.app.R
import jp.lorbeza.app.util.DeepLinkHandler

class ReductionCashBackInfoDetailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val detailLink: TextView by lazy {
        findViewById(R.id.reduction_cashback_info_detail_link)
    }

    private val rootLayout: ConstraintLayout by lazy {
        findViewById(R.id.reduction_cashback_root_layout)
    }

    init {
        inflate(context, R.layout.layout_reduction_cashback_info_detail_view, this)
    }

    fun bind(linkUrl: String?, usePointMargin: Boolean?) {
        if (linkUrl == null) {
            visibility = View.GONE
            return
        }
        // Only an explicit true removes the root's top margin, while null or false leave it as it
        // is. Nothing here sets the margin back, so a later bind on the same view keeps the zero.
        if (usePointMargin == true) {
            (rootLayout.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 0
        }
        detailLink.setOnClickListener {
            onDetailClick(linkUrl)
        }
        visibility = View.VISIBLE
    }

    private fun onDetailClick(linkUrl: String) {
        DeepLinkHandler.openUrl(context, linkUrl)
    }
}
