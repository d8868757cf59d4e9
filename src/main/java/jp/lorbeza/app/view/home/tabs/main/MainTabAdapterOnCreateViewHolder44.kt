/*
 * Handles a tap on a category banner by logging a brand PR view for it and then opening the
 * banner's link URL with tracking, using the parent ViewGroup's context.
 */
package jp.lorbeza.app.view.home.tabs.main

import android.view.ViewGroup
import jp.lorbeza.app.util.DeepLinkHandler
import jp.lorbeza.app.util.EventTracker
import jp.lorbeza.app.view.web.WebViewBaseFragment
import jp.lorbeza.usecase.data.BrandCategories

class MainTabAdapterOnCreateViewHolder44(private val parent: ViewGroup) : (BrandCategories.BrandCategory.CategoryBanner) -> Unit {
    fun openCategoryBanner(banner: BrandCategories.BrandCategory.CategoryBanner) {
        EventTracker.ActionEventLogger.logBrandPrView(banner)
        // The external-browser flag comes from WebViewBaseFragment.isExternalUrl on the same link,
        // so the routing can change from one banner to the next.
        DeepLinkHandler.openUrlWithTracking(
            parent.context,
            banner.linkUrl,
            useExternalBrowser = WebViewBaseFragment.isExternalUrl(banner.linkUrl)
        )
    }

    override fun invoke(p1: BrandCategories.BrandCategory.CategoryBanner) {
        openCategoryBanner(p1)
    }
}
