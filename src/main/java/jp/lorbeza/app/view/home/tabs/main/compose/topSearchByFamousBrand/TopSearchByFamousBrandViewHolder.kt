/*
 * Wraps a TopSearchByFamousBrandComposeView in a RecyclerView view holder. The companion factory
 * builds that view from a brand-category StateFlow and three click callbacks, so callers never
 * construct the view themselves.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topSearchByFamousBrand

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import jp.lorbeza.usecase.data.BrandCategories

import kotlinx.coroutines.flow.StateFlow

class TopSearchByFamousBrandViewHolder(
    private val view: TopSearchByFamousBrandComposeView
) : RecyclerView.ViewHolder(view) {

    companion object {

        /**
         * Every argument goes unchanged and in the same order to the view's constructor, so the
         * adapter decides which flow and handlers each holder receives.
         */
        fun create(
            context: Context,
            brandCategories: StateFlow<BrandCategories>,
            onClickItem: (BrandCategories.BrandCategory.Shop) -> Unit,
            onClickBanner: (BrandCategories.BrandCategory.CategoryBanner) -> Unit,
            onClickSeeMore: () -> Unit
        ): TopSearchByFamousBrandViewHolder {
            return TopSearchByFamousBrandViewHolder(
                TopSearchByFamousBrandComposeView(
                    context,
                    brandCategories,
                    onClickItem,
                    onClickBanner,
                    onClickSeeMore
                )
            )
        }
    }
}
