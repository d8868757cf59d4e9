/*
 * Handles a feature tap by logging the feature title as a related-services view and opening its
 * link URL with the parent ViewGroup's context.
 */
package jp.lorbeza.app.view.home.tabs.main

import android.view.ViewGroup
import jp.lorbeza.app.util.DeepLinkHandler
import jp.lorbeza.app.util.EventTracker
import jp.lorbeza.usecase.data.Feature

class MainTabAdapterOnCreateViewHolder49(private val parent: ViewGroup) : (Feature) -> Unit {
    fun openFeature(feature: Feature) {
        EventTracker.ActionEventLogger.logRelatedServicesView(feature.title)
        DeepLinkHandler.openUrl(parent.context, feature.linkUrl)
    }

    override fun invoke(p1: Feature) {
        openFeature(p1)
    }
}
