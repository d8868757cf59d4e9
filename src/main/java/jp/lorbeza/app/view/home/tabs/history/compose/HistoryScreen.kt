/*
 * Shows the browsing history screen. HistoryScreen subscribes to HistoryViewModel's state and its
 * one-off event stream, turns those events into login navigation or snackbar text, and holds the
 * flag for the delete-all dialog. HistoryContent keeps no state of its own: it draws one of four
 * layouts for the current HistoryState and reports taps, pulls and retries through callbacks.
 * HistoryScreen sends those callbacks on to the view model or to activity launches.
 * Pull-to-refresh wraps every state, but its spinner follows only the Success state's isRefreshing
 * flag.
 */
package jp.lorbeza.app.view.home.tabs.history.compose

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import jp.lorbeza.app.R
import jp.lorbeza.app.view.activity.SearchItemResultActivity
import jp.lorbeza.app.view.activity.WebViewActivity
import jp.lorbeza.app.view.compose.common.CustomSnackbar
import jp.lorbeza.app.view.compose.common.HorizonListComposeItemCard
import jp.lorbeza.app.view.compose.common.showMessage
import jp.lorbeza.app.view.compose.dialog.ConfirmDialog
import jp.lorbeza.app.view.compose.theme.CustomTheme
import jp.lorbeza.app.view.dialog.SimpleDialogData
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeAnimation
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeAnimationType
import jp.lorbeza.app.view.itemdetail.ItemDetailWebViewActivity
import jp.lorbeza.app.viewmodel.HistoryViewModel
import jp.lorbeza.usecase.data.HorizonListItem
import jp.lorbeza.usecase.transformer.ApiException
import kotlinx.coroutines.flow.collectLatest
import state.HistoryEvent
import state.HistoryState

/**
 * 閲覧履歴の Compose Screen。
 *
 * 画面状態は [HistoryViewModel] の [HistoryState] を購読して表示し、
 * 一過性のアクション（ログイン遷移・Snackbar 表示）は [HistoryEvent] として受け取る。
 */
@Composable
fun HistoryScreen(
    viewModel: HistoryViewModel
) {
    // Each new HistoryState from the view model recomposes this screen and passes the state down
    // to HistoryContent unchanged.
    val uiState by viewModel.state.collectAsState()
    // The host is remembered so that a snackbar being shown survives recomposition. The event
    // collector and CustomSnackbar must share this same instance.
    val snackbarHostState = remember { SnackbarHostState() }
    val context = LocalContext.current
    // 全履歴削除ダイアログの表示フラグ。
    var showDeleteDialog by remember { mutableStateOf(false) }

    // 一過性のイベントを ViewModel から購読する。
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) starts this collection once, when the screen enters composition,
        // and cancels it when the screen leaves. With collectLatest, a new event cancels the
        // handling of an earlier event that is still running.
        viewModel.events.collectLatest { event ->
            val message: String? = when (event) {
                // ログイン画面を開く。
                is HistoryEvent.NavigateToLogin -> {
                    // The cast assumes the composition is hosted directly by an Activity context.
                    // Any other LocalContext would throw ClassCastException here.
                    WebViewActivity.startLogin(context as Activity)
                    null
                }
                // 共通エラー群はローカライズ済みメッセージを出す。
                is HistoryEvent.ShowError -> when (event) {
                    is HistoryEvent.ShowError.Network -> context.getString(R.string.string_network_error)
                    is HistoryEvent.ShowError.Server -> context.getString(R.string.string_server_error)
                    is HistoryEvent.ShowError.Other -> context.getString(R.string.string_other_error)
                }
                // [ApiException] の場合のみ API 由来の文言を出す。
                is HistoryEvent.Action -> null
                is HistoryEvent.Failure ->
                    (event.throwable as? ApiException)?.response?.errorMessageOrDefault(context)
            }
            // Login navigation, Action events and Failure events that do not carry an ApiException
            // all produce null, so they show nothing. Blank API text is also skipped.
            if (!message.isNullOrBlank()) {
                // The effect's own coroutine scope is passed in, so pending snackbar work stops
                // when the screen leaves composition.
                showMessage(snackbarHostState, this, message)
            }
        }
    }

    // The snackbar is placed in this Box rather than in the Scaffold. Because it is drawn after
    // the Scaffold, it sits on top of the content at the bottom centre.
    Box(modifier = Modifier.fillMaxSize()) {
        // The Scaffold's inner padding goes to HistoryContent as its modifier, so the list
        // respects the Scaffold insets.
        Scaffold(
            containerColor = CustomTheme.colors.background,
            content = { padding ->
                HistoryContent(
                    modifier = Modifier.padding(padding),
                    uiState = uiState,
                    onRefresh = { viewModel.loadHistory(true) },
                    onItemClick = { item ->
                        ItemDetailWebViewActivity.startWithExhibitId(context, item.seqExhibitId, ItemDetailWebViewActivity.FromActivity.VIEW_HISTORY)
                    },
                    onFavoriteToggle = { item, adapterPosition -> viewModel.onFavoriteToggle(item, adapterPosition)},
                    onDeleteAllClick = { showDeleteDialog = true },
                    onSearchClick = { SearchItemResultActivity.launchSimple(context) }
                )
            })

        // This draws whatever showMessage puts into snackbarHostState.
        CustomSnackbar(
            Modifier.align(Alignment.BottomCenter),
            snackbarHostState)
    }

    // 全履歴削除ダイアログ。OK 押下で [HistoryViewModel.clearAllHistory] を呼ぶ。
    ConfirmDialog(
        showDeleteDialog,
        SimpleDialogData(title = context.getString(R.string.history_delete_all_confirm_title), description = "", positiveButtonText = context.getString(R.string.common_dialog_confirm), negativeButtonText = context.getString(R.string.common_dialog_cancel)),
        { showDeleteDialog = false },
        { viewModel.deleteAllHistory() })
}

/**
 * [HistoryState] に応じたコンテンツ表示を行う Composable。
 *
 *   - [HistoryState.Loading] → ローディングアニメーション
 *   - [HistoryState.Empty]   → 検索への導線を持つプレースホルダー
 *   - [HistoryState.Success] → 全削除行 / 日付ヘッダ / アイテムカードのリスト
 *   - [HistoryState.Error]   → エラー表示と再読み込み
 *
 * @param uiState 表示対象のUI状態。
 * @param onRefresh プルリフレッシュまたは再読み込みが発火したときに呼ばれる処理。
 * @param onItemClick アイテムカードをタップしたときの処理。
 * @param onFavoriteToggle カードのお気に入りを押したときの処理。アイテムとリスト上の位置を受け取る。
 * @param onDeleteAllClick 全履歴削除ボタン押下時の処理。
 * @param onSearchClick 履歴が空のときの検索導線押下時の処理。
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HistoryContent(
    modifier: Modifier = Modifier,
    uiState: HistoryState,
    onRefresh: () -> Unit,
    onItemClick: (HorizonListItem) -> Unit,
    onFavoriteToggle: (HorizonListItem, Int) -> Unit,
    onDeleteAllClick: () -> Unit,
    onSearchClick: () -> Unit,
) {
    // The context is needed to resolve the API error text in the Error branch.
    val context = LocalContext.current
    // リフレッシュ中の表示は Success の状態にのみ従う。
    val refreshing = (uiState as? HistoryState.Success)?.isRefreshing ?: false
    // The state is driven by the derived refreshing flag. Loading, Empty and Error therefore never
    // show the indicator as refreshing, although a pull still calls onRefresh.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = refreshing,
        onRefresh = onRefresh)
    // pullRefresh sits on the outer Box, so the pull gesture is available in all four states, not
    // only for the result list.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(CustomTheme.colors.contentBackground)
            .pullRefresh(pullRefreshState)
    ) {
        // Each branch fills the whole Box. Only one layout is visible at a time, and the indicator
        // below is drawn over it.
        when (uiState) {
            is HistoryState.Loading -> {
                // No list is shown while loading, so pulling has nothing to scroll against here.
                TopComposeAnimation(
                    Modifier
                        .size(96.dp)
                        .align(Alignment.Center),
                    TopComposeAnimationType.LOADING)
            }
            is HistoryState.Empty -> {
                // A single centred item is still wrapped in a LazyColumn so that the placeholder
                // is scrollable content. pullRefresh receives the pull through nested scrolling.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                    content = {
                        item {
                            // Tapping here reaches SearchItemResultActivity through HistoryScreen.
                            HistoryZeroMatch(onSearchClick = onSearchClick)
                        }
                    })
            }
            is HistoryState.Success -> {
                // The list mixes header markers, date strings and item cards. The key is the
                // exhibit id for cards and hashCode() for other rows, which keeps cards stable
                // across updates. The index passed to onFavoriteToggle is the position in this
                // whole mixed list, not among cards only. For example, in [header, date, card] the
                // card reports 2. Elements of any other type render nothing.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    content = {
                        itemsIndexed(
                            items = uiState.items,
                            key = { _, item ->
                                if (item is HorizonListItem) item.seqExhibitId else item.hashCode()
                            }
                        ) { index, item ->
                            when (item) {
                                is HistoryViewModel.HeaderExplanation -> HistoryHeaderItem(onDeleteAllClick)
                                is String -> AssertTextItem(item)
                                is HorizonListItem -> HorizonListComposeItemCard(
                                    item,
                                    { onItemClick(item) },
                                    { onFavoriteToggle(item, index) })
                            }
                        }
                    })
            }
            is HistoryState.Error -> {
                // Like the Empty branch, this uses a one-item LazyColumn so that pulling to
                // refresh still works while the error is shown.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                    content = {
                        item {
                            // Text from the API is shown only for an ApiException. Any other
                            // throwable falls back to the generic unknown-error string. Retry
                            // calls the same onRefresh as a pull.
                            HistoryError(
                                message = when (uiState.throwable) {
                                    // [ApiException] のみ API 由来の文言を出す。
                                    is ApiException -> (uiState.throwable as ApiException).response.errorMessageOrDefault(context)
                                    else -> stringResource(R.string.string_unknown_error)
                                },
                                onRetry = onRefresh,
                                modifier = Modifier.align(Alignment.Center))
                        }
                    }
                )
            }
        }
        // The indicator is declared last so that it draws above every state's content at the top
        // centre. scale = true grows it with the pull distance instead of showing it at full size.
        PullRefreshIndicator(
            refreshing = refreshing,
            state = pullRefreshState,
            modifier = Modifier
                .align(Alignment.TopCenter),
            contentColor = colorResource(R.color.colorWhite),
            scale = true)
    }
}
