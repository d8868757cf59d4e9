/*
 * Provides a composable header lambda whose title is a single AnnotatedString built from two
 * string resources. The first part uses the highlightText color and the second uses primaryText.
 * Both spans set only color, so size and weight come from TopComposeHeaderTitle's own style. The
 * title is placed as TopComposeHeader's main content inside a full-width, top-arranged Column.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topPontaPassPrice

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import jp.lorbeza.app.R
import jp.lorbeza.app.view.compose.theme.CustomTheme
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeHeader
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeHeaderTitle

object TopPontaPassPriceLambda {
    val lambda: @Composable () -> Unit = {
        val text = buildAnnotatedString {
            withStyle(
                style = SpanStyle(
                    color = CustomTheme.colors.highlightText
                )
            ) {
                append(stringResource(R.string.wm_only_pessa_app))
            }
            withStyle(
                style = SpanStyle(
                    color = CustomTheme.colors.primaryText,
                )
            ) {
                append(stringResource(R.string.top_accepted_au_member_by_app_only))
            }
        }
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
        ) {
            TopComposeHeader(
                mainContent = {
                    TopComposeHeaderTitle(
                        text = text,
                    )
                },
            )
        }
    }
}
