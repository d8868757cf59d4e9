package jp.lorbeza.app.view.home.tabs.main

/**
 * Passed as reloadData. It delegates to the adapter's onTopMoreClick.
 */
internal class NotifyAdapterUpdate(
    private val mainTabAdapter: MainTabAdapter
) : () -> Unit {
    override fun invoke() {
        mainTabAdapter.onTopMoreClick()
    }
}
