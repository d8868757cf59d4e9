package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of the live lists: verticalSpacing between neighbouring items, sideSpacing before the
 * first and after the last item, bottomSpacing under every item.
 */
class ProductSpacingDecoration(
    private val verticalSpacing: Int,
    private val sideSpacing: Int,
    private val bottomSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = state.itemCount - 1
        outRect.left = if (position == 0) sideSpacing else 0
        outRect.right = if (position == last) sideSpacing else verticalSpacing
        outRect.bottom = bottomSpacing
    }
}
