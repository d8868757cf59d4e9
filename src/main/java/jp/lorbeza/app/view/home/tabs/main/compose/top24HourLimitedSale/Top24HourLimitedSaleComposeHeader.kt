/*
 * Draws the header row of the 24-hour limited sale section: an icon-and-title block followed by a
 * date label. Both are centred vertically in a row that spans the full width.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.top24HourLimitedSale

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import jp.lorbeza.app.R
import jp.lorbeza.app.view.compose.theme.CustomTheme
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeHeaderTitle

@Composable
fun Top24HourLimitedSaleComposeHeader() {
    // The padding is uneven on purpose: 20dp above and 12dp below, with 16dp on each side.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 16.dp,
                top = 20.dp,
                end = 16.dp,
                bottom = 12.dp,
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is the lambda stored in the singletons object, so every recomposition passes
        // the same lambda instance instead of a new one.
        TopComposeHeaderTitle(
            icon = Top24HourLimitedSaleComposeHeaderSingletons.headerImageLambda,
            text = stringResource(id = R.string.top_compose_title_top24HourLimitedSale)
        )
        // This fixed 4dp gap is the only space between the title block and the date text.
        Spacer(modifier = Modifier.width(4.dp))
        // The date comes from a string resource, not from sale data, so it never changes with the
        // list contents.
        Text(
            text = stringResource(id = R.string.top_compose_date_top24HourLimitedSale),
            color = CustomTheme.colors.subText,
            style = CustomTheme.typography.p14
        )
    }
}
