/*
 * Exposes one shared, stateless composable lambda that draws a header title from a string resource
 * in the headerTitle typography style.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topPointRally

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import jp.lorbeza.app.R
import jp.lorbeza.app.view.compose.theme.CustomTheme
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeHeaderTitle

object TopPointRallyLambda {

    val lambda: @Composable () -> Unit = {
        TopComposeHeaderTitle(
            text = stringResource(R.string.top_click_rally),
            style = CustomTheme.typography.headerTitle,
        )
    }
}
