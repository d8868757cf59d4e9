/*
 * A flex layout that inflates a fixed set of tag labels into itself and keeps a reference to each
 * one by id. Only premiumLabel is used here; it is adjusted once in init. The other labels are
 * looked up only when something first reads them.
 */
package jp.lorbeza.app.view.customview.v6

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout
import app.common.adjustLabel
import jp.lorbeza.app.R

class V6ItemTagLabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FlexboxLayout(context, attrs, defStyleAttr) {

    /**
     * Each lookup runs on first access and then returns that cached view.
     */
    private val bestsellerLabel by lazy { findViewById<TextView>(R.id.bestsellerLabel) }
    private val prLabel by lazy { findViewById<TextView>(R.id.prLabel) }
    private val premiumLabel by lazy { findViewById<TextView>(R.id.premiumLabel) }
    private val reductionSaleLabel by lazy { findViewById<TextView>(R.id.reductionSaleLabel) }
    private val saleLabel by lazy { findViewById<TextView>(R.id.saleLabel) }
    private val thankyouShopLabel by lazy { findViewById<TextView>(R.id.thankyouShopLabel) }

    init {
        inflate(context, R.layout.v6_view_item_tag_label, this)
        // Must stay after inflate. Before it, this lookup finds no view for adjustLabel.
        premiumLabel.adjustLabel()
    }
}
