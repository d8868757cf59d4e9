/*
 * Wraps a Material3 Button in the app's theme and lays out an optional leading icon, a gap and a
 * text label in one row inside it.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.common

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import jp.lorbeza.app.view.compose.theme.CustomTheme

/**
 * Shape, colors and text style default to CustomTheme values. The ButtonColors constructor takes
 * container, content, disabled container and disabled content, in that order. Callers must always
 * pass onClick and text.
 */
@Composable
internal fun TopComposeButton(
    icon: (@Composable () -> Unit)? = null,
    space: Dp = 4.dp,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    shape: CornerBasedShape = CustomTheme.shapes.button,
    colors: ButtonColors = ButtonColors(
        CustomTheme.colors.buttonContainer,
        CustomTheme.colors.buttonContent,
        CustomTheme.colors.buttonDisabledContainer,
        CustomTheme.colors.buttonDisabledContent,
    ),
    text: String,
    style: TextStyle = CustomTheme.typography.button,
    enabled: Boolean = true,
) {
    Button(
        onClick = { onClick() },
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        colors = colors,
        contentPadding = contentPadding,
    ) {
        // When icon is null, both this call and the let block below are skipped.
        icon?.invoke()
        // The spacer is added only when an icon is present, so a text-only button has no leading
        // gap. With the default space, 4.dp separates the icon from the label.
        icon?.let {
            Spacer(modifier = Modifier.width(space))
        }
        Text(
            text = text,
            style = style,
        )
    }
}
