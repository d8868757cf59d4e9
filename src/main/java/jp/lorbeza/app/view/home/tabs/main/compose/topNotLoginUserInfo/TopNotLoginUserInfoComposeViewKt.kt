/*
 * Draws a single full-width button whose label comes from a string resource and whose tap calls
 * onClick.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topNotLoginUserInfo

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import jp.lorbeza.app.R
import jp.lorbeza.app.view.compose.theme.LorbezaTheme
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeButton
import jp.lorbeza.app.view.home.tabs.main.compose.theme.TopTheme

@Composable
internal fun MainContent(
    onClick: () -> Unit
) {
    // MaterialTheme is outermost, then LorbezaTheme, then TopTheme, so the button sits inside all
    // three themes.
    MaterialTheme {
        LorbezaTheme {
            TopTheme {
                // Modifier order matters here: padding comes before height, so the button itself
                // is 46dp tall and its slot in the layout is 46 + 16 + 16 = 78dp.
                TopComposeButton(
                    onClick = onClick,
                    modifier = Modifier.fillMaxWidth().padding(16.dp).height(46.dp),
                    text = stringResource(id = R.string.home_tab_top_not_login_user_info_title)
                )
            }
        }
    }
}
