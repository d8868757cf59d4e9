/*
 * A WebView that turns its SwipeRefreshLayout on only when a vertical overscroll hits the top
 * after scrolling up to it, and off for every other overscroll.
 */
package jp.lorbeza.app.view.web

import android.content.Context
import android.util.AttributeSet

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class InterceptPullRefreshWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ObservableWebView(context, attrs, defStyleAttr) {

    var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var atTop: Boolean = false

    private fun setRefreshEnabled(enabled: Boolean) {
        swipeRefreshLayout?.isEnabled = enabled
    }

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        if (clampedY && scrollY == 0) {
            if (!atTop) setRefreshEnabled(true) else setRefreshEnabled(false)
        } else {
            setRefreshEnabled(false)
        }
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        // Records whether the position before this change was the top; scrolling from 120 to 0
        // sets it false, so an overscroll clamped at 0 then enables refresh, while scrolling from
        // 0 to 40 sets it true.
        atTop = oldt == 0
        super.onScrollChanged(l, t, oldl, oldt)
    }
}
