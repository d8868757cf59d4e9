/*
 * Shows an item's delivery details from a DeliveryChange: an optional date, a prefecture link, a
 * seller-inquiry link and a styled shipping-price line. bind is the entry point. It stores the
 * ItemDetailView handler, which the click listeners read when tapped, and then calls
 * showDeliveryPrice. showDeliveryPrice builds its text through buildDeliveryLabel and
 * buildDeliverySpannable. A null item hides the whole view.
 */
package jp.lorbeza.app.view.customview.itemdetail

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import app.databinding.PrefectureSelectBinding
import app.common.inflater
import jp.lorbeza.app.R
import jp.lorbeza.app.data.DeliveryChange
import jp.lorbeza.app.view.activity.ItemDetailView
import jp.lorbeza.app.view.customview.ClickableLinkSpan

class DeliveryChangeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var eventHandler: ItemDetailView? = null

    /**
     * The binding is inflated and attached during construction, so its views exist before bind is
     * called.
     */
    private val binding: PrefectureSelectBinding = DataBindingUtil.inflate(
        context.inflater,
        R.layout.prefecture_select,
        this,
        true,
    )

    private fun buildDeliveryLabel(
        shipFree: Boolean,
        shipFee: Long?
    ): Pair<String, Int>? {
        // The result is a pair of display text and color resource id. Free shipping uses
        // label_free_delivery in free_text_color; otherwise the fee is formatted into
        // label_item_shipfee_yen in primaryColor.
        return if (shipFree) {
            context.getString(R.string.label_free_delivery) to R.color.free_text_color
        } else {
            context.getString(R.string.label_item_shipfee_yen, shipFee) to R.color.primaryColor
        }
    }

    private fun hideDeliveryViews() {
        binding.prefecture.isVisible = false
        binding.deliveryChangeText.isVisible = false
    }

    private fun showDeliveryPrice(
        shipFree: Boolean,
        shipFee: Long?,
    ) {
        // A null label hides the prefecture and the text and skips the rest.
        val deliveryLabel = buildDeliveryLabel(shipFree, shipFee)
            ?: return hideDeliveryViews()
        val (price, colorInt) = deliveryLabel
        val deliveryTo = context.getString(R.string.wa)
        val deliveryDefault = context.getString(R.string.annotation)
        // The spans are found later by substring search, so price and deliveryDefault must appear
        // in this string exactly as passed.
        val str = " $deliveryTo $price   $deliveryDefault"
        val spannString = buildDeliverySpannable(str, price, colorInt, deliveryDefault) {
            eventHandler?.reloadPage()
        }
        // Visibility depends only on shipFee being non-null, even when shipping is free. The text
        // is set in both cases.
        if (shipFee != null) {
            binding.deliveryChangeText.visibility = View.VISIBLE
            binding.prefecture.visibility = View.VISIBLE
        } else {
            binding.deliveryChangeText.visibility = View.GONE
            binding.prefecture.visibility = View.GONE
        }
        // LinkMovementMethod is needed for taps on the clickable span to be delivered.
        binding.deliveryChangeText.movementMethod = LinkMovementMethod.getInstance()
        binding.deliveryChangeText.text = spannString
    }

    private fun buildDeliverySpannable(
        str: String,
        price: String,
        color: Int,
        label: String,
        onLinkClick: (View) -> Unit
    ): Spannable {
        // Each span starts at the first match of its text. For example, in " A P   L" a price "P"
        // gives 3..4 and a label "L" gives 7..8.
        val priceStart = str.indexOf(price)
        val priceEnd = priceStart + price.length
        val labelStart = str.indexOf(label)
        val labelEnd = labelStart + label.length
        val spannString = SpannableString.valueOf(str)
        // The price is bold and colored. The label is enlarged 1.16 times and clickable.
        spannString.setSpan(
            StyleSpan(Typeface.BOLD),
            priceStart,
            priceEnd,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, color)),
            priceStart,
            priceEnd,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
        )
        // A tap calls onLinkClick, which showDeliveryPrice wires to reloadPage.
        spannString.setSpan(
            ClickableLinkSpan(binding.deliveryChangeText) {
                onLinkClick(it)
            },
            labelStart,
            labelEnd,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
        )
        spannString.setSpan(
            RelativeSizeSpan(1.16f),
            labelStart,
            labelEnd,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
        )
        return spannString
    }

    fun bind(
        item: DeliveryChange?,
        eventHandler: ItemDetailView?,
    ) {
        this.eventHandler = eventHandler
        if (item == null) {
            this.isVisible = false
            return
        }
        this.isVisible = true
        // The date and its label are shown together, and only when dateText is present.
        binding.dateText.isVisible = item.dateText != null
        binding.dateTextLabel.isVisible = item.dateText != null

        binding.dateText.text = item.dateText
        binding.prefecture.text = item.prefecture.name
        // A tap opens related items for this prefecture id.
        binding.prefecture.setOnClickListener {
            this.eventHandler?.openRelatedItem(item.prefecture.id)
        }
        // The link is hidden when there is no url or shipping is free. A listener is attached only
        // when url is non-null.
        binding.dateUrl.isVisible = !(item.url == null || item.shipFree)
        item.url?.let { url ->
            binding.dateUrl.setOnClickListener {
                this.eventHandler?.openSellerInquiry(item.prefecture.id, url)
            }
        }
        showDeliveryPrice(item.shipFree, item.shipFee)
    }
}
