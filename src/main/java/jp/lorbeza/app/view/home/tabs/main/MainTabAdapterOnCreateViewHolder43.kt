/*
 * Handles a shop tap using the parent ViewGroup's context by logging a brand logo tap for that
 * shop and then opening the shop's link URL with tracking.
 */
package jp.lorbeza.app.view.home.tabs.main

import android.view.ViewGroup
import jp.lorbeza.app.util.DeepLinkHandler
import jp.lorbeza.app.util.EventTracker
import jp.lorbeza.app.view.web.WebViewBaseFragment
import jp.lorbeza.usecase.data.BrandCategories

class MainTabAdapterOnCreateViewHolder43(private val parent: ViewGroup) : (BrandCategories.BrandCategory.Shop) -> Unit {
    fun openShop(item: BrandCategories.BrandCategory.Shop) {
        EventTracker.ActionEventLogger.logBrandLogoTap(item)
        // WebViewBaseFragment.isExternalUrl decides for each URL whether the link goes to an
        // external browser or stays in the app.
        DeepLinkHandler.openUrlWithTracking(
            parent.context,
            item.linkUrl,
            useExternalBrowser = WebViewBaseFragment.isExternalUrl(item.linkUrl)
        )
    }

    override fun invoke(p1: BrandCategories.BrandCategory.Shop) {
        openShop(p1)
    }
}
