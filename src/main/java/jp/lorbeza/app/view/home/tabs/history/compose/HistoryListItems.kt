/*
 * Draws two simple rows for the history list: a tappable header with an icon and the history tab
 * title, and a full-width block of body text. Both take their colors and type styles from
 * CustomTheme and hold no state; the header only passes taps to the caller's onClick.
 */
package jp.lorbeza.app.view.home.tabs.history.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import jp.lorbeza.app.R
import jp.lorbeza.app.view.compose.theme.CustomTheme

/**
 * The whole row is clickable, and the 42dp minimum height keeps the tap target at least that tall
 * even when the label text is shorter.
 */
@Composable
fun HistoryHeaderItem(onClick: () -> Unit) {
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .heightIn(min = 42.dp)
                .clickable { onClick() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is decorative (null contentDescription), so accessibility services read only
        // the title text, and Color.Unspecified draws the drawable in its own colors instead of
        // tinting it.
        Icon(
            modifier =
                Modifier.size(
                    width = 16.dp,
                    height = 16.dp,
                ),
            painter = painterResource(R.drawable.icon_history_header),
            contentDescription = null,
            tint = Color.Unspecified,
        )
        // The 4dp start padding sets the gap after the 16dp icon, and the 16dp end padding keeps
        // the label off the row's trailing edge.
        Text(
            text = stringResource(R.string.tab_title_history),
            style = CustomTheme.typography.labelMedium,
            modifier =
                Modifier.padding(
                    start = 4.dp,
                    end = 16.dp,
                ),
            color = CustomTheme.colors.primary,
        )
    }
}

/**
 * Shows the given message top-left at full width, with 16dp side insets and 8dp below but no top
 * padding, so it sits directly under whatever item comes before it.
 */
@Composable
fun AssertTextItem(message: String) {
    Box(
        modifier =
            Modifier
                .fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        Text(
            message,
            modifier =
                Modifier.padding(
                    start = 16.dp,
                    end = 16.dp,
                    bottom = 8.dp,
                ),
            color = CustomTheme.colors.onSurface,
            style = CustomTheme.typography.bodyMedium,
        )
    }
}
