/*
 * Draws an extra foreground drawable over the image, taken from the android:foreground XML
 * attribute. The drawable is drawn after the image, sized to the whole view whenever it is
 * measured or resized, and kept in step with the view's drawable state. setForeground registers
 * this view as the drawable's callback, and verifyDrawable accepts it, so an animated drawable can
 * redraw the view.
 */
package jp.lorbeza.app.view.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import jp.lorbeza.app.R

class ForegroundImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    /**
     * Declared above init so its null initializer runs first; otherwise it would erase the
     * drawable that init sets.
     */
    private var foreground: Drawable? = null

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ForegroundImageView)
        a.getDrawable(R.styleable.ForegroundImageView_android_foreground)?.let { setForeground(it) }
        // Styled attributes must be recycled once read.
        a.recycle()
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        foreground?.draw(canvas)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        foreground?.takeIf { it.isStateful }?.state = drawableState
    }

    override fun jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState()
        foreground?.jumpToCurrentState()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        foreground?.let {
            // Bounds cover the full view; a 120x80 view gives (0, 0, 120, 80).
            it.setBounds(0, 0, measuredWidth, measuredHeight)
            invalidate()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        foreground?.let {
            it.setBounds(0, 0, w, h)
            invalidate()
        }
    }

    override fun setForeground(d: Drawable?) {
        // Same instance: skip re-registering the callback and the extra layout pass.
        if (foreground === d) {
            return
        }

        if (foreground != null) {
            // Detaches the old drawable so it no longer invalidates or schedules work on this
            // view.
            foreground?.callback = null
            this.unscheduleDrawable(foreground)
        }
        foreground = d
        d?.let {
            it.callback = this
            if (it.isStateful) {
                it.state = drawableState
            }
        }
        requestLayout()
        invalidate()
    }

    override fun verifyDrawable(who: Drawable): Boolean =
        super.verifyDrawable(who) || who === foreground
}
