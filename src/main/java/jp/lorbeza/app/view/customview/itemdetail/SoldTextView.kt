/*
 * A text view that treats any incoming text as a sold count. If the text parses as a Long, it
 * formats the number, places it in the sold wrapper string and makes that number bold and 1.3
 * times larger. If the text does not parse, the view clears itself and hides.
 */
package jp.lorbeza.app.view.customview.itemdetail

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.common.formatLong
import jp.lorbeza.app.R

class SoldTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // Null text becomes the string "null", which does not parse, so it takes the hide branch
        // the same way non-numeric text does.
        text.toString().toLongOrNull()?.formatLong()?.apply {
            visibility = View.VISIBLE
            val newText = context.getString(R.string.sold_wrapper, this).run {
                // Locates the formatted number inside the wrapper so only that part is styled;
                // this here is the formatted number.
                val boldStart = indexOf(this@apply)
                val boldEnd = boldStart + this@apply.length
                SpannableString.valueOf(this).also {
                    // The range ends are used directly as span start and end; for example, a
                    // 5-character number found at index 3 gives spans over 3 to 8, end exclusive.
                    IntRange(boldStart, boldEnd).apply {
                        it.setSpan(StyleSpan(Typeface.BOLD), first, last, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                    IntRange(boldStart, boldEnd).apply {
                        it.setSpan(RelativeSizeSpan(1.3f), first, last, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                }
            }
            super.setText(newText, type)
        } ?: run {
            super.setText(null, type)
            visibility = View.GONE
        }
    }
}
