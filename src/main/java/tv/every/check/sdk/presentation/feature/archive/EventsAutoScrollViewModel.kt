/*
 * Maps player positions to list indices and reports them so the list can auto-scroll.
 * cacheScrollPositions must run first to fill scrollPositions. After that,
 * onPlayerCurrentPositionChanged dispatches only while autoScrollEnabled is set, and forceScroll
 * dispatches regardless. disableAutoScroll clears the flag, and enableAutoScrollOnDelay sets it
 * again ten seconds later from another thread, hence the volatile flag.
 */
package tv.every.check.sdk.presentation.feature.archive

import androidx.collection.LongSparseArray
import androidx.collection.set
import androidx.lifecycle.ViewModel
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import tv.every.check.sdk.data.resource.entity.LiveEvent

class EventsAutoScrollViewModel : ViewModel() {
    private val disposables = CompositeDisposable()
    @Volatile
    private var autoScrollEnabled = true
    private val scrollPositions = LongSparseArray<Int>()
    private var lastScrollPosition = 0L

    fun disableAutoScroll() {
        autoScrollEnabled = false
        // Clearing cancels any pending re-enable timer but, unlike dispose in onCleared, keeps
        // disposables usable for later timers.
        disposables.clear()
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    private fun setAutoScrollEnabled(enabled: Boolean) {
        autoScrollEnabled = enabled
    }

    /**
     * Both success and error re-enable auto-scroll, and the timer is added to disposables so that
     * disableAutoScroll can cancel it.
     */
    fun enableAutoScrollOnDelay(): Disposable =
        Single.timer(10L, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.newThread())
            .subscribe(
                { setAutoScrollEnabled(true) },
                { setAutoScrollEnabled(true) }
            )
            .also(disposables::add)

    fun cacheScrollPositions(liveEvents: Array<LiveEvent>, firstPageOffset: Int) {
        var idx = 0
        for (liveEvent in liveEvents) {
            // Only the first event in each second keeps its index: events at 12100 and 12900 with
            // offset 3 both map to key 12000, which stays 3.
            if (scrollPositions[liveEvent.sec / 1000 * 1000] == null) {
                scrollPositions[liveEvent.sec / 1000 * 1000] = idx + firstPageOffset
            }
            idx++
        }
    }

    fun forceScroll(sec: Long, callbackToScrollPosition: (Int) -> Unit) =
        dispatchScrollPosition(sec) {
            callbackToScrollPosition(it)
            // Runs only when a position is dispatched, so auto-scroll stays off if sec is uncached
            // or equals the last sent value.
            setAutoScrollEnabled(true)
        }

    fun onPlayerCurrentPositionChanged(sec: Long, callbackToScrollPosition: (Int) -> Unit) {
        if (autoScrollEnabled)
            dispatchScrollPosition(sec) {
                callbackToScrollPosition(it)
            }
    }

    // Positions are keyed by whole seconds (milliseconds truncated to a multiple of 1000)
    private fun dispatchScrollPosition(sec: Long, callbackToScrollPosition: (Int) -> Unit): Unit? {
        scrollPositions[sec / 1000 * 1000]?.let {
            // Only a sec other than the last dispatched one is sent, so a seek backward is sent
            // too.
            if (lastScrollPosition != sec) {
                lastScrollPosition = sec
                callbackToScrollPosition(it)
            }

            // Unit means a cached position exists even when nothing was sent, and null means there
            // is no entry.
            return Unit
        }

        return null
    }
}
