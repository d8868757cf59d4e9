/*
 * Holds one composable lambda, created once and stored in a static field, that draws the clear
 * icon image with a spoken content description so screen readers announce it.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.shoppinghistory

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import jp.lorbeza.app.R

internal object ComposableSingletonsShoppingHistoryComposeHeaderKt {
    /**
     * "クリア" アイコン画像（ShoppingHistoryComposeHeader で使用）
     */
    @JvmField
    val clearIconContent: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.img_clear),
            contentDescription = "クリア"
        )
    }
}
