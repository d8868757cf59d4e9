/*
 * Builds two composable header titles for the point-up select section. Both use the same header
 * typography and header text color, and they differ only in which string resource they display.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topPontapassPointUpSelect

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import jp.lorbeza.app.R
import jp.lorbeza.app.view.compose.theme.CustomTheme
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeHeaderTitle

internal val primaryTitleLambda: @Composable () -> Unit = {
    TopComposeHeaderTitle(
        text = stringResource(R.string.common_main_title_pontapass_point_up_select),
        style = CustomTheme.typography.headerTitle.copy(
            color = CustomTheme.colors.headerTitleText
        )
    )
}

/**
 * Works like primaryTitleLambda but shows the login variant of the title string.
 */
internal val secondaryTitleLambda: @Composable () -> Unit = {
    TopComposeHeaderTitle(
        text = stringResource(R.string.common_main_title_pontapass_point_up_select_login),
        style = CustomTheme.typography.headerTitle.copy(
            color = CustomTheme.colors.headerTitleText
        )
    )
}
