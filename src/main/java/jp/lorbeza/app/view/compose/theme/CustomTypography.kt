package jp.lorbeza.app.view.compose.theme

import androidx.compose.ui.text.TextStyle

/**
 * 별도로 정의한 typography
 */
data class CustomTypography(
    val size18BoldTitle: TextStyle,
    val size16BoldTitle: TextStyle,
    val size15Title: TextStyle,
    val size14BoldTitle: TextStyle,
    val size14Title: TextStyle,
    val size13Title: TextStyle,
    val size12BoldTitle: TextStyle,
    val size12Title: TextStyle,

    val size19Bold: TextStyle,
    val size18Bold: TextStyle,
    val size18: TextStyle,
    val size17Bold: TextStyle,
    val size16Bold: TextStyle,
    val size16: TextStyle,
    val size15: TextStyle,
    val size14Bold: TextStyle,
    val size13: TextStyle,
    val size14: TextStyle,
    val size14TwoLine: TextStyle,
    val size13Bold: TextStyle,
    val size12Bold: TextStyle,
    val size13TwoLine: TextStyle,
    val size12: TextStyle,
    val size12TwoLine: TextStyle,
    val size11Bold: TextStyle,
    val size11: TextStyle,
    val size10: TextStyle,
    val size10Bold: TextStyle,
    val size11TwoLine: TextStyle,
) {
    // The screens read the styles by their role; each role is one of the sizes above.
    val body: TextStyle get() = size14
    val bodyLarge: TextStyle get() = size16
    val bodyMedium: TextStyle get() = size14
    val bodySmall: TextStyle get() = size12
    val bodyStyle: TextStyle get() = size13
    val bodyTextMedium: TextStyle get() = size14TwoLine
    val bodyTextSmall: TextStyle get() = size12TwoLine
    val bodyTextXSmall: TextStyle get() = size11TwoLine
    val button: TextStyle get() = size14Bold
    val buttonText: TextStyle get() = size14Bold
    val caption: TextStyle get() = size11
    val caption1: TextStyle get() = size11
    val copy: TextStyle get() = size12
    val emphasis: TextStyle get() = size14Bold
    val footer: TextStyle get() = size13
    val goodsTitle: TextStyle get() = size13TwoLine
    val headerLabel: TextStyle get() = size11Bold
    val headerTitle: TextStyle get() = size18BoldTitle
    val headline: TextStyle get() = size19Bold
    val itemTitle: TextStyle get() = size13TwoLine
    val label: TextStyle get() = size11Bold
    val labelLarge: TextStyle get() = size14Bold
    val labelMedium: TextStyle get() = size12Bold
    val labelSmall: TextStyle get() = size11
    val labelStyle: TextStyle get() = size10Bold
    val largeLabel: TextStyle get() = size12Bold
    val linkText: TextStyle get() = size13
    val normal: TextStyle get() = size14
    val note: TextStyle get() = size11TwoLine
    val notificationText: TextStyle get() = size13
    val outlinedButtonText: TextStyle get() = size14Bold
    val p14: TextStyle get() = size14
    val pointValue: TextStyle get() = size18Bold
    val prLabel: TextStyle get() = size10
    val premiumLabel: TextStyle get() = size10Bold
    val price: TextStyle get() = size16Bold
    val priceLabel: TextStyle get() = size11
    val priceSuffix: TextStyle get() = size11
    val priceUnit: TextStyle get() = size12Bold
    val quantity: TextStyle get() = size12
    val readMore: TextStyle get() = size13
    val saleLabel: TextStyle get() = size10Bold
    val schedule: TextStyle get() = size11
    val sectionTitle: TextStyle get() = size16BoldTitle
    val shopName: TextStyle get() = size11
    val smallLabel: TextStyle get() = size10
    val snackbarMessage: TextStyle get() = size14
    val status: TextStyle get() = size11Bold
    val subText: TextStyle get() = size12
    val subtitle: TextStyle get() = size14Title
    val timelineTabContent: TextStyle get() = size13
    val title: TextStyle get() = size16BoldTitle
    val titleLarge: TextStyle get() = size18BoldTitle
    val titleMedium: TextStyle get() = size16BoldTitle
    val titleSmall: TextStyle get() = size14BoldTitle
    val titleStyle: TextStyle get() = size16BoldTitle
    val usualPrice: TextStyle get() = size11
}
