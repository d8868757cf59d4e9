package jp.lorbeza.app.view.home.tabs.main.compose.topCouponRecommend

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import jp.lorbeza.usecase.data.RecommendCoupons
import kotlinx.coroutines.flow.r_2

/**
 * クーポンおすすめ
 */
class TopCouponRecommendComposeView(
    context: Context,
    private val onClickItem: (item: RecommendCoupons.Item, index: Int) -> Unit,
    private val onClickNotes: () -> Unit,
    private val onClickSeeMore: () -> Unit,
    private val recommendCoupons: r_2<RecommendCoupons>
) : AbstractComposeView(context) {

    /**
     * AbstractComposeView calls this to build the view's composition. The view holds no state of
     * its own.
     */
    @Composable
    override fun Content() {
        // The three callbacks are positional, so their order must match showMainContent: item
        // click, then notes, then see more.
        showMainContent(
            recommendCoupons, onClickItem, onClickNotes, onClickSeeMore
        )
    }
}
