/*
 * Hosts the shopping history Compose list inside an Android View hierarchy, passing the view model
 * and every click callback unchanged to ShoppingHistoryComposeList. The list's scroll position is
 * held in listState, owned by this view, so callers outside Compose can reset it through
 * scrollToTop.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.shoppinghistory

import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import jp.lorbeza.app.view.compose.theme.LorbezaTheme
import jp.lorbeza.viewmodel.ShoppingHistoryViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ShoppingHistoryComposeView(
    context: Context,
    private val shoppingHistoryViewModel: ShoppingHistoryViewModel,
    private val onMenuItemClick: (ShoppingHistoryMenuItem) -> Unit,
    private val onZeroMatchClick: () -> Unit,
    private val onDigitalHistoryLinkClicked: () -> Unit,
    private val onTaxPaymentHistoryLinkClicked: () -> Unit,
    private val onOrderCancelClick: (orderNumber: String) -> Unit,
    private val onDeliveryClick: (deliveryTrackingUrl: String) -> Unit,
    private val onShopNameClick: (shopId: Long) -> Unit,
    private val onItemClick: (goodsId: Long) -> Unit,
    private val onReviewClick: (reviewUrl: String) -> Unit,
    private val onReorderClick: (goodsId: Long) -> Unit
) : AbstractComposeView(context) {

    /**
     * Created once per view instance and kept outside composition, so the scroll position survives
     * recomposition and stays reachable from scrollToTop.
     */
    private val listState = LazyListState()

    @Composable
    override fun Content() {
        MaterialTheme {
            LorbezaTheme {
                ShoppingHistoryComposeList(
                    shoppingHistoryViewModel,
                    listState,
                    onMenuItemClick,
                    onZeroMatchClick,
                    onDigitalHistoryLinkClicked,
                    onTaxPaymentHistoryLinkClicked,
                    onOrderCancelClick,
                    onDeliveryClick,
                    onShopNameClick,
                    onItemClick,
                    onReviewClick,
                    onReorderClick
                )
            }
        }
    }

    /**
     * scrollToItem is a suspend function, so each call launches it in a new main-thread coroutine
     * scope; the list jumps to index 0 at once, without animation.
     */
    fun scrollToTop() {
        CoroutineScope(Dispatchers.Main).launch {
            listState.scrollToItem(0)
        }
    }
}
