/*
 * Wraps a horizontally scrolling Compose view in a RecyclerView holder so the rebuy recommendation
 * row can sit in a list. The companion factory builds that view with a titled header and hands it
 * the recommendations flow and the click callback.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topRebuyRecommend

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import jp.lorbeza.app.R
import jp.lorbeza.app.view.home.tabs.main.compose.TopHorizontalScrollComposeView
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeHeader
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeHeaderTitle
import jp.lorbeza.usecase.data.ListItem
import jp.lorbeza.usecase.data.ReBuyRecommends
import kotlinx.coroutines.flow.StateFlow

internal class TopRebuyRecommendComposeViewHolder(
    private val view: TopHorizontalScrollComposeView
) : RecyclerView.ViewHolder(view) {

    companion object {
        /**
         * Every call builds a new view. The holder keeps neither the flow nor the callback; only
         * the view holds them.
         */
        fun create(
            context: Context,
            reBuyRecommends: StateFlow<ReBuyRecommends>,
            onClickItem: (id: ListItem, position: Int) -> Unit
        ): TopRebuyRecommendComposeViewHolder {
            val composeView = TopHorizontalScrollComposeView(
                context,
                {
                    // The title is resolved through context.getString inside the header lambda, so
                    // it is looked up each time that lambda composes.
                    TopComposeHeader(mainContent = {
                        TopComposeHeaderTitle(text = context.getString(R.string.home_rebuy_content_label))
                    })
                },
                reBuyRecommends,
                onClickItem,
                true
            )
            // The holder exposes only the view it was given.
            return TopRebuyRecommendComposeViewHolder(composeView)
        }
    }
}
