/*
 * Composable header titles that lay out an optional icon followed by styled text in one vertically
 * centred row. The String overload wraps its text in an AnnotatedString and delegates to the
 * AnnotatedString version, so both share a single layout.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.common

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import jp.lorbeza.app.view.compose.theme.CustomTheme

@Composable
fun TopComposeHeaderTitle(
    icon: @Composable (() -> Unit)? = null,
    space: Dp = 4.dp,
    text: AnnotatedString,
    style: TextStyle = CustomTheme.typography.headerTitle,
) {
    // Centring vertically keeps an icon that is taller or shorter than the text in line with it.
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The spacer is only shown together with an icon
        icon?.let {
            icon()
            Spacer(Modifier.width(space))
        }
        Text(text = text, style = style)
    }
}

/**
 * Convenience form for plain text; every other parameter is passed through unchanged.
 */
@Composable
fun TopComposeHeaderTitle(
    icon: @Composable (() -> Unit)? = null,
    space: Dp = 4.dp,
    text: String,
    style: TextStyle = CustomTheme.typography.headerTitle,
) {
    TopComposeHeaderTitle(
        icon = icon,
        space = space,
        text = AnnotatedString(text),
        style = style
    )
}
