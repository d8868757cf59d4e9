/*
 * Shows one category's recommended items as a Compose view inside the home list. It collects the
 * shared StateFlow and picks the entry at listIndex; while that index is out of range nothing is
 * drawn, and an emission that adds the entry makes it appear.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topItemRecommend

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.AbstractComposeView
import jp.lorbeza.usecase.data.CategoryRecommendList
import jp.lorbeza.usecase.data.ListItem
import kotlinx.coroutines.flow.StateFlow

class TopItemRecommendComposeView constructor(
    context: Context,
    private val categoryRecommendList: StateFlow<CategoryRecommendList>,
    private val listIndex: Int,
    private val onClickItem: (ListItem, Int) -> Unit
) : AbstractComposeView(context) {
    @Composable
    override fun Content() {
        // getOrNull gives null for index 3 on a list of three, so the let block is skipped.
        categoryRecommendList.collectAsState().value.itemLists.getOrNull(listIndex)
            ?.let { categoryRecommendList ->
                MainContent(
                    categoryRecommendList,
                    listIndex,
                    onClickItem
                )
            }
    }
}
