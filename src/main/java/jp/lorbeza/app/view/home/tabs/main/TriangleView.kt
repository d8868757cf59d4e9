/*
 * Draws a right triangle filled with one color, fitted to the view's measured bounds.
 */
package jp.lorbeza.app.view.home.tabs.main

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

class TriangleView  @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
: View(context, attrs, defStyleAttr) {

    /**
     * Read on every draw. A new value shows on the next redraw, which setting it does not request.
     */
    var color = Color.GRAY
    val paint = Paint()
    val path = Path()

    // Fills the triangle spanning the top edge and the right edge of the view.
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val height: Int = measuredHeight
        val width: Int = measuredWidth

        paint.color = color
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true

        // Resetting first stops outlines from earlier draws piling up in the reused path.
        path.reset();
        path.moveTo(0f, 0f);
        path.lineTo(width.toFloat(), 0f);
        path.lineTo(width.toFloat(), height.toFloat());
        path.close();

        canvas.drawPath(path, paint);
    }
}
