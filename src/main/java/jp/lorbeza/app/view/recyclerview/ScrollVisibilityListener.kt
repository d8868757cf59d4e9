/*
 * Turns vertical scroll deltas into hide and show events. While visible, downward travel past 80
 * pixels calls onHide if it is set. While hidden, upward travel past 80 pixels calls onShow.
 */
package jp.lorbeza.app.view.recyclerview

import androidx.recyclerview.widget.RecyclerView

open class ScrollVisibilityListener: RecyclerView.OnScrollListener() {
    private var onHide: (() -> Unit)? = null
    private var onShow: (() -> Unit)? = null
    private var visible = true
    private var scrollDistance = 0
    private val threshold = 80

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        updateVisibility(dy)
    }

    private fun updateVisibility(dy: Int) {
        // The check runs before this dy is added, so the switch comes one event late; e.g. while
        // visible, deltas of 50 and 40 sum to 90, and the next onScrolled hides.
        if (visible && scrollDistance > threshold) {
            onHide?.invoke()
            visible = false
            scrollDistance = 0
        } else if (!visible && scrollDistance < -threshold) {
            onShow?.invoke()
            visible = true
            scrollDistance = 0
        }
        // Only movement in the direction that would flip the state is summed; movement the other
        // way never reduces the total.
        if ((visible && dy > 0) || (!visible && dy < 0)) {
            scrollDistance += dy
        }
    }
}
