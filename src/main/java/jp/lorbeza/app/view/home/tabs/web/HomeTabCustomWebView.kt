/*
 * Extends WebView to arbitrate touch gestures with its parent. Each press blocks the parent from
 * intercepting, and a drag that turns vertical keeps it blocked. A dominant horizontal drag hands
 * interception back, and lifting or cancelling releases it. A callback reports false on each press
 * and true on every over-scroll.
 */
package jp.lorbeza.app.view.home.tabs.web

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.webkit.WebView

class HomeTabCustomWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

    var onPagingStateChanged: ((Boolean) -> Unit)? = null

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    private var downX = 0f
    private var downY = 0f
    private var isVerticalDrag = false

    /**
     * Handles over-scroll: releases the parent's touch interception at the top
     * and notifies the paging listener.
     */
    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        if (clampedY) {
            // Interception is returned only at the top edge, so the parent can take a pull-down
            // there.
            if (scrollY == 0) {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        onPagingStateChanged?.invoke(true)
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
    }

    /**
     * WebView's touch event.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_MOVE -> {
                val dx = Math.abs(event!!.x - downX)
                val dy = Math.abs(event.y - downY)

                // Example with a 24 px slop: down at (100,100) and a move to (105,130) give dx 5
                // and dy 30, so the gesture counts as vertical until the next press.
                if (!isVerticalDrag && dy > touchSlop && dy > dx) {
                    isVerticalDrag = true
                }

                if (isVerticalDrag) {
                    parent.requestDisallowInterceptTouchEvent(true)
                } else if (dx > touchSlop && dx > dy) {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            MotionEvent.ACTION_DOWN -> {
                downX = event!!.x
                downY = event.y
                isVerticalDrag = false
                parent.requestDisallowInterceptTouchEvent(true)
                onPagingStateChanged?.invoke(false)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }

        return super.onTouchEvent(event)
    }
}
