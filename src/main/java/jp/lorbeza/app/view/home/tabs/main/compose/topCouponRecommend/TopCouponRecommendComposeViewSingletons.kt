/*
 * Keeps two composable lambdas as object fields, so each one is built only once. headerTitle
 * reuses prLabel as its icon and shows text read by numeric resource id in the theme's title
 * style; the coupon header passes headerTitle as its main content.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topCouponRecommend

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import jp.lorbeza.app.view.compose.theme.CustomTheme
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeHeaderTitle
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeLabelType
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeLabel

internal object TopCouponRecommendComposeViewSingletons {
    @JvmField
    val prLabel: @Composable () -> Unit = {
        TopComposeLabel(TopComposeLabelType.PR)
    }

    @JvmField
    val headerTitle: @Composable () -> Unit = {
        TopComposeHeaderTitle(
            icon = prLabel,
            style = CustomTheme.typography.titleStyle,
            text = stringResource(2131886540),
        )
    }
}
