/*
 * Draws a run of text as a bold badge on a rounded rectangle. getSize measures the text and stores
 * its width, which draw then uses for the background. If getSize has not run before draw, only the
 * text is drawn.
 */
package jp.lorbeza.app.view.customview

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

class RoundedBadgeSpan(
    private val backgroundColor: Int,
    private val textColor: Int,
    private val cornerRadius: Int
) : ReplacementSpan() {

    private var width: Int? = null

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        paint.color = backgroundColor
        paint.isAntiAlias = true

        width?.let {
            // The rectangle runs from x across the measured width, and from the font's ascent to
            // its descent around baseline y.
            val rect = RectF(x, y + paint.ascent(), it + x, y + paint.descent())
            canvas.drawRoundRect(rect, cornerRadius.toFloat(), cornerRadius.toFloat(), paint)
        }

        // These colour and bold changes are made on the Paint passed in, so they stay set on that
        // object after draw returns.
        paint.color = textColor
        paint.isFakeBoldText = true
        if (text != null) {
            canvas.drawText(text, start, end, x, y.toFloat(), paint)
        }
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fmi: Paint.FontMetricsInt?
    ): Int {
        return paint.measureText(text, start, end).toInt().also {
            width = it
        }
    }
}
