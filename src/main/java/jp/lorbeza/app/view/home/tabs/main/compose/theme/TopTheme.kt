/*
 * Gives its content the current custom colors, typography and shapes again through their
 * composition locals, so descendants reading CustomTheme see values taken from what was in scope
 * when TopTheme ran.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import jp.lorbeza.app.view.compose.theme.CustomTheme
import jp.lorbeza.app.view.compose.theme.LocalCustomColors
import jp.lorbeza.app.view.compose.theme.LocalCustomShapes
import jp.lorbeza.app.view.compose.theme.LocalCustomTypography

@Composable
fun TopTheme(
    content: @Composable () -> Unit,
) {
    // Each of the three values is the result of copy() on what CustomTheme currently exposes, and
    // that result is what gets provided below.
    val colors = CustomTheme.colors.copy()
    val typography = CustomTheme.typography.copy()
    val shapes = CustomTheme.shapes.copy()
    CompositionLocalProvider(
        LocalCustomColors provides colors,
        LocalCustomTypography provides typography,
        LocalCustomShapes provides shapes,
        content = content,
    )
}
