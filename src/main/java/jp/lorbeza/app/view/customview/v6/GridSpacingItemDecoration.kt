package jp.lorbeza.app.view.customview.v6

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces grid cells so the horizontal gap between neighbours totals spacing, and every row after
 * the first gets topSpacing above it. getItemOffsets finds the column from the item's adapter
 * position, then picks an offset routine by includeEdge.
 */
class GridSpacingItemDecoration(private val spanCount: Int, private val spacing: Int, private val topSpacing:Int,private val includeEdge: Boolean = false) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view) // item position
        // This column is right only when every item takes one span and rows fill in order.
        val column = position % spanCount // item column

        if (includeEdge) {
            applyNoOffsets(position, column, outRect, view, parent, state)
        } else {
            applyGridOffsets(position, column, outRect, view, parent, state)
        }
    }

    private fun applyNoOffsets(
        position: Int,
        column: Int,
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
    }

    private fun applyGridOffsets(
        position: Int,
        column: Int,
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // For example, with spanCount 3 and spacing 30, columns 0, 1 and 2 get left/right 0/20,
        // 10/10 and 20/0. Each inner gap is then 30, and the outer edges are 0.
        outRect.left = column * spacing / spanCount
        outRect.right = spacing - (column + 1) * spacing / spanCount
        // Positions below spanCount form the first row and get no top offset.
        if (position >= spanCount) {
            outRect.top = topSpacing // item top
        }
    }
}
