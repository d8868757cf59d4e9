package state

/** UI state of the view history screen, set by HistoryViewModel and drawn by HistoryScreen. */
sealed class HistoryState {
    object Loading : HistoryState()
    object Empty : HistoryState()
    data class Success(
        val items: List<Any>,
        val unsupportedItemIncludeMessage: String?,
        val isRefreshing: Boolean
    ) : HistoryState()
    data class Error(val throwable: Throwable) : HistoryState()
}
