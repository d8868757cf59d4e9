package jp.lorbeza.app.viewmodel

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BaseObservable
import app.common.parseIntOrNull
import jp.lorbeza.app.R
import jp.lorbeza.app.model.MiddleItem
import jp.lorbeza.app.view.itemdetail.ItemDetailWebViewActivity
import jp.lorbeza.usecase.data.Item

/**
 * One item card of the item compare list. The holder sets [item] on every bind; the card reads
 * its price, sale, point, review, shipping and payment texts from here, and a tap opens the item.
 */
class ItemSummaryViewModel : BaseObservable() {

    var item: MiddleItem? = null
        set(value) {
            field = value
            notifyChange()
        }

    /** "n points" in bold followed by the rate, e.g. "30ポイント1%"; null without an integer rate. */
    fun getPointSpannable(context: Context): Spannable? {
        val point = item?.point ?: return null
        val rate = point.pointRate.parseIntOrNull() ?: return null
        val pointText = context.getString(R.string.shohin_point, point.issuePoint.toString())
        val bold = SpannableString(pointText)
        bold.setSpan(StyleSpan(Typeface.BOLD), 0, pointText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return SpannableStringBuilder().append(bold).append(context.getString(R.string.insert_point, rate.toString()))
    }

    /** Point-up items (point-up selection, or a rate of 2% and more) stand out from the normal ones. */
    fun getPointColor(context: Context): Int {
        val item = item
        val pointUp = item != null && (item.isPontapassPointUpSelect() || (item.point.pointRate.parseIntOrNull() ?: 0) >= 2)
        return ContextCompat.getColor(context, if (pointUp) R.color.pontapass_point_color else R.color.normal_point_color)
    }

    fun getPriceColorResId(): Int = if (item?.isSale() == true) R.color.colorTimeSalePrice else R.color.time_sale_item_text_color

    fun hasTimeSaleDiscount(): Boolean = item?.isTimeSale() == true

    fun getTimeSaleEndText(context: Context): String? {
        val end = item?.timesale?.timesaleEndDatetime ?: return null
        val to = Item.TimeSale.TimeSaleTerm(null, end).getToFormatString("yyyy/MM/dd HH:mm") ?: return null
        return context.getString(R.string.time_sale, to)
    }

    /** The steady-sale label, or the time sale's off rate; null when neither applies. */
    fun getDiscountLabel(context: Context): String? {
        val item = item ?: return null
        return when {
            item.isSteadySale() -> item.dualPrice?.dualPriceLabel ?: context.getString(R.string.discount_price)
            item.isTimeSale() -> item.timesale?.tsOffRate
            else -> null
        }
    }

    fun hasDiscountLabel(context: Context): Boolean = !getDiscountLabel(context).isNullOrBlank()

    fun hasReview(): Boolean = (item?.review?.rvnum ?: 0) > 0

    fun getReviewRating(): Float = item?.review?.rvavg?.toFloatOrNull() ?: 0f

    fun getReviewText(): String = item?.review?.rvnum?.let { "($it)" } ?: ""

    /** The shipping fee, e.g. "送料500円"; empty when it is unknown. */
    fun getShipFeeText(context: Context): String =
        item?.shipFee?.let { context.getString(R.string.label_item_shipfee_yen, it.toString()) } ?: ""

    /** One line per payment method the item can be paid with. */
    fun buildPaymentLayout(context: Context): LinearLayout {
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        item?.payments?.filter { it.availableFlg == true && !it.name.isNullOrBlank() }?.forEach {
            layout.addView(TextView(context).apply { text = it.name })
        }
        return layout
    }

    fun openItemDetail(context: Context) {
        val item = item ?: return
        ItemDetailWebViewActivity.startWithExhibitId(
            context,
            item.seqExhibitId,
            ItemDetailWebViewActivity.FromActivity.ITEM_COMPARE
        )
    }
}
