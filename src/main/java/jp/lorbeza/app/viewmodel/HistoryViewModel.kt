/*
 * Drives a history screen: it loads item history through a use case into a state flow, and sends
 * one-off outcomes (cleared, favorite added or removed, login needed, API failure) through a
 * separate event flow. A load runs on creation and again after a clear. Each load first moves the
 * state to loading, or to a refreshing copy of the current list, and then to empty, success or
 * error. Favorite toggles run the add or remove request on the IO dispatcher, record tracking
 * calls on an add, and patch that single row in the current success list.
 */
package jp.lorbeza.app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import io.repro.android.Repro
import jp.lorbeza.app.util.EventTracker
import jp.lorbeza.usecase.ItemHistoryUsecase
import jp.lorbeza.usecase.FavoriteUsecase
import jp.lorbeza.usecase.data.HorizonListItem
import jp.lorbeza.usecase.transformer.ApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import state.HistoryEvent
import state.HistoryState

class HistoryViewModel(
    private val historyUsecase: ItemHistoryUsecase,
    private val favoriteUsecase: FavoriteUsecase
) : ViewModel() {

    /**
     * Starts as Loading, so collectors see a loading state before the first fetch from init
     * finishes; only this class writes to it.
     */
    private val mutableState =
        MutableStateFlow<HistoryState>(HistoryState.Loading)
    val state: StateFlow<HistoryState> = mutableState.asStateFlow()

    /**
     * With no replay and no extra buffer, emit suspends until active collectors take the event,
     * and an event emitted while nobody collects is dropped rather than kept for a later
     * collector.
     */
    private val mutableEvents =
        MutableSharedFlow<HistoryEvent>()
    val events: SharedFlow<HistoryEvent> = mutableEvents.asSharedFlow()

    init {
        loadHistory()
    }

    /**
     * A pull refresh over an existing list keeps the rows visible with isRefreshing set, while any
     * other call replaces the screen with Loading until the fetch settles.
     */
    fun loadHistory(isFromPullRefresh: Boolean = false) {
        viewModelScope.launch {
            mutableState.value = when (val curState = mutableState.value) {
                is HistoryState.Success -> {
                    if (isFromPullRefresh) {
                        curState.copy(
                            isRefreshing = true
                        )
                    } else {
                        HistoryState.Loading
                    }
                }
                else -> HistoryState.Loading
            }

            runCatching {
                historyUsecase.fetchItemHistory()
            }.also {
                it.fold(
                    onSuccess = { historyResp ->
                        val unsupportedItemExplanation: String? = historyResp.unsupportedItemIncludeMessage
                        when {
                            // Empty is chosen only when there are no items and the explanation is
                            // null or empty; items without an explanation, or an explanation
                            // without items, still give Success.
                            historyResp.items.isEmpty() && unsupportedItemExplanation.isNullOrEmpty() -> {
                                mutableState.value = HistoryState.Empty
                            }
                            else -> {
                                // Rows are the header marker, then the explanation if it is
                                // non-null, then the items. For example, two items with an
                                // explanation give four rows, with the first item at index 2. The
                                // final false ends any refreshing flag.
                                mutableState.value = HistoryState.Success(
                                    listOfNotNull(
                                        HeaderExplanation,
                                        unsupportedItemExplanation,
                                        *historyResp.items.toTypedArray()
                                    ),
                                    historyResp.unsupportedItemIncludeMessage,
                                    false
                                )
                            }
                        }
                    },
                    onFailure = { exception ->
                        mutableState.value = HistoryState.Error(exception)
                    }
                )
            }
        }
    }

    fun deleteAllHistory() {
        viewModelScope.launch {
            runCatching {
                historyUsecase.fetchItemSummary()
            }.also {
                when {
                    it.isSuccess -> {
                        // loadHistory starts its own coroutine, so Cleared can reach collectors
                        // before the reload has finished.
                        loadHistory()
                        emitEvent(HistoryEvent.Action.Cleared)
                    }
                    // Failures pass through handleFailure, so only ApiException errors reach the
                    // UI as events.
                    it.isFailure -> handleFailure(it.exceptionOrNull())
                }
            }
        }
    }

    fun onFavoriteToggle(item: HorizonListItem, position: Int) {
        viewModelScope.launch {
            // The direction is fixed from the item's flag before the request, so the success
            // branch tracks and reports the request that was actually sent.
            val isRequestingFavoriteAdd = !item.favorite.isFavorite
            runCatching {
                withContext(Dispatchers.IO) {
                    when {
                        isRequestingFavoriteAdd -> {
                            favoriteUsecase.addHorizonFavorite(item).await()
                        }
                        else -> {
                            favoriteUsecase.removeHorizonFavorite(item).await()
                        }
                    }
                }
            }.also {
                when {
                    it.isSuccess -> {
                        when {
                            isRequestingFavoriteAdd -> {
                                Adjust.trackEvent(
                                    AdjustEvent(
                                        "dbb47j"
                                    )
                                )
                                Repro.track(
                                    "app:watchadd:item",
                                    mapOf("itemId" to item.seqExhibitId)
                                )
                                EventTracker.ActionEventLogger.logFavoriteItemView(item.seqExhibitId)
                                emitEvent(HistoryEvent.Action.Added)
                            }
                            else -> {
                                emitEvent(HistoryEvent.Action.Removed)
                            }
                        }
                        // The returned item replaces the row at position, which counts the header
                        // and explanation rows too; this happens after the event is emitted.
                        replaceItemAt(
                            it.getOrThrow(),
                            position
                        )
                    }
                    it.isFailure -> {
                        when (val exception = it.exceptionOrNull()) {
                            is ApiException -> {
                                when {
                                    (exception.response.errorDetail == "required_login") -> {
                                        emitEvent(HistoryEvent.NavigateToLogin)
                                    }
                                    else -> {
                                        handleFailure(exception)
                                    }
                                }
                            }
                            else -> {
                                handleFailure(exception)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Changes nothing if the state is not Success or position is outside the list; for example, if
     * a reload has set Loading in the meantime, the toggled item is not written back.
     */
    private fun replaceItemAt(item: HorizonListItem, position: Int) {
        when (val curState = state.value) {
            is HistoryState.Success -> {
                when {
                    (position >= 0) && (position < curState.items.size) -> {
                        val newItems = curState.items.toMutableList()
                        newItems[position] = item
                        mutableState.value = curState.copy(
                            items = newItems
                        )
                    }
                }
            }
            else -> Unit
        }
    }

    /**
     * A null error or any throwable other than ApiException produces no event and is dropped.
     */
    private suspend fun handleFailure(error: Throwable?) {
        when (error) {
            is ApiException -> {
                emitEvent(HistoryEvent.Failure(error))
            }
        }
    }

    private suspend fun emitEvent(event: HistoryEvent) {
        mutableEvents.emit(event)
    }

    // Marker for the explanation header shown at the top of the history list.
    object HeaderExplanation
}
