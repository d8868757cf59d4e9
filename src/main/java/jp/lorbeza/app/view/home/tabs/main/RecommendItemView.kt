/*
 * Builds one recommendation cell. The constructor inflates cell_recommend_item into this
 * FrameLayout, and bind then fills the inflated children from one ListItem. Each bind looks the
 * children up again and sets the visibility of every part it controls, so one view can be rebound
 * with another item. The time-sale flag picks one color shared by the price and unit text. Whether
 * the usual price shows decides the price's top margin. bind ends by calling track.
 */
package jp.lorbeza.app.view.home.tabs.main

import android.content.Context
import android.graphics.Paint
import android.text.Spanned
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import app.common.adjustLabel
import app.common.loadImage
import app.common.setBold
import app.common.setFormattedPrice
import app.common.setTextColorRes
import app.common.track
import jp.lorbeza.app.R
import jp.lorbeza.app.view.customview.ItemTagLabelView
import jp.lorbeza.usecase.data.Item
import jp.lorbeza.usecase.data.ListItem

class RecommendItemView@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
)
    : FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.cell_recommend_item, this)
        // These params wrap the width and fill the parent's height, so cells placed side by side
        // take their natural width.
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
    }

    /**
     * Puts the value into the resource's format argument, then parses the result as HTML so markup
     * in the resource styles the text.
     */
    private fun formatHtml(textId: Int, format: String): Spanned =
        context.resources.getString(textId, format).let {
            HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_COMPACT)
        }

    /**
     * checkWithPointRate selects one of three states for the point text: GONE when false, and
     * VISIBLE or INVISIBLE when true, depending on the item.
     */
    fun bind(item: ListItem, checkWithPointRate: Boolean = false) {

        findViewById<ImageView>(R.id.image).apply {
            loadImage(this, item.imageUrl)
        }

        findViewById<View>(R.id.free_ship_banner).visibility =
            if (item.isShipFree()) View.VISIBLE else View.GONE

        // Every label flag is off and both label texts are null, so no tag label shows, whatever
        // the item holds.
        findViewById<ItemTagLabelView>(R.id.tag_label_view).apply {
            setLabelsVisibility(
                showSaleLabel = false,
                showPremiumLabel = false,
                premiumLabelText = null,
                thankyouShopLabelText = null,
                showBestsellerLabel = false,
                showReductionSaleLabel = false
            )
        }

        findViewById<TextView>(R.id.pointText).apply {
            if (checkWithPointRate) {
                // A null status counts as having no reduction sale.
                val hasReductionSale = item.status?.contains(Item.STATUS.REDUCTION_SALE) ?: false
                val hasReductionSaleWithValidPoint = !item.point.totalPointRate.isNullOrBlank()
                if (hasReductionSale && hasReductionSaleWithValidPoint) {
                    this.visibility = TextView.VISIBLE
                    this.text = formatHtml(R.string.text_normal_sale_point, item.point.totalPointRate!!)
                } else {
                    // INVISIBLE keeps the text's space, so checked cells stay aligned whether or
                    // not the point text appears.
                    this.visibility = TextView.INVISIBLE
                }
            } else {
                this.visibility = TextView.GONE
            }
        }

        // Falls back to 0 when there is no time sale. This value is only displayed when
        // isVisibleUsualPrice is true.
        val usualPrice = item.timeSale?.usualPrice ?: 0L
        val usualPriceSuffix = context.getString(R.string.v6_price_yen)
        val isVisibleUsualPrice = item.isVisibleUsualPrice()

        findViewById<TextView>(R.id.usualPriceText).apply {
            if (isVisibleUsualPrice) {
                setFormattedPrice(usualPrice, usualPriceSuffix)
                // Adds the strike-through to the existing paint flags instead of replacing them.
                paint?.flags = this.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                paint?.isAntiAlias = true
                visibility = TextView.VISIBLE
            } else {
                visibility = TextView.GONE
            }
        }

        val textColor = if (item.isTimeSale()) {
            R.color.Crimson
        } else {
            R.color.LorbezaRed
        }

        findViewById<TextView>(R.id.priceText).apply {
            setFormattedPrice(item.price)
            setTextColorRes(textColor)
            setBold(true)
            val layoutParams: ViewGroup.MarginLayoutParams? = this.layoutParams as? ViewGroup.MarginLayoutParams
            if (layoutParams != null) {
                // Converts dp to pixels. With the usual price hidden, 4dp at density 2.625 gives
                // 10.5, which is truncated to 10px. With the usual price shown, the margin is 0.
                val topMarginDp = if (isVisibleUsualPrice) 0 else 4
                layoutParams.topMargin = (topMarginDp * context.resources.displayMetrics.density).toInt()
                this.layoutParams = layoutParams
            }
        }

        findViewById<TextView>(R.id.unitText)
            .apply {
                setTextColorRes(textColor)
                setBold(false)
            }

        val limitedStatus = item.limitedStatus
        findViewById<TextView>(R.id.status_label).apply {
            // PREMIUM and AU each show a colored label, and any other value, including null, hides
            // it. Only PREMIUM calls adjustLabel.
            when (limitedStatus) {
                ListItem.LimitedStatus.PREMIUM -> {
                    visibility = View.VISIBLE
                    background = ContextCompat.getDrawable(context, R.drawable.colorGold)
                    text = context.getString(R.string.premium_status_label)
                    adjustLabel()
                }
                ListItem.LimitedStatus.AU -> {
                    visibility = View.VISIBLE
                    background = ContextCompat.getDrawable(context, R.drawable.colorAUGreen)
                    text = context.getString(R.string.au_status_label)
                }
                else -> {
                    visibility = View.GONE
                }
            }
        }

        track()
    }

}
