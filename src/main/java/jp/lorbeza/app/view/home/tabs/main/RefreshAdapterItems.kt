/*
 * Callback that calls the held adapter's onHomeResume on each invocation.
 */
package jp.lorbeza.app.view.home.tabs.main

internal class RefreshAdapterItems(
    private val mainTabAdapter: MainTabAdapter
) : () -> Unit {
    override fun invoke() {
        mainTabAdapter.onHomeResume()
    }
}
