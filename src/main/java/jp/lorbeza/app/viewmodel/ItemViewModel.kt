/*
 * Turns one ListItem into the values a product row binds to: point color, discount label, review
 * text, formatted point text and prices. All of these are computed once from the item when the
 * object is constructed. init then sets the bindable text color and sale flag, and a
 * caller-supplied click callback is run through invokeClickListener.
 */
package jp.lorbeza.app.viewmodel

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import app.common.parseIntOrNull
import jp.lorbeza.app.R
import jp.lorbeza.usecase.data.Item
import jp.lorbeza.usecase.data.ListItem

class ItemViewModel(
    private val context: Context,
    private val item: ListItem
) : BaseObservable() {

    /**
     * Null status counts as not free.
     */
    val sipFree = item.status?.contains(Item.STATUS.SIP_FREE) ?: false
    val hasReview = (item.review?.rvnum ?: 0) > 0
    /**
     * Picks the first match: the Pontapass upsell selection, then a parsed point rate of at least
     * 2 ("3" gets the Pontapass color), and otherwise, including "1" or an unparseable rate, the
     * normal color.
     */
    val pointColor = if (item.isPontapassPointUpSelect()) {
        R.color.pontapass_point_color
    } else {
        null
    } ?: item.point.pointRate.parseIntOrNull()?.let {
        if (it >= 2) {
            R.color.pontapass_point_color
        } else {
            null
        }
    } ?: R.color.normal_point_color

    /**
     * A steady sale wins with its fixed label, a time sale gives its off rate, and neither gives
     * null, which makes hasDiscount false, as does a blank rate.
     */
    val discountRate = item.steadySale?.let {
        context.getString(R.string.discount_price)
    } ?: item.timeSale?.tsOffRate

    val hasDiscount = !discountRate.isNullOrBlank()
    val name = item.name
    val shopName = item.shop.shopName
    val imageUrl = item.imageUrl ?: ""
    val price = item.price

    @get:Bindable
    var textColor = R.color.normal_point_color
        private set(value) {
            field = value
            notifyPropertyChanged(94)
        }

    @get:Bindable
    var onSale = false
        set(value) {
            field = value
            notifyPropertyChanged(144)
        }

    val usualPrice = item.timeSale?.usualPrice ?: 0L
    /**
     * A missing review or an unparseable average both give 0f, so this is never null despite its
     * type.
     */
    val rating: Float? = item.review?.rvavg?.toFloatOrNull() ?: 0f
    val reviewText =
        item.review?.let {
            context.resources.getString(R.string.review_mark, item.review?.rvnum)
        } ?: ""

    /**
     * Null when the rate does not parse; otherwise the issue-point text is bolded and followed by
     * the rate text, so a rate of "5" inserts "5".
     */
    val priceText: Spannable? = item.point.pointRate.parseIntOrNull()?.let {
        val point = context.resources.getString(R.string.shohin_point, item.point.issuePoint)
        val rate = context.resources.getString(R.string.insert_point, it.toString())
        val result = SpannableStringBuilder()
        val clickPointText = SpannableString(point)
        clickPointText.setSpan(StyleSpan(Typeface.BOLD), 0, point.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        result.append(clickPointText)
        result.append(rate)
        result
    }

    private val premium = item.isPremium()

    private var clickListener: (() -> Unit)? = null

    init {
        refreshSaleState()
    }

    private fun refreshSaleState() {
        this.textColor = if (item.isTimeSale()) {
            R.color.time_sale_item_text_color
        } else {
            R.color.normal_point_color
        }
        // onSale changes only when a time sale exists. For example, a usual price of 1000 against
        // a price of 800 on a sale gives true, and equal prices give false.
        item.timeSale?.let {
            onSale = it.usualPrice != item.price && item.isSale()
        }
    }

    fun setClickListener(listener: (() -> Unit)?) {
        this.clickListener = listener
    }

    /**
     * Does nothing when no listener has been set.
     */
    fun invokeClickListener() {
        clickListener?.invoke()
    }
}
