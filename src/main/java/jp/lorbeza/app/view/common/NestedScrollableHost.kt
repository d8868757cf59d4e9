/*
 * Keeps an ancestor ViewPager2 from taking drags that the first child of this layout can still
 * scroll. Each event passing through onInterceptTouchEvent is inspected. ACTION_DOWN stores the
 * start point in initialX and initialY and stops all ancestors from intercepting. Each later
 * ACTION_MOVE compares the offset from that point with the touch slop, then keeps that block or
 * lifts it. The host never intercepts for itself; it acts only through the flag it sets on its
 * parent chain.
 */
package jp.lorbeza.app.view.common

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout

import androidx.viewpager2.widget.ViewPager2

import kotlin.math.absoluteValue
import kotlin.math.sign

/**
 * 子Viewのスクロールと親ViewPager2のスワイプが競合しないよう、親によるタッチイベントの横取りを制御する
 */
class NestedScrollableHost @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private var touchSlop = 0

    private var initialX = 0f
    private var initialY = 0f

    init {
        initTouchSlop()
    }

    private fun canScrollInDirection(orientation: Int, direction: Float): Boolean {
        // Negated because a drag reveals content on the opposite side: a drag with dx = +30 gives
        // sign -1, which asks whether the child can still scroll toward its start.
        val sign = (-direction)
            .sign.toInt()
        return child()?.let {
            when (orientation) {
                ViewPager2.ORIENTATION_HORIZONTAL -> {
                    it.canScrollHorizontally(sign)
                }
                ViewPager2.ORIENTATION_VERTICAL -> {
                    it.canScrollVertically(sign)
                }
                else -> {
                    false
                }
            }
        } ?: false
    }

    private fun child() = if (childCount > 0) getChildAt(0) else null

    private fun handleInterceptTouchEvent(event: MotionEvent) {
        // With no ViewPager2 among the ancestors, nothing is blocked or released.
        val orientation = findViewPager()?.orientation ?: return
        // Avoid blocking touch interception, if the pager cannot scroll anyway.
        if (!canScrollInDirection(orientation, -1f) && !canScrollInDirection(orientation, 1f))
            return

        if (event.action == MotionEvent.ACTION_DOWN) {

            initialX = event.x
            initialY = event.y
            parent.requestDisallowInterceptTouchEvent(true)

        } else if (event.action == MotionEvent.ACTION_MOVE) {
            val dx = event.x - initialX
            val dy = event.y - initialY

            val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

            // assuming ViewPager2 touch-slop is 2x touch-slop of child
            val scaledDx = dx.absoluteValue * if (isVpHorizontal) .5f else 1f
            val scaledDy = dy.absoluteValue * if (isVpHorizontal) 1f else .5f

            // Nothing is decided until one scaled offset passes the slop. With touchSlop 8 and a
            // horizontal pager, dx 20 and dy 4 scale to 10 and 4, which is a parallel drag, so the
            // child is asked.
            if (scaledDx > touchSlop || scaledDy > touchSlop) {

                if (isVpHorizontal == (scaledDy > scaledDx)) {
                    // Gesture is perpendicular, allow all parents to intercept
                    parent.requestDisallowInterceptTouchEvent(false)

                } else {
                    // Gesture is parallel, query child if movement in that direction is possible
                    if (canScrollInDirection(orientation, if (isVpHorizontal) dx else dy)) {
                        // Child can scroll, disallow all parents to intercept
                        parent.requestDisallowInterceptTouchEvent(true)

                    } else {
                        // Child cannot scroll, allow all parents to intercept
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        }
    }

    private fun initTouchSlop() {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    // 本Viewから見て一番近い親のViewPager2を取得する
    private fun findViewPager(): ViewPager2? {
        // Walks up until it finds a ViewPager2 or the next parent is not a View, as at the view
        // root; in that case the as? cast yields null.
        var view: View? = parent as View?
        while (view != null && view !is ViewPager2 && view.parent is View) {
            view = view.parent as View
        }
        return view as? ViewPager2
    }

    /**
     * The return value is always that of FrameLayout, so the decision reaches ancestors only
     * through requestDisallowInterceptTouchEvent.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        handleInterceptTouchEvent(ev)
        return super.onInterceptTouchEvent(ev)
    }
}
