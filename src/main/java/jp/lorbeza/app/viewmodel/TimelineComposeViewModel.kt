/*
 * Drives a paged timeline screen by writing results into a shared TimelineUIState. loadPage
 * fetches one page. Page 1 puts the screen into a loading state and then into a content, empty or
 * error state, while later pages only toggle the refreshing indicator. hasMore is cleared at the
 * start of each load and set again only when a page returns entries, so loadNextPage requests at
 * most one further page per non-empty result. Refresh and help taps are relayed through subjects
 * that the screen observes, and the remaining methods open links and log analytics.
 */
package jp.lorbeza.app.viewmodel

import android.content.Context
import android.net.Uri
import androidx.databinding.BaseObservable
import app.common.parseDate
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import jp.lorbeza.app.R
import jp.lorbeza.app.data.TimelineTrackInfo
import jp.lorbeza.app.data.UITimeline
import jp.lorbeza.app.uistate.TimelineUIState
import jp.lorbeza.app.usecase.TimelineUseCase
import jp.lorbeza.app.util.ChannelEventManager
import jp.lorbeza.app.util.DeepLinkHandler
import jp.lorbeza.app.util.EventTracker
import jp.lorbeza.app.util.UrlUtils
import jp.lorbeza.app.view.activity.ProgramDetailActivity
import jp.lorbeza.usecase.SessionUseCase
import jp.lorbeza.usecase.transformer.ApiException
import app.event2.EventBus
import app.event2.Timeout
import analytics.PreferenceStore

class TimelineComposeViewModel(
    private val timelineUseCase: TimelineUseCase,
    private val preferenceService: PreferenceStore,
    private val appContext: Context,
    val timelineUIState: TimelineUIState
) : BaseObservable() {
    private val disposables = CompositeDisposable()

    /**
     * These subjects deliver only to observers subscribed at the moment of emission. hide() keeps
     * callers from pushing values into them.
     */
    private val helpClickSubject = PublishSubject.create<Unit>()
    private val refreshSubject = PublishSubject.create<Unit>()

    private var page = 1
    private var hasMore = true
    /**
     * Read from preferences on each access, so it reflects the latest saveScheduleTime.
     */
    private val savedTime: Long?
        get() = preferenceService.timelineLastScheduleTime

    val refreshEvents: Observable<Unit>
        get() = refreshSubject.hide()

    val helpClickEvents: Observable<Unit>
        get() = helpClickSubject.hide()

    /**
     * Entries are appended on every page. On page 1, the last-updated label receives the
     * previously saved time before saveScheduleTime overwrites it with this load's first schedule,
     * so the label shows the time from the earlier load.
     */
    private fun handleTimeline(timeline: UITimeline, page: Int?) {
        val newData = timeline.timeLines.isNotEmpty()
        timelineUIState.addTimelines(timeline)
        if (page == 1) {
            EventBus.post(Timeout())
            timelineUIState.setDisplayState(if (newData) {
                TimelineUIState.DisplayState.ShowMessage
            } else {
                TimelineUIState.DisplayState.Empty
            })
            timelineUIState.setLastUpdated(savedTime)
            saveScheduleTime(timeline.timeLines)
        } else {
            timelineUIState.setRefreshing(false)
        }
        // An empty page stops further paging.
        hasMore = newData
    }

    /**
     * A page 1 failure replaces the screen with the message. A later page only stops the indicator
     * and leaves hasMore false, so paging stays stopped until page 1 is loaded again.
     */
    private fun showError(e: Throwable, page: Int) {
        if (page == 1) {
            val errorMessage = (e as? ApiException)?.response?.errorMessageOrDefault(appContext)
                ?: appContext.getString(R.string.error)
            timelineUIState.setMessage(errorMessage)
            timelineUIState.setDisplayState(TimelineUIState.DisplayState.Error)
        } else {
            timelineUIState.setRefreshing(false)
        }
    }

    /**
     * Only the first entry's schedule is stored. A null parse result leaves the saved time as it
     * was.
     */
    private fun saveScheduleTime(items: List<UITimeline.UITimelineInfo>) {
        if (items.isNotEmpty()) {
            items.firstOrNull()?.schedule?.let { schedule ->
                val date = schedule.parseDate("yyyy-MM-dd HH:mm:ss")
                if (date != null) {
                    preferenceService.setTimelineLastScheduleTime(date.time)
                }
            }
        }
    }

    fun trackTimelineClick(context: Context, timelineInfo: UITimeline.UITimelineInfo, uri: String) {
        val targetUrl = UrlUtils.appendQueryPair(uri, timelineInfo.trackingCode)
        // The opened URL carries the tracking pair, but both channel handlers receive the uri
        // without it. Links containing the app package go through processUri, and all others go
        // through processUrl.
        if (targetUrl.contains("jp.lorbeza.app")) {
            ChannelEventManager.processUri(Uri.parse(uri), SessionUseCase.SourceType.TIME_LINE)
        } else {
            ChannelEventManager.processUrl(uri, SessionUseCase.SourceType.TIME_LINE)
        }
        DeepLinkHandler.openUrl(context, targetUrl)
        val info = TimelineTrackInfo.create(timelineInfo)
        EventTracker.ActionEventLogger.logTimelineEmbedsLinkTap(info)
        EventTracker.ActionEventLogger.logTimelineIdView(info.timelineId)
    }

    fun openProgramDetail(context: Context, timelineInfo: UITimeline.UITimelineInfo, programId: Long) {
        ProgramDetailActivity.start(context, programId, true)
        EventTracker.ActionEventLogger.logTimelineEmbedsLinkTap(TimelineTrackInfo.create(timelineInfo))
    }

    fun emitRefresh() {
        refreshSubject.onNext(Unit)
    }

    fun emitHelpClick() {
        helpClickSubject.onNext(Unit)
    }


    fun trackTimelineView(timelineInfo: UITimeline.UITimelineInfo) {
        EventTracker.ScreenEventLogger.logTimelineCardView(TimelineTrackInfo.create(timelineInfo))
    }

    /**
     * Clearing first makes page 1 start an empty list instead of appending to old entries.
     */
    fun refreshTimeline() {
        timelineUIState.clearTimeline()
        loadPage()
    }

    fun setRefreshing(alive: Boolean) {
        timelineUIState.setLoading(alive)
    }

    fun release() {
        disposables.dispose()
    }

    fun loadPage(page: Int = 1) {
        // Clearing hasMore at once blocks loadNextPage from starting a second request while this
        // one is in flight.
        hasMore = false
        this.page = page
        if (page == 1) {
            timelineUIState.setDisplayState(TimelineUIState.DisplayState.Loading)
        } else {
            timelineUIState.setRefreshing(true)
        }
        // No schedulers are applied here, so the handlers run on whatever thread fetchTimeline
        // emits on.
        timelineUseCase
            .fetchTimeline(page)
            .subscribe(
                {
                    handleTimeline(it, page)
                },
                {
                    showError(it, page)
                }
            ).let(disposables::add)
    }

    /**
     * For example, after page 3 returns entries, this loads page 4. After an empty page or any
     * load in flight, it does nothing.
     */
    fun loadNextPage() {
        if (hasMore) {
            loadPage(page + 1)
        }
    }
}
