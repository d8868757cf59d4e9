/*
 * Builds the app's text styles, corner shapes and colors on each call and hands them to the
 * composables in content through three composition locals. Text styles use LocalDensity to turn dp
 * into sp, shapes are fixed rounded corners, and colors come from ThemeColorPalette entries. Each
 * entry is turned into a ULong and passed to Color's value constructor, so it is read as Compose's
 * packed color bits rather than as an ARGB int. Nothing is remembered, so every recomposition of
 * LorbezaTheme builds fresh instances, and code reading the locals must sit inside content.
 */
package jp.lorbeza.app.view.compose.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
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

    // RoundedCornerShape(r) gives all four corners the same radius r. Several role getters in
    // CustomShapes resolve to these shapes: card and medium get itemsContainer's 8 dp, border and
    // small get itemsContent's 4 dp, and copy and label get commonLabel's 3 dp. labelShape and
    // premiumLabel use smallLabel, while largePremiumShape uses largeLabel; both are 4 dp now, but
    // changing either radius makes them differ. button also has 8 dp but is its own instance, so
    // resizing itemsContainer leaves buttons as they are.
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
    // palette29. Slot palette46 takes palette44, and slot palette45 takes palette02. Look up the
    // source entry here before assuming a slot's color from its name.
    val colorPalette =
        AppColors(
            palette01 = Color(ThemeColorPalette.getPalette01().toULong()),
            palette45 = Color(ThemeColorPalette.getPalette02().toULong()),
            palette03 = Color(ThemeColorPalette.getPalette03().toULong()),
            palette04 = Color(ThemeColorPalette.getPalette04().toULong()),
            palette05 = Color(ThemeColorPalette.getPalette05().toULong()),
            palette06 = Color(ThemeColorPalette.getPalette06().toULong()),
            palette07 = Color(ThemeColorPalette.getPalette07().toULong()),
            palette08 = Color(ThemeColorPalette.getPalette08().toULong()),
            palette09 = Color(ThemeColorPalette.getPalette09().toULong()),
            palette10 = Color(ThemeColorPalette.getPalette10().toULong()),
            palette11 = Color(ThemeColorPalette.getPalette11().toULong()),
            palette12 = Color(ThemeColorPalette.getPalette12().toULong()),
            palette13 = Color(ThemeColorPalette.getPalette13().toULong()),
            palette14 = Color(ThemeColorPalette.getPalette14().toULong()),
            palette15 = Color(ThemeColorPalette.getPalette15().toULong()),
            palette16 = Color(ThemeColorPalette.getPalette16().toULong()),
            palette17 = Color(ThemeColorPalette.getPalette17().toULong()),
            palette18 = Color(ThemeColorPalette.getPalette18().toULong()),
            palette19 = Color(ThemeColorPalette.getPalette19().toULong()),
            palette20 = Color(ThemeColorPalette.getPalette20().toULong()),
            palette21 = Color(ThemeColorPalette.getPalette21().toULong()),
            palette22 = Color(ThemeColorPalette.getPalette22().toULong()),
            palette23 = Color(ThemeColorPalette.getPalette23().toULong()),
            palette24 = Color(ThemeColorPalette.getPalette24().toULong()),
            palette25 = Color(ThemeColorPalette.getPalette25().toULong()),
            palette26 = Color(ThemeColorPalette.getPalette05().toULong()),
            palette27 = Color(ThemeColorPalette.getPalette26().toULong()),
            palette28 = Color(ThemeColorPalette.getPalette27().toULong()),
            palette29 = Color(ThemeColorPalette.getPalette28().toULong()),
            palette30 = Color(ThemeColorPalette.getPalette29().toULong()),
            palette31 = Color(ThemeColorPalette.getPalette30().toULong()),
            palette32 = Color(ThemeColorPalette.getPalette31().toULong()),
            palette33 = Color(ThemeColorPalette.getPalette32().toULong()),
            palette34 = Color(ThemeColorPalette.getPalette33().toULong()),
            palette35 = Color(ThemeColorPalette.getPalette34().toULong()),
            palette36 = Color(ThemeColorPalette.getPalette35().toULong()),
            palette37 = Color(ThemeColorPalette.getPalette36().toULong()),
            palette38 = Color(ThemeColorPalette.getPalette37().toULong()),
            palette39 = Color(ThemeColorPalette.getPalette38().toULong()),
            palette40 = Color(ThemeColorPalette.getPalette39().toULong()),
            palette41 = Color(ThemeColorPalette.getPalette40().toULong()),
            palette42 = Color(ThemeColorPalette.getPalette41().toULong()),
            palette43 = Color(ThemeColorPalette.getPalette42().toULong()),
            palette44 = Color(ThemeColorPalette.getPalette43().toULong()),
            palette46 = Color(ThemeColorPalette.getPalette44().toULong())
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
