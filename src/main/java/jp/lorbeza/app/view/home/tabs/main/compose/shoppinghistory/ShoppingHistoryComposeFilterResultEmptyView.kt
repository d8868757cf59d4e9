/*
 * Shows a centered two-line message, a title line and a hint line from string resources, filling
 * the space it is given. The caller's modifier comes first, so its constraints are applied before
 * the fixed size and padding here.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.shoppinghistory

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import jp.lorbeza.app.R
import jp.lorbeza.app.view.compose.theme.CustomTheme

@Composable
fun ShoppingHistoryComposeFilterResultEmptyView(modifier: Modifier = Modifier) {
    // fillMaxHeight with Arrangement.Center centers the texts in whatever height the parent
    // allows. There is no bottom padding, so the 24dp top inset shifts that center down by 12dp.
    Column(modifier = modifier.fillMaxWidth().fillMaxHeight().padding(start = 16.dp, top = 24.dp, end = 16.dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(modifier = Modifier.fillMaxWidth().wrapContentSize(Alignment.Center), text = stringResource(id = R.string.shopping_history_filter_no_result_chumoku), color = CustomTheme.colors.textPrimary, style = CustomTheme.typography.title)
        // The 20dp top padding separates the hint from the title. wrapContentSize after
        // fillMaxWidth centers the text inside the full-width slot.
        Text(modifier = Modifier.fillMaxWidth().padding(top = 20.dp).wrapContentSize(Alignment.Center), text = stringResource(id = R.string.shopping_history_filter_no_result_hint), color = CustomTheme.colors.textPrimary, style = CustomTheme.typography.body)
    }
}
