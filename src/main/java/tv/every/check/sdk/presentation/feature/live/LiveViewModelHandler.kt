/*
 * Wraps LiveViewModel, together with product, alert-dialog and logging view models, behind plain
 * calls and callbacks for an activity host. Each view model comes from ViewModelProvider with the
 * activity as owner, so it lives in that activity's store and is shared with other code that asks
 * the same store for the same class. The fetch methods read the current value of a flow once,
 * while setupDataStream subscribes the caller's callbacks to the flows. Alert dialog choices are
 * passed back into LiveViewModel and only take effect while a current live id exists.
 */
package tv.every.check.sdk.presentation.feature.live

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.video.LiveCounts
import app.video.LiveMessage
import app.video.VideoSize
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

class LiveViewModelHandler(
    private val activity: AppCompatActivity,
    accessPointType: AccessPointType,
    appVersion: String
){
    /**
     * The factory is used only if no LiveViewModel is in the activity's store yet; if one exists,
     * the accessPointType and appVersion passed here are ignored.
     */
    private val liveViewModel =
        ViewModelProvider(
            activity,
            LiveViewModelFactory(
                activity.application,
                accessPointType,
                appVersion
            )
        ).get(LiveViewModel::class.java)

    /**
     * Built with the default factory, so LiveProductsViewModel must be constructible without
     * arguments or be created earlier in this store.
     */
    private val liveProductsViewModel =
        ViewModelProvider(activity).get(LiveProductsViewModel::class.java)

    private val liveEventAlertViewModel =
        ViewModelProvider(activity).get(LiveEventAlertViewModel::class.java)

    /**
     * Same factory rule as liveViewModel: the arguments matter only on first creation in this
     * activity.
     */
    private val logViewModel =
        ViewModelProvider(
            activity,
            LogViewModelFactory(
                activity.application,
                accessPointType,
                appVersion
            )
        ).get(LogViewModel::class.java)

    fun sendAddedLikes(addedCounts: Int) {
        liveViewModel.updateAgreed(addedCounts)
    }

    /**
     * Issues two independent refresh requests for the same id, one for the live's properties and
     * one for its events.
     */
    fun refreshLive(liveId: Long){
        liveViewModel.refreshLiveProperties(liveId)
        liveViewModel.refreshLiveEvents(liveId)
    }

    fun refresh(){
        liveViewModel.createChannelIfNeeded()
    }

    fun updateUser(checkUser: LiveMessage, liveId: Long){
        liveViewModel.entry(checkUser, liveId)
    }

    suspend fun flushLogs() {
        logViewModel.flush()
    }

    /**
     * Unlike the fetchers below, this always invokes the callback, passing null when no value is
     * set yet.
     */
    fun fetchLikeCount(callback: (Int?) -> Unit) {
        callback(liveViewModel.agreedFlow.value)
    }
    /**
     * Calls back synchronously with the current value and returns Unit; if the value is null, the
     * callback is skipped and the result is null.
     */
    fun fetchBanner(callback: (LiveBannerLink) -> Unit): Unit? =
        liveViewModel.bannerFlow.value?.let(callback)
    fun fetchLive(callback: (Live) -> Unit): Unit? =
        liveViewModel.liveFlow.value?.let(callback)
    fun fetchLiveId(callback: (Long) -> Unit): Unit? =
        liveViewModel.currentLiveId?.let(callback)
    fun fetchUuid(callback: (String) -> Unit): Unit? =
        liveViewModel.nicknameFlow.value?.let(callback)
    fun setLiveId(liveId: Long) {
        liveViewModel.like(liveId)
    }
    fun sendLog(jsonObject: JSONObject) {
        logViewModel.enqueue(jsonObject)
    }
    /**
     * Returns the current live's elapsedSeconds, or null while liveFlow holds no live.
     */
    fun getLiveIdValue(): Int? = liveViewModel.liveFlow.value?.elapsedSeconds
    /**
     * With no current live id, nothing is sent and null is returned; otherwise the comment goes to
     * that id.
     */
    fun sendComment(comment: String): Unit? =
        fetchLiveId { liveId ->
            liveViewModel.sendComment(liveId, comment)
        }
    fun sendShowProduct(): Unit? =
        fetchLiveId { liveId ->
            liveViewModel.sendShowProduct(liveId)
        }
    /**
     * Each callback is tied to one flow through the activity-bound observe extension; the four
     * lambdas with null guards drop null emissions instead of forwarding them.
     */
    fun setupDataStream(
        onLiveFetched: (Live) -> Unit,
        onUuidFetched: (String) -> Unit,
        onLiveEventsFetched: (Array<LiveEvent>) -> Unit,
        onLiveCountFetched: (LiveCounts) -> Unit,
        onAddedLikeCountsFetched: (addedCounts: Int) -> Unit,
        onBlockSucceeded: () -> Unit,
        onReportSucceeded: () -> Unit,
        onLikeSucceeded: (likeCount: Int) -> Unit,
        onCommentSucceeded: () -> Unit,
        onBlockUsersFetched: (Array<String>) -> Unit,
        onNicknameFetched: (nickname: String?) -> Unit,
        onError: (CheckSdkError) -> Unit,
        onProductClicked: (CheckProduct) -> Unit,
        onBannerFetched: (LiveBannerLink) -> Unit,
        onVideoSizeChanged: (VideoSize) -> Unit,
    ) {
        // Every non-null live triggers loadBlockUsersIfReady after the host callback, so
        // block-user loading follows each live update.
        liveViewModel.liveFlow.observe(activity) {
            if (it == null) return@observe
            onLiveFetched(it)
            liveViewModel.loadBlockUsersIfReady()
        }

        liveViewModel.nicknameFlow.observe(activity) {
            if (it == null) return@observe
            onUuidFetched(it)
        }

        liveViewModel.liveEventsFlow.observe(activity) {
            onLiveEventsFetched(it)
        }

        liveViewModel.likeCountFlow.observe(activity) {
            if (it == null) return@observe
            onLiveCountFetched(it)
        }

        liveViewModel.agreedUpdatesFlow.observe(activity) {
            onAddedLikeCountsFetched(it)
        }

        liveViewModel.blockUsersFlow.observe(activity) {
            onBlockSucceeded()
        }

        liveViewModel.showProductFlow.observe(activity) {
            onReportSucceeded()
        }

        liveViewModel.likeUpdatesFlow.observe(activity) {
            onLikeSucceeded(it)
        }

        liveViewModel.reconnectFlow.observe(activity) {
            onCommentSucceeded()
        }

        liveViewModel.blockUserIdsFlow.observe(activity) {
            if (it == null) return@observe
            onBlockUsersFetched(it)
        }

        liveViewModel.nicknameUpdatesFlow.observe(activity) {
            onNicknameFetched(it)
        }

        liveViewModel.errorFlow.observe(activity) {
            onError(it)
        }

        liveViewModel.bannerFlow.observe(activity) {
            if (it == null) return@observe
            onBannerFetched(it)
        }

        liveProductsViewModel.products.observe(activity) {
            onProductClicked(it)
        }

        liveViewModel.videoSizeFlow.observe(activity) {
            onVideoSizeChanged(it)
        }

        // The uuid carried by the click is reported against the live id current at click time;
        // with no live id, the click is dropped.
        liveEventAlertViewModel.positiveClicks.observe(activity) { uuid ->
            fetchLiveId { liveId ->
                liveViewModel.reportUser(liveId, uuid)
            }
        }

        // Same live-id rule as positive clicks, but the uuid is passed to blockUser.
        liveEventAlertViewModel.negativeClicks.observe(activity) { uuid ->
            fetchLiveId { liveId ->
                liveViewModel.blockUser(liveId, uuid)
            }
        }
    }

    /**
     * Only the LiveViewModel connection is reset; the other view models and the observers stay in
     * place.
     */
    fun release() {
        liveViewModel.resetConnection()
    }

    fun setNickname(nickname: String) {
        liveViewModel.updateNickname(nickname)
    }

    /**
     * Both counts are forwarded as the two arguments of videoSizeChanged.
     */
    fun updateCounts(viewCounts: Int, likeCounts: Int) {
        liveViewModel.videoSizeChanged(viewCounts, likeCounts)
    }
}
