/*
 * Manages the archive screen's server data, using one gRPC channel holder that all six
 * repositories are built on, and publishes the results as flows. `entry` saves the token, then
 * waits for both the user profile and the live entry before emitting the viewer uuid and the
 * `Live`, and then loads the banner. The block list loads only once that uuid is known. Finishing
 * the block-list fetch triggers the archived-events request, whose responses reach
 * `liveEventsFlow` through callbacks. The holder is guarded by `synchronized(this)`, and
 * `shutdownChannel` clears it so that `createChannelIfNeeded` can rebuild everything.
 */
package tv.every.check.sdk.presentation.feature.archive

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import config.ApiHost
import config.ApiKey
import app.grpc.net.GrpcChannelHolder
import app.live.LiveEntryMapper
import app.live.LiveEventMapper
import app.video.LiveMessage
import app.video.VideoSize
import grpc.headers.ApiKeyInterceptor
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import tv.every.check.sdk.data.repository.ArchivedLiveEventsStream
import tv.every.check.sdk.data.repository.BlockUserRepository
import tv.every.check.sdk.data.repository.LiveBannerLinkRepository
import tv.every.check.sdk.data.repository.LiveEntryRepository
import tv.every.check.sdk.data.repository.ReportUserRepository
import tv.every.check.sdk.data.repository.TokenRepository
import tv.every.check.sdk.data.repository.UserRepository
import tv.every.check.sdk.data.resource.entity.AccessPointType
import tv.every.check.sdk.data.resource.entity.CheckSdkError
import tv.every.check.sdk.data.resource.entity.Live
import tv.every.check.sdk.data.resource.entity.LiveEvent
import tv.every.check.sdk.data.resource.remote.grpc.livebannerlink.LiveBannerLink

class ArchiveViewModel(
    app: Application,
    private val accessPointType: AccessPointType,
    private val appVersion: String
) : AndroidViewModel(app) {

    /**
     * Serves as the marker for whether the repositories exist: null means the next
     * `createChannelIfNeeded` call builds a new holder and reassigns every lateinit repository.
     */
    private var archiveViewModelRepositoryHolder: GrpcChannelHolder? = null

    private val application: Application = app

    private val mutableLiveFlow = MutableStateFlow<Live?>(null)
    val liveFlow: StateFlow<Live?> = mutableLiveFlow
    private val mutableUuidFlow = MutableStateFlow<String?>(null)
    val uuidFlow: StateFlow<String?> = mutableUuidFlow
    /**
     * These `MutableSharedFlow`s have no replay and no buffer. `emit` suspends until current
     * collectors take the value, and a value emitted with no collector is lost. The StateFlows
     * instead keep their latest value for late collectors.
     */
    private val mutableLiveEventsFlow = MutableSharedFlow<Array<LiveEvent>>()
    val liveEventsFlow: SharedFlow<Array<LiveEvent>> = mutableLiveEventsFlow

    private val mutableBlockDoneFlow = MutableSharedFlow<Unit>()
    val blockDoneFlow: SharedFlow<Unit> = mutableBlockDoneFlow
    private val mutableReportDoneFlow = MutableSharedFlow<Unit>()
    val reportDoneFlow: SharedFlow<Unit> = mutableReportDoneFlow
    /**
     * Starts empty. `blockUser` appends to it locally, and `getBlockUsers` replaces it entirely
     * with the server's list.
     */
    private val mutableBlockedUuids = MutableStateFlow<Array<String>>(arrayOf())
    val blockedUuidsFlow: StateFlow<Array<String>> = mutableBlockedUuids
    private val mutableBannerLinkFlow = MutableStateFlow<LiveBannerLink?>(null)
    val bannerLinkFlow: StateFlow<LiveBannerLink?> = mutableBannerLinkFlow
    private val mutableVideoSizeFlow = MutableSharedFlow<VideoSize>()
    val videoSizeFlow: SharedFlow<VideoSize> = mutableVideoSizeFlow

    private val mutableErrorFlow = MutableSharedFlow<CheckSdkError>()
    val errorFlow: SharedFlow<CheckSdkError> = mutableErrorFlow
    private val tokenRepository = TokenRepository()
    private val disposables = CompositeDisposable()

    private lateinit var userRepository: UserRepository
    private lateinit var liveRepository: LiveEntryRepository
    private lateinit var liveBannerLinkRepository: LiveBannerLinkRepository
    private lateinit var archiveEventRepository: ArchivedLiveEventsStream
    private lateinit var blockUserRepository: BlockUserRepository
    private lateinit var reportUserRepository: ReportUserRepository
    /**
     * Set by the trailing callback of `ArchivedLiveEventsStream`. Once true, later stream errors
     * are no longer emitted to `errorFlow`.
     */
    private var channelCreated = false

    init {
        createChannelIfNeeded()
    }

    /**
     * This method is public so callers can rebuild after `shutdownChannel`. The lock stops two
     * threads from both seeing a null holder and each building a channel.
     */
    fun createChannelIfNeeded() {
        synchronized(this) {
            if (archiveViewModelRepositoryHolder == null) {
                val grpcChannelHolder =
                    GrpcChannelHolder(
                        application,
                        ApiKeyInterceptor(ApiKey(accessPointType), appVersion),
                        ApiHost(accessPointType).host()
                    )
                userRepository = UserRepository(grpcChannelHolder)
                liveRepository = LiveEntryRepository(grpcChannelHolder)
                liveBannerLinkRepository = LiveBannerLinkRepository(grpcChannelHolder)
                archiveEventRepository = ArchivedLiveEventsStream(
                    grpcChannelHolder,
                    { response ->
                        viewModelScope.launch {
                            // Each response becomes one array emission. The emit is launched in
                            // `viewModelScope` because the callback cannot suspend.
                            mutableLiveEventsFlow.emit(
                                response.data.liveEventsList.mapNotNull {
                                    // `mapNotNull` drops any event the mapper returns null for, so
                                    // an array can be shorter than the response list, or empty.
                                    LiveEventMapper.fromArchived(it)
                                }.toTypedArray()
                            )
                        }
                    },
                    { error ->
                        // Errors are only reported until the stream has completed once
                        if (channelCreated.not()) {
                            viewModelScope.launch {
                                mutableErrorFlow.emit(
                                    CheckSdkError.create(
                                        application,
                                        CheckSdkError.RequestType.FETCH_EVENTS,
                                        error
                                    )
                                )
                            }
                        }
                    }
                ) {
                    channelCreated = true
                }
                blockUserRepository = BlockUserRepository(grpcChannelHolder)
                reportUserRepository = ReportUserRepository(grpcChannelHolder)
                archiveViewModelRepositoryHolder = grpcChannelHolder
            }
        }
    }

    /**
     * Despite its name, this only asks the archived-events stream for `liveId`. Results and errors
     * come back through the callbacks wired in `createChannelIfNeeded`.
     */
    private fun deleteArchiveEvent(liveId: Long) {
        archiveEventRepository.request(liveId)
    }

    /**
     * The token is saved before either request flow is created. `combine` waits until both flows
     * have emitted, then re-emits whenever either emits again. Each emission repeats the uuid,
     * `Live` and banner steps.
     */
    fun entry(user: LiveMessage, liveId: Long) {
        viewModelScope.launch {
            tokenRepository.saveToken(user.token)
            combine(
                userRepository.getUser(),
                liveRepository.entry(liveId)
            ) { userProfileResponse, liveResponse ->
                Pair(userProfileResponse, liveResponse)
            }.collect {
                // Setting this uuid is what allows `loadBlockUsersIfSignedIn` to proceed
                // afterwards.
                mutableUuidFlow.emit(it.first.data.uuid)
                mutableLiveFlow.emit(
                    LiveEntryMapper().toLive(it.second.data, it.second.meta.serverTime)
                )

                getBanner(liveId)
            }
        }
    }

    private fun getBanner(liveId: Long) {
        viewModelScope.launch {
            liveBannerLinkRepository.getBanner(liveId).collect {
                // A response without data is skipped, so the banner keeps its previous value, or
                // null.
                if (it.hasData) {
                    mutableBannerLinkFlow.emit(it.data)
                }
            }
        }
    }

    /**
     * The uuid is not de-duplicated, so blocking the same uuid twice leaves two entries until the
     * server list replaces them. Assigning a new array always counts as a change, because arrays
     * compare by identity.
     */
    fun blockUser(liveId: Long, uuid: String) {
        // This uuid is added to the list at once, before the server call finishes.
        mutableBlockedUuids.value = mutableBlockedUuids.value + uuid
        viewModelScope.launch {
            blockUserRepository.blockUser(liveId, uuid).collect {
                mutableBlockDoneFlow.emit(Unit)
            }
        }
    }

    fun reportUser(liveId: Long, uuid: String) {
        viewModelScope.launch {
            reportUserRepository.report(liveId, uuid).collect {
                mutableReportDoneFlow.emit(Unit)
            }
        }
    }

    /**
     * Because `mutableLiveFlow` is a StateFlow, an equal `Live` that is already current is not
     * delivered to collectors again.
     */
    fun resume(live: Live) {
        viewModelScope.launch {
            mutableLiveFlow.emit(live)
        }
    }

    fun loadBlockUsersIfSignedIn(liveId: Long) {
        // A null uuid means `entry` has not yet emitted a user, so neither the block list nor the
        // archived events are requested.
        if (mutableUuidFlow.value == null) return

        getBlockUsers(liveId)
    }

    private fun getBlockUsers(liveId: Long) {
        viewModelScope.launch {
            // `onCompletion` sits upstream of `catch`, so it runs whether the fetch succeeds or
            // fails. This means archived events are requested in both cases.
            blockUserRepository.fetchBlockedUsers().onCompletion {
                deleteArchiveEvent(liveId)
            }.catch { error ->
                mutableErrorFlow.emit(
                    CheckSdkError.create(
                        application,
                        CheckSdkError.RequestType.FETCH_BLOCKED_USERS,
                        error
                    )
                )
            }.collect {
                // This replaces the whole array, so any uuid added by `blockUser` that is missing
                // from the server list is dropped.
                mutableBlockedUuids.emit(it.data.blockUsersList.toTypedArray())
            }
        }
    }

    fun videoSizeChanged(width: Int, height: Int) {
        viewModelScope.launch {
            mutableVideoSizeFlow.emit(VideoSize(width, height))
        }
    }

    override fun onCleared() {
        disposables.dispose()
        // Disposables are released and the channel is shut down before `super.onCleared()` runs.
        shutdownChannel()
        super.onCleared()
    }

    fun shutdownChannel() {
        synchronized(this) {
            // The repositories still reference this holder after it is shut down. Only a later
            // `createChannelIfNeeded` call replaces them.
            archiveViewModelRepositoryHolder?.shutdown()
            archiveViewModelRepositoryHolder = null
        }
    }
}
