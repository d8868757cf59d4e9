/*
 * Wraps a TopHorizontalScrollWithFooterComposeView as a RecyclerView view holder so one horizontal
 * keyword row can sit in a RecyclerView list. create() builds the compose view with a title
 * header, the feature keyword StateFlow as the scrolling list, the feature_keyword_footer string
 * and both click callbacks. It then wraps that view in a holder, so callers build holders through
 * create rather than the constructor.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topFeatureKeyword

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import jp.lorbeza.app.R
import jp.lorbeza.app.view.home.tabs.main.compose.TopHorizontalScrollWithFooterComposeView
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeHeader
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeHeaderTitle
import jp.lorbeza.usecase.data.FeatureKeyWord
import jp.lorbeza.usecase.data.ListItem
import kotlinx.coroutines.flow.StateFlow

class TopFeatureKeywordComposeViewHolder(
    private val composeView: TopHorizontalScrollWithFooterComposeView
) : RecyclerView.ViewHolder(composeView) {
    companion object {
        fun create(
            context: Context,
            titleText: String,
            featureKeyWord: StateFlow<FeatureKeyWord>,
            onClickItem: (ListItem, Int) -> Unit,
            onClickFooter: () -> Unit
        ): TopFeatureKeywordComposeViewHolder {
            // The title string is captured into the header lambda once, here; only the keyword
            // list arrives as a StateFlow, so a different title needs a new holder.
            val composeView = TopHorizontalScrollWithFooterComposeView(
                context,
                header = {
                    TopComposeHeader(
                        mainContent = {
                            TopComposeHeaderTitle(text = titleText)
                        }
                    )
                },
                horizonScrollList = featureKeyWord,
                onClickItem = onClickItem,
                footerText = R.string.feature_keyword_footer,
                onClickFooter = onClickFooter
            )

            return TopFeatureKeywordComposeViewHolder(composeView)
        }
    }
}
