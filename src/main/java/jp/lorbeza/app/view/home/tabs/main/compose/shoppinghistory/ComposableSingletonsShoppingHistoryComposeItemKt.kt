/*
 * Keeps three composable lambdas as fields of one object: two 20dp icon images and a text label
 * for a button's row content. Each is built once when the object loads, so every caller gets the
 * same lambda instance, and @JvmField exposes each one as a plain static field with no getter.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.shoppinghistory

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import jp.lorbeza.app.R
import jp.lorbeza.app.view.compose.theme.CustomTheme

/**
 * The label takes its color and text style from CustomTheme, so it follows whatever theme is in
 * effect where the lambda is called. Both icons pass a null content description, so accessibility
 * services skip them.
 */
internal object ComposableSingletonsShoppingHistoryComposeItemKt {
    /**
     * 20dp のアイコン画像（ShoppingHistoryComposeItem で使用）
     */
    @JvmField
    val smallIconContent: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_heart_outline),
            contentDescription = null,
            modifier = Modifier.size(20.dp)
        )
    }

    /**
     * 20dp のアイコン画像（ShoppingHistoryComposeItem で使用）
     */
    @JvmField
    val secondIconContent: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_heart_countbutton),
            contentDescription = null,
            modifier = Modifier.size(20.dp)
        )
    }

    /**
     * OutlinedButton の中身となるテキスト
     */
    @JvmField
    val outlinedButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.list_more_view),
            color = CustomTheme.colors.outlinedButtonText,
            style = CustomTheme.typography.outlinedButtonText
        )
    }
}
