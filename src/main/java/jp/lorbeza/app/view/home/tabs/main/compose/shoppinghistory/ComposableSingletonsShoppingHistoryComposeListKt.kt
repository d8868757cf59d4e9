/*
 * Supplies two fixed lazy-list item bodies, an error view and a loading row. Each is stored once
 * as a LazyItemScope lambda, so it can be passed directly as item content.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.shoppinghistory

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex

internal object ComposableSingletonsShoppingHistoryComposeListKt {
    /**
     * リストの item として表示するエラー表示（ShoppingHistoryComposeList で使用）
     */
    @JvmField
    val listItemContent: @Composable LazyItemScope.() -> Unit = {
        Box(modifier = Modifier.fillParentMaxSize().fillMaxWidth()) {
            // fillParentMaxSize sizes the wrapper to the list's viewport rather than to its
            // content. zIndex 10 draws the error view above any sibling drawn in the same Box.
            ShoppingHistoryComposeErrorView(modifier = Modifier.fillMaxSize().zIndex(10.0f))
        }
    }

    /**
     * リストの item として表示する読み込み中表示（ShoppingHistoryComposeList で使用）
     */
    @JvmField
    val loadingItemContent: @Composable LazyItemScope.() -> Unit = {
        ShoppingHistoryComposeLoadingItem()
    }
}
