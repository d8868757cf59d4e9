/*
 * Handles a tap on a bound row's feature by logging the feature title as a related-services view
 * and then opening its link URL through the deep-link handler.
 */
package jp.lorbeza.app.view.home.tabs.main

import androidx.recyclerview.widget.RecyclerView
import jp.lorbeza.app.util.DeepLinkHandler
import jp.lorbeza.app.util.EventTracker
import jp.lorbeza.usecase.data.Feature

class MainTabAdapterOnBindViewHolder1(private val holder: RecyclerView.ViewHolder) : (Feature) -> Unit {
    fun trackAndOpenFeature(feature: Feature) {
        // The context is taken from the holder's item view each time a feature is opened.
        val context = holder.itemView.context
        EventTracker.ActionEventLogger.logRelatedServicesView(feature.title)
        DeepLinkHandler.openUrl(context, feature.linkUrl)
    }

    override fun invoke(p1: Feature) {
        trackAndOpenFeature(p1)
    }
}
