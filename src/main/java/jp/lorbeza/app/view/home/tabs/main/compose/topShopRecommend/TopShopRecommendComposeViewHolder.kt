/*
 * Builds a RecyclerView row for shop PR recommendations that holds a horizontally scrolling
 * Compose view. The companion factory passes a header composable, the platinumMatchAds flow and
 * the click callback into a TopHorizontalScrollComposeView, then wraps that view in the holder.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topShopRecommend

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import jp.lorbeza.app.R
import jp.lorbeza.app.view.home.tabs.main.compose.TopHorizontalScrollComposeView
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeHeader
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeHeaderTitle
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeLabelType
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeLabel
import jp.lorbeza.usecase.data.ListItem
import jp.lorbeza.usecase.data.PlatinumMatchAds

import kotlinx.coroutines.flow.StateFlow

class TopShopRecommendComposeViewHolder(
    private val view: TopHorizontalScrollComposeView
) : RecyclerView.ViewHolder(view) {
    companion object {
        /**
         * The flow and callback go straight to the view, and the holder keeps only that view. Taps
         * reach onClickItem with a ListItem and an Int.
         */
        fun create(
            context: Context,
            platinumMatchAds: StateFlow<PlatinumMatchAds>,
            onClickItem: (ListItem, Int) -> Unit
        ) = TopShopRecommendComposeViewHolder(
            TopHorizontalScrollComposeView(
                context,
                {
                    // The header pairs a PR label icon with a title. getString runs inside the
                    // lambda, so the title is read with the captured context each time the header
                    // composes.
                    TopComposeHeader(
                        mainContent = {
                            TopComposeHeaderTitle(
                                icon = {
                                    TopComposeLabel(TopComposeLabelType.PR)
                                },
                                text = context.getString(R.string.v6_home_shop_pr_title)
                            )
                        }
                    )
                },
                platinumMatchAds,
                onClickItem
            )
        )
    }
}
