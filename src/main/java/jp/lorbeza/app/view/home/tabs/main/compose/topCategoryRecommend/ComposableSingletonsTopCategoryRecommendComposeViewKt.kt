/*
 * Holds the composable lambda that draws the recommended-categories header title from a string
 * resource, as a single object property that TopCategoryRecommendComposeView passes to its header.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topCategoryRecommend

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import jp.lorbeza.app.R
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeHeaderTitle

object ComposableSingletonsTopCategoryRecommendComposeViewKt {

    // Header title of the recommended categories section
    val lambda1: @Composable () -> Unit = {
        TopComposeHeaderTitle(
            text = stringResource(R.string.item_top_promotioncategory_text)
        )
    }
}
