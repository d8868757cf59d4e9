package tv.every.check.sdk.presentation.adapter

import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Snaps the product list so an item's start edge rests at the list's start (Gravity.START); any
 * other gravity snaps to the centre as LinearSnapHelper does.
 */
class ProductSnapHelper(private val gravity: Int) : LinearSnapHelper() {

    override fun calculateDistanceToFinalSnap(
        layoutManager: RecyclerView.LayoutManager,
        targetView: View
    ): IntArray? {
        if (gravity != Gravity.START) return super.calculateDistanceToFinalSnap(layoutManager, targetView)
        val helper = helperFor(layoutManager)
        val distance = helper.getDecoratedStart(targetView) - helper.startAfterPadding
        return if (layoutManager.canScrollHorizontally()) intArrayOf(distance, 0) else intArrayOf(0, distance)
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        val manager = layoutManager as? LinearLayoutManager
        if (gravity != Gravity.START || manager == null) return super.findSnapView(layoutManager)
        val first = manager.findFirstVisibleItemPosition()
        // Nothing shown, or the end of the list reached: the list stays where it is.
        if (first == RecyclerView.NO_POSITION ||
            manager.findLastCompletelyVisibleItemPosition() == manager.itemCount - 1
        ) return null
        val firstView = manager.findViewByPosition(first) ?: return null
        val helper = helperFor(layoutManager)
        // The first item wins while at least half of it is shown, else the next one.
        return if (helper.getDecoratedEnd(firstView) - helper.startAfterPadding >= helper.getDecoratedMeasurement(firstView) / 2) {
            firstView
        } else {
            manager.findViewByPosition(first + 1)
        }
    }

    private fun helperFor(layoutManager: RecyclerView.LayoutManager): OrientationHelper =
        if (layoutManager.canScrollHorizontally()) OrientationHelper.createHorizontalHelper(layoutManager)
        else OrientationHelper.createVerticalHelper(layoutManager)
}
