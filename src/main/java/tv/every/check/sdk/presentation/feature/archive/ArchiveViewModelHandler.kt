/*
 * Wraps five activity-scoped ViewModels behind one object for an archive playback screen. The
 * constructor obtains them from ViewModelProvider. The command methods forward calls to them
 * one-to-one. setupDataStream routes their observable streams back into callbacks the caller
 * supplies. The archive and log ViewModels are built through factories that carry the access point
 * type and app version, while the other three use the default factory. Because each ViewModel is
 * keyed to the activity, later handlers or fragments on the same activity receive the same
 * instances and share their state.
 */
package tv.every.check.sdk.presentation.feature.archive

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import io.reactivex.disposables.Disposable
import org.json.JSONObject
import tv.every.check.sdk.data.resource.entity.AccessPointType
import tv.every.check.sdk.data.resource.entity.CheckProduct
import tv.every.check.sdk.data.resource.entity.CheckSdkError
import tv.every.check.sdk.data.resource.entity.Live
import tv.every.check.sdk.data.resource.entity.LiveEvent
import tv.every.check.sdk.data.resource.remote.grpc.livebannerlink.LiveBannerLink
import tv.every.check.sdk.ext.observe
import tv.every.check.sdk.logging.LogViewModel
import tv.every.check.sdk.logging.LogViewModelFactory
import tv.every.check.sdk.presentation.dialog.LiveEventAlertViewModel
import tv.every.check.sdk.presentation.feature.liveproducts.LiveProductsViewModel
import app.video.LiveMessage
import app.video.VideoSize

class ArchiveViewModelHandler(
    private val activity: AppCompatActivity,
    accessPointType: AccessPointType,
    appVersion: String,
) {

    private val archiveViewModel: ArchiveViewModel
    private val liveProductsViewModel: LiveProductsViewModel
    private val liveEventAlertViewModel: LiveEventAlertViewModel
    private val eventsAutoScrollViewModel: EventsAutoScrollViewModel
    private val logViewModel: LogViewModel

    init {
        val application = activity.application
        // ArchiveViewModel needs constructor arguments, so it gets a factory. If the activity
        // already holds an instance, ViewModelProvider returns that instance, and the factory's
        // arguments have no effect.
        val archiveViewModelFactory = ArchiveViewModelFactory(application, accessPointType, appVersion)
        archiveViewModel = ViewModelProvider(
            activity,
            archiveViewModelFactory,
        ).get(ArchiveViewModel::class.java)
        // These three use the activity's default factory and the same activity scope, so any other
        // component asking this activity for the same class shares the instance.
        liveProductsViewModel = ViewModelProvider(activity).get(LiveProductsViewModel::class.java)
        liveEventAlertViewModel = ViewModelProvider(activity).get(LiveEventAlertViewModel::class.java)
        eventsAutoScrollViewModel = ViewModelProvider(activity).get(EventsAutoScrollViewModel::class.java)

        val logViewModelFactory = LogViewModelFactory(
            activity.application,
            accessPointType,
            appVersion,
        )
        // LogViewModel also needs a factory for its arguments and is subject to the same reuse
        // rule as ArchiveViewModel.
        logViewModel = ViewModelProvider(activity, logViewModelFactory).get(LogViewModel::class.java)
    }

    fun scrollToLiveEvent(liveEvents: Array<LiveEvent>, currentPosition: Int) {
        eventsAutoScrollViewModel.cacheScrollPositions(liveEvents, currentPosition)
    }

    fun fetchArchive(liveId: Long, uuid: String) {
        archiveViewModel.blockUser(liveId, uuid)
    }

    fun refreshArchive() {
        archiveViewModel.createChannelIfNeeded()
    }

    fun resetAutoScroll() {
        eventsAutoScrollViewModel.disableAutoScroll()
    }

    /**
     * The caller owns the returned Disposable and should dispose it when it is no longer needed. A
     * null return leaves nothing to dispose.
     */
    fun observeAutoScroll(): Disposable? {
        return eventsAutoScrollViewModel.enableAutoScrollOnDelay()
    }

    fun handleCheckUser(checkUser: LiveMessage, liveId: Long) {
        archiveViewModel.entry(checkUser, liveId)
    }

    /**
     * Suspends for as long as flush does, so it must be called from a coroutine.
     */
    suspend fun fetchLogs() {
        logViewModel.flush()
    }

    /**
     * Returns whatever forceScroll returns. The callback receives a position only if forceScroll
     * invokes it.
     */
    fun fetchScrollPosition(
        eventId: Long,
        callbackToScrollPosition: (position: Int) -> Unit,
    ): Unit? {
        return eventsAutoScrollViewModel.forceScroll(eventId, callbackToScrollPosition)
    }

    /**
     * Reads the current value once rather than observing it. When the value is null, the callback
     * is skipped and the method returns null, so the caller can tell whether it ran.
     */
    fun consumeBannerLink(callback: (bannerLink: LiveBannerLink) -> Unit): Unit? =
        archiveViewModel.bannerLinkFlow.value?.let { callback(it) }

    fun consumeLive(callback: (live: Live) -> Unit): Unit? =
        archiveViewModel.liveFlow.value?.let { callback(it) }

    fun consumeUuid(callback: (uuid: String) -> Unit): Unit? =
        archiveViewModel.uuidFlow.value?.let { callback(it) }

    fun addLog(jsonObject: JSONObject) {
        logViewModel.enqueue(jsonObject)
    }

    /**
     * Passes the player position through, and the ViewModel decides whether and where to scroll
     * via the callback.
     */
    fun scrollToPosition(
        contentPosition: Long,
        callbackToScrollPosition: (position: Int) -> Unit
    ) {
        eventsAutoScrollViewModel.onPlayerCurrentPositionChanged(contentPosition, callbackToScrollPosition)
    }

    fun selectUuid(liveId: Long, uuid: String) {
        archiveViewModel.reportUser(liveId, uuid)
    }

    fun selectLive(live: Live) {
        archiveViewModel.resume(live)
    }

    fun selectLiveId(live: Live) {
        archiveViewModel.loadBlockUsersIfSignedIn(live.id)
    }

    /**
     * Call this once after construction. Each call registers a fresh set of observers, so repeated
     * calls would invoke the callbacks more than once per emission.
     */
    fun setupDataStream(
        onLiveFetched: (live: Live) -> Unit,
        onUuidFetched: (uuid: String) -> Unit,
        onLiveEventFetched: (liveEvent: Array<LiveEvent>) -> Unit,
        onBlockSucceeded: () -> Unit,
        onReportSucceeded: () -> Unit,
        onBlockUsersFetched: (blockedUuidList: Array<String>) -> Unit,
        onError: (error: CheckSdkError) -> Unit,
        onProductClicked: (product: CheckProduct) -> Unit,
        shouldReport: (uuid: String) -> Unit,
        shouldBlock: (uuid: String) -> Unit,
        onBannerFetched: (bannerLink: LiveBannerLink) -> Unit,
        onVideoSizeChanged: (VideoSize) -> Unit,
    ) {
        // Null live, uuid and banner values are dropped here, so the callbacks only ever see
        // non-null data.
        archiveViewModel.liveFlow.observe(activity) {
            val live = it ?: return@observe
            onLiveFetched(live)
        }
        archiveViewModel.uuidFlow.observe(activity) {
            val uuid = it ?: return@observe
            onUuidFetched(uuid)
        }
        archiveViewModel.liveEventsFlow.observe(activity) {
            onLiveEventFetched(it)
        }
        archiveViewModel.blockDoneFlow.observe(activity) {
            onBlockSucceeded()
        }
        archiveViewModel.reportDoneFlow.observe(activity) {
            onReportSucceeded()
        }
        archiveViewModel.blockedUuidsFlow.observe(activity) {
            onBlockUsersFetched(it)
        }
        archiveViewModel.errorFlow.observe(activity) {
            onError(it)
        }
        archiveViewModel.bannerLinkFlow.observe(activity) {
            val bannerLink = it ?: return@observe
            onBannerFetched(bannerLink)
        }
        archiveViewModel.videoSizeFlow.observe(activity) {
            onVideoSizeChanged(it)
        }
        // Pops the top back-stack entry before handing the product over, so the screen is already
        // dismissed when onProductClicked runs.
        liveProductsViewModel.products.observe(activity) {
            activity.supportFragmentManager.popBackStack()
            onProductClicked(it)
        }

        // A positive click maps to reporting and a negative click maps to blocking. Both deliver
        // the uuid unchanged.
        liveEventAlertViewModel.positiveClicks.observe(activity) {
            shouldReport(it)
        }
        liveEventAlertViewModel.negativeClicks.observe(activity) {
            shouldBlock(it)
        }
    }

    /**
     * Forwards to shutdownChannel. It does not remove the observers registered in setupDataStream.
     */
    fun release() {
        archiveViewModel.shutdownChannel()
    }

    fun setDimensions(width: Int, height: Int) {
        archiveViewModel.videoSizeChanged(width, height)
    }
}
