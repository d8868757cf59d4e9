/*
 * Watches a linear list while it scrolls and requests the next page through optional callbacks
 * when the end comes near. Each onScrolled runs checkLoadMore. While a load is pending,
 * checkLoadMore waits until the item count grows past the recorded total plus one. After that it
 * fires once per threshold hit with an increased page number. reset sets the state back to page 1
 * for a new list.
 */
package jp.lorbeza.app.view.recyclerview

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.lorbeza.app.viewmodel.ProgressListener

class EndlessScrollListener(
    private val visibleThreshold: Int,
    layoutManager: LinearLayoutManager,
    private val loadMoreCallback: ProgressListener? = null,
    private val pageCallback: RecyclerItemClickListener? = null
    ): ScrollVisibilityListener() {

    private var previousTotal = 0
    private var currentPage = 1

    /**
     * Starts true, so nothing fires until the first page of items has arrived.
     */
    private var loading = true

    var layoutManager: LinearLayoutManager = layoutManager

    fun reset() {
        loading = true
        previousTotal = 0
        currentPage = 1
    }

    private fun checkLoadMore(recyclerView: RecyclerView) {
        val visibleItemCount: Int = recyclerView.childCount
        val totalItemCount: Int = layoutManager.itemCount
        val firstVisibleItem: Int = layoutManager.findFirstVisibleItemPosition()

        if (loading) {
            // With previousTotal 20, the count must reach 22 before loading clears; growth of a
            // single item keeps waiting. From the start, at least 2 items are needed.
            if (totalItemCount > (previousTotal + 1)) {
                loading = false
                previousTotal = totalItemCount
            }
        }
        // With 30 items, 5 children, the first visible item at 22 and a threshold of 3, the check
        // is 25 <= 25, so the next page is requested.
        if (!loading && (totalItemCount - visibleItemCount)
            <= (firstVisibleItem + visibleThreshold)
        ) {
            // End has been reached
            currentPage++
            loading = true

            pageCallback?.let {
                // post runs the callback after the current scroll pass, and it reads currentPage
                // when it runs, not when it was posted.
                recyclerView.post {
                    pageCallback.onPositionSelected(this.currentPage)
                }
            }

            loadMoreCallback?.let {
                recyclerView.post {
                    loadMoreCallback.onProgress(this.currentPage)
                }
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        checkLoadMore(recyclerView)
    }
}
