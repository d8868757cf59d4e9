package jp.lorbeza.app.view.home.tabs.main.compose.topFindByCategory

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.AbstractComposeView
import jp.lorbeza.usecase.data.Category
import jp.lorbeza.usecase.data.PromotionTab
import kotlinx.coroutines.flow.StateFlow

class TopFindByCategoryComposeView(
    context: Context,
    private val categories: StateFlow<PromotionTab.CategoryTab>,
    private val onClickItem: (Category.SubCategory) -> Unit,
    private val onClickSeeMore: () -> Unit,
) : AbstractComposeView(context) {

    @Composable
    override fun Content() {
        // Collecting the StateFlow recomposes this view whenever a new category tab is emitted.
        val currentCategory by categories.collectAsState()

        // When subCategories is null or empty, nothing is drawn, so no empty section appears.
        currentCategory.subCategories
            ?.takeIf { it.isNotEmpty() }
            ?.let { subCategories ->
                showMainContent(
                    findByCategories = subCategories,
                    onClickItem = onClickItem,
                    onClickSeeMore = onClickSeeMore
                )
            }
    }
}
