/*
 * Wraps caller-supplied composable content in MaterialTheme, LorbezaTheme and TopTheme, then
 * stacks it in a bottom-padded Surface column with optional dividers before and after it.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import jp.lorbeza.app.view.compose.theme.CustomTheme
import jp.lorbeza.app.view.compose.theme.LorbezaTheme
import jp.lorbeza.app.view.home.tabs.main.compose.theme.TopTheme

/**
 * paddingBottom is taken as whole dp; the default 20 leaves a 20.dp gap under the surface, and 0
 * removes it.
 */
@Composable
fun TopComposeRoot(
    paddingBottom: Int = 20,
    isVisibleTopDivider: Boolean = true,
    isVisibleBottomDivider: Boolean = true,
    content: @Composable () -> Unit,
) {
    MaterialTheme {
        LorbezaTheme {
            TopTheme {
                Box(contentAlignment = Alignment.TopStart) {
                    // The padding is passed as the Surface's own modifier, so the bottom gap lies
                    // outside the surface and is not painted with its color.
                    Surface(
                        modifier = Modifier.padding(
                            bottom = paddingBottom.dp,
                        ),
                        color = CustomTheme.colors.surface,
                        contentColor = CustomTheme.colors.onSurface
                    ) {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // The Column stacks top divider, content and bottom divider in that
                            // order; each flag drops only its own divider.
                            if (isVisibleTopDivider) TopComposeDivider()
                            content()
                            if (isVisibleBottomDivider) TopComposeDivider()
                        }
                    }
                }
            }
        }
    }
}
