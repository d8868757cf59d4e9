/*
 * Draws a centered error message in the dark font color at 14sp over all the space it is given.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.shoppinghistory

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import jp.lorbeza.app.R

@Composable
fun ShoppingHistoryComposeErrorView(
    modifier: Modifier = Modifier
) {
    // fillMaxSize is chained after the caller's modifier, so the box still fills the space when no
    // modifier is passed. Modifiers the caller passes, such as zIndex, still apply.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(R.string.error_discover),
            color = colorResource(R.color.colorFontDark),
            fontSize = 14.sp
        )
    }
}
