package jp.lorbeza.app.view.compose.theme

import androidx.compose.foundation.shape.RoundedCornerShape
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
    // This is the fallback when no provider supplies AppColors. Every slot is Color.Unspecified,
    // and the 45 positional arguments (5 rows of 9) must match the AppColors constructor order.
    // With staticCompositionLocalOf, a new provided value recomposes the whole providing subtree
    // instead of tracking readers.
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
    // This is the fallback used outside any provider. Every style is TextStyle.Default, so text
    // read here has no custom font, size or color.
    CustomTypography(
        display1Style = TextStyle.Default,
        display2Style = TextStyle.Default,
        headline1Style = TextStyle.Default,
        headline2Style = TextStyle.Default,
        headline3Style = TextStyle.Default,
        headline4Style = TextStyle.Default,
        headline5Style = TextStyle.Default,
        titleLargeStyle = TextStyle.Default,
        titleMediumStyle = TextStyle.Default,
        titleSmallStyle = TextStyle.Default,
        labelMediumStyle = TextStyle.Default,
        bodyLargeStyle = TextStyle.Default,
        bodyLargeStyleBlueColor = TextStyle.Default,
        bodyMediumStyle = TextStyle.Default,
        captionStyle = TextStyle.Default,
        link2Style = TextStyle.Default,
        button1Style = TextStyle.Default,
        button2Style = TextStyle.Default,
        button3Style = TextStyle.Default,
        button4Style = TextStyle.Default,
        button5Style = TextStyle.Default,
        subtitle1Style = TextStyle.Default,
        subtitle2Style = TextStyle.Default,
        overline1Style = TextStyle.Default,
        overline2Style = TextStyle.Default,
        overline3Style = TextStyle.Default,
        overline4Style = TextStyle.Default,
        overline5Style = TextStyle.Default,
        checkBadgePickStyle = TextStyle.Default,
    )
}

/**
 * カスタムシェイプ
 */
val LocalCustomShapes = staticCompositionLocalOf {
    // This is the fallback used outside any provider. Every corner is 0.dp, so shapes read here
    // draw square.
    CustomShapes(
        extraSmall = RoundedCornerShape(0.dp),
        small = RoundedCornerShape(0.dp),
        medium = RoundedCornerShape(0.dp),
        large = RoundedCornerShape(0.dp),
        extraLargeTopRoundCorner = RoundedCornerShape(0.dp),
        extraLargeTopRoundCorner3 = RoundedCornerShape(0.dp),
        extraLargeTopRoundCorner8 = RoundedCornerShape(0.dp),
        extraLargeTopRoundCorner10 = RoundedCornerShape(0.dp),
        extraLargeExtendedTopRoundCorner = RoundedCornerShape(0.dp),
    )
}
