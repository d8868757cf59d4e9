/*
 * Renders a full-width clickable row with a centered label followed by a forward-arrow image, and
 * invokes onClickSeeMore when tapped. The label text, color and style default to a string resource
 * and CustomTheme values.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import jp.lorbeza.app.R
import jp.lorbeza.app.view.compose.theme.CustomTheme

@Composable
internal fun TopComposeFooter(
    text: String = stringResource(R.string.home_all_item_see_more),
    textColor: Color = CustomTheme.colors.footerText,
    style: TextStyle = CustomTheme.typography.footer,
    onClickSeeMore: () -> Unit,
) {
    // clickable is applied before padding, so the whole padded area takes the tap: the 16.dp
    // start, top and bottom insets and the 8.dp end inset.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
        modifier = Modifier
            .clickable { onClickSeeMore() }
            .padding(start = 16.dp, top = 16.dp, bottom = 16.dp, end = 8.dp)
            .fillMaxWidth()
    ) {
        // The label's 4.dp end padding sets the gap between the text and the arrow image.
        Text(
            text = text,
            color = textColor,
            style = style,
            modifier = Modifier.padding(end = 4.dp)
        )
        Image(
            painter = painterResource(R.drawable.ic_arrow_next),
            contentDescription = ""
        )
    }
}
