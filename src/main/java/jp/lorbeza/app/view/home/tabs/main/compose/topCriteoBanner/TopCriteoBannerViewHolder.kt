/*
 * Wraps a compose-based banner view in a RecyclerView holder, with a factory that builds that view
 * from a banner state flow, a config and two callbacks.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topCriteoBanner

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import jp.lorbeza.service.model.RemoteConfig
import jp.lorbeza.usecase.data.CriteoHomeData
import kotlinx.coroutines.flow.StateFlow

/**
 * Keeps the view as a typed private field beside the base itemView, so the holder can reach the
 * compose view's own members without a cast.
 */
class TopCriteoBannerViewHolder(
    private val view: TopCriteoBannerComposeView
) : RecyclerView.ViewHolder(view) {

    companion object {
        /**
         * Builds the view first and then wraps it, so the caller supplies only data and callbacks,
         * which pass through unchanged.
         */
        fun create(
            context: Context,
            criteoBanner: StateFlow<CriteoHomeData.RecommendedCampaign>,
            remoteConfig: RemoteConfig.HomeCriteo,
            onDisplayBanner: (CriteoHomeData.RecommendedCampaign) -> Unit,
            onClickBanner: (CriteoHomeData.RecommendedCampaign) -> Unit
        ): TopCriteoBannerViewHolder {
            val composeView = TopCriteoBannerComposeView(
                context = context,
                criteoBanner = criteoBanner,
                remoteConfig = remoteConfig,
                onDisplayBanner = onDisplayBanner,
                onClickBanner = onClickBanner,
            )
            return TopCriteoBannerViewHolder(composeView)
        }
    }
}
