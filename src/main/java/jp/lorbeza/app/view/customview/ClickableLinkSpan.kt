/*
 * Link-styled clickable span: taps go to the supplied lambda, and the text is drawn in the app's
 * link colour with no underline, the colour being resolved from the host view's context.
 */
package jp.lorbeza.app.view.customview

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import androidx.core.content.ContextCompat

import jp.lorbeza.app.R

class ClickableLinkSpan(private val view: View,
                        private val onClick: (View) -> Unit): ClickableSpan() {
    override fun onClick(widget: View) {
        onClick.invoke(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = ContextCompat.getColor(view.context, R.color.link_text_main_color)
        ds.isUnderlineText = false
        view.invalidate()
    }
}
