/*
 * Drives a live-viewing screen over a gRPC channel and exposes its state as flows. StateFlows hold
 * the latest live, nickname, counts and banner, and SharedFlows carry one-off updates and errors.
 * `createChannelIfNeeded` builds the channel and every repository, wiring the event, properties
 * and like streams to callbacks that feed those flows. `entry` must succeed first: it starts the
 * event and properties streams and the banner load for the chosen live. Server errors on either
 * stream are retried up to five times through Rx timers, and other errors go straight to
 * `errorFlow`. The channel holder, retry counters and pending like count are changed under
 * `synchronized(this)`.
 */
package tv.every.check.sdk.presentation.feature.live

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.grpc.net.GrpcChannelHolder
import com.google.protobuf.Timestamp
import config.ApiHost
import config.ApiKey
import grpc.headers.ApiKeyInterceptor
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import app.live.LiveEntryMapper
import app.live.LiveEventMapper
import app.video.LiveCounts
import app.video.LiveMessage
import app.video.VideoSize
import tv.every.check.sdk.data.repository.BlockUserRepository
import tv.every.check.sdk.data.repository.LikeRepository
import tv.every.check.sdk.data.repository.LiveBannerLinkRepository
import tv.every.check.sdk.data.repository.LiveEntryRepository
import tv.every.check.sdk.data.repository.LiveEventRepository
import tv.every.check.sdk.data.repository.ReportUserRepository
import tv.every.check.sdk.data.repository.TokenRepository
import tv.every.check.sdk.data.repository.UserRepository
import tv.every.check.sdk.data.repository.LivePropertiesStream
import tv.every.check.sdk.data.resource.entity.AccessPointType
import tv.every.check.sdk.data.resource.entity.CheckSdkError
import tv.every.check.sdk.data.resource.entity.Live
import tv.every.check.sdk.data.resource.entity.LiveEvent
import tv.every.check.sdk.data.resource.remote.grpc.livebannerlink.LiveBannerLink

/**
 * `accessPointType` picks both the API key and the host of the channel, and `appVersion` goes to
 * the header interceptor.
 */
internal class LiveViewModel(
    private val app: Application,
    private val accessPointType: AccessPointType,
    private val appVersion: String
) : AndroidViewModel(app) {

    /**
     * Null means no open channel. The lateinit repositories are assigned only while this is null
     * inside `createChannelIfNeeded`, and `resetConnection` clears this field without clearing
     * them.
     */
    private var channelHolder: GrpcChannelHolder? = null
    private lateinit var userRepository: UserRepository
    private lateinit var liveRepository: LiveEntryRepository
    private lateinit var liveBannerLinkRepository: LiveBannerLinkRepository
    private lateinit var liveEventRepository: LiveEventRepository
    private lateinit var jallaTixRepository: LivePropertiesStream
    private lateinit var likeRepository: LikeRepository
    private lateinit var blockUserRepository: BlockUserRepository
    private lateinit var reportUserRepository: ReportUserRepository

    /**
     * Number of likes tapped since the current batch timer started. Zero means no timer is
     * pending, so the next `like` call starts one. `sendLike` sets it back to zero.
     */
    private var pendingLikeCount = 0L

    /**
     * Set by `entry`. The reconnect methods do nothing, not even emit the error, while this is
     * null.
     */
    var currentLiveId: Long? = null
        private set

    /**
     * Server time from the last events response. It is passed to `refreshLiveEvents` requests;
     * `entry` starts the stream with null instead.
     */
    private var lastEventTime: Timestamp? = null
    /**
     * Retries made since the last successful response on each stream. Each response and
     * `resetConnection` set them back to 0, and retries stop once a counter reaches
     * `MAX_RECONNECT_ATTEMPTS`.
     */
    private var eventReconnectAttempts = 0
    private var countsReconnectAttempts = 0

    private val _liveFlow = MutableStateFlow<Live?>(null)
    val liveFlow: StateFlow<Live?> = _liveFlow

    private val _nicknameFlow = MutableStateFlow<String?>(null)
    val nicknameFlow: StateFlow<String?> = _nicknameFlow

    private val _agreedFlow = MutableStateFlow<Int?>(null)
    val agreedFlow: StateFlow<Int?> = _agreedFlow

    /**
     * These SharedFlows use the default settings, with no replay or buffer. A value emitted while
     * nothing collects is lost, and `emit` suspends until every current collector takes it.
     */
    private val _nicknameUpdatesFlow = MutableSharedFlow<String>()
    val nicknameUpdatesFlow: SharedFlow<String> = _nicknameUpdatesFlow

    private val _liveEventsFlow = MutableSharedFlow<Array<LiveEvent>>()
    val liveEventsFlow: SharedFlow<Array<LiveEvent>> = _liveEventsFlow

    private val _likeCountFlow = MutableStateFlow<LiveCounts?>(null)
    val likeCountFlow: StateFlow<LiveCounts?> = _likeCountFlow

    private val _agreedUpdatesFlow = MutableSharedFlow<Int>()
    val agreedUpdatesFlow: SharedFlow<Int> = _agreedUpdatesFlow

    internal val _blockUsersFlow = MutableSharedFlow<Unit>()
    val blockUsersFlow: SharedFlow<Unit> = _blockUsersFlow

    internal val _showProductFlow = MutableSharedFlow<Unit>()
    val showProductFlow: SharedFlow<Unit> = _showProductFlow

    private val _likeUpdatesFlow = MutableSharedFlow<Int>()
    val likeUpdatesFlow: SharedFlow<Int> = _likeUpdatesFlow

    internal val _reconnectFlow = MutableSharedFlow<Unit>()
    val reconnectFlow: SharedFlow<Unit> = _reconnectFlow

    /**
     * Local copy of the blocked ids. `loadBlockUsers` replaces it with the server list, and
     * `blockUser` appends to it before the server answers.
     */
    private val _blockUserIdsFlow = MutableSharedFlow<Array<String>>()
    private var blockUserIds = arrayOf<String>()
    val blockUserIdsFlow: SharedFlow<Array<String>> = _blockUserIdsFlow

    private val _bannerFlow = MutableStateFlow<LiveBannerLink?>(null)
    val bannerFlow: StateFlow<LiveBannerLink?> = _bannerFlow

    private val _videoSizeUpdatesFlow = MutableSharedFlow<VideoSize>()
    val videoSizeFlow: SharedFlow<VideoSize> = _videoSizeUpdatesFlow

    private val _onErrorFlow = MutableSharedFlow<CheckSdkError>()
    val errorFlow: SharedFlow<CheckSdkError> = _onErrorFlow

    /**
     * Receives the user's token in `entry` before the user and entry requests start.
     */
    private val tokenProvider = TokenRepository()
    private val disposables = CompositeDisposable()

    init {
        // Runs at construction so the lateinit repositories are assigned before any public method
        // can use them.
        createChannelIfNeeded()
    }

    /**
     * Failures are swallowed by the empty `catch`. A response without data sets the banner to
     * null, clearing any earlier one.
     */
    private fun loadBanner(liveId: Long) {
        viewModelScope.launch {
            liveBannerLinkRepository.getBanner(liveId)
                .catch { }
                .collect {
                    _bannerFlow.value = it.data.takeIf { _ -> it.hasData }
                }
        }
    }

    private fun loadBlockUsers() {
        viewModelScope.launch {
            blockUserRepository.fetchBlockedUsers()
                .catch {
                    _onErrorFlow.emit(CheckSdkError.create(app, CheckSdkError.RequestType.FETCH_BLOCKED_USERS, it))
                }
                .collect {
                    // Replaces the whole local list, so ids added early by `blockUser` remain only
                    // if the server list has them.
                    blockUserIds = it.data.blockUsersList.toTypedArray()
                    _blockUserIdsFlow.emit(blockUserIds)
                }
        }
    }

    fun refreshLiveEvents(liveId: Long) {
        // Results do not come back from this call; they arrive through the events callback set up
        // in `createChannelIfNeeded`.
        liveEventRepository.listLiveEvents(liveId, lastEventTime)
    }

    fun refreshLiveProperties(liveId: Long) {
        // Results arrive through the properties callback set up in `createChannelIfNeeded`.
        jallaTixRepository.request(liveId)
    }

    fun videoSizeChanged(width: Int, height: Int) {
        viewModelScope.launch {
            _videoSizeUpdatesFlow.emit(VideoSize(width, height))
        }
    }

    /**
     * With the holder null, the reconnect methods emit the error instead of scheduling a retry,
     * until `createChannelIfNeeded` runs again. Timers already scheduled still fire.
     */
    fun resetConnection() {
        synchronized(this) {
            eventReconnectAttempts = 0
            countsReconnectAttempts = 0
            channelHolder?.shutdown()
            channelHolder = null
        }
    }

    /**
     * Does nothing while a channel exists. The holder is assigned last, after every repository is
     * built on the new channel.
     */
    fun createChannelIfNeeded() {
        synchronized(this) {
            if (channelHolder == null) {
                val interceptor = ApiKeyInterceptor(ApiKey(accessPointType), appVersion)
                val channel = GrpcChannelHolder(app, interceptor, ApiHost(accessPointType).host())
                userRepository = UserRepository(channel)
                liveRepository = LiveEntryRepository(channel)
                liveBannerLinkRepository = LiveBannerLinkRepository(channel)
                // On each response the retry counter resets and the server time is kept for later
                // refreshes. The events are then mapped, dropping any the mapper returns null for.
                liveEventRepository = LiveEventRepository(channel, { response ->
                    eventReconnectAttempts = 0
                    lastEventTime = response.meta.serverTime
                    viewModelScope.launch {
                        _liveEventsFlow.emit(response.dataList.mapNotNull { LiveEventMapper.fromLiveEvent(it) }.toTypedArray())
                    }
                }, { throwable ->
                    val error = CheckSdkError.create(app, CheckSdkError.RequestType.FETCH_EVENTS, throwable)
                    // Server errors go to the retry path. Every other error is reported to
                    // collectors at once.
                    if (error.isServerError) {
                        reconnectLiveEvents(error)
                    } else {
                        viewModelScope.launch {
                            _onErrorFlow.emit(error)
                        }
                    }
                }, { })
                jallaTixRepository = LivePropertiesStream(channel, { response ->
                    countsReconnectAttempts = 0
                    // Compares the new server count with the last known one to animate likes from
                    // others. With 100 known and 130 received, 30 is emitted; with 200 received it
                    // is capped at 50. With 90 received, or a known count of 0, nothing is
                    // emitted.
                    val likeCount = response.data.like
                    _likeCountFlow.value?.let { counts ->
                        val likes = counts.likes
                        // Likes that arrived from others since the last update, capped at 50
                        val missedLikes = min((likeCount - likes).toInt(), 50)
                        if (missedLikes > 0 && likes > 0L) {
                            viewModelScope.launch {
                                _likeUpdatesFlow.emit(missedLikes)
                            }
                        }
                    }
                    // Replaces the counts, including any local increase made by `like`, with the
                    // server's numbers.
                    viewModelScope.launch {
                        _likeCountFlow.emit(
                            LiveCounts(
                                viewers = response.data.viewer,
                                likes = likeCount,
                                comments = response.data.comment
                            )
                        )
                    }
                }, { throwable ->
                    val error = CheckSdkError.create(app, CheckSdkError.RequestType.FETCH_PROPERTIES, throwable)
                    if (error.isServerError) {
                        reconnectLiveCounts(error)
                    } else {
                        viewModelScope.launch {
                            _onErrorFlow.emit(error)
                        }
                    }
                }, { })
                this.likeRepository = LikeRepository(channel, { updateLikeRequest ->
                    viewModelScope.launch {
                        // The response's `like` field is forwarded as an Int to
                        // `agreedUpdatesFlow`.
                        _agreedUpdatesFlow.emit(updateLikeRequest.like.toInt())
                    }
                }, { }, { })
                blockUserRepository = BlockUserRepository(channel)
                reportUserRepository = ReportUserRepository(channel)
                channelHolder = channel
            }
        }
    }

    // Retries the properties stream: immediately on the first attempt, then every 3 seconds
    private fun reconnectLiveCounts(error: CheckSdkError) = currentLiveId?.let { liveId ->
        if (MAX_RECONNECT_ATTEMPTS > countsReconnectAttempts && channelHolder != null) {
            // The delay is 0 seconds for attempt 0 and 3 seconds for each later attempt. With five
            // attempts allowed, the sixth consecutive server error is emitted instead. The timer's
            // error path also retries, and the disposable is kept so `onCleared` cancels pending
            // timers.
            Observable.timer(if (countsReconnectAttempts == 0) 0L else 3L, TimeUnit.SECONDS)
                .subscribe({
                    refreshLiveProperties(liveId)
                }, {
                    refreshLiveProperties(liveId)
                }).also { disposable ->
                    disposables.add(disposable)
                }
            countsReconnectAttempts++
        } else {
            viewModelScope.launch {
                _onErrorFlow.emit(error)
            }
        }
    }

    // Retries the events stream: immediately on the first attempt, then every 3 seconds
    private fun reconnectLiveEvents(error: CheckSdkError) = currentLiveId?.let { liveId ->
        if (MAX_RECONNECT_ATTEMPTS > eventReconnectAttempts && channelHolder != null) {
            // Same schedule as the counts retry, but it re-requests events from `lastEventTime`
            // rather than from the start.
            Observable.timer(if (eventReconnectAttempts == 0) 0L else 3L, TimeUnit.SECONDS)
                .subscribe({
                    refreshLiveEvents(liveId)
                }, {
                    refreshLiveEvents(liveId)
                }).also { disposable ->
                    disposables.add(disposable)
                }
            eventReconnectAttempts++
        } else {
            viewModelScope.launch {
                _onErrorFlow.emit(error)
            }
        }
    }

    fun entry(user: LiveMessage, liveId: Long) {
        // Set before any request so the reconnect methods can find the live if a stream fails.
        currentLiveId = liveId

        tokenProvider.saveToken(user.token)

        viewModelScope.launch {
            // `combine` emits only after both the user and entry flows have produced a value. It
            // emits again whenever either produces another one, and each emission restarts the
            // streams below.
            combine(
                userRepository.getUser(),
                liveRepository.entry(liveId)
            ) { user, entry -> user.data.nickname to LiveEntryMapper().toLive(entry.data, entry.meta.serverTime) }
                .catch {
                    _onErrorFlow.emit(CheckSdkError.create(app, CheckSdkError.RequestType.ENTRY_LIVE, it))
                }.collect { (nickname, live) ->
                    _liveFlow.value = live
                    _nicknameFlow.value = nickname
                    _nicknameUpdatesFlow.emit(nickname)
                    _showProductFlow.emit(Unit)
                    // Passes null as the time so the first event request does not depend on an
                    // earlier session's `lastEventTime`.
                    liveEventRepository.listLiveEvents(liveId, null)
                    jallaTixRepository.request(liveId)
                    loadBanner(liveId)
                }
        }
    }

    fun updateAgreed(agreed: Int) {
        viewModelScope.launch {
            // Only the StateFlow changes. `agreedUpdatesFlow` is fed by the like callback instead.
            _agreedFlow.emit(agreed)
        }
    }

    fun updateNickname(nickname: String) {
        viewModelScope.launch {
            // Only the update flow gets the new name; `nicknameFlow` keeps the value from `entry`.
            _nicknameUpdatesFlow.emit(nickname)
        }
    }

    fun sendComment(liveId: Long, comment: String) {
        viewModelScope.launch {
            liveEventRepository.comment(liveId, comment)
                .catch {
                    _onErrorFlow.emit(CheckSdkError.create(app, CheckSdkError.RequestType.SEND_COMMENT, it))
                }.collect(SendCommentCollector(this@LiveViewModel))
        }
    }

    fun sendShowProduct(liveId: Long) {
        viewModelScope.launch {
            liveEventRepository.showProduct(liveId)
                .catch {
                    _onErrorFlow.emit(CheckSdkError.create(app, CheckSdkError.RequestType.SEND_SHOW_PRODUCT, it))
                }.collect { }
        }
    }

    fun loadBlockUsersIfReady() {
        // The nickname is set only after `entry` succeeds, so blocked users are not fetched before
        // the user is known.
        if (_nicknameFlow.value != null) loadBlockUsers()
    }

    fun sendJoin(liveId: Long) {
        viewModelScope.launch {
            liveEventRepository.join(liveId)
                .catch {
                    _onErrorFlow.emit(CheckSdkError.create(app, CheckSdkError.RequestType.SEND_JOIN, it))
                }.collect { }
        }
    }

    // Likes are counted locally and sent in one batch 3 seconds after the first one
    fun like(liveId: Long) {
        synchronized(this) {
            if (pendingLikeCount == 0L) {
                Observable.timer(3000, TimeUnit.MILLISECONDS).run {
                    doOnDispose { sendLike(liveId, pendingLikeCount) }
                }.subscribe {
                    // The timer fires on an Rx thread. Locking here keeps the read and reset of
                    // `pendingLikeCount` from interleaving with `like` on another thread.
                    synchronized(this@LiveViewModel) { sendLike(liveId, pendingLikeCount) }
                }.also { disposable ->
                    disposables.add(disposable)
                }
            }
            pendingLikeCount += 1
        }
        // Raises the shown count by one for each tap, using the value current when the coroutine
        // runs. The next properties response overwrites it.
        viewModelScope.launch {
            _likeCountFlow.emit(
                LiveCounts(
                    viewers = _likeCountFlow.value?.viewers ?: 0L,
                    likes = (_likeCountFlow.value?.likes ?: 0L) + 1L,
                    comments = _likeCountFlow.value?.comments ?: 0L
                )
            )
        }
    }

    /**
     * A zero count sends nothing, but the counter is still reset, so the next tap starts a new
     * batch.
     */
    private fun sendLike(liveId: Long, likeCount: Long) {
        if (likeCount > 0) {
            viewModelScope.launch {
                likeRepository.like(liveId, likeCount)
                    .collect { }
            }
        }
        pendingLikeCount = 0
    }

    fun blockUser(liveId: Long, destUserUuid: String) {
        viewModelScope.launch {
            // The target id is added to the list at once, before the server replies. The full list
            // from the server follows on success.
            blockUserIds += destUserUuid
            _blockUserIdsFlow.emit(blockUserIds)
            // On failure only an error is emitted, and the id added above stays in `blockUserIds`
            // until a later `loadBlockUsers` replaces the list. On success, the list is refetched
            // and the result passed to `BlockUserCollector`.
            blockUserRepository.blockUser(liveId, destUserUuid)
                .catch {
                    _onErrorFlow.emit(CheckSdkError.create(app, CheckSdkError.RequestType.BLOCK_USER, it))
                }.collect {
                    loadBlockUsers()
                    BlockUserCollector(this@LiveViewModel).emit(it)
                }
        }
    }

    fun reportUser(liveId: Long, destUserUuid: String) {
        viewModelScope.launch {
            reportUserRepository.report(liveId, destUserUuid)
                .catch {
                    _onErrorFlow.emit(CheckSdkError.create(app, CheckSdkError.RequestType.REPORT_USER, it))
                }.collect(ReportUserCollector(this@LiveViewModel))
        }
    }

    companion object {
        /**
         * Shared limit for the events and properties retry counters.
         */
        private const val MAX_RECONNECT_ATTEMPTS = 5
    }

    override fun onCleared() {
        // Disposing first cancels pending retry timers and triggers the send of any pending like
        // batch. `resetConnection` then shuts down the channel.
        disposables.dispose()
        resetConnection()
        super.onCleared()
    }
}
