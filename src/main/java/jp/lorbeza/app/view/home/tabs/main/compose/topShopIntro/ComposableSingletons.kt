/*
 * Holds one composable lambda for the shop-introduction header, created once when the object
 * initializes so every use shares the same function instance.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topShopIntro

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import jp.lorbeza.app.R
import jp.lorbeza.app.view.compose.theme.CustomTheme
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeHeaderTitle

/**
 * The string resource and typography are looked up inside the lambda each time it composes, so
 * they follow the current configuration and theme.
 */
internal object TopShopIntroComposableSingletons {

    // Header title shown above the shop introduction list
    val headerTitleContent: @Composable () -> Unit = {
        TopComposeHeaderTitle(
            text = stringResource(R.string.t_top_title_broadcast_shopping),
            style = CustomTheme.typography.headerTitle
        )
    }
}
