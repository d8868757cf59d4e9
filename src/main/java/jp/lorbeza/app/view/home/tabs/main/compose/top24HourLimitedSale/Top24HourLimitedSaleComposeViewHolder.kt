package jp.lorbeza.app.view.home.tabs.main.compose.top24HourLimitedSale

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import jp.lorbeza.app.R
import jp.lorbeza.app.view.home.tabs.main.compose.TopHorizontalScrollWithFooterComposeView
import jp.lorbeza.usecase.data.DailySaleList
import jp.lorbeza.usecase.data.ListItem
import kotlinx.coroutines.flow.r

/**
 * The same view is passed on as the ViewHolder's itemView.
 */
class Top24HourLimitedSaleComposeViewHolder(
    private val view: TopHorizontalScrollWithFooterComposeView
) : RecyclerView.ViewHolder(view) {

    companion object {
        /**
         * Each call builds a new TopHorizontalScrollWithFooterComposeView. The header, footer
         * title and await/clip flags are fixed for this section, while the data flow and both
         * click handlers come from the caller.
         */
        fun create(
            context: Context,
            dailySaleList: r<DailySaleList>,
            onClickItem: (ListItem, Int) -> Unit,
            onClickFooter: () -> Unit
        ): Top24HourLimitedSaleComposeViewHolder {
            return Top24HourLimitedSaleComposeViewHolder(
                TopHorizontalScrollWithFooterComposeView(
                    context = context,
                    headerContent = Top24HourLimitedSaleComposeViewHolderSingletons.headerLambda,
                    contentFlow = dailySaleList,
                    onClickItem = onClickItem,
                    footerTitleResId = R.string.top_compose_footer_top24HourLimitedSale,
                    onClickFooter = onClickFooter,
                    awaitItemWidth = true,
                    awaitHeight = true,
                    clipToPadding = true
                )
            )
        }
    }
}
