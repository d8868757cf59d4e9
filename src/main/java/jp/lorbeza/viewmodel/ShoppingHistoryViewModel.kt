/*
 * Loads the user's purchase history page by page through the use case and publishes it into the
 * shared ShoppingHistoryUiStateHolder, along with Compose flags for loading, error, no-history and
 * empty results. search, reloadFirstPage and loadNextPage all route into fetchShoppingHistory,
 * which cancels any running fetch and launches a new job in viewModelScope. That job fetches on
 * the IO dispatcher, rebuilds the result in listShoppingHistory and merges it through
 * applyHistories. It reports progress through pageEvent, then successEvent or errorEvent, then
 * completionEvent. fetchJob tracks only one fetch at a time, so a newer request replaces an older
 * one.
 */
package jp.lorbeza.viewmodel

import analytics.UserStateStore
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import event.Event
import state.ShoppingHistoryUiStateHolder
import jp.lorbeza.usecase.UserPurchasesHistoryUsecase
import jp.lorbeza.usecase.data.UserPurchasesHistories
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShoppingHistoryViewModel(
  private val shoppingHistoryUseCase: UserPurchasesHistoryUsecase,
  val dataSource: UserStateStore?,
  val _shoppingHistoryUIState: ShoppingHistoryUiStateHolder
) : ViewModel() {

  /**
   * Set to true when a fetch job starts; the finally block of a job that was not cancelled clears
   * it.
   */
  private val isLoading = mutableStateOf(false)
  val loadingState: State<Boolean> = isLoading

  /**
   * This flag and the two below are cleared at the start of every fetch, so they describe only the
   * latest result.
   */
  private val hasError = mutableStateOf(false)
  val hasErrorState: State<Boolean> = hasError

  private val hasNoHistory = mutableStateOf(false)
  val hasNoHistoryState: State<Boolean> = hasNoHistory

  private val isEmpty = mutableStateOf(false)
  val isEmptyState: State<Boolean> = isEmpty

  /**
   * Carries the requested page number and is posted before the request is sent.
   */
  val pageEvent = Event<Int>()
  val successEvent = Event<Unit>()
  val errorEvent = Event<Throwable>()
  val completionEvent = Event<Unit>()

  private var fetchJob: Job? = null

  /**
   * If neither the result nor the current state has a BaseInfo, the method returns without
   * touching the state holder or the flags.
   */
  private fun applyHistories(histories: UserPurchasesHistories, page: Int, keyword: String?, filterYear: Int?) {
    val current = _shoppingHistoryUIState.state.value.list

    val newInfo = histories.baseInfo ?: _shoppingHistoryUIState.state.value.filterInfo ?: return
    // Later pages are appended, so 20 loaded purchases plus 20 from page 2 give a list of 40.
    val mergePurchases = if (page == 1) {
      // 1ページ目は取得結果で置き換える
      histories.purchases
    } else {
      current + histories.purchases
    }

    // With totalPageCount 3, page 2 yields nextPage 3 and page 3 yields null, which stops
    // loadNextPage.
    val nextPage = if (newInfo.totalPageCount > page) page + 1 else null

    // At most one flag is set: no purchases at all gives hasNoHistory, and a zero count under an
    // existing history (such as a filtered search) gives isEmpty.
    if (!newInfo.hasPurchaseHistories) {
      hasNoHistory.value = true
    } else if (newInfo.totalPurchaseCount == 0L) {
      isEmpty.value = true
    }

    _shoppingHistoryUIState.applyState(
      baseInfo = newInfo,
      purchases = mergePurchases,
      nextPage = nextPage,
      keyword = keyword,
      filterYear = filterYear
    )
  }

  private fun resetState() {
    _shoppingHistoryUIState.reset()
  }

  private fun fetchShoppingHistory(isFirstFetch: Boolean, page: Int, keyWord: String?, filterYear: Int?) {
    // Cancelling here lets a new search or reload replace a fetch that is still running instead of
    // racing it.
    fetchJob?.cancel()
    fetchJob = viewModelScope.launch {
      isLoading.value = true
      try {
        hasError.value = false
        hasNoHistory.value = false
        isEmpty.value = false
        pageEvent.postValue(page)
        // Only the network call runs on IO; applyHistories and the state writes run back on
        // viewModelScope's dispatcher.
        val purchaseHistories = withContext(Dispatchers.IO) {
          listShoppingHistory(isFirstFetch, page, keyWord, filterYear)
        }
        applyHistories(purchaseHistories, page, keyWord, filterYear)
        successEvent.postValue(Unit)
        isLoading.value = false
      } catch (e: CancellationException) {
        // Rethrown so that a replaced job ends quietly, without setting hasError or posting
        // errorEvent.
        throw e
      } catch (e: Throwable) {
        hasError.value = true
        errorEvent.postValue(e)
      } finally {
        // Runs on both success and failure of a request that was not replaced, so loading always
        // ends and completionEvent always follows either successEvent or errorEvent.
        if (isActive) {
          isLoading.value = false
          completionEvent.postValue(Unit)
        }
      }
    }
  }

  private suspend fun listShoppingHistory(
    isFirstFetch: Boolean,
    page: Int,
    keyWord: String?,
    filterYear: Int?
  ): UserPurchasesHistories {
    val purchaseHistories = shoppingHistoryUseCase.fetchPurchaseHistories(
      isFirstFetch,
      page,
      keyWord,
      filterYear
    )

    // Rebuilds the result field by field, maps cancelStatus through CancelState.create, and keeps
    // a null items list null.
    return UserPurchasesHistories(
      purchaseHistories.baseInfo?.let { baseInfo ->
        UserPurchasesHistories.BaseInfo(
          totalPurchaseCount = baseInfo.totalPurchaseCount,
          totalPageCount = baseInfo.totalPageCount,
          filterEnabled = baseInfo.filterEnabled,
          hasPurchaseHistories = baseInfo.hasPurchaseHistories,
          firstPurchasedYear = baseInfo.firstPurchasedYear
        )
      },
      page = purchaseHistories.page,
      purchases = purchaseHistories.purchases.map { purchase ->
        UserPurchasesHistories.Purchase(
          orderId = purchase.orderId,
          shopId = purchase.shopId,
          shopName = purchase.shopName,
          purchaseDate = purchase.purchaseDate,
          isShopReviewEnabled = purchase.isShopReviewEnabled,
          isShopClosed = purchase.isShopClosed,
          deliveryStatusText = purchase.deliveryStatusText,
          cancelStatus = UserPurchasesHistories.CancelState.create(
            purchase.cancelStatus
          ),
          cancelStatusMessage = purchase.cancelStatusMessage,
          digitalContentTypeText = purchase.digitalContentTypeText,
          unsupportedItemIncludedMessage = purchase.unsupportedItemIncludedMessage,
          orderDetailLinkUrl = purchase.orderDetailLinkUrl,
          orderCancelLinkUrl = purchase.orderCancelLinkUrl,
          deliveryStatusLinkUrl = purchase.deliveryStatusLinkUrl,
          shopRateLinkUrl = purchase.shopRateLinkUrl,
          shopMailLinkUrl = purchase.shopMailLinkUrl,
          shopBestShopAwardLinkUrl = purchase.shopBestShopAwardLinkUrl,
          items = purchase.items?.map {
            UserPurchasesHistories.Purchase.Item(
              transactionId = it.transactionId,
              itemId = it.itemId,
              itemName = it.itemName,
              imageUrl = it.imageUrl,
              unitPrice = it.unitPrice,
              taxTypeText = it.taxTypeText,
              amount = it.amount,
              subTotal = it.subTotal,
              isAdultProduct = it.isAdultProduct,
              auctionStatus = it.auctionStatus,
              deliveryScheduleText = it.deliveryScheduleText,
              salesStartDateText = it.salesStartDateText,
              writeItemReviewLinkUrl = it.writeItemReviewLinkUrl,
              repurchaseLinkUrl = it.repurchaseLinkUrl,
              isCancel = it.isCancel
            )
          }
        )
      }
    )
  }

  fun loadNextPage() {
    // Ignores the call while any fetch is running, including a first-page search, so a page is not
    // requested twice.
    if (fetchJob?.isActive == true) return
    _shoppingHistoryUIState.state.value.nextPage?.let {
      fetchShoppingHistory(
        isFirstFetch = false,
        page = it,
        _shoppingHistoryUIState.state.value.keyWord,
        _shoppingHistoryUIState.state.value.filterYear
      )
    }
  }

  /**
   * Repeats page 1 with the keyword and year already held in the state.
   */
  fun reloadFirstPage() {
    fetchShoppingHistory(
      isFirstFetch = true,
      page = 1,
      _shoppingHistoryUIState.state.value.keyWord,
      _shoppingHistoryUIState.state.value.filterYear
    )
  }

  fun search(keyWord: String? = null, filterYear: Int? = null) {
    // With no conditions, the held state is cleared before the fetch; otherwise the old list stays
    // visible until the page 1 result replaces it.
    if (keyWord == null && filterYear == null) {
      // 条件がないとき(初期化)
      resetState()
    }
    fetchShoppingHistory(
      isFirstFetch = true,
      page = 1,
      keyWord = keyWord,
      filterYear = filterYear
    )
  }
}
