/*
 * Inflates a live-viewing screen into the parent view and connects its views to a view-model
 * handler, the shared player cache and a view logger. The owning activity must call onCreate
 * first: it builds the view holder, restores saved state, sets up the event list and click
 * handlers, and registers the callbacks through which the handler pushes the live, events, counts,
 * likes, errors, products, banners and video size into view updates and log calls. onResume
 * refreshes the handler, reloads the live and starts watching the network. onPause detaches the
 * player, logs the leave and releases the handler. The flags resumed, stopped and keepPlaying
 * decide whether the player is paused, kept or released across these calls.
 */
package tv.every.check.sdk.presentation.feature.live

import android.media.MediaPlayer
import android.os.Bundle
import android.util.Rational
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.app.PictureInPictureParams
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.Player
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.check.callback.CheckApi
import app.check.callback.CheckEventListener
import app.check.callback.DialogEventListener
import app.check.callback.ExtendedDialogListener
import app.check.callback.SdkCallback
import comment.LiveCommentAdapter
import com.google.android.material.snackbar.Snackbar
import app.ui.holder.LivePlayerHolder
import decoration.ProductSpacingDecoration
import com.bumptech.glide.Glide as ImageLoader
import kotlinx.coroutines.launch
import media.VideoSizeListener
import app.video.LiveCounts
import app.video.LiveMessage
import app.video.VideoSize
import app.player.cache.LivePlayerCache
import res.R
import tv.every.check.sdk.data.resource.entity.AccessPointType
import tv.every.check.sdk.data.resource.entity.CheckSdkError
import tv.every.check.sdk.data.resource.entity.CheckVideoQuality
import tv.every.check.sdk.data.resource.entity.Live
import tv.every.check.sdk.data.resource.entity.LiveEvent
import tv.every.check.sdk.data.resource.remote.grpc.livebannerlink.LiveBannerLink
import tv.every.check.sdk.ext.NumberFormatUtil
import tv.every.check.sdk.ext.ShareHelper
import tv.every.check.sdk.logging.LiveViewLogger
import tv.every.check.sdk.logging.data.LiveAction
import tv.every.check.sdk.logging.data.LiveLeaveRoute
import tv.every.check.sdk.network.NetworkStateObserver
import tv.every.check.sdk.presentation.dialog.LiveEventAlertDialogFragment
import tv.every.check.sdk.presentation.feature.liveproducts.LiveProductsFragment
import tv.every.check.sdk.presentation.feature.nickname.CheckUpdateNicknameDelegate

class CheckLiveScreenDelegate(
    private val activity: AppCompatActivity,
    private val parentView: ViewGroup,
    private val liveViewRoute: String,
    private val listener: CheckApi?,
    private val termsDialogListener: ExtendedDialogListener,
    private val nicknameInputDialogListener: DialogEventListener,
    private val clientKey: String?,
    eventListener: CheckEventListener?,
    private val appVersion: String,
    private val useTestAccessPoint: Boolean,
) {

    /**
     * Assigned in onCreate, and every view method and listener reads it, so any call before
     * onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: LivePlayerHolder

    /**
     * Also created in onCreate, so joinLive and the comment-input callbacks depend on onCreate
     * having run.
     */
    private lateinit var checkUpdateNicknameDelegate: CheckUpdateNicknameDelegate

    /**
     * Built at construction time, so the access point chosen by useTestAccessPoint is fixed for
     * the delegate's whole life.
     */
    private val viewModelHandler =
        LiveViewModelHandler(activity, AccessPointType.of(useTestAccessPoint), appVersion)

    /**
     * Replaced by joinLive and read only when setupPlayer acquires a player, so a new quality
     * takes effect on the next updateLive.
     */
    private var videoQuality = CheckVideoQuality.AUTOMATIC

    /**
     * True between onResume and onPause; showError forwards errors to the host only while this is
     * set.
     */
    private var resumed = false

    /**
     * Set by onStop and cleared by onResume and onDestroy; while set, the pause paths skip
     * pauseCurrent and onDestroy skips releaseAll.
     */
    private var stopped = false

    /**
     * Set before the share sheet opens so the following onPause leaves the player attached and
     * onResume skips reloading; onResume then resets it.
     */
    private var keepPlaying = false

    /**
     * True means the overlay controls are hidden; flipped by background taps and kept across
     * instance-state saves.
     */
    private var concentrationMode = false
    /**
     * Visibility of each overlay view at the moment picture-in-picture starts, keyed by the view
     * and restored when it ends.
     */
    private val pipSavedVisibility = mutableMapOf<View, Int>()

    /**
     * Adapter size captured in dispatchEvents before new events are added; the insertion observer
     * reads it to tell whether the list was empty.
     */
    private var itemCount = 0

    /**
     * Product events are only ever appended here, and their total count is what userActionText
     * displays.
     */
    private var events = arrayOf<LiveEvent>()

    /**
     * Null until the data stream delivers the uuid; it is used to keep this user's own join events
     * out of the comment list.
     */
    private var ownUuid: String? = null

    /**
     * Mirrors the comment input's edit state so that a background tap can leave edit mode instead
     * of toggling the controls.
     */
    private var editMode = false

    private var pending = false

    /**
     * The callback touches views, so it is posted with runOnUiThread; the observer is registered
     * in onResume and unregistered in onPause.
     */
    private val networkObserver =
        NetworkStateObserver(activity) { isNetworkAvailable ->
            activity.runOnUiThread {
                // When the connection returns, the player source is refreshed, the live is fetched
                // again and the like button is bound to that live id.
                if (isNetworkAvailable) {
                    LivePlayerCache.refreshSource(activity)
                    viewModelHandler.fetchLiveId { liveId ->
                        viewModelHandler.refresh()
                        viewModelHandler.refreshLive(liveId)
                        setupOverlayClick {
                            viewModelHandler.setLiveId(liveId)
                        }
                    }
                } else {
                    // When the connection drops, the handler is released and like taps are unbound
                    // so that they do nothing while offline.
                    viewModelHandler.release()
                    clearButtonClickListener()
                }
            }
        }

    /**
     * Shows the spinner while the player is idle or buffering and hides it once the player is
     * ready or playback has ended.
     */
    private val playerStateListener =
        object : Player.Listener {

            override fun onPlaybackStateChanged(state: Int) {
                when (state) {
                    Player.STATE_IDLE, Player.STATE_BUFFERING -> {
                        binding.loadingProgressBar.visibility = View.VISIBLE
                    }
                    Player.STATE_READY, Player.STATE_ENDED -> {
                        binding.loadingProgressBar.visibility = View.GONE
                    }
                }
            }
        }

    /**
     * Forwards every reported width and height to the handler's updateCounts.
     */
    private val videoSizeListener =
        object : VideoSizeListener {

            override fun onVideoSizeChanged(mediaPlayer: MediaPlayer?, width: Int, height: Int) {
                viewModelHandler.updateCounts(width, height)
            }
        }

    /**
     * Each log object built by the logger is sent through the handler; eventListener is passed to
     * the logger as well.
     */
    private val liveLogger =
        LiveViewLogger(appVersion, eventListener) { jsonObject ->
            viewModelHandler.sendLog(jsonObject)
        }

    /**
     * Both listeners are removed first, and stop runs only when a player is attached; the player
     * reference is then cleared, so a second call finds no player and does not run stop again.
     */
    private fun detachPlayerListeners(stop: () -> Unit) {
        binding.playerView.player?.removeListener(playerStateListener)
        binding.playerView.player?.removeListener(videoSizeListener)
        if (binding.playerView.player != null) {
            stop()
        }
        binding.playerView.player = null
    }

    /**
     * Errors reach the host only while resumed, but a failed comment send always restores the
     * input through onSendFailed, and the loading mask is hidden in every case.
     */
    private fun showError(error: CheckSdkError) {
        if (resumed) listener?.onError(error)
        when (error.requestType) {
            CheckSdkError.RequestType.SEND_COMMENT -> {
                binding.commentEditText.onSendFailed()
            }
            else -> {}
        }
        hideProgress()
    }

    private fun hideProgress() {
        binding.loadingMask.visibility = View.GONE
    }

    /**
     * Passes the previous text and the send, nickname-registration and focus callbacks through to
     * the comment field.
     */
    private fun initCommentInput(
        previousText: String?,
        sendComment: (String) -> Unit,
        shouldRegisterNickname: () -> Unit,
        focusChange: (Boolean) -> Unit
    ) {
        binding.commentEditText.setup(
            previousText,
            { sendComment(it) },
            { shouldRegisterNickname() },
            { editMode ->
                focusChange(editMode)
            }
        )
    }

    /**
     * Every control starts hidden until updateLive re-applies concentrationMode, and the spacing
     * decoration is added only when none exists, so calling this again does not stack the spacing.
     */
    private fun setupRecyclerView() {
        setControlsVisibility(true)

        binding.eventRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            if (itemDecorationCount == 0) {
                val spaceY =
                    context.resources.getDimensionPixelSize(R.dimen.itemSpacing)
                addItemDecoration(
                    ProductSpacingDecoration(0, 0, spaceY)
                )
            }
        }
    }

    /**
     * isHidden true maps to GONE. The video-size label is changed only once it has text, so it
     * stays hidden until updateWatcherCount has filled it in.
     */
    private fun setControlsVisibility(isHidden: Boolean) {
        var visibility = View.VISIBLE
        if (isHidden) {
            visibility = View.GONE
        }
        binding.topGraduationMask.visibility = visibility
        binding.bottomGraduationMask.visibility = visibility

        binding.liveTitleTextView.visibility = visibility
        binding.menuButton.visibility = visibility
        binding.closeButton.visibility = visibility

        binding.liveTextView.visibility = visibility
        if (binding.videoSizeTextView.text != "") {
            binding.videoSizeTextView.visibility = visibility
        }

        binding.viewersCountIconImageView.visibility = visibility
        binding.viewersCountTextView.visibility = visibility
        binding.commentsCountIconImageView.visibility = visibility
        binding.commentsCountTextView.visibility = visibility
        binding.likesCountIconImageView.visibility = visibility
        binding.liveLikesCountTextView.visibility = visibility

        binding.eventRecyclerView.visibility = visibility
        binding.commentEditText.visibility = visibility
        binding.showItemsButton.visibility = visibility
        binding.shareButton.visibility = visibility
        binding.likeButton.visibility = visibility
        binding.likeFloatingView.visibility = visibility
        binding.bannerImageView.visibility = visibility

        binding.userActionText.visibility = visibility
    }

    /**
     * Rebound from the network callback with a closure over the current live id, which replaces
     * any earlier like-button handler.
     */
    private fun setupOverlayClick(onClicked: () -> Unit) {
        binding.likeButton.setOnClickListener { view ->
            handleOverlayClick(onClicked, view)
        }
    }

    /**
     * The floating like appears before onClicked runs, so the user sees feedback before the like
     * is sent.
     */
    private fun handleOverlayClick(
        onClicked: () -> Unit,
        view: View
    ) {
        binding.likeFloatingView.addImmediateLike()
        onClicked()
    }

    /**
     * Adds one small floating like per count, and only while the like button is visible. For
     * example, a count of 3 calls addLittleLike three times, and a count of 0 or less adds
     * nothing.
     */
    private fun animateLikes(likeCount: Int) {
        if (binding.likeButton.visibility == View.VISIBLE) {
            repeat(likeCount) {
                binding.likeFloatingView.addLittleLike()
            }
        }
    }

    /**
     * Only positive counts overwrite the labels, so an update with 0 viewers keeps the last
     * viewers figure on screen.
     */
    private fun updateLiveCounts(liveCounts: LiveCounts) {
        if (liveCounts.viewers > 0) {
            binding.viewersCountTextView.text =
                NumberFormatUtil.formatWithCommas(liveCounts.viewers)
        }
        if (liveCounts.comments > 0) {
            binding.commentsCountTextView.text =
                NumberFormatUtil.formatWithCommas(liveCounts.comments)
        }
        if (liveCounts.likes > 0) {
            binding.liveLikesCountTextView.text = NumberFormatUtil.formatWithCommas(liveCounts.likes)
        }
    }

    /**
     * The uuid is stored for filtering joins and is also handed to the adapter, if the adapter is
     * a LiveCommentAdapter.
     */
    private fun applyOwnUuid(uuid: String) {
        ownUuid = uuid
        (binding.eventRecyclerView.adapter as? LiveCommentAdapter)?.setOwnUuid(uuid)
    }

    /**
     * The adapter size is captured before anything is added, for the insertion observer. For
     * example, with a batch of [COMMENT, named JOIN from another user, own JOIN, SHOW_PRODUCT],
     * the first two go to the list, the own join is dropped and the product goes to
     * appendProducts.
     */
    private fun dispatchEvents(events: Array<LiveEvent>) {
        itemCount = binding.eventRecyclerView.adapter?.itemCount ?: 0

        // Comments, and joins of other named users, go to the comment list
        val commentEvents =
            events
                .filter { event ->
                    event.kind2 == LiveEvent.Kind.COMMENT ||
                        (
                                event.kind2 == LiveEvent.Kind.JOIN &&
                                        !event.name.isNullOrEmpty() &&
                                        event.uuid != ownUuid
                                )
                }
                .toTypedArray()
        if (commentEvents.isNotEmpty()) {
            (binding.eventRecyclerView.adapter as? LiveCommentAdapter)?.addEvents(commentEvents)
        }

        // Product events are handled separately from the comment list and only add to the stored
        // product events.
        val productEvents = events.filter { it.kind2 == LiveEvent.Kind.SHOW_PRODUCT }.toTypedArray()
        if (productEvents.isNotEmpty()) {
            appendProducts(productEvents)
        }
    }

    /**
     * Removes the like button's handler, so taps neither animate nor send anything until
     * setupOverlayClick runs again.
     */
    private fun clearButtonClickListener() {
        binding.likeButton.setOnClickListener(null)
    }

    /**
     * Appends to the stored events and then shows the running total. For example, with 2 stored
     * and 3 new, showLikeCount receives 5.
     */
    private fun appendProducts(productEvents: Array<LiveEvent>) {
        for (event in productEvents) {
            events += event
        }
        binding.userActionText.showLikeCount(events.size)
    }

    /**
     * Covers the screen with the loading mask, which hideProgress removes on nickname completion
     * or on an error.
     */
    private fun showLoadingIndicator() {
        binding.loadingMask.visibility = View.VISIBLE
    }

    /**
     * Shows a short snackbar anchored to the coordinator layout.
     */
    private fun showSnackbar(resId: Int) {
        Snackbar.make(
            binding.coordinatorLayout,
            resId,
            Snackbar.LENGTH_SHORT
        )
            .show()
    }

    /**
     * While editing, a tap only leaves edit mode; otherwise it flips concentrationMode and applies
     * the new visibility.
     */
    private fun toggleControls() {
        if (editMode) {
            setEditMode(false)
        } else {
            concentrationMode = !concentrationMode
            setControlsVisibility(concentrationMode)
        }
    }

    /**
     * Sets the title, re-applies control visibility, attaches a player from the cache and plays
     * it, then starts the logger session with the server-to-device clock offset once the uuid
     * arrives.
     */
    private fun updateLive(live: Live) {
        binding.liveTitleTextView.text = live.title
        setControlsVisibility(concentrationMode)
        setupPlayer(live)
        LivePlayerCache.playCurrent()

        viewModelHandler.fetchUuid { uuid ->
            liveLogger.setLiveSession(live.timeDifferenceBetweenServerAndDeviceMs, uuid)
        }
    }

    /**
     * Fills the format string with the size label and width, and keeps the label hidden while in
     * concentration mode.
     */
    private fun updateWatcherCount(videoSize: VideoSize) {
        binding.videoSizeTextView.text =
            activity.getString(
                R.string.videoSizeFormat,
                videoSize.getLabel(),
                videoSize.getWidth()
            )
        binding.videoSizeTextView.visibility = if (concentrationMode) View.GONE else View.VISIBLE
    }

    /**
     * The player comes from the shared cache for this live and quality; the listeners added here
     * are the ones detachPlayerListeners removes.
     */
    private fun setupPlayer(live: Live) {
        val player = LivePlayerCache.acquirePlayer(activity, live, videoQuality)
        binding.playerView.player = player
        binding.playerView.player?.addListener(playerStateListener)
        binding.playerView.player?.addListener(videoSizeListener)
    }

    private fun setupViewEvents() {
        // The leave route is recorded before the host is told, so the leave log can name the
        // program menu as the exit.
        binding.menuButton.setOnProgramClicked {
            liveLogger.setLeaveRoute(LiveLeaveRoute.PROGRAM)
            viewModelHandler.fetchLiveId { listener?.selectProduct(it) }
        }
        binding.closeButton.setOnClickListener { onCloseClick(it) }
        binding.backgroundLayout.setOnClickListener { onToggleClick(it) }
        // RecyclerView Adapter
        binding.eventRecyclerView.apply {
            // The tag lookup keeps repeated taps from stacking several event dialogs; the dialog
            // receives the event's uuid.
            adapter = LiveCommentAdapter(
                activity,
                object : LiveCommentAdapter.OnEventClickListener {
                    override fun onEventClick(liveEvent: LiveEvent) {
                        if (activity.supportFragmentManager
                            .findFragmentByTag("LiveEventAlertDialogFragment") == null
                        ) {
                            LiveEventAlertDialogFragment.newInstance(
                                activity.getString(
                                    R.string.liveEventMessage,
                                    liveEvent.name,
                                    liveEvent.value
                                ),
                                activity.getString(R.string.positiveButton),
                                activity.getString(R.string.negativeButton),
                                activity.getString(android.R.string.cancel),
                                liveEvent.uuid
                            ).show(
                                activity.supportFragmentManager,
                                "LiveEventAlertDialogFragment"
                            )
                        }
                    }
                }
            ).apply {
                // Auto-scrolls the list as events are inserted, using the size captured in
                // dispatchEvents.
                registerAdapterDataObserver(
                    object : RecyclerView.AdapterDataObserver() {
                        override fun onItemRangeInserted(
                            positionStart: Int,
                            itemCount: Int
                        ) {
                            super.onItemRangeInserted(positionStart, itemCount)
                            // Follow new items when the list was empty or is already shown near them
                            if (this@CheckLiveScreenDelegate.itemCount == 0) {
                                // On an empty list with an insert at 0, the scroll goes to the
                                // last new item. For example, 5 items inserted at 0 scroll to
                                // position 4.
                                binding.eventRecyclerView.smoothScrollToPosition(
                                    if (positionStart == 0) itemCount - 1 else positionStart
                                )
                            } else {
                                val lastVisibleItemPosition =
                                    (binding.eventRecyclerView.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: 0
                                val visibleItemCount = binding.eventRecyclerView.childCount
                                // Scrolls only when the inserted position is close to what is
                                // visible. For example, with the last visible position at 10 and 6
                                // children, an insert at 15 scrolls (16 >= 14) but an insert at 20
                                // does not (16 >= 19 is false).
                                if (lastVisibleItemPosition + visibleItemCount >= positionStart - 1) {
                                    binding.eventRecyclerView.smoothScrollToPosition(positionStart)
                                }
                            }
                        }
                    }
                )
            }
        }
        binding.showItemsButton.setOnClickListener { onProductsClick(it) }
        binding.shareButton.setOnClickListener { onShareClick(it) }
        binding.bannerImageView.setOnClickListener { onReportClick(it) }
    }

    /**
     * Records the close button as the leave route before asking the host to close.
     */
    private fun onCloseClick(view: View) {
        liveLogger.setLeaveRoute(LiveLeaveRoute.CLOSE)
        listener?.close()
    }

    /**
     * The toggle runs inside the fetchLive callback, so it happens only when that callback is
     * invoked.
     */
    private fun onToggleClick(view: View) {
        viewModelHandler.fetchLive {
            toggleControls()
        }
    }

    /**
     * When the host delivers products, a product view is logged and the products fragment is
     * opened, unless its tag is already present. It goes on the back stack so that the
     * product-select callback can close it with popBackStack; the failure callback does nothing.
     */
    private fun onProductsClick(view: View) {
        listener?.fetchProducts(
            { checkProducts ->
                viewModelHandler.fetchLiveId { liveId ->
                    liveLogger.logProductView(
                        liveId,
                        false,
                        viewModelHandler.getLiveIdValue()
                    )
                }
                if (activity.supportFragmentManager
                    .findFragmentByTag("CheckLiveProductsFragment") == null
                ) {
                    activity.supportFragmentManager.beginTransaction()
                        .replace(R.id.productsContainer, LiveProductsFragment.newInstance(checkProducts), "CheckLiveProductsFragment")
                        .addToBackStack("CheckLiveProductsFragment")
                        .commit()
                }
            },
            {}
        )
    }

    /**
     * keepPlaying is set before the share sheet opens so that the onPause it causes keeps the
     * player; the share is logged with the live's elapsed seconds, and the text and url come from
     * the host.
     */
    private fun onShareClick(view: View) {
        viewModelHandler.fetchLive { live ->
            keepPlaying = true
            liveLogger.logLiveEvent(
                live.id,
                false,
                live.elapsedSeconds,
                LiveAction.SHARE
            )
            listener?.let { api ->
                val share = api.share
                ShareHelper.share(
                    activity,
                    share.text,
                    share.url
                )
            }
        }
    }

    /**
     * Records the banner as the leave route, passes the banner id and link to the host, and then
     * logs the tap with that banner id.
     */
    private fun onReportClick(view: View) {
        viewModelHandler.fetchBanner { liveBannerLink ->
            liveLogger.setLeaveRoute(LiveLeaveRoute.BANNER)
            listener?.sendCoupon(liveBannerLink.id, liveBannerLink.linkUrl)
            viewModelHandler.fetchLiveId { liveId ->
                liveLogger.logBannerTap(
                    liveId,
                    false,
                    viewModelHandler.getLiveIdValue(),
                    liveBannerLink.id
                )
            }
        }
    }

    /**
     * Public entry that is also used by the data stream; it returns null and does nothing when the
     * adapter is not a LiveCommentAdapter.
     */
    fun updateBlockedUuids(blockedUuidList: Array<String>) =
        (binding.eventRecyclerView.adapter as? LiveCommentAdapter)?.setBlockedUuids(blockedUuidList)

    /**
     * Applies the video quality and hands the user over to the nickname delegate and the view model.
     */
    fun joinLive(
        user: LiveMessage,
        liveId: Long,
        videoQuality: CheckVideoQuality
    ) {
        // Only stored here; the player picks up the new quality the next time setupPlayer runs.
        this.videoQuality = videoQuality
        checkUpdateNicknameDelegate.bindUser(user)
        viewModelHandler.updateUser(user, liveId)
    }

    /**
     * Marks the screen as stopped so that later pause and destroy paths leave the shared player
     * cache alone.
     */
    fun onStop() {
        stopped = true
    }

    /**
     * Inflates into parentView and attaches the result, so the holder must be created before any
     * other setup step.
     */
    fun onCreate(savedInstanceState: Bundle?) {
        val root =
            LayoutInflater.from(activity)
                .inflate(R.layout.live_screen, parentView, true)
        binding = LivePlayerHolder(root)

        // The nickname delegate's callbacks set the nickname, hide the progress mask, send added
        // likes and route failures through showError.
        checkUpdateNicknameDelegate =
            CheckUpdateNicknameDelegate(
                activity,
                termsDialogListener,
                nicknameInputDialogListener,
                object : SdkCallback {

                    override fun onMessage(name: String) {
                        viewModelHandler.setNickname(name)
                    }

                    override fun onDone() {
                        hideProgress()
                    }

                    override fun onProgress(likeCount: Int) {
                        viewModelHandler.sendAddedLikes(likeCount)
                    }

                    override fun onFailure(error: CheckSdkError) {
                        showError(error)
                    }
                },
                clientKey,
                appVersion = appVersion,
                accessPointFlag = useTestAccessPoint
            )

        // The logger restores its state for this route before any live arrives, so resumed logging
        // continues from the saved state.
        liveLogger.restoreState(liveViewRoute, savedInstanceState)
        // Defaults to false when there is no saved state.
        concentrationMode =
            savedInstanceState?.getBoolean(KEY_OUT_STATE_IS_CONCENTRATION_MODE, false) ?: false

        // setupViewEvents must run before the data stream starts so that the adapter and its
        // scroll observer exist when events arrive.
        setupRecyclerView()
        setupViewEvents()

        // The callbacks are positional, so their order has to match what setupDataStream expects.
        viewModelHandler.setupDataStream(
            { live ->
                updateLive(live)
                // Each delivered live is both shown and passed to the logger's
                // sendLiveViewIfPaused with its elapsed seconds.
                liveLogger.sendLiveViewIfPaused(live.id, false, live.elapsedSeconds)
            },
            { uuid -> applyOwnUuid(uuid) },
            { events -> dispatchEvents(events) },
            { counts -> updateLiveCounts(counts) },
            { likeCount -> animateLikes(likeCount) },
            {
                // Confirms a block with a snackbar and then logs a BLOCK action for the current
                // live.
                showSnackbar(R.string.blockSnackbar)
                viewModelHandler.fetchLiveId { liveId ->
                    liveLogger.logLiveEvent(
                        liveId,
                        false,
                        viewModelHandler.getLiveIdValue(),
                        LiveAction.BLOCK
                    )
                }
            },
            {
                // Confirms a report with a snackbar and then logs a REPORT action for the current
                // live.
                showSnackbar(R.string.reportSnackbar)
                viewModelHandler.fetchLiveId { liveId ->
                    liveLogger.logLiveEvent(
                        liveId,
                        false,
                        viewModelHandler.getLiveIdValue(),
                        LiveAction.REPORT
                    )
                }
            },
            { likeCount ->
                viewModelHandler.fetchLiveId { liveId ->
                    liveLogger.logLiveEvent(
                        liveId,
                        false,
                        viewModelHandler.getLiveIdValue(),
                        LiveAction.LIKE,
                        likeCount
                    )
                }
            },
            {
                viewModelHandler.fetchLiveId { liveId ->
                    liveLogger.logLiveEvent(
                        liveId,
                        false,
                        viewModelHandler.getLiveIdValue(),
                        LiveAction.COMMENT
                    )
                }
            },
            { blockedUuidList -> updateBlockedUuids(blockedUuidList) },
            { previousText ->
                initCommentInput(
                    previousText,
                    { message -> viewModelHandler.sendComment(message) },
                    {
                        // A null result shows the loading mask and clears the user state; any
                        // value opens the nickname dialog matching that value.
                        viewModelHandler.fetchLikeCount { likeCount ->
                            if (likeCount == null) {
                                showLoadingIndicator()
                                checkUpdateNicknameDelegate.clearUserState()
                            } else {
                                checkUpdateNicknameDelegate.showDialogForState(likeCount)
                            }
                        }
                    },
                    { editMode -> setEditMode(editMode) }
                )
            },
            { error -> showError(error) },
            { processedProduct ->
                activity.supportFragmentManager.popBackStack()
                viewModelHandler.sendShowProduct()
                viewModelHandler.fetchLiveId { liveId ->
                    liveLogger.logProductSelect(
                        liveId,
                        false,
                        viewModelHandler.getLiveIdValue(),
                        processedProduct.lotNumber
                    )
                    listener?.updateRecord(processedProduct.lotNumber, liveId)
                }
                liveLogger.setLeaveRoute(LiveLeaveRoute.PRODUCT)
            },
            { liveBannerLink ->
                showBanner(liveBannerLink)
                // Shows the banner and then logs its display with the banner id.
                viewModelHandler.fetchLiveId { liveId ->
                    liveLogger.logBannerShow(
                        liveId,
                        false,
                        viewModelHandler.getLiveIdValue(),
                        liveBannerLink.id
                    )
                }
            },
            { videoSize -> updateWatcherCount(videoSize) }
        )
    }

    /**
     * The cached players are released only when onStop has not marked the screen as stopped; the
     * flag is then reset and the logger session ends.
     */
    fun onDestroy() {
        if (pending) {
            pending = false
        }
        if (!stopped) {
            LivePlayerCache.releaseAll()
        }
        stopped = false
        liveLogger.clearLiveSession()
    }

    /**
     * The player stays attached while a share is in progress or in picture-in-picture; otherwise
     * it is detached and paused unless the screen is stopped. Logs are flushed, the network
     * observer stops and the handler is released.
     */
    fun onPause() {
        resumed = false
        if (!keepPlaying && !activity.isInPictureInPictureMode) {
            detachPlayerListeners {
                if (!stopped) {
                    LivePlayerCache.pauseCurrent()
                }
            }
        }
        viewModelHandler.fetchLiveId { liveId ->
            liveLogger.logLiveLeave(liveId, false, viewModelHandler.getLiveIdValue())
        }
        // Sends the pending logs on the app's scope, so that they still go when the screen does,
        // without blocking the main thread (on their own channel, which the release below leaves open).
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            viewModelHandler.flushLogs()
        }
        networkObserver.unregister()
        viewModelHandler.release()
    }

    /**
     * Entering picture-in-picture only logs. Leaving it also flushes the logs and detaches the
     * player, which the next onResume reattaches through updateLive.
     */
    fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        if (isInPictureInPictureMode) {
            viewModelHandler.fetchLiveId { liveId ->
                liveLogger.logPipStart(liveId, true, null)
            }
        } else {
            viewModelHandler.fetchLiveId { liveId ->
                liveLogger.logPipEnd(liveId, true, null)
            }
            ProcessLifecycleOwner.get().lifecycleScope.launch {
                viewModelHandler.flushLogs()
            }
            detachPlayerListeners {
                if (!stopped) {
                    LivePlayerCache.pauseCurrent()
                }
            }
        }
        // Overlay views are hidden in picture-in-picture and get back on exit the visibility they
        // had on entry.
        listOf(
            binding.bannerImageView,
            binding.menuButton,
            binding.closeButton,
            binding.shareButton,
            binding.showItemsButton,
            binding.liveTitleTextView,
            binding.videoSizeTextView,
            binding.viewersCountTextView,
            binding.viewersCountIconImageView,
            binding.commentsCountTextView,
            binding.commentsCountIconImageView,
            binding.liveLikesCountTextView,
            binding.likesCountIconImageView,
            binding.backgroundLayout
        ).forEach {
            // Visibility is saved only on entry; on exit, a view with no saved entry keeps its
            // current visibility.
            if (isInPictureInPictureMode) pipSavedVisibility[it] = it.visibility
            it.visibility =
                if (isInPictureInPictureMode) View.GONE else pipSavedVisibility[it] ?: it.visibility
        }
    }

    /**
     * stopped is cleared, so the next pause can pause the player again. Unless a share kept the
     * player, the cache preloads and the live is fetched, which attaches a player through
     * updateLive; keepPlaying is then reset.
     */
    fun onResume() {
        resumed = true
        stopped = false
        viewModelHandler.refresh()
        if (!keepPlaying) {
            LivePlayerCache.preload()
            viewModelHandler.fetchLive { live ->
                updateLive(live)
            }
        }
        viewModelHandler.fetchLiveId { liveId ->
            liveLogger.sendLiveViewIfResumed(liveId, false, viewModelHandler.getLiveIdValue())
        }
        keepPlaying = false
        networkObserver.register()
    }

    /**
     * A null bundle saves nothing; otherwise concentration mode and the logger state are stored.
     */
    fun onSaveInstanceState(outState: Bundle?) {
        outState?.let {
            it.putBoolean(KEY_OUT_STATE_IS_CONCENTRATION_MODE, concentrationMode)
            liveLogger.saveState(it)
        }
    }

    /**
     * Requests a portrait 9:16 window for the player.
     */
    fun enterPictureInPictureMode() {
        val param = PictureInPictureParams.Builder()
            .setAspectRatio(Rational(9, 16))
            .build()
        activity.enterPictureInPictureMode(param)
    }

    /**
     * Loads the banner image with fitCenter and makes it visible; the host can call this directly
     * as well as through the data stream.
     */
    fun showBanner(banner: LiveBannerLink) {
        ImageLoader.with(binding.bannerImageView.context)
            .load(banner.imageUrl)
            .fitCenter()
            .into(binding.bannerImageView)
        binding.bannerImageView.visibility = View.VISIBLE
    }

    /**
     * Editing hides the action buttons. Leaving edit mode shows them as VISIBLE whatever the
     * concentration mode is, and clears focus from the comment field.
     */
    fun setEditMode(editing: Boolean) {
        editMode = editing
        if (editing) {
            binding.showItemsButton.visibility = View.GONE
            binding.shareButton.visibility = View.GONE
            binding.likeBaseView.visibility = View.GONE
            binding.likeButton.visibility = View.GONE
        } else {
            binding.showItemsButton.visibility = View.VISIBLE
            binding.shareButton.visibility = View.VISIBLE
            binding.likeBaseView.visibility = View.VISIBLE
            binding.likeButton.visibility = View.VISIBLE
            binding.commentEditText.clearFocus()
        }
    }

    companion object {

        /**
         * Bundle key under which onSaveInstanceState stores the concentration flag and onCreate
         * reads it back.
         */
        private const val KEY_OUT_STATE_IS_CONCENTRATION_MODE: String =
            "ck_key_out_state_is_concentration_mode"
    }
}
