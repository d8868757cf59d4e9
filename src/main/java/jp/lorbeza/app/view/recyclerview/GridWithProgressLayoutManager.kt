/*
 * Grid layout manager whose span sizes follow the adapter's view types. Types 4, 6, 7, 8 and 9
 * fill the whole row, and all other types take one cell. configureSpans runs at construction and
 * can be called again to change the column count or the adapter, installing a new lookup each
 * time.
 */
package jp.lorbeza.app.view.recyclerview

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import jp.lorbeza.app.view.adapter.SafeListAdapter

class GridWithProgressLayoutManager(context: Context, spanCount: Int, adapter: SafeListAdapter): GridLayoutManager(context, spanCount) {

    class ProgressSpanSizeLookup(
        private val adapter: SafeListAdapter,
        private val spanCount: Int
    ): GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return when (adapter.getItemViewType(position)) {
                // full-width rows
                4, 6, 7, 8, 9 -> {
                    // An empty adapter makes even these types take one cell.
                    if (adapter.itemCount != 0) spanCount else 1
                }
                else -> 1
            }
        }
    }

    init {
        configureSpans(spanCount, adapter)
    }

    fun configureSpans(spanCount: Int, adapter: SafeListAdapter) {
        setSpanCount(spanCount)
        val spanSizeLookup = ProgressSpanSizeLookup(adapter, spanCount)
        // A new lookup instance begins with an empty span-index cache.
        spanSizeLookup.isSpanIndexCacheEnabled = true
        setSpanSizeLookup(spanSizeLookup)
    }
}
