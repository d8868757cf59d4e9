/*
 * Holds one shared composable lambda in an object field, so it is built once and reused on every
 * composition; its AnimatedVisibilityScope receiver means it can only run inside that scope, and
 * it draws one text line, inset 8 dp at the start, in the theme's body style, with text and color
 * read by numeric resource id.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topCouponRecommend

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import jp.lorbeza.app.view.compose.theme.CustomTheme

internal object TopCouponRecommendComposeItemCardSingletons {
    // Text shown inside the card's AnimatedVisibility block
    @JvmField
    val animatedVisibilityText: @Composable AnimatedVisibilityScope.() -> Unit = {
        Text(
            text = stringResource(2131886542),
            modifier =
                Modifier.padding(
                    start = 8.dp,
                ),
            style = CustomTheme.typography.bodyStyle,
            color = colorResource(2131100076),
        )
    }
}
