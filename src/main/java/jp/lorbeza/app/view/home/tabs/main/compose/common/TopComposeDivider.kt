/*
 * Draws a 1.dp horizontal line in the theme's divider color, with no parameters, so every caller
 * gets the same line.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.common

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import jp.lorbeza.app.view.compose.theme.CustomTheme

@Composable
internal fun TopComposeDivider() {
    HorizontalDivider(
        thickness = 1.dp,
        color = CustomTheme.colors.divider
    )
}
