/*
 * A no-argument handler for the brand portal "more" tap that logs the tap and opens the landing
 * page URL.
 */
package jp.lorbeza.app.view.home.tabs.main

import android.view.ViewGroup
import jp.lorbeza.app.util.DeepLinkHandler
import jp.lorbeza.app.util.EventTracker

class MainTabAdapterOnCreateViewHolder45(
    private val parent: ViewGroup,
    private val adapter: MainTabAdapter
) : () -> Unit {
    fun openLandingPage() {
        EventTracker.ActionEventLogger.logBrandPortalMoreTap()
        // The value is read at tap time, so the URL follows the latest brand categories rather
        // than those present when the handler was built.
        val data = adapter.viewModel.brandCategories.value
        DeepLinkHandler.openUrl(parent.context, data.lpUrl)
    }

    override fun invoke() {
        openLandingPage()
    }
}
