/*
 * Wraps TopCriteoRecommendComposeView in a RecyclerView.ViewHolder so an adapter can show the
 * Criteo section as one list item. The companion create builds the view from the flow, the
 * configuration and the callbacks, and then returns a holder around it.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topCriteoRecommend

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import jp.lorbeza.service.model.RemoteConfig
import jp.lorbeza.usecase.data.CriteoHomeData
import kotlinx.coroutines.flow.StateFlow

/**
 * The holder has no bind step, so once it is created its content changes only through new
 * emissions on the flow it was given.
 */
class TopCriteoRecommendViewHolder(private val view: TopCriteoRecommendComposeView) :
    RecyclerView.ViewHolder(view) {

    companion object {
        /**
         * Each call builds a fresh view and composition. Holders created from the same flow share
         * its values but nothing else.
         */
        fun create(
            context: Context,
            criteoRecommend: StateFlow<CriteoHomeData.PickUpItem>,
            remoteConfig: RemoteConfig.HomeCriteo,
            onDisplayBanner: (CriteoHomeData.PickUpItem) -> Unit,
            onClickBanner: (CriteoHomeData.PickUpItem) -> Unit,
            onDisplayProduct: (CriteoHomeData.Product) -> Unit,
            onClickProduct: (CriteoHomeData.Product) -> Unit,
        ): TopCriteoRecommendViewHolder {
            val view = TopCriteoRecommendComposeView(
                context = context,
                criteoRecommend = criteoRecommend,
                remoteConfig = remoteConfig,
                onDisplayBanner = onDisplayBanner,
                onClickBanner = onClickBanner,
                onDisplayProduct = onDisplayProduct,
                onClickProduct = onClickProduct,
            )
            return TopCriteoRecommendViewHolder(view)
        }
    }
}
