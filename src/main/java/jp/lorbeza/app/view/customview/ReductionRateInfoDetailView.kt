/*
 * Renders one reduction-rate line as styled text. bind joins an optional plus sign, the title, the
 * formatted amount with its message and an optional breakdown link. spannable then bolds the
 * amount part and makes the link larger and tappable. Tapping the link opens
 * ReductionRateDialogFragment when the context is an AppCompatActivity. The child layout is
 * inflated in onFinishInflate, so bind only works on instances inflated from XML; otherwise
 * detailText is still uninitialized and reading it throws.
 */
package jp.lorbeza.app.view.customview

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.common.formatLong
import jp.lorbeza.app.R
import jp.lorbeza.app.constant.ReductionRateInfoType
import jp.lorbeza.app.model.ReductionRateInfoV2
import jp.lorbeza.app.view.fragment.ReductionRateDialogFragment

class ReductionRateInfoDetailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    companion object
    private lateinit var detailText: TextView

    override fun onFinishInflate() {
        super.onFinishInflate()
        inflate(context, R.layout.layout_reduction_rate_info_detail_view, this)
        initDetailText()
    }

    private fun initDetailText() {
        detailText = this.findViewById(R.id.detail_text)
    }

    private fun showDetailDialog(
        reductionRate: ReductionRateInfoV2.ReductionRate,
        type: ReductionRateInfoType,
        otherPointUrl: String?
    ) {
        // If the context is not an AppCompatActivity, the tap does nothing.
        val activity = context as? AppCompatActivity
        activity?.apply {
            val dialog = ReductionRateDialogFragment.newInstance(reductionRate, type, otherPointUrl)
            dialog.show(supportFragmentManager, "reduction_rate_info_detail_dialog")
        }
    }

    /**
     * POINT_RATE wraps the amount in acquire_point and BUNDLE_RATE wraps it in price_yen_format.
     */
    private fun formatRateText(formatAmount: String, type: ReductionRateInfoType): String {
        return when (type) {
            ReductionRateInfoType.POINT_RATE -> context.getString(R.string.acquire_point, formatAmount)
            ReductionRateInfoType.BUNDLE_RATE -> context.getString(R.string.price_yen_format, formatAmount)
        }
    }

    // Makes the rate text bold and the breakdown text a larger clickable link
    private fun spannable(
        allText: String,
        textBeforeNoteColored: String,
        coloredText: String,
        onLinkClick: (View) -> Unit
    ): Spannable {
        // bind passes its coloredText as textBeforeNoteColored and the link text as coloredText.
        // indexOf takes the first match. An empty link text matches at 0 and gives a zero-length
        // span, which covers no characters.
        val start = allText.indexOf(textBeforeNoteColored)
        val end = start + textBeforeNoteColored.length
        val coloredStart = allText.indexOf(coloredText)
        val coloredEnd = coloredStart + coloredText.length
        val spannable = SpannableString.valueOf(allText)
        // The ranges only carry start and end indices, and last is passed as the exclusive end.
        // Text found at index 6 with length 5 is styled over indices 6 to 10.
        val range0 = IntRange(start, end)
        spannable.setSpan(StyleSpan(Typeface.BOLD), range0.first, range0.last, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        val range1 = IntRange(coloredStart, coloredEnd)
        spannable.setSpan(ClickableLinkSpan(detailText) { onLinkClick(it) }, range1.first, range1.last, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        val range2 = IntRange(coloredStart, coloredEnd)
        spannable.setSpan(RelativeSizeSpan(1.16f), range2.first, range2.last, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return spannable
    }

    fun bind(
        reductionRate: ReductionRateInfoV2.ReductionRate?,
        type: ReductionRateInfoType,
        isShowPlus: Boolean?,
        otherPointUrl: String? = null
    ) {
        if (reductionRate == null) {
            visibility = View.GONE
            return
        }
        // With plus P, title T, magnitude M, message G and link L, allText becomes "PTM G    L".
        // "M G" is bolded and L becomes the link. Without a breakdown, L is empty and the text
        // ends in four spaces.
        val margin = if (isShowPlus == true) context.getString(R.string.plus) else String()
        val title = reductionRate.title
        val magnitude = formatRateText(reductionRate.amount.formatLong(), type)
        val orderText = reductionRate.message.orEmpty()
        val plus = reductionRate.breakdown?.let {
            context.getString(R.string.breakdown_link_text)
        } ?: String()
        val allText = "$margin$title$magnitude $orderText" + "    $plus"
        val coloredText = "$magnitude $orderText"
        val spannable = spannable(allText, coloredText, plus) {
            showDetailDialog(reductionRate, type, otherPointUrl)
        }
        // Only an explicit false zeros the top margin; null leaves the layout's margin.
        if (isShowPlus == false) {
            (detailText.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 0
        }
        // Without LinkMovementMethod, taps on the clickable span are not delivered.
        detailText.movementMethod = LinkMovementMethod.getInstance()
        detailText.text = spannable
        visibility = View.VISIBLE
    }
}
