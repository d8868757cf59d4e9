/*
 * Lays out a padded header column with a required main slot and an optional sub slot below it,
 * with a spacer of height space between them only when the sub slot is given.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.common

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun TopComposeHeader(
    paddingStart: Dp = 16.dp,
    paddingTop: Dp = 20.dp,
    paddingEnd: Dp = 16.dp,
    paddingBottom: Dp = 12.dp,
    mainContent : @Composable () -> Unit,
    space : Dp = 8.dp,
    subContent : (@Composable () -> Unit)? = null
) {
    Column(
        Modifier.padding(
            start = paddingStart,
            top = paddingTop,
            end = paddingEnd,
            bottom = paddingBottom
        )
    ) {
        mainContent()
        // When subContent is null, neither the spacer nor anything else is emitted, so the bottom
        // padding follows mainContent directly.
        subContent?.let {
            Spacer(modifier = Modifier.height(space))
            subContent.invoke()
        }
    }
}
