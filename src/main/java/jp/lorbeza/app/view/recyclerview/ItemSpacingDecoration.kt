/*
 * Gives every item left, right and bottom spacing, and gives the first item top spacing too. Each
 * value is spacing minus a small amount scaled by density; for example, with spacing 24 and
 * density 2 the top is 18, the sides 20 and the bottom 12.
 */
package jp.lorbeza.app.view.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemSpacingDecoration(private val spacing: Int, private val density: Float) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        // A view with NO_POSITION (-1) gets side and bottom spacing but no top.
        val position = parent.getChildAdapterPosition(view)

        // Add top margin only for the first item
        if (position == 0) {
            outRect.top = spacing - (3 * density).toInt()
        }
        outRect.left = spacing - (2 * density).toInt()
        outRect.right = spacing - (2 * density).toInt()
        outRect.bottom = spacing - (6 * density).toInt()

    }
}
