/*
 * Handles a subcategory tap by logging a category list tap and then opening a URL built from the
 * subcategory's categId.
 */
package jp.lorbeza.app.view.home.tabs.main

import android.view.ViewGroup
import app.links.AppLinks
import jp.lorbeza.app.util.DeepLinkHandler
import jp.lorbeza.app.util.EventTracker
import jp.lorbeza.usecase.data.Category

class MainTabAdapterOnCreateViewHolder59(private val parent: ViewGroup) : (Category.SubCategory) -> Unit {
    fun openSubCategory(subcategory: Category.SubCategory) {
        EventTracker.ActionEventLogger.logCategoryListTap()
        // categId is converted with toLong before being passed to
        // AppLinks.PremiumUrls.INSTANCE.toIdString, and the resulting string is the URL handed to
        // openUrl.
        DeepLinkHandler.openUrl(parent.context, AppLinks.PremiumUrls.INSTANCE.toIdString(subcategory.categId.toLong()))
    }

    override fun invoke(p1: Category.SubCategory) {
        openSubCategory(p1)
    }
}
