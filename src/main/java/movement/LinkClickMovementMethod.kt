/*
 * Handles only the finger-lift event itself. It maps the touch point to a character offset in the
 * text layout, looks up a URLSpan there and passes the span's URL, parsed, to the listener.
 * Touches that miss a link, and every touch while no listener is set, fall through to
 * LinkMovementMethod.
 */
package movement

import android.net.Uri
import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

/**
 * A LinkMovementMethod that hands a tapped link to its listener instead of opening it.
 */
class LinkClickMovementMethod : LinkMovementMethod() {

    interface OnLinkClickListener {
        fun onLinkClick(widget: TextView, uri: Uri)
    }

    /**
     * Null until setOnLinkClickListener is called.
     */
    private var listener: OnLinkClickListener? = null

    fun setOnLinkClickListener(listener: OnLinkClickListener) {
        this.listener = listener
    }

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            // Maps the touch to layout coordinates by removing padding and adding scroll; for
            // example, x 120 with left padding 16 and scrollX 0 gives 104.
            val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
            val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
            val layout = widget.layout
            val offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x.toFloat())
            // Where several link spans cover the offset, only the first one found is used.
            val link = buffer.getSpans(offset, offset, URLSpan::class.java).firstOrNull()
            val clicked = listener
            // Both are needed; otherwise super handles the event as usual.
            if (link != null && clicked != null) {
                // Clears the selection so that no link highlight stays behind after the tap.
                Selection.removeSelection(buffer)
                clicked.onLinkClick(widget, Uri.parse(link.url))
                return true
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }
}
