package jp.lorbeza.app.view.home.tabs.main.compose.topSearchByFamousBrand

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import jp.lorbeza.usecase.data.BrandCategories
import kotlinx.coroutines.flow.r_2

/**
 * Hosts the brand section in a View hierarchy. Data and callbacks come only from the constructor.
 */
class TopSearchByFamousBrandComposeView constructor(
    context: Context,
    private val brandCategories: r_2<BrandCategories?>,
    private val onClickItem: (BrandCategories.BrandCategory.Shop) -> Unit,
    private val onClickBanner: (BrandCategories.BrandCategory.CategoryBanner) -> Unit,
    private val onClickSeeMore: () -> Unit
) : AbstractComposeView(context) {

    @Composable
    override fun Content() {
        // Passes the constructor values through unchanged.
        showMainContent(
            brandCategories,
            onClickItem,
            onClickBanner,
            onClickSeeMore
        )
    }
}
