/*
 * Wraps a TopRelatedServiceComposeView in a RecyclerView view holder, created through a factory
 * that passes the service-tab state flow and the click callback straight to that view.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topRelatedService

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import jp.lorbeza.usecase.data.Feature
import jp.lorbeza.usecase.data.PromotionTab

import kotlinx.coroutines.flow.StateFlow

class RelatedServiceViewHolder(
    private val view: TopRelatedServiceComposeView
) : RecyclerView.ViewHolder(view) {

    companion object {

        /**
         * Each call constructs a new view, so no two holders share one; the holder itself adds no
         * binding logic.
         */
        fun create(
            context: Context,
            relatedServices: StateFlow<PromotionTab.ServiceTab>,
            onClickItem: (Feature) -> Unit
        ): RelatedServiceViewHolder {
            return RelatedServiceViewHolder(
                view = TopRelatedServiceComposeView(
                    context = context,
                    relatedServices = relatedServices,
                    onClickItem = onClickItem
                )
            )
        }
    }
}
