/*
 * View holder for the 24-hour limited sale section of the home main tab. Its only logic is the
 * create factory, which builds a TopHorizontalScrollWithFooterComposeView and wraps it.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.top24HourLimitedSale

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import jp.lorbeza.app.R
import jp.lorbeza.app.view.home.tabs.main.compose.TopHorizontalScrollWithFooterComposeView
import jp.lorbeza.usecase.data.DailySaleList
import jp.lorbeza.usecase.data.ListItem
import kotlinx.coroutines.flow.StateFlow

class Top24HourLimitedSaleComposeViewHolder(
    private val view: TopHorizontalScrollWithFooterComposeView
) : RecyclerView.ViewHolder(view) {

    companion object {
        /**
         * Passes the caller's sale list flow and both click callbacks straight through to the
         * view. The header is the shared lambda from the singletons object, the footer label is a
         * string resource id, and isPoint, isOffRate and isHighlighted are all set to true.
         */
        fun create(
            context: Context,
            dailySaleList: StateFlow<DailySaleList>,
            onClickItem: (ListItem, Int) -> Unit,
            onClickFooter: () -> Unit
        ): Top24HourLimitedSaleComposeViewHolder {
            return Top24HourLimitedSaleComposeViewHolder(
                TopHorizontalScrollWithFooterComposeView(
                    context = context,
                    header = Top24HourLimitedSaleComposeViewHolderSingletons.headerLambda,
                    horizonScrollList = dailySaleList,
                    onClickItem = onClickItem,
                    footerText = R.string.top_compose_footer_top24HourLimitedSale,
                    onClickFooter = onClickFooter,
                    isPoint = true,
                    isOffRate = true,
                    isHighlighted = true
                )
            )
        }
    }
}
