/*
 * Fills the available area with a centered prompt: a title-style description and a full-width
 * action button below it, both labelled from string resources. The view keeps no state of its own.
 * A button click is passed straight to the caller's onButtonClick.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.shoppinghistory

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import jp.lorbeza.app.R
import jp.lorbeza.app.view.compose.theme.CustomTheme
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeButton

@Composable
fun ShoppingHistoryComposeNotPurchasedView(modifier: Modifier = Modifier, onButtonClick: () -> Unit) {
    // This view paints the theme background itself, so it hides whatever lies beneath it. The
    // background is applied before the padding, so the colored area also covers the 16dp side
    // insets and the 24dp top inset.
    Column(modifier = modifier.background(color = CustomTheme.colors.background).fillMaxWidth().fillMaxHeight().padding(start = 16.dp, top = 24.dp, end = 16.dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(modifier = Modifier.fillMaxWidth().wrapContentSize(Alignment.Center), text = stringResource(id = R.string.after_loading_consent_description), color = CustomTheme.colors.textPrimary, style = CustomTheme.typography.title)
        // The button spans the full width at 46dp high, 20dp below the description. Its content
        // color is white whether enabled or disabled. Only the container changes, from the theme
        // primary to the button_disabled color resource.
        TopComposeButton(modifier = Modifier.padding(top = 20.dp).fillMaxWidth().height(46.dp), text = stringResource(id = R.string.complete_loading_consent_action), colors = ButtonColors(containerColor = CustomTheme.colors.primary, contentColor = Color.White, disabledContainerColor = colorResource(id = R.color.button_disabled), disabledContentColor = Color.White), style = CustomTheme.typography.title, shape = RoundedCornerShape(8.dp), onClick = { onButtonClick() })
    }
}
