/*
 * Shows a reduction-sale message parsed as legacy-mode HTML and hides itself when there is none.
 * It inflates its layout once inflation from XML finishes and stays hidden until setAppealText
 * receives non-blank text; null, empty or whitespace-only text hides it again.
 */
package jp.lorbeza.app.view.customview.itemdetail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import jp.lorbeza.app.R

class ReductionSaleAppealView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val reductionSaleMessage by lazy { findViewById<TextView>(R.id.reduction_sale_message) }

    override fun onFinishInflate() {
        super.onFinishInflate()
        View.inflate(context, R.layout.view_reduction_sale_appear, this)
        visibility = View.GONE
    }

    fun setAppealText(text: String?) {
        if (!text.isNullOrBlank()) {
            reductionSaleMessage.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
            visibility = View.VISIBLE
        } else {
            visibility = View.GONE
        }
    }
}
