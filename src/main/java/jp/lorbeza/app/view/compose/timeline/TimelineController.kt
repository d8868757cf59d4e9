/*
 * Sits between the timeline composables and an optional view model: it re-exposes the flows of a
 * TimelineUIState under its own names and forwards click actions to the view model. For example,
 * nameFlow carries the state's message and expandedFlow carries its refreshing flag. When the view
 * model is null, every click handler except the continue event does nothing. It also owns a hot
 * stream of "continue" events that composables can collect.
 */
package jp.lorbeza.app.view.compose.timeline

import jp.lorbeza.app.uistate.TimelineUIState
import jp.lorbeza.app.viewmodel.TimelineComposeViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * タイムライン表示のコントローラ
 *
 * @property viewModel
 */
class TimelineController(
    val viewModel: TimelineComposeViewModel?,
    private val timelineUIState: TimelineUIState,
)
{

    /**
     * 「続きを読む」イベント
     */
    private val mutableContinueEvents = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1
    )

    /**
     * Continue events
     */
    val continueEvents = mutableContinueEvents.asSharedFlow()

    /**
     * タイムラインフロー
     */
    val timelineFlow = timelineUIState.timeline

    /**
     * 表示フロー
     */
    val displayStateFlow = timelineUIState.displayState

    /**
     * メッセージフロー
     */
    val nameFlow = timelineUIState.message

    /**
     * ローディングフロー
     */
    val loadingFlow = timelineUIState.loading

    /**
     * リフレッシュ状態フロー
     */
    val expandedFlow = timelineUIState.refreshing

    /**
     * 時刻フロー
     */
    val timeFlow = timelineUIState.lastUpdated
    
    /**
     * タイムライン要素クリック
     */
    fun onTimelineClicked()
    {
        // A timeline item click asks the view model for a refresh; it does not navigate anywhere.
        viewModel?.emitRefresh()
    }
    
    /**
     * リンククリックされたとき
     */
    fun onTutorialClicked()
    {
        viewModel?.emitHelpClick()
    }
    
    /**
     * もっと見るが押されたとき
     */
    fun onMoreClicked()
    {
        viewModel?.loadNextPage()
    }

    /**
     * 「続きを読む」ボタンが押されたとき
     *
     */
    fun onContinueClicked()
    {
        // The event is emitted before the view model call, so collectors still receive it when
        // viewModel is null.
        emitContinueEvent()
        viewModel?.refreshTimeline()
    }

    fun emitContinueEvent()
    {
        // tryEmit never suspends. With no collector and no replay, the value is simply dropped. If
        // a collector is slow and the single extra buffer slot is full, tryEmit returns false, and
        // that result is ignored.
        mutableContinueEvents.tryEmit(Unit)
    }
}
