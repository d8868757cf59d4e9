/*
 * Holds the timeline screen's state as StateFlows. Each private mutable flow is exposed read-only
 * and changed only through its setter, so collectors see every change. The state starts as
 * Loading, with an empty timeline, both flags false and no update time. The timeline grows through
 * addTimelines and resets through clearTimeline.
 */
package jp.lorbeza.app.uistate

import jp.lorbeza.app.data.UITimeline

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class TimelineUIState {
    // display state
    enum class DisplayState {
        Loading,
        ShowMessage,
        Empty,
        Error
    }
    /**
     * Loading is the initial state, so collectors see it before any setter runs.
     */
    private val _displayState: MutableStateFlow<DisplayState> = MutableStateFlow(DisplayState.Loading)
    private val _timeline: MutableStateFlow<UITimeline> = MutableStateFlow(UITimeline(timeLines = emptyList()))
    private val _message = MutableStateFlow("")
    private val _loading = MutableStateFlow(false)
    private val _refreshing = MutableStateFlow(false)
    /**
     * Null means no update time has been recorded yet.
     */
    private val _lastUpdated: MutableStateFlow<Long?> = MutableStateFlow(null)
    val lastUpdated = _lastUpdated.asStateFlow()
    fun setLastUpdated(value: Long?) {
        _lastUpdated.value = value
    }
    val displayState = _displayState.asStateFlow()
    fun setDisplayState(value: DisplayState) {
        _displayState.value = value
    }
    val message: StateFlow<String> = _message.asStateFlow()
    fun setMessage(value: String) {
        _message.value = value
    }
    val refreshing: StateFlow<Boolean> = _refreshing.asStateFlow()
    fun setRefreshing(value: Boolean) {
        _refreshing.value = value
    }
    val loading: StateFlow<Boolean> = _loading.asStateFlow()
    fun setLoading(value: Boolean) {
        _loading.value = value
    }
    val timeline: StateFlow<UITimeline> = _timeline.asStateFlow()
    /**
     * Appends the new entries after the current ones without removing duplicates. For example, 3
     * held plus 2 incoming gives 5, in that order.
     */
    fun addTimelines(value: UITimeline) {
        _timeline.value = _timeline.value.copy(
            timeLines = _timeline.value.timeLines.plus(value.timeLines)
        )
    }
    /**
     * Replaces the list with an empty one. A reload should call this before adding, or the old
     * entries stay in front of the new ones.
     */
    fun clearTimeline() {
        _timeline.value = UITimeline(timeLines = emptyList())
    }
}
