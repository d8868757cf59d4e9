/*
 * Renders the shopping history screen as one of four states chosen from view-model flags: an error
 * view, a never-purchased view, an empty-filter-result view, or the order list. Each state except
 * the error view puts the same search and year-filter header at the top of a LazyColumn that
 * shares one listState. Pull-to-refresh reloads the first page and flips a flag that is passed to
 * the header. In the list state, the next page is requested when the trailing loading row scrolls
 * into view.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.shoppinghistory

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import jp.lorbeza.app.AppSupport
import jp.lorbeza.app.R
import jp.lorbeza.app.util.EventTracker.ActionEventLogger
import jp.lorbeza.app.view.compose.theme.CustomTheme
import jp.lorbeza.viewmodel.ItemShoppingHistoryUi
import jp.lorbeza.viewmodel.ShoppingHistoryViewModel
import kotlinx.coroutines.flow.filter

/**
 * ShoppingHistoryCompose のリストコンポーネント
 *
 * @param viewModel ShoppingHistoryViewModel
 * @param listState リストのスクロール状態
 * @param onMenuItemClick メニューアイテムがクリックされたときのコールバック
 * @param onZeroMatchClick 0 件時のリンクがクリックされたときのコールバック
 * @param onDigitalHistoryLinkClicked デジタルコンテンツ購入履歴表示リンクがクリックされたときのコールバック
 * @param onTaxPaymentHistoryLinkClicked 税金支払い履歴表示リンクがクリックされたときのコールバック
 * @param onOrderCancelClick キャンセルボタンがクリックされたときのコールバック
 * @param onDeliveryClick 配送状況がクリックされたときのコールバック
 * @param onShopNameClick ショップ名がクリックされたときのコールバック
 * @param onItemClick 商品名または画像がクリックされたときのコールバック
 * @param onReviewClick レビュー投稿がクリックされたときのコールバック
 * @param onReorderClick 再注文がクリックされたときのコールバック
 *
 * @see ShoppingHistoryComposeItem
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ShoppingHistoryComposeList(
    viewModel: ShoppingHistoryViewModel,
    listState: LazyListState = rememberLazyListState(),
    onMenuItemClick: (ShoppingHistoryMenuItem) -> Unit,
    onZeroMatchClick: () -> Unit,
    onDigitalHistoryLinkClicked: () -> Unit,
    onTaxPaymentHistoryLinkClicked: () -> Unit,
    onOrderCancelClick: (String) -> Unit,
    onDeliveryClick: (String) -> Unit,
    onShopNameClick: (Long) -> Unit,
    onItemClick: (Long) -> Unit,
    onReviewClick: (String) -> Unit,
    onReorderClick: (Long) -> Unit,
) {
    val uiState = viewModel._shoppingHistoryUIState
    // Falls back to false when the data source or its user state is null; this is read directly
    // rather than observed, so it is re-read only when the screen recomposes.
    val isAuUser = viewModel.dataSource?.getUserState()?.isAuUser ?: false
    val history by uiState.state.collectAsState()
    val isLoading by viewModel.loadingState
    val isError by viewModel.hasErrorState
    val isShoppingHistoryEmpty by viewModel.hasNoHistoryState
    val isFilterResultEmpty by viewModel.isEmptyState
    // PullRefresh用のフラグ
    var refreshFlag by remember { mutableStateOf(false) }
    val keyboardController = LocalSoftwareKeyboardController.current
    // PullRefreshが必要かの判定用フラグ
    val isAtTop by remember {
        derivedStateOf {
            // derivedStateOf recomposes readers only when this boolean flips, not on every scroll;
            // the result is passed as pullRefresh's enabled flag, so pulling only triggers a
            // refresh while index 0 is the first visible item.
            listState.firstVisibleItemIndex == 0
        }
    }

    // The indicator's refreshing state is tied to isLoading; onRefresh flips refreshFlag, whose
    // value itself does not matter, so the header receives a changed argument after every pull.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isLoading,
        onRefresh = {
            viewModel.reloadFirstPage()
            refreshFlag = !refreshFlag
        }
    )

    // The lambda is rebuilt on each recomposition and captures the history value current at that
    // time, including its filterYear.
    val header = rememberHeader(
        history,
        refreshFlag,
        isAuUser,
        viewModel,
        onDigitalHistoryLinkClicked,
        onTaxPaymentHistoryLinkClicked
    )

    Box(
        modifier = Modifier
            .fillMaxSize()
            .keyboardDismissOnTap(keyboardController)
            .pullRefresh(pullRefreshState, isAtTop)
    ) {
        // デバッグ用
        AppSupport.AppLogger.debug(
            "ShoppingHistoryList",
            "isError=$isError, isShoppingHistoryEmpty=$isShoppingHistoryEmpty, isFilterResultEmpty=$isFilterResultEmpty"
        )

        // Branch order decides priority: an error hides everything else, and if both empty flags
        // are true the never-purchased view with its zero-match link wins over the filter-empty
        // view.
        when {
            isError -> {
                ErrorContent(listState)
            }
            isShoppingHistoryEmpty -> {
                EmptyContent(listState, header, onZeroMatchClick)
            }
            isFilterResultEmpty -> {
                FilterResultEmptyContent(listState, header)
            }
            else -> {
                HistoryContent(
                    listState = listState,
                    history = history,
                    header = header,
                    onMenuItemClick = onMenuItemClick,
                    onOrderCancelClick = onOrderCancelClick,
                    onDeliveryClick = onDeliveryClick,
                    onShopNameClick = onShopNameClick,
                    onItemClick = onItemClick,
                    onReviewClick = onReviewClick,
                    onReorderClick = onReorderClick,
                    onLoadNext = { viewModel.loadNextPage() },
                )
            }
        }
        // Declared after the content inside the Box so it is drawn on top, centred at the top
        // edge.
        PullRefreshIndicator(
            refreshing = isLoading,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter),
            contentColor = colorResource(id = R.color.grey110),
        )
    }
}

// 検索・年絞り込みを行うヘッダー
@Composable
private fun rememberHeader(
    history: ItemShoppingHistoryUi,
    refreshFlag: Boolean,
    isAuUser: Boolean,
    viewModel: ShoppingHistoryViewModel,
    onDigitalHistoryClick: () -> Unit,
    onTaxPaymentClick: () -> Unit,
): @Composable () -> Unit {
    return {
        ShoppingHistoryComposeHeader(
            history,
            refreshFlag,
            isAuUser,
            { keyword ->
                ActionEventLogger.logFilterNameTap()
                // A blank keyword becomes null, and the year filter already applied is kept by
                // passing history.filterYear.
                viewModel.search(keyWord = if (keyword.isBlank()) null else keyword, filterYear = history.filterYear)
            },
            { keyword, year ->
                ActionEventLogger.logFilterYearTap()
                // The year label is trimmed and its trailing 年 removed before parsing, e.g. "
                // 2023年" becomes "2023" and then 2023; any label that is not an integer after this
                // yields null.
                viewModel.search(
                    keyWord = if (keyword.isBlank()) null else keyword,
                    filterYear = year.trim().removeSuffix("年").toIntOrNull()
                )
            },
            {
                ActionEventLogger.logFilterClearTap()
                // Clearing calls search with its default arguments, so neither the keyword nor the
                // year from the current state is passed.
                viewModel.search()
            },
            onDigitalHistoryClick,
            onTaxPaymentClick
        )
    }
}

@Composable
private fun ErrorContent(listState: LazyListState) {
    // Even a single error view sits in a LazyColumn so a scrollable child exists, which lets pull
    // gestures reach the Box's pullRefresh through nested scrolling.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
    ) {
        item {
            ShoppingHistoryComposeErrorView(Modifier.fillMaxSize())
        }
    }
}

@Composable
private fun EmptyContent(
    listState: LazyListState,
    header: @Composable () -> Unit,
    onZeroMatchClick: () -> Unit,
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
    ) {
        // The header and the empty view share one item, so they scroll as a unit and the header is
        // always item index 0.
        item {
            header()
            ShoppingHistoryComposeNotPurchasedView(
                Modifier.fillMaxSize(),
                onButtonClick = onZeroMatchClick
            )
        }
    }
}

@Composable
private fun FilterResultEmptyContent(
    listState: LazyListState,
    header: @Composable () -> Unit,
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
    ) {
        item {
            header()
            ShoppingHistoryComposeFilterResultEmptyView(
                Modifier.fillMaxSize()
            )
        }
    }
}

@Composable
private fun HistoryContent(
    listState: LazyListState,
    history: ItemShoppingHistoryUi,
    header: @Composable () -> Unit,
    onMenuItemClick: (ShoppingHistoryMenuItem) -> Unit,
    onOrderCancelClick: (String) -> Unit,
    onDeliveryClick: (String) -> Unit,
    onShopNameClick: (Long) -> Unit,
    onItemClick: (Long) -> Unit,
    onReviewClick: (String) -> Unit,
    onReorderClick: (Long) -> Unit,
    onLoadNext: () -> Unit,
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
    ) {
        // The header item exists only when orders exist, which shifts every order's index by one;
        // the load-next check below depends on this.
        if (history.list.isNotEmpty()) {
            item {
                header()

                Text(
                    text = stringResource(R.string.ShoppingHistoryFragment_purchaseSection_label),
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(CustomTheme.colors.background)
                        .padding(start = 16.dp, top = 8.dp, bottom = 16.dp),
                    color = CustomTheme.colors.text,
                    style = CustomTheme.typography.body,
                )
            }
        }
        items(history.list) { purchaseHistory ->
            ShoppingHistoryComposeItem(
                orderInfo = purchaseHistory,
                onMenuItemClick = onMenuItemClick,
                onOrderCancelClick = onOrderCancelClick,
                onDeliveryClick = onDeliveryClick,
                onShopNameClick = onShopNameClick,
                // 商品名・画像がタップされたときのアクション
                onItemClick = { itemId, type ->
                    when (type) {
                        // Records whether the name or the image was tapped, then forwards only the
                        // item id to the caller.
                        ItemClickType.NAME -> ActionEventLogger.logRepurchaseNameTap()
                        ItemClickType.IMAGE -> ActionEventLogger.logRepurchaseImageTap()
                    }
                    onItemClick.invoke(itemId)
                },
                onReviewClick = onReviewClick,
                onReorderClick = onReorderClick,
            )
        }
        // The loading row is the last item and appears only while more pages exist; its index is
        // list.size + 1 when orders exist, or list.size otherwise.
        if (history.hasNextPage) {
            item {
                ShoppingHistoryComposeLoadingItem()
            }
        }
    }
    // 最後の項目が表示されたら次のページを読み込む
    LaunchedEffect(listState, history) {
        // Worked case: with 10 orders, the header is index 0, orders are 1–10 and the loading row
        // is 11 = 10 + 1, so onLoadNext fires once index 11 becomes the last visible item.
        // snapshotFlow emits only when the index changes, and the effect restarts when history
        // changes, so a new page is checked against the new size.
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
            .filter { lastVisibleItemIndex ->
                lastVisibleItemIndex != null && lastVisibleItemIndex == history.list.size + (if (history.list.isNotEmpty()) 1 else 0) && history.hasNextPage
            }
            .collect {
                onLoadNext()
            }
    }
}

// 空白をタップした場合にキーボードをしまう
private fun Modifier.keyboardDismissOnTap(keyboardController: SoftwareKeyboardController?): Modifier =
    pointerInput(Unit) {
        detectTapGestures {
            // The controller is captured when the pointer input starts; because the key is Unit,
            // later recompositions do not replace it, and a null controller makes taps do nothing.
            keyboardController?.hide()
        }
    }
