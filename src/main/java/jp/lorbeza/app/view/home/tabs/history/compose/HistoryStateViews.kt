/*
 * Provides the two full-area states of the history tab: a no-results view with a search button and
 * an error view with a retry button. Both use the same column layout: a title, a centered
 * description, then a fixed 202x36dp TopComposeButton. The caller supplies the callbacks, and the
 * error text as well for the error view, so neither view keeps any state of its own.
 */
package jp.lorbeza.app.view.home.tabs.history.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import jp.lorbeza.app.R
import jp.lorbeza.app.view.compose.theme.CustomTheme
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeButton

@Composable
fun HistoryZeroMatch(modifier: Modifier = Modifier, onSearchClick: () -> Unit) {
    // The 16dp start and end padding is added after the caller's modifier, so it insets the
    // content inside whatever size the caller gives the column.
    Column(
        modifier = modifier.padding(16.dp, 0.dp, 16.dp, 0.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Text(
            modifier = Modifier,
            text = stringResource(R.string.l_tab_history_zero_title),
            color = CustomTheme.colors.onSurface,
            style = CustomTheme.typography.titleMedium,
        )
        Text(
            modifier = Modifier.padding(vertical = 16.dp),
            text = stringResource(R.string.l_tab_history_zero_desc),
            color = CustomTheme.colors.primary,
            style = CustomTheme.typography.bodyMedium.copy(
                lineHeight = with(LocalDensity.current) { 15.6.dp.toSp() },
            ),
            textAlign = TextAlign.Center,
        )

        val title = stringResource(R.string.l_tab_history_serach_button)
        TopComposeButton(
            modifier = Modifier.size(width = 202.dp, height = 36.dp),
            text = title,
            shape = CustomTheme.shapes.small,
            style = CustomTheme.typography.labelLarge,
            onClick = onSearchClick,
        )
    }
}

/**
 * Shows the caller's message under a fixed error title, and the button calls onRetry when tapped.
 */
@Composable
fun HistoryError(message: String, onRetry: () -> Unit, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.padding(16.dp, 0.dp, 16.dp, 0.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Text(
            modifier = Modifier,
            text = stringResource(R.string.l_tab_history_error_title),
            color = CustomTheme.colors.onSurface,
            style = CustomTheme.typography.titleMedium,
        )
        // The message gets 20dp of side padding on top of the column's 16dp, so each line is inset
        // 36dp from each edge of the column.
        Text(
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 16.dp),
            text = message,
            color = CustomTheme.colors.primary,
            style = CustomTheme.typography.bodyMedium.copy(
                lineHeight = with(LocalDensity.current) { 15.6.dp.toSp() },
            ),
            textAlign = TextAlign.Center,
        )

        val title = stringResource(R.string.retry_button_text)
        // Tapping the button calls onRetry directly, and the button has the same size and style as
        // the search button in HistoryZeroMatch.
        TopComposeButton(
            modifier = Modifier.size(width = 202.dp, height = 36.dp),
            text = title,
            shape = CustomTheme.shapes.small,
            style = CustomTheme.typography.labelLarge,
            onClick = onRetry,
        )
    }
}
