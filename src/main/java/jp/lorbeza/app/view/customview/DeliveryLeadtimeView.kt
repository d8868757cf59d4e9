/*
 * Shows a delivery lead-time message with the delivery date in bold and the limit time in bold at
 * 14dp. Tapping the annotation opens a dialog with the annotation text. bind with null hides the
 * view. The child views are inflated in onFinishInflate, so bind only works once the view has been
 * inflated from XML.
 */
package jp.lorbeza.app.view.customview

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager

import jp.lorbeza.app.R
import jp.lorbeza.app.model.Item
import jp.lorbeza.app.view.fragment.AnnotationDialogFragment

import kotlin.text.indexOf

class DeliveryLeadtimeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var deliveryLeadtimeText: TextView
    private lateinit var annotation: TextView

    private fun bindViews() {
        deliveryLeadtimeText = findViewById(R.id.delivery_leadtime_text)
        annotation = findViewById(R.id.annotation)
    }

    /**
     * indexOf gives -1 when target is absent, and no span is applied then. Only the first occurrence
     * is styled.
     */
    private fun applyBoldSpan(builder: SpannableStringBuilder, fullText: String, target: String) {
        val start: Int = fullText.indexOf(target)
        if (start < 0) return
        builder.setSpan(StyleSpan(Typeface.BOLD), start, start + target.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * Both spans cover only the first occurrence of target. AbsoluteSizeSpan with dip = true means
     * 14 dp, not pixels.
     */
    private fun applyBoldAndSizeSpan(builder: SpannableStringBuilder, fullText: String, target: String) {
        val start: Int = fullText.indexOf(target)
        if (start < 0) return
        val end: Int   = start + target.length
        builder.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(AbsoluteSizeSpan(14, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * The offsets come from leadtime.message, and the builder holds exactly that text, so they
     * line up. For example, in "Arrives 10/5 if ordered by 12:00" with date "10/5", the bold span
     * covers 8 to 12.
     */
    private fun buildMessage(leadtime: Item.DeliveryLeadtime): SpannableStringBuilder = SpannableStringBuilder()
        .append(leadtime.message)
        .also { applyBoldSpan(it, leadtime.message, leadtime.date) }
        .also { applyBoldAndSizeSpan(it, leadtime.message, leadtime.limitTime) }

    override fun onFinishInflate() {
        super.onFinishInflate()
        View.inflate(context, R.layout.view_delivery_leadtime, this)
        bindViews()
    }

    fun bind(leadtime: Item.DeliveryLeadtime?) {
        // Null hides the view and leaves the earlier text and listener in place.
        leadtime ?: run { visibility = View.GONE; return }
        deliveryLeadtimeText.text = buildMessage(leadtime)
        // The cast needs the view's context to be an AppCompatActivity, otherwise the tap throws.
        // The listener is replaced on each bind.
        annotation.setOnClickListener {
            (context as AppCompatActivity)
                .supportFragmentManager.let { fm: FragmentManager ->
                    AnnotationDialogFragment.newInstance(leadtime.annotation)
                        .show(fm, "delivery_leadtime_dialog")
                }
        }
        // Shown again here because a previous bind with null may have hidden it.
        visibility = View.VISIBLE
    }
}
