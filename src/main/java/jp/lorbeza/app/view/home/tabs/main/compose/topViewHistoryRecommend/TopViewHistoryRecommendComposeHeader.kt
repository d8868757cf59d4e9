/*
 * Draws the header for the history-based recommendation list: a centered column with a one-line
 * title made of two strings, a small gap, then a rounded badge. The first title string uses the
 * theme's primary color and the second uses textPrimary. The badge reverses this with onPrimary
 * text on a primary fill. It takes no parameters, so all of its content comes from string
 * resources and the theme.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topViewHistoryRecommend

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import jp.lorbeza.app.R
import jp.lorbeza.app.view.compose.theme.CustomTheme

@Composable
fun TopViewHistoryRecommendComposeHeader() {
    // The bottom padding (16dp) is larger than the top padding (12dp), so there is more space
    // below the header than above it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 16.dp,
                top = 12.dp,
                end = 16.dp,
                bottom = 16.dp
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row {
            Text(
                text = stringResource(R.string.top_view_history_recommend_compose_header_top),
                color = CustomTheme.colors.primary,
                style = CustomTheme.typography.title,
            )
            // This 4dp gap is the only thing separating the two title strings. Both strings use
            // the same title style.
            Spacer(
                modifier = Modifier.width(4.dp),
            )
            Text(
                text = stringResource(R.string.top_view_history_recommend_compose_header_bottom),
                color = CustomTheme.colors.textPrimary,
                style = CustomTheme.typography.title,
            )
        }
        Spacer(
            modifier = Modifier.height(4.dp),
        )
        // The Surface fills and clips to the theme's small shape, which gives the badge its
        // rounded outline. The badge's size comes from the text plus the padding set below.
        Surface(
            shape = CustomTheme.shapes.small,
            color = CustomTheme.colors.primary,
        ) {
            Text(
                text = stringResource(R.string.top_view_history_recommend_compose_footer),
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                color = CustomTheme.colors.onPrimary,
                style = CustomTheme.typography.caption,
            )
        }
    }
}
