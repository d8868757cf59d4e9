/*
 * On each scroll, if the view model reports a roulette banner, every visible V6HomeUserViewHolder
 * tracks roulette visibility, redrawing all adapter rows when it comes on screen and calling
 * onHomeResume when it leaves.
 */
package jp.lorbeza.app.view.home.tabs.main

import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

class OnViewCreatedScrollListener(
    private val view: RecyclerView,
    private val fragment: MainTabFragment,
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // Stops early when the adapter is unset or not a MainTabAdapter, since both callbacks need
        // it.
        val adapter = view.adapter as? MainTabAdapter ?: return
        if (fragment.viewModel.hasRouletteBanner()) {
            recyclerView.children
                .mapNotNull(FindUserViewHolder(recyclerView))
                .forEach {
                    it.trackRouletteVisibility(
                        recyclerView = recyclerView,
                        onRouletteOnScreen = NotifyAdapterUpdate(adapter),
                        onRouletteOffScreen = RefreshAdapterItems(adapter)
                    )
                }
        }
    }
}
