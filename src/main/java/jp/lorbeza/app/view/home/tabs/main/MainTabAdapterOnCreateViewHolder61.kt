/*
 * Handles a feature tapped at a list position by logging the tap with its rank and opening the
 * feature's link URL in WebViewActivity.
 */
package jp.lorbeza.app.view.home.tabs.main

import android.view.ViewGroup
import jp.lorbeza.app.util.EventTracker
import jp.lorbeza.app.view.activity.WebViewActivity
import jp.lorbeza.usecase.data.Feature

class MainTabAdapterOnCreateViewHolder61(private val parent: ViewGroup) : (Feature, Int) -> Unit {
    fun openFeatureAt(feature: Feature, index: Int) {
        // The index is zero-based while the logged rank is one-based, so the item at index 0 is
        // logged as 1.
        EventTracker.ActionEventLogger.logCategoryRecTap(index + 1)
        WebViewActivity.startWebView(parent.context, feature.linkUrl)
    }

    override fun invoke(p1: Feature, p2: Int) {
        openFeatureAt(p1, p2)
    }
}
