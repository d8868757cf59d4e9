/*
 * Wraps a TopConceptBannerComposeView as a RecyclerView row. The create factory builds the view
 * from the banner StateFlow and click callback; the holder has no bind step, so updates arrive
 * only through the flow.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topConceptBanner

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import jp.lorbeza.service.model.RemoteConfig
import kotlinx.coroutines.flow.StateFlow

class TopConceptBannerViewHolder(private val composeView: TopConceptBannerComposeView) :
    RecyclerView.ViewHolder(composeView) {
    companion object {
        fun create(
            context: Context,
            banner: StateFlow<RemoteConfig.TopConceptBanner>,
            onClickBanner: () -> Unit
        ): TopConceptBannerViewHolder {
            val composeView =
                TopConceptBannerComposeView(context, banner, onClickBanner)
            return TopConceptBannerViewHolder(composeView)
        }
    }
}
