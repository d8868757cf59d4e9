/*
 * A compose-backed view that renders the shop-introduction section from a StateFlow of ShopList
 * and hands item clicks to the supplied callback.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topShopIntro

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.AbstractComposeView

import jp.lorbeza.usecase.data.Feature
import jp.lorbeza.usecase.data.ShopList

import kotlinx.coroutines.flow.StateFlow

class TopShopIntroComposeView(
    context: Context,
    private val shopList: StateFlow<ShopList>,
    private val onClickItem: (Feature, Int) -> Unit
) : AbstractComposeView(context) {

    @Composable
    override fun Content() {
        // collectAsState starts from the flow's current value, and each new ShopList it emits
        // recomposes this content.
        val currentShopList by shopList.collectAsState()

        // Only the collected snapshot is passed down, never the flow itself, and onClickItem is
        // forwarded unchanged.
        MainContent(
            currentShopList,
            onClickItem
        )
    }
}
