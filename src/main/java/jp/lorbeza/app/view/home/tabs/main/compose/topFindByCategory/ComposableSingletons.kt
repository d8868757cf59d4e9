/*
 * Keeps one composable lambda that draws the category-search title from a string resource, and
 * returns that same instance from getTopFindByCategoryTitle.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topFindByCategory

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import jp.lorbeza.app.R
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeHeaderTitle

/**
 * Stored as a top-level value so every caller gets the identical lambda rather than a new one per
 * call.
 */
private val topFindByCategoryTitle: @Composable () -> Unit = {
    TopComposeHeaderTitle(
        text = stringResource(R.string.top_find_by_category_title)
    )
}

internal fun getTopFindByCategoryTitle(): @Composable () -> Unit {
    return topFindByCategoryTitle
}
