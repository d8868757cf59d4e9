package jp.lorbeza.app.view.compose.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Line heights follow three ratios to font size. Title styles use 1.5×: 18 gives 27 and 15 gives
 * 22.5. TwoLine styles use 1.3×: 14 gives 18.2 and 11 gives 14.3. All other styles use 1.0×, so
 * the line box is exactly the font size and multi-line text has no extra leading. Keep the ratio
 * when adding or resizing a style. The conversion reads LocalDensity.current, so the sizes match
 * the density in effect where LorbezaTheme is called.
 */
@Composable
fun LorbezaTheme(
    content: @Composable () -> Unit
) {
    // Text sizes are given in dp and converted to sp, so they do not follow the system font scale.
    val typographies =
        CustomTypography(
            size18BoldTitle = TextStyle(
                fontSize = with(LocalDensity.current) { 18.dp.toSp() },
                fontWeight = FontWeight.Bold,
                lineHeight = with(LocalDensity.current) { 27.0.dp.toSp() }
            ),
            size16BoldTitle = TextStyle(
                fontSize = with(LocalDensity.current) { 16.dp.toSp() },
                fontWeight = FontWeight.Bold,
                lineHeight = with(LocalDensity.current) { 24.0.dp.toSp() }
            ),
            size15Title = TextStyle(
                fontSize = with(LocalDensity.current) { 15.dp.toSp() },
                fontWeight = FontWeight.Normal,
                lineHeight = with(LocalDensity.current) { 22.5.dp.toSp() }
            ),
            size14BoldTitle = TextStyle(
                fontSize = with(LocalDensity.current) { 14.dp.toSp() },
                fontWeight = FontWeight.Bold,
                lineHeight = with(LocalDensity.current) { 21.0.dp.toSp() }
            ),
            size14Title = TextStyle(
                fontSize = with(LocalDensity.current) { 14.dp.toSp() },
                fontWeight = FontWeight.Normal,
                lineHeight = with(LocalDensity.current) { 21.0.dp.toSp() }
            ),
            size13Title = TextStyle(
                fontSize = with(LocalDensity.current) { 13.dp.toSp() },
                fontWeight = FontWeight.Normal,
                lineHeight = with(LocalDensity.current) { 19.5.dp.toSp() }
            ),
            size12BoldTitle = TextStyle(
                fontSize = with(LocalDensity.current) { 12.dp.toSp() },
                fontWeight = FontWeight.Bold,
                lineHeight = with(LocalDensity.current) { 18.0.dp.toSp() }
            ),
            size12Title = TextStyle(
                fontSize = with(LocalDensity.current) { 12.dp.toSp() },
                fontWeight = FontWeight.Normal,
                lineHeight = with(LocalDensity.current) { 18.0.dp.toSp() }
            ),
            size19Bold = TextStyle(
                fontSize = with(LocalDensity.current) { 19.dp.toSp() },
                fontWeight = FontWeight.Bold,
                lineHeight = with(LocalDensity.current) { 19.0.dp.toSp() }
            ),
            size18Bold = TextStyle(
                fontSize = with(LocalDensity.current) { 18.dp.toSp() },
                fontWeight = FontWeight.Bold,
                lineHeight = with(LocalDensity.current) { 18.0.dp.toSp() }
            ),
            size18 = TextStyle(
                fontSize = with(LocalDensity.current) { 18.dp.toSp() },
                fontWeight = FontWeight.Normal,
                lineHeight = with(LocalDensity.current) { 18.0.dp.toSp() }
            ),
            size17Bold = TextStyle(
                fontSize = with(LocalDensity.current) { 17.dp.toSp() },
                fontWeight = FontWeight.Bold,
                lineHeight = with(LocalDensity.current) { 17.0.dp.toSp() }
            ),
            size16Bold = TextStyle(
                fontSize = with(LocalDensity.current) { 16.dp.toSp() },
                fontWeight = FontWeight.Bold,
                lineHeight = with(LocalDensity.current) { 16.0.dp.toSp() }
            ),
            size16 = TextStyle(
                fontSize = with(LocalDensity.current) { 16.dp.toSp() },
                fontWeight = FontWeight.Normal,
                lineHeight = with(LocalDensity.current) { 16.0.dp.toSp() }
            ),
            size15 = TextStyle(
                fontSize = with(LocalDensity.current) { 15.dp.toSp() },
                fontWeight = FontWeight.Normal,
                lineHeight = with(LocalDensity.current) { 15.0.dp.toSp() }
            ),
            size14Bold = TextStyle(
                fontSize = with(LocalDensity.current) { 14.dp.toSp() },
                fontWeight = FontWeight.Bold,
                lineHeight = with(LocalDensity.current) { 14.0.dp.toSp() }
            ),
            size13 = TextStyle(
                fontSize = with(LocalDensity.current) { 13.dp.toSp() },
                fontWeight = FontWeight.Normal,
                lineHeight = with(LocalDensity.current) { 13.0.dp.toSp() }
            ),
            size14 = TextStyle(
                fontSize = with(LocalDensity.current) { 14.dp.toSp() },
                fontWeight = FontWeight.Normal,
                lineHeight = with(LocalDensity.current) { 14.0.dp.toSp() }
            ),
            size14TwoLine = TextStyle(
                fontSize = with(LocalDensity.current) { 14.dp.toSp() },
                fontWeight = FontWeight.Normal,
                lineHeight = with(LocalDensity.current) { 18.2.dp.toSp() }
            ),
            size13Bold = TextStyle(
                fontSize = with(LocalDensity.current) { 13.dp.toSp() },
                fontWeight = FontWeight.Bold,
                lineHeight = with(LocalDensity.current) { 13.0.dp.toSp() }
            ),
            size12Bold = TextStyle(
                fontSize = with(LocalDensity.current) { 12.dp.toSp() },
                fontWeight = FontWeight.Bold,
                lineHeight = with(LocalDensity.current) { 12.0.dp.toSp() }
            ),
            size13TwoLine = TextStyle(
                fontSize = with(LocalDensity.current) { 13.dp.toSp() },
                fontWeight = FontWeight.Normal,
                lineHeight = with(LocalDensity.current) { 16.9.dp.toSp() }
            ),
            size12 = TextStyle(
                fontSize = with(LocalDensity.current) { 12.dp.toSp() },
                fontWeight = FontWeight.Normal,
                lineHeight = with(LocalDensity.current) { 12.0.dp.toSp() }
            ),
            size12TwoLine = TextStyle(
                fontSize = with(LocalDensity.current) { 12.dp.toSp() },
                fontWeight = FontWeight.Normal,
                lineHeight = with(LocalDensity.current) { 15.6.dp.toSp() }
            ),
            size11Bold = TextStyle(
                fontSize = with(LocalDensity.current) { 11.dp.toSp() },
                fontWeight = FontWeight.Bold,
                lineHeight = with(LocalDensity.current) { 11.0.dp.toSp() }
            ),
            size11 = TextStyle(
                fontSize = with(LocalDensity.current) { 11.dp.toSp() },
                fontWeight = FontWeight.Normal,
                lineHeight = with(LocalDensity.current) { 11.0.dp.toSp() }
            ),
            size10 = TextStyle(
                fontSize = with(LocalDensity.current) { 10.dp.toSp() },
                fontWeight = FontWeight.Normal,
                lineHeight = with(LocalDensity.current) { 10.0.dp.toSp() }
            ),
            size10Bold = TextStyle(
                fontSize = with(LocalDensity.current) { 10.dp.toSp() },
                fontWeight = FontWeight.Bold,
                lineHeight = with(LocalDensity.current) { 10.0.dp.toSp() }
            ),
            size11TwoLine = TextStyle(
                fontSize = with(LocalDensity.current) { 11.dp.toSp() },
                fontWeight = FontWeight.Normal,
                lineHeight = with(LocalDensity.current) { 14.3.dp.toSp() }
            ),
        )

    // Several shapes share a radius but are kept as separate fields. The label and itemsContent
    // shapes are 4dp, and button and itemsContainer are 8dp. Changing one field leaves the others
    // with the same value untouched.
    val customShapes =
        CustomShapes(
            button = RoundedCornerShape(8.dp),
            dialog = RoundedCornerShape(16.dp),
            largeButton = RoundedCornerShape(18.dp),
            commonLabel = RoundedCornerShape(3.dp),
            smallLabel = RoundedCornerShape(4.dp),
            largeLabel = RoundedCornerShape(4.dp),
            itemsContainer = RoundedCornerShape(8.dp),
            itemsContent = RoundedCornerShape(4.dp),
            subTitle = RoundedCornerShape(20.dp)
        )

    // AppColors names do not line up with ThemeColorPalette names past palette25. Slot palette26
    // reuses ThemeColorPalette.palette05, so editing that color changes both slots. From palette27
    // up to palette45, slot N takes ThemeColorPalette entry N−1; for example, palette30 takes
    // palette29. Slot palette46 takes palette44, and slot palette45 takes palette45. Look up the
    // source entry here before assuming a slot's color from its name.
    val colorPalette =
        AppColors(
            palette01 = ThemeColorPalette.palette01,
            palette45 = ThemeColorPalette.palette45,
            palette03 = ThemeColorPalette.palette03,
            palette04 = ThemeColorPalette.palette04,
            palette05 = ThemeColorPalette.palette05,
            palette06 = ThemeColorPalette.palette06,
            palette07 = ThemeColorPalette.palette07,
            palette08 = ThemeColorPalette.palette08,
            palette09 = ThemeColorPalette.palette09,
            palette10 = ThemeColorPalette.palette10,
            palette11 = ThemeColorPalette.palette11,
            palette12 = ThemeColorPalette.palette12,
            palette13 = ThemeColorPalette.palette13,
            palette14 = ThemeColorPalette.palette14,
            palette15 = ThemeColorPalette.palette15,
            palette16 = ThemeColorPalette.palette16,
            palette17 = ThemeColorPalette.palette17,
            palette18 = ThemeColorPalette.palette18,
            palette19 = ThemeColorPalette.palette19,
            palette20 = ThemeColorPalette.palette20,
            palette21 = ThemeColorPalette.palette21,
            palette22 = ThemeColorPalette.palette22,
            palette23 = ThemeColorPalette.palette23,
            palette24 = ThemeColorPalette.palette24,
            palette25 = ThemeColorPalette.palette25,
            palette26 = ThemeColorPalette.palette05,
            palette27 = ThemeColorPalette.palette26,
            palette28 = ThemeColorPalette.palette27,
            palette29 = ThemeColorPalette.palette28,
            palette30 = ThemeColorPalette.palette29,
            palette31 = ThemeColorPalette.palette30,
            palette32 = ThemeColorPalette.palette31,
            palette33 = ThemeColorPalette.palette32,
            palette34 = ThemeColorPalette.palette33,
            palette35 = ThemeColorPalette.palette34,
            palette36 = ThemeColorPalette.palette35,
            palette37 = ThemeColorPalette.palette36,
            palette38 = ThemeColorPalette.palette37,
            palette39 = ThemeColorPalette.palette38,
            palette40 = ThemeColorPalette.palette39,
            palette41 = ThemeColorPalette.palette40,
            palette42 = ThemeColorPalette.palette41,
            palette43 = ThemeColorPalette.palette42,
            palette44 = ThemeColorPalette.palette43,
            palette46 = ThemeColorPalette.palette44
        )

    // Only composables inside content see these three values. A nested LorbezaTheme call replaces
    // them for its own subtree. Typography, shapes and colors are provided together, so a screen
    // never mixes sets from different theme calls.
    CompositionLocalProvider(
        LocalCustomTypography provides typographies,
        LocalCustomShapes provides customShapes,
        LocalCustomColors provides colorPalette,
        content = content
    )
}
