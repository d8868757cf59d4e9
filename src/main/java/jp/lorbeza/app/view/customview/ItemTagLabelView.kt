/*
 * Shows a flexible row of item tag labels inflated from a layout. setLabelsVisibility shows or
 * hides each label from its flag or text, then makes the whole view visible if any label is shown.
 */
package jp.lorbeza.app.view.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import app.common.adjustLabel
import com.google.android.flexbox.FlexboxLayout
import jp.lorbeza.app.R

class ItemTagLabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FlexboxLayout(context, attrs, defStyleAttr) {

    /**
     * Lazy, so each lookup runs at first use, after init has inflated the children into this view.
     */
    private val saleLabel: TextView by lazy { findViewById<TextView>(R.id.sale_label) }
    private val premiumLabel: TextView by lazy { findViewById<TextView>(R.id.premium_label) }
    private val bestsellerLabel: TextView by lazy { findViewById<TextView>(R.id.bestseller_label) }
    private val thankyouShopLabel: TextView by lazy { findViewById<TextView>(R.id.thankyou_shop_label) }
    private val reductionSaleLabel: TextView by lazy { findViewById<TextView>(R.id.reduction_sale_label) }
    private val eGiftLabel: TextView by lazy { findViewById<TextView>(R.id.e_gift_label) }
    private val couponLabel: TextView by lazy { findViewById<TextView>(R.id.coupon_label) }

    init {
        View.inflate(context, R.layout.layout_item_tag_label, this)
    }

    fun setLabelsVisibility(
        showSaleLabel: Boolean,
        showPremiumLabel: Boolean,
        premiumLabelText: String?,
        thankyouShopLabelText: String?,
        showBestsellerLabel: Boolean,
        showReductionSaleLabel: Boolean,
        showEGiftLabel: Boolean = false,
        couponLabelText: String? = null
    ) {
        saleLabel.visibility = if (showSaleLabel) View.VISIBLE else View.GONE
        // Null or blank text keeps the label's previous text; otherwise it becomes the ticket
        // string resource, a space, then the value.
        if (!premiumLabelText.isNullOrBlank()) {
            premiumLabel.text =
                "${premiumLabel.context.getString(R.string.item_label_premium_ticket)} $premiumLabelText"
        }
        // Visibility follows showPremiumLabel alone, whether or not text was set above.
        premiumLabel.visibility = if (showPremiumLabel) View.VISIBLE else View.GONE
        // Runs after both text and visibility are set.
        premiumLabel.adjustLabel()
        // Text is set even when null or blank, but the label is shown only for non-blank text.
        thankyouShopLabel.text = thankyouShopLabelText
        thankyouShopLabel.visibility =
            if (!thankyouShopLabelText.isNullOrBlank()) View.VISIBLE else View.GONE
        bestsellerLabel.visibility = if (showBestsellerLabel) View.VISIBLE else View.GONE
        reductionSaleLabel.visibility = if (showReductionSaleLabel) View.VISIBLE else View.GONE
        eGiftLabel.visibility = if (showEGiftLabel) View.VISIBLE else View.GONE
        // Checks null only, so an empty coupon string still shows the label.
        if (couponLabelText != null) {
            couponLabel.text = couponLabelText
            couponLabel.visibility = View.VISIBLE
        } else {
            couponLabel.visibility = View.GONE
        }
        // Uses the same conditions as the labels; for example, only couponLabelText="" makes the
        // view visible. Nothing here sets it to GONE, so when no label applies it keeps its
        // current visibility.
        if (showSaleLabel || showPremiumLabel || !thankyouShopLabelText.isNullOrBlank() || showBestsellerLabel || showReductionSaleLabel || showEGiftLabel || couponLabelText != null) {
            visibility = View.VISIBLE
        }
    }
}
