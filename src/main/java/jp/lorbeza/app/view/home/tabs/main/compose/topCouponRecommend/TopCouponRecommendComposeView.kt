/*
 * Shows a recommended-coupon section as a classic Android View that hosts Compose. The host takes
 * three click callbacks and a StateFlow of RecommendCoupons when it is built, and Content passes
 * them unchanged to MainContent. MainContent collects the flow, so each new value recomposes the
 * section. Inside TopComposeRoot it stacks a header with a notes link, a horizontally scrolling
 * row of cards and a footer with the see-more action.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topCouponRecommend

import android.content.Context
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import jp.lorbeza.app.R
import jp.lorbeza.app.view.compose.theme.CustomTheme
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeFooter
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeHeader
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeHeaderLink
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeRoot
import jp.lorbeza.usecase.data.RecommendCoupons
import kotlinx.coroutines.flow.StateFlow

/**
 * クーポンおすすめ
 */
class TopCouponRecommendComposeView(
    context: Context,
    private val onClickItem: (item: RecommendCoupons.Item, index: Int) -> Unit,
    private val onClickNotes: () -> Unit,
    private val onClickSeeMore: () -> Unit,
    private val recommendCoupons: StateFlow<RecommendCoupons>
) : AbstractComposeView(context) {

    @Composable
    override fun Content() {
        // The three callbacks are positional, so their order must match MainContent: item
        // click, then notes, then see more.
        MainContent(
            recommendCoupons, onClickItem, onClickNotes, onClickSeeMore
        )
    }
}

@Composable
private fun MainContent(
    recommendCouponsState: StateFlow<RecommendCoupons>,
    onClickItem: (item: RecommendCoupons.Item, index: Int) -> Unit,
    onClickNotes: () -> Unit,
    onClickSeeMore: () -> Unit,
) {
    // collectAsState uses the StateFlow's current value for the first frame and recomposes on each
    // later emission.
    val recommendCoupons by recommendCouponsState.collectAsState()
    TopComposeRoot {
        CouponHeader(onClickNotes)
        Carousel(recommendCoupons, onClickItem)
        TopComposeFooter(
            onClickSeeMore = onClickSeeMore
        )
    }
}

@Composable
private fun CouponHeader(onClickNotes: () -> Unit) {
    TopComposeHeader(
        mainContent = TopCouponRecommendComposeViewSingletons.headerTitle,
        subContent = {
            TopComposeHeaderLink(
                text = stringResource(R.string.top_coupon_recommend_header_notes),
                style = CustomTheme.typography.linkText,
                onClickLink = onClickNotes,
            )
        }
    )
}

@Composable
private fun Carousel(
    recommendCoupons: RecommendCoupons,
    onClickItem: (item: RecommendCoupons.Item, index: Int) -> Unit
) {
    // IntrinsicSize.Max sets the row height to the tallest card's intrinsic height. Padding comes
    // after horizontalScroll, so the 16 dp insets scroll with the cards instead of staying fixed
    // at the edges.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max)
            .horizontalScroll(rememberScrollState())
            .padding(horizontal = DEFAULT_PADDING_DP.dp),
        horizontalArrangement = Arrangement.spacedBy(space = DEFAULT_PADDING_DP.dp)
    ) {
        // The index is the card's position in items and goes back to the caller with the item; the
        // third card reports index 2. An empty list renders an empty row.
        recommendCoupons.items.forEachIndexed { index, coupon ->
            TopCouponRecommendComposeItemCard(coupon) { onClickItem(coupon, index) }
        }
    }
}

/**
 * Used both as the row's edge inset and as the gap between cards.
 */
private const val DEFAULT_PADDING_DP = 16
