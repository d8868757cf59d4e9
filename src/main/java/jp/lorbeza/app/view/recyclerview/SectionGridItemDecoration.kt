/*
 * Sets offsets only on header items (view types 1, 2 and 3); all other items, and views with no
 * adapter or position, get none. A header's column is the number of headers before it modulo
 * spanCount. Each header position's count is worked out once and cached until the adapter's hash
 * code or item count changes. The insets then come from the column guidelines within totalWidth.
 */
package jp.lorbeza.app.view.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * ヘッダーアイテムに列位置に応じた余白を設定するItemDecoration
 *
 * @param spanCount グリッドの列数
 * @param totalWidth 余白の基準値（px）
 * @param density 画面密度
 */
class SectionGridItemDecoration(
    private var spanCount: Int,
    private val totalWidth: Int,
    private val density: Float
) : RecyclerView.ItemDecoration() {

    /**
     * Maps a position to the number of headers before it. The raw count is stored before the
     * modulo, so changing spanCount needs no cache reset.
     */
    private val headerOffsetCache = mutableMapOf<Int, Int>()
    private var cachedAdapterHash = 0
    private var cachedItemCount = 0

    fun setSpanCount(newCount: Int) {
        spanCount = newCount
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter ?: run {
            outRect.setEmpty()
            return
        }

        if (position == RecyclerView.NO_POSITION) {
            outRect.setEmpty()
            return
        }

        // Cache headers index
        val adapterHash = adapter.hashCode()
        val itemCount = adapter.itemCount
        // A different adapter hash or item count drops every cached count.
        if (adapterHash != cachedAdapterHash || itemCount != cachedItemCount) {
            headerOffsetCache.clear()
            cachedAdapterHash = adapterHash
            cachedItemCount = itemCount
        }

        val isHeader = adapter.getItemViewType(position) in
                arrayOf(1, 2, 3)

        if (isHeader) {
            // With totalWidth 30, spanCount 3 and density 2, a header with 4 headers before it is
            // in column 1: guideline 10, next guideline 20, dec 4, giving left 16, right 16 and
            // bottom 18.
            val headerIndex = headerOffsetCache.getOrPut(position) {
                countHeaders(adapter, position)
            } % spanCount

            val guideline = (totalWidth * headerIndex) / spanCount
            val nextGuideline = (totalWidth * (headerIndex + 1)) / spanCount
            val dec = (2 * density).toInt()
            outRect.left = totalWidth - guideline - dec
            outRect.right = nextGuideline - dec
            outRect.bottom = totalWidth - (6 * density).toInt()
        }
        else {
            outRect.setEmpty()
        }
    }

    /**
     * Scans every earlier position, so the cost grows with position; the cache keeps this to once
     * per header.
     */
    private fun countHeaders(adapter: RecyclerView.Adapter<*>, position: Int): Int {
        var count = 0
        for (i in 0 until position) {
            val type = adapter.getItemViewType(i)
            if (type == 1 ||
                type == 2 ||
                type == 3) {
                count++
            }
        }
        return count
    }
}
