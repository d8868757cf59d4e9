package jp.lorbeza.app.view.home.tabs.main

/**
 * Passed as reloadData. It redraws every row of the adapter.
 */
internal class NotifyAdapterUpdate(
    private val mainTabAdapter: MainTabAdapter
) : () -> Unit {
    override fun invoke() {
        mainTabAdapter.notifyDataSetChanged()
    }
}
