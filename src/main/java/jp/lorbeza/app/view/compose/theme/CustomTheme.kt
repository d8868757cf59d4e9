/*
 * Declares composition locals for the app's custom colors, typography and shapes, and the
 * CustomTheme accessor that reads them. Each default factory returns placeholder values: every
 * color Unspecified, every style TextStyle.Default, and every shape with 0.dp corners. Composable
 * code reads these through CustomTheme and gets whatever the nearest provider supplied, or the
 * placeholders if there is none. Because the locals are static, a change to a provided value
 * recomposes the whole provided subtree instead of only the places that read it.
 */
package jp.lorbeza.app.view.compose.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

/**
 * Composeテーマ関連の定義
 */

/**
 * カスタムカラーパレット
 */
val LocalCustomColors = staticCompositionLocalOf {
    // Color.Unspecified fills all 45 AppColors arguments, so reading a color with no provider in
    // scope gives an unspecified color, not a visible fallback.
    val zeroColor = Color.Unspecified
    AppColors(
        zeroColor, zeroColor, zeroColor, zeroColor, zeroColor, zeroColor, zeroColor, zeroColor, zeroColor,
        zeroColor, zeroColor, zeroColor, zeroColor, zeroColor, zeroColor, zeroColor, zeroColor, zeroColor,
        zeroColor, zeroColor, zeroColor, zeroColor, zeroColor, zeroColor, zeroColor, zeroColor, zeroColor,
        zeroColor, zeroColor, zeroColor, zeroColor, zeroColor, zeroColor, zeroColor, zeroColor, zeroColor,
        zeroColor, zeroColor, zeroColor, zeroColor, zeroColor, zeroColor, zeroColor, zeroColor, zeroColor,
    )
}

/**
 * カスタムタイポグラフィ
 */
val LocalCustomTypography = staticCompositionLocalOf {
    // Every typography slot defaults to TextStyle.Default, so text styled outside a provider gets
    // no custom font, size or weight.
    CustomTypography(
        TextStyle.Default,
        TextStyle.Default,
        TextStyle.Default,
        TextStyle.Default,
        TextStyle.Default,
        TextStyle.Default,
        TextStyle.Default,
        TextStyle.Default,
        TextStyle.Default,
        TextStyle.Default,
        TextStyle.Default,
        TextStyle.Default,
        TextStyle.Default,
        TextStyle.Default,
        TextStyle.Default,
        TextStyle.Default,
        TextStyle.Default,
        TextStyle.Default,
        TextStyle.Default,
        TextStyle.Default,
        TextStyle.Default,
        TextStyle.Default,
        TextStyle.Default,
        TextStyle.Default,
        TextStyle.Default,
        TextStyle.Default,
        TextStyle.Default,
        TextStyle.Default,
        TextStyle.Default,
    )
}

/**
 * カスタムシェイプ
 */
val LocalCustomShapes = staticCompositionLocalOf {
    // Nine zero-radius shapes, so every corner is square when no provider supplies real shapes.
    CustomShapes(
        RoundedCornerShape(0.dp),
        RoundedCornerShape(0.dp),
        RoundedCornerShape(0.dp),
        RoundedCornerShape(0.dp),
        RoundedCornerShape(0.dp),
        RoundedCornerShape(0.dp),
        RoundedCornerShape(0.dp),
        RoundedCornerShape(0.dp),
        RoundedCornerShape(0.dp),
    )
}

/**
 * The theme values provided by LorbezaTheme, read from the nearest provider.
 */
object CustomTheme {
    val colors: AppColors
        @Composable @ReadOnlyComposable get() = LocalCustomColors.current
    val typography: CustomTypography
        @Composable @ReadOnlyComposable get() = LocalCustomTypography.current
    val shapes: CustomShapes
        @Composable @ReadOnlyComposable get() = LocalCustomShapes.current
    /**
     * color and textStyle read the same locals as colors and typography, so each pair returns the
     * same object.
     */
    val color: AppColors
        @Composable @ReadOnlyComposable get() = LocalCustomColors.current
    val textStyle: CustomTypography
        @Composable @ReadOnlyComposable get() = LocalCustomTypography.current
}
