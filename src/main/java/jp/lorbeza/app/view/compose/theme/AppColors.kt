/*
 * Keeps a theme's colours as numbered Color slots, which are the only stored state, and gives
 * screens role names as read-only getters that each return one slot. Many roles share a slot, so a
 * new colour in one slot reaches every role mapped to it, and a copy() that changes one slot moves
 * all those roles at once. @Immutable promises Compose that an instance never changes after
 * construction, so a new palette comes as a new instance. The constructor has palette45 second, so
 * positional arguments follow the declaration order, not the numbers.
 */
package jp.lorbeza.app.view.compose.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * The app's colour palette (slots filled by LorbezaTheme from ThemeColorPalette). The screens read
 * the colours by their role; each role is one palette slot.
 */
@Immutable
data class AppColors(
    val palette01: Color,
    val palette45: Color,
    val palette03: Color,
    val palette04: Color,
    val palette05: Color,
    val palette06: Color,
    val palette07: Color,
    val palette08: Color,
    val palette09: Color,
    val palette10: Color,
    val palette11: Color,
    val palette12: Color,
    val palette13: Color,
    val palette14: Color,
    val palette15: Color,
    val palette16: Color,
    val palette17: Color,
    val palette18: Color,
    val palette19: Color,
    val palette20: Color,
    val palette21: Color,
    val palette22: Color,
    val palette23: Color,
    val palette24: Color,
    val palette25: Color,
    val palette26: Color,
    val palette27: Color,
    val palette28: Color,
    val palette29: Color,
    val palette30: Color,
    val palette31: Color,
    val palette32: Color,
    val palette33: Color,
    val palette34: Color,
    val palette35: Color,
    val palette36: Color,
    val palette37: Color,
    val palette38: Color,
    val palette39: Color,
    val palette40: Color,
    val palette41: Color,
    val palette42: Color,
    val palette43: Color,
    val palette44: Color,
    val palette46: Color,
) {
    /**
     * Roles have no backing fields, so equals, hashCode, toString, copy and componentN see only
     * the slots; two palettes with the same slots are equal whatever roles they serve.
     */
    val accent: Color get() = palette01
    val auBackground: Color get() = palette38
    val auColor: Color get() = palette28
    /**
     * palette16 backs eight roles: background, backgroundPrimary, base, buttonContent, onPrimary,
     * snackbarText, surface and white.
     */
    val background: Color get() = palette16
    val backgroundPrimary: Color get() = palette16
    val backgroundSecondary: Color get() = palette14
    val base: Color get() = palette16
    val bestsellerBackground: Color get() = palette22
    val bestsellerColor: Color get() = palette27
    val border: Color get() = palette08
    val buttonContainer: Color get() = palette01
    val buttonContent: Color get() = palette16
    val buttonDisabledContainer: Color get() = palette11
    val buttonDisabledContent: Color get() = palette09
    val contentBackground: Color get() = palette18
    /**
     * palette05 backs nine roles, the largest group: contentPrimary, copy, iconPrimary, itemTitle,
     * notificationText, primaryText, text, textPrimary and typographyPrimary.
     */
    val contentPrimary: Color get() = palette05
    /**
     * palette07 backs eight roles, among them contentSecondary, label, onSurfaceVariant,
     * regularPrice and textSecondary.
     */
    val contentSecondary: Color get() = palette07
    val contentTertiary: Color get() = palette09
    val copy: Color get() = palette05
    val digitalContentLabel: Color get() = palette10
    val disabled: Color get() = palette09
    val divider: Color get() = palette11
    val footerText: Color get() = palette07
    val furusatoColor: Color get() = palette04
    val gradientBottom: Color get() = palette46
    val gradientMiddle: Color get() = palette44
    val gradientTop: Color get() = palette43
    val gray: Color get() = palette29
    val headerTitleText: Color get() = palette06
    /**
     * palette19 serves both error text and prices: highlightText, price, saleColor, textError,
     * timeLimitText and timeSalePrice all read it.
     */
    val highlightText: Color get() = palette19
    val iconPrimary: Color get() = palette05
    val itemTitle: Color get() = palette05
    val label: Color get() = palette07
    val link: Color get() = palette30
    val linkText: Color get() = palette30
    val neutral: Color get() = palette12
    val neutralContent: Color get() = palette07
    val notificationText: Color get() = palette05
    val onPrimary: Color get() = palette16
    val onSurface: Color get() = palette06
    val onSurfaceVariant: Color get() = palette07
    val outline: Color get() = palette08
    val outlinedButtonText: Color get() = palette01
    val pointBackground: Color get() = palette38
    val pointColor: Color get() = palette34
    val pointContent: Color get() = palette35
    val pointHighlight: Color get() = palette37
    val pointText: Color get() = palette35
    val pointUp: Color get() = palette28
    val prBorder: Color get() = palette08
    /**
     * premiumAccent, premiumContent, premiumText and premiumTextColor all read palette21.
     */
    val premiumAccent: Color get() = palette21
    val premiumBackground: Color get() = palette36
    val premiumBorder: Color get() = palette39
    val premiumColor: Color get() = palette22
    val premiumContent: Color get() = palette21
    val premiumText: Color get() = palette21
    val premiumTextColor: Color get() = palette21
    val price: Color get() = palette19
    val primary: Color get() = palette01
    val primaryText: Color get() = palette05
    /**
     * The reduction gradient starts at the primary slot, palette01, and ends at the secondary
     * slot, palette03, so recolouring either of them also recolours the gradient.
     */
    val reductionGradientEnd: Color get() = palette03
    val reductionGradientStart: Color get() = palette01
    val regularPrice: Color get() = palette07
    val saleBackground: Color get() = palette17
    val saleColor: Color get() = palette19
    val secondary: Color get() = palette03
    val sectionDivider: Color get() = palette18
    val snackbarBackground: Color get() = palette33
    val snackbarText: Color get() = palette16
    val subText: Color get() = palette07
    val surface: Color get() = palette16
    val surfaceDisabled: Color get() = palette12
    val tertiary: Color get() = palette04
    val text: Color get() = palette05
    val textAccent: Color get() = palette01
    val textDisabled: Color get() = palette09
    val textError: Color get() = palette19
    val textPrimary: Color get() = palette05
    val textSecondary: Color get() = palette07
    val textStatus: Color get() = palette10
    val thankyouBorder: Color get() = palette41
    val thankyouColor: Color get() = palette40
    val thankyouContent: Color get() = palette42
    val timeLimitBackground: Color get() = palette17
    val timeLimitText: Color get() = palette19
    val timeSalePrice: Color get() = palette19
    val typographyPrimary: Color get() = palette05
    val white: Color get() = palette16
    /**
     * borderColor is a fourth name for palette08 beside border, outline and prBorder; contentHigh
     * shares palette06 with headerTitleText and onSurface.
     */
    val borderColor: Color get() = palette08
    val contentHigh: Color get() = palette06
}
