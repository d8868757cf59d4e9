/*
 * Builds a RecyclerView holder around the shared TopHorizontalScrollWithFooterComposeView. It sets
 * this package's header lambda as the header and the price-list StateFlow as the horizontally
 * scrolling source, and passes the click callbacks through unchanged. The item callback receives
 * both the tapped ListItem and its position.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topPontaPassPrice

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import jp.lorbeza.app.R
import jp.lorbeza.app.view.home.tabs.main.compose.TopHorizontalScrollWithFooterComposeView
import jp.lorbeza.usecase.data.AuExclusivePriceList
import jp.lorbeza.usecase.data.ListItem
import kotlinx.coroutines.flow.StateFlow

class TopPontaPassPriceViewHolder(private val composeView: TopHorizontalScrollWithFooterComposeView) : RecyclerView.ViewHolder(composeView) {
    companion object {
        fun create(
            context: Context,
            auExclusivePriceList: StateFlow<AuExclusivePriceList>,
            onClickItem: (item: ListItem, position: Int) -> Unit,
            onClickFooter: () -> Unit,
        ): TopPontaPassPriceViewHolder {
            // The footer text is passed as a resource id rather than a resolved string, so the
            // compose view resolves it when it draws.
            return TopPontaPassPriceViewHolder(
                TopHorizontalScrollWithFooterComposeView(
                    context,
                    header = TopPontaPassPriceLambda.lambda,
                    horizonScrollList = auExclusivePriceList,
                    onClickItem = onClickItem,
                    footerText = R.string.top_see_more_au_price_only,
                    onClickFooter = onClickFooter
                )
            )
        }
    }
}
