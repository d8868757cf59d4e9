/*
 * Renders a row with an optional leading icon and a text that calls onClickLink when tapped, with
 * the text coloured from the custom theme.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import jp.lorbeza.app.view.compose.theme.CustomTheme

@Composable
fun TopComposeHeaderLink(
    icon: (@Composable () -> Unit)? = null,
    space : Dp = 4.dp,
    text: String,
    style : TextStyle = CustomTheme.typography.bodyMedium,
    onClickLink: () -> Unit
) {
    Row (verticalAlignment = Alignment.CenterVertically) {
        // Without an icon the spacer is skipped too, so the text starts at the row's edge rather
        // than after an empty gap.
        icon?.let {
            icon.invoke()
            Spacer(modifier = Modifier.width(space))
        }

        // Only the text carries the click modifier, so tapping the icon or the spacer does not
        // call onClickLink.
        Text(
            text = text,
            modifier = Modifier.clickable(
                onClick = onClickLink
            ),
            color = CustomTheme.colors.text,
            style = style,
        )
    }

}
