/*
 * Runs an archived-video screen inside a host activity: it inflates its layout into the given
 * parent, binds a shared player from LivePlayerCache, fills a comment list and overlay controls,
 * and turns the many callbacks of ArchiveViewModelHandler into view updates, listener calls and
 * log entries. The host has to call onCreate before any other method, because every view access
 * goes through the lateinit binding, and then forward the activity's resume, pause, stop,
 * save-state, user-leave-hint and picture-in-picture events. When the player is detached, the
 * playback position and playing flag are captured in resumeTime and playing. They are saved to and
 * restored from the bundle, and setupPlayer and updateLive read them again when a player is bound.
 * The userLeaveHint and sharing flags decide whether the cached player is paused, released or left
 * running as the screen loses focus. Log entries from LiveViewLogger go into the handler through
 * addLog and are sent when fetchLogs runs.
 */
package tv.every.check.sdk.presentation.feature.archive

import tv.every.check.sdk.R.dimen as DimenRes
import tv.every.check.sdk.R.id as IdRes
import tv.every.check.sdk.R.layout as LayoutRes
import tv.every.check.sdk.R.string as StringRes
import android.app.PictureInPictureParams
import android.media.MediaPlayer
import android.os.Bundle
import android.util.Rational
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.check.callback.CheckEventListener
import app.check.callback.CheckApi
import app.player.cache.LivePlayerCache
import app.ui.holder.ArchivePlayerHolder
import media.VideoSizeListener
import app.video.LiveMessage
import app.video.VideoSize
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch
import tv.every.check.sdk.data.resource.entity.AccessPointType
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
import comment.LiveCommentAdapter
import decoration.ProductSpacingDecoration
import com.bumptech.glide.Glide as ImageLoader

/**
 * The listener is nullable and every call to it is guarded with a safe call, so a missing host
 * callback silently drops that action. isSdkAccess is used only to pick the AccessPointType passed
 * to the handler.
 */
class CheckArchiveScreenDelegate(
    private val activity: AppCompatActivity,
    private val parentView: ViewGroup,
    private val liveViewRoute: String,
    private var listener: CheckApi?,
    checkEventListener: CheckEventListener?,
    private val appVersion: String,
    isSdkAccess: Boolean
) {

    /**
     * Assigned in onCreate. Any lifecycle or click path that runs before it throws an
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ArchivePlayerHolder

    /**
     * Stays 0 until start is called, so log entries and listener calls made earlier carry 0.
     */
    private var liveId: Long = 0
    private var videoQuality: CheckVideoQuality = CheckVideoQuality.AUTOMATIC
    /**
     * Playback position in milliseconds, captured when the player is detached. A value of 0 means
     * no saved position, and setupPlayer then falls back to the live's waitingMsec.
     */
    private var resumeTime: Long = 0
    private var pendingRestore = false
    /**
     * True only between onResume and onPause. Errors from the data stream reach the host only in
     * that window.
     */
    private var resumed = false
    /**
     * Set by onUserLeaveHint and cleared in onResume and onStop. While it is set, pausing does not
     * pause the cached player and stopping does not release the cache.
     */
    private var userLeaveHint = false
    /**
     * Set when the share sheet is opened. It stops onPause from detaching the player and onResume
     * from reloading it. onResume clears it after its checks.
     */
    private var sharing = false
    /**
     * Defaults to true, so a first setup without saved state starts playback.
     */
    private var playing: Boolean = true
    private var concentrationMode: Boolean = false
    /**
     * Holds the listener added last, so a new live-events emission can remove it instead of
     * stacking another one on the list.
     */
    private var scrollStateListener: RecyclerView.OnScrollListener? = null
    /**
     * Visibility of each overlay view as it was when picture-in-picture started. Entries are
     * overwritten on the next entry and the map is never cleared.
     */
    private val pipSavedVisibility = mutableMapOf<View, Int>()

    /**
     * Created together with the delegate, so it exists before onCreate sets up the data stream.
     */
    private val viewModelHandler: ArchiveViewModelHandler = ArchiveViewModelHandler(
        activity,
        AccessPointType.of(isSdkAccess),
        appVersion
    )

    /**
     * Shows the progress bar while the player is idle or buffering. On ready it hides the bar and
     * clears both skip overlays. Ended and any other state change nothing.
     */
    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                Player.STATE_IDLE, Player.STATE_BUFFERING -> showControlsView()
                Player.STATE_READY -> hideControlsView()
                else -> Unit
            }
        }
    }

    /**
     * Forwards the decoded video width and height to the handler.
     */
    private val videoSizeListener = object : VideoSizeListener {
        override fun onVideoSizeChanged(mp: MediaPlayer?, width: Int, height: Int) {
            viewModelHandler.setDimensions(width, height)
        }
    }

    /**
     * The connectivity callback is moved onto the UI thread before it touches the player cache or
     * the handler. Reconnecting refreshes the source and the archive, and a disconnect releases
     * the handler. It is registered in onResume and unregistered in onPause.
     */
    private val networkStateObserver = NetworkStateObserver(activity) { isConnected ->
        activity.runOnUiThread {
            if (isConnected) {
                LivePlayerCache.refreshSource(activity)
                viewModelHandler.refreshArchive()
            } else {
                viewModelHandler.release()
            }
        }
    }

    /**
     * Every JSON entry the logger builds is queued in the handler. Nothing is sent until fetchLogs
     * runs.
     */
    private val liveLogger = LiveViewLogger(appVersion, checkEventListener) { jsonObject ->
        viewModelHandler.addLog(jsonObject)
    }

    /**
     * Stores the live id and quality for later use. setupPlayer reads videoQuality when it binds a
     * player, so a later call changes only players set up after it.
     */
    fun start(user: LiveMessage, liveId: Long, videoQuality: CheckVideoQuality) {
        this.liveId = liveId
        this.videoQuality = videoQuality
        viewModelHandler.handleCheckUser(user, liveId)
    }

    fun onUserLeaveHint() {
        userLeaveHint = true
    }

    /**
     * Saved values are restored before the layout is inflated so that setupPlayer and updateLive
     * see them. The keys must match onSaveInstanceState.
     */
    fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            resumeTime = savedInstanceState.getLong("ck_key_out_state_resume_time")
            playing = savedInstanceState.getBoolean("ck_key_out_state_is_playing")
            concentrationMode = savedInstanceState.getBoolean(
                "ck_key_out_state_is_concentration_mode"
            )
        }
        // With attachToRoot set to true, inflate returns the root, so the holder receives
        // parentView and looks up its children from there.
        val v = LayoutInflater.from(activity).inflate(LayoutRes.archive_screen, parentView, true)
        binding = ArchivePlayerHolder(v)
        liveLogger.restoreState(liveViewRoute, savedInstanceState)
        setupRecyclerView()
        setupViewEvents()
        // The callbacks are positional and must follow the handler's parameter order. Each one
        // runs when the handler emits that kind of data.
        viewModelHandler.setupDataStream(
            { live ->
                updateLive(live)
                // Comments from the previous live are dropped after its player and texts are
                // replaced and before the new live is selected.
                clearAdapterItems()
                viewModelHandler.selectLive(live)
                liveLogger.sendLiveViewIfPaused(live.id, true, null)
            },
            { uuid ->
                setAdapterUuid(uuid)
            },
            { liveEvents ->
                viewModelHandler.scrollToLiveEvent(liveEvents, getAdapterItemCount())
                // The listener is added again on each events emission. Dragging the list resets
                // auto-scroll, and settling back to idle starts observing it again.
                addScrollListener(
                    { viewModelHandler.resetAutoScroll() },
                    { viewModelHandler.observeAutoScroll() }
                )
                filterCommentEvents(liveEvents)
                // After the new comments are added, the list is scrolled to match the player's
                // current position.
                scrollToCurrentPosition()
            },
            {
                // Block confirmation: a snackbar for the user, then a BLOCK log entry for the
                // current live.
                showSnackbar(StringRes.user_blocked)
                liveLogger.logLiveEvent(liveId, true, null, LiveAction.BLOCK)
            },
            {
                showSnackbar(StringRes.user_reported)
                liveLogger.logLiveEvent(liveId, true, null, LiveAction.REPORT)
            },
            { blockedUuidList ->
                bindBlockedUuids(blockedUuidList)
            },
            { error ->
                if (resumed) listener?.onError(error)
            },
            { product ->
                liveLogger.logProductSelect(liveId, true, null, product.lotNumber)
                // The leave route is set before the host is told, so the later leave log records
                // PRODUCT.
                liveLogger.setLeaveRoute(LiveLeaveRoute.PRODUCT)
                listener?.updateRecord(product.lotNumber, liveId)
            },
            { uuid -> viewModelHandler.selectUuid(liveId, uuid) },
            { uuid -> viewModelHandler.fetchArchive(liveId, uuid) },
            { bannerLink ->
                showBanner(bannerLink)
                liveLogger.logBannerShow(liveId, true, null, bannerLink.id)
            },
            { videoSize -> showVideoSize(videoSize) }
        )
    }

    /**
     * The user-leave hint is consumed here, so only the stop that directly follows it keeps the
     * player cache.
     */
    fun onStop() {
        if (pendingRestore) pendingRestore = false
        // Leaving without a user hint releases every cached player. Leaving with one keeps them,
        // for example while moving to picture-in-picture.
        if (userLeaveHint.not()) LivePlayerCache.releaseAll()
        userLeaveHint = false
        liveLogger.clearLiveSession()
    }

    fun onPause() {
        resumed = false
        // While sharing or in picture-in-picture the player stays attached and keeps playing.
        // Otherwise its position and playing state are saved and it is unbound.
        if (sharing.not() && activity.isInPictureInPictureMode.not()) {
            detachPlayer { player ->
                player.removeListener(playerListener)
                resumeTime = player.currentPosition
                playing = player.isPlaying
                // The cached player is paused only on a pause the user did not start by leaving.
                if (userLeaveHint.not()) LivePlayerCache.pauseCurrent()
            }
        }
        // Order matters here. The leave is logged first, then the pending logs are sent without
        // blocking the main thread (on their own channel, which release leaves open).
        liveLogger.logLiveLeave(liveId, true, null)
        // Sends the pending logs, on the app's scope so that they still go when the screen does
        ProcessLifecycleOwner.get().lifecycleScope.launch { viewModelHandler.fetchLogs() }
        // Connectivity changes stop being observed until the next onResume, and the handler is
        // released after the logs are handed off.
        networkStateObserver.unregister()
        viewModelHandler.release()
    }

    /**
     * Entering logs the start of picture-in-picture. Leaving logs the end, flushes the logs and
     * detaches the player the same way onPause does.
     */
    fun onPictureInPictureModeChanged(inPictureInPicture: Boolean) {
        if (inPictureInPicture) {
            liveLogger.logPipStart(liveId, true, null)
        } else {
            liveLogger.logPipEnd(liveId, true, null)
            ProcessLifecycleOwner.get().lifecycleScope.launch { viewModelHandler.fetchLogs() }
            detachPlayer { player ->
                player.removeListener(playerListener)
                resumeTime = player.currentPosition
                playing = player.isPlaying
                if (userLeaveHint.not()) LivePlayerCache.pauseCurrent()
            }
        }
        // In picture-in-picture every overlay is hidden so only the video shows. On exit each of
        // these views gets back the visibility it had on entry.
        listOf(
            binding.bannerImageView,
            binding.playerControlView,
            binding.menuButton,
            binding.closeButton,
            binding.rewindView,
            binding.rewindSkipSecondsLayout,
            binding.forwardView,
            binding.forwardSkipSecondsLayout,
            binding.shareButton,
            binding.showItemsButton,
            binding.liveTitleTextView,
            binding.broadcastDateTextView,
            binding.videoSizeTextView,
            binding.viewersCountTextView,
            binding.viewersCountIconImageView,
            binding.commentsCountTextView,
            binding.commentsCountIconImageView,
            binding.liveLikesCountTextView,
            binding.likesCountIconImageView,
            binding.warningMessageTextView,
            binding.backgroundLayout
        ).forEach { view ->
            if (inPictureInPicture) pipSavedVisibility[view] = view.visibility
            // Example: a visible banner saves VISIBLE on entry and becomes GONE, then gets VISIBLE
            // back on exit. A view with no saved entry keeps whatever visibility it has.
            view.visibility =
                if (inPictureInPicture) View.GONE else pipSavedVisibility[view] ?: view.visibility
        }
    }

    /**
     * Reload order: refresh the archive, warm up the cache, then reuse the cache's current live if
     * there is one, or else take the handler's live and rebuild the player. After sharing the
     * player was never detached, so this reload is skipped.
     */
    fun onResume() {
        resumed = true
        userLeaveHint = false
        viewModelHandler.refreshArchive()
        if (sharing.not()) {
            LivePlayerCache.preload()
            val currentLive = LivePlayerCache.getCurrentLive()
            if (currentLive != null) {
                viewModelHandler.selectLive(currentLive)
            } else {
                viewModelHandler.consumeLive { live -> updateLive(live) }
            }
        }
        // Sends the view log again when returning to the screen, before sharing is cleared and
        // network observation restarts.
        liveLogger.sendLiveViewIfResumed(liveId, true, null)
        sharing = false
        networkStateObserver.register()
    }

    /**
     * Only the position, the playing flag, concentration mode and the logger state are saved,
     * under the same keys onCreate reads.
     */
    fun onSaveInstanceState(outState: Bundle?) {
        if (outState != null) {
            outState.putLong("ck_key_out_state_resume_time", resumeTime)
            outState.putBoolean("ck_key_out_state_is_playing", playing)
            outState.putBoolean(
                "ck_key_out_state_is_concentration_mode",
                concentrationMode
            )
            liveLogger.saveState(outState)
        }
    }

    /**
     * Requests a 9:16 portrait window for picture-in-picture.
     */
    fun enterPictureInPicture() {
        val params = PictureInPictureParams.Builder()
            .setAspectRatio(Rational(9, 16))
            .build()
        activity.enterPictureInPictureMode(params)
    }

    private fun setupRecyclerView() {
        // A true argument means concentration mode, so the overlay controls start hidden.
        setControlsVisible(true)
        binding.eventRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            val defaultItemDecorationCount = itemDecorationCount
            // The spacing decoration is added only when the list has none, so calling this again
            // does not double the bottom spacing.
            if (defaultItemDecorationCount == 0) {
                val spacing = context.resources.getDimensionPixelSize(DimenRes.event_item_spacing)
                addItemDecoration(
                    ProductSpacingDecoration(
                        verticalSpacing = 0,
                        sideSpacing = 0,
                        bottomSpacing = spacing
                    )
                )
            }
        }
        // Turns the shared skip icon by 180 degrees so the rewind overlay points the other way
        // from forward.
        binding.rewindSkipSecondsLayout.rotateSkipIcon(180f)
    }

    private fun showControlsView() {
        binding.loadingProgressBar.visibility = View.VISIBLE
    }

    private fun hideControlsView() {
        binding.loadingProgressBar.visibility = View.GONE
        binding.rewindSkipSecondsLayout.resetAndHide()
        binding.forwardSkipSecondsLayout.resetAndHide()
    }

    /**
     * Does nothing without a bound player. Otherwise the handler maps the position in milliseconds
     * to a list index and the list scrolls there.
     */
    private fun scrollToCurrentPosition() {
        withPlayerPosition { position ->
            viewModelHandler.fetchScrollPosition(position) { scrollRecyclerTo(it) }
        }
    }

    private fun scrollRecyclerTo(index: Int) {
        binding.eventRecyclerView.scrollToPosition(index)
    }

    /**
     * A true argument hides the overlays and a false one shows them, except the banner and the
     * video-size label, which follow their own rules below.
     */
    private fun setControlsVisible(concentrationMode: Boolean) {
        binding.playerControlView.apply {
            if (concentrationMode.not()) {
                show()
            } else {
                hide()
            }
        }
        val visibility = if (concentrationMode.not()) View.VISIBLE else View.GONE
        binding.topGraduationMask.visibility = visibility
        binding.bottomGraduationMask.visibility = visibility
        binding.liveTitleTextView.visibility = visibility
        binding.menuButton.visibility = visibility
        binding.closeButton.visibility = visibility
        binding.broadcastDateTextView.visibility = visibility
        binding.warningMessageTextView.visibility = visibility
        // The video-size label is changed here only once it has text, so it stays as it is until
        // showVideoSize has run.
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
        binding.showItemsButton.visibility = visibility
        binding.shareButton.visibility = visibility
        binding.bannerImageView.visibility = visibility
    }

    private fun setupPlayer(live: Live) {
        // Example: with resumeTime 0 and waitingMsec 5000 playback starts at 5000 ms. After a
        // saved position of 72000 it starts at 72000.
        val startPosition = if (resumeTime != 0L) resumeTime else live.waitingMsec
        val player = LivePlayerCache.acquirePlayer(
            context = activity,
            live = live,
            videoQuality = videoQuality,
            currentPositionMsec = startPosition
        )
        binding.playerView.player = player
        player.addListener(playerListener)
        // The size listener goes on the player view's player, the same instance just bound, and is
        // removed again in detachPlayer.
        binding.playerView.player?.addListener(videoSizeListener)
        binding.playerControlView.player = player
        (binding.playerControlView.player as? ExoPlayer)?.prepare()
        binding.playerControlView.setPlaybackListeners(
            {
                // The first control callback scrolls the list through the handler's
                // scrollToPosition. The second goes through fetchScrollPosition, like the
                // live-events path.
                withPlayerPosition { position ->
                    viewModelHandler.scrollToPosition(position) { scrollRecyclerTo(it) }
                }
            },
            {
                scrollToCurrentPosition()
            }
        )
    }

    private fun setupViewEvents() {
        binding.menuButton.setOnProgramClicked {
            liveLogger.setLeaveRoute(LiveLeaveRoute.PROGRAM)
            // Sets the PROGRAM leave route before handing the live id to the host.
            listener?.selectProduct(liveId)
        }
        binding.closeButton.setOnClickListener {
            liveLogger.setLeaveRoute(LiveLeaveRoute.CLOSE)
            listener?.close()
        }
        // Rewinding does nothing in the first whole second. Example: at 4500 ms the second is 4,
        // the target is -5500, so the player seeks to 0. At 800 ms the second is 0 and nothing
        // happens.
        binding.rewindView.setOnClickListener {
            val player = binding.playerView.player ?: return@setOnClickListener
            val currentSecond = player.currentPosition / 1000
            if (currentSecond != 0L) {
                binding.forwardSkipSecondsLayout.resetAndHide()
                val jumpTo = player.currentPosition - 10000
                binding.rewindSkipSecondsLayout.showSeconds(10000)
                player.seekTo(if (jumpTo > 0L) jumpTo else 0L)
            }
        }
        binding.forwardView.setOnClickListener {
            val player = binding.playerView.player ?: return@setOnClickListener
            val currentPosition = player.currentPosition
            val duration = player.duration
            // Positions are compared in whole seconds. Example: at 59400 ms with a duration of
            // 60000 the seconds are 59 and 60, so the target of 69400 is clamped to 60000. At
            // 60000 ms nothing happens.
            if (currentPosition / 1000 != duration / 1000) {
                binding.rewindSkipSecondsLayout.resetAndHide()
                binding.forwardSkipSecondsLayout.showSeconds(10000)
                val jumpTo = currentPosition + 10000
                player.seekTo(if (jumpTo < duration) jumpTo else duration)
            }
        }
        binding.backgroundLayout.setOnClickListener {
            // Concentration mode is toggled only through consumeLive, so a tap is handled only in
            // the way the handler's consumeLive runs its block.
            viewModelHandler.consumeLive { toggleConcentrationMode() }
        }
        binding.showItemsButton.setOnClickListener {
            listener?.fetchProducts(
                { products ->
                    liveLogger.logProductView(liveId, true, null)
                    // If the product list fragment is already shown, a second tap adds nothing.
                    // Otherwise it is placed on the back stack so the back key removes it.
                    if (activity.supportFragmentManager.findFragmentByTag(
                            "CheckLiveProductsFragment"
                        ) != null
                    ) return@fetchProducts
                    activity.supportFragmentManager.beginTransaction()
                        .replace(
                            IdRes.products_container,
                            LiveProductsFragment.newInstance(products),
                            "CheckLiveProductsFragment"
                        )
                        .addToBackStack("CheckLiveProductsFragment")
                        .commit()
                },
                {}
            )
        }
        binding.shareButton.setOnClickListener {
            viewModelHandler.consumeLive {
                // Marks sharing before the share sheet opens, so the onPause that follows leaves
                // the player attached.
                sharing = true
                liveLogger.logLiveEvent(liveId, true, null, LiveAction.SHARE)
                listener?.let {
                    val share = it.share
                    ShareHelper.share(activity, share.text, share.url)
                }
            }
        }
        binding.eventRecyclerView.adapter = LiveCommentAdapter(
            activity,
            object : LiveCommentAdapter.OnEventClickListener {
                override fun onEventClick(liveEvent: LiveEvent) {
                    // Only one alert dialog is shown at a time. Its block and report choices carry
                    // the event's uuid and come back through the handler's data stream.
                    if (activity.supportFragmentManager.findFragmentByTag(
                            "LiveEventAlertDialogFragment"
                        ) != null
                    ) return
                    LiveEventAlertDialogFragment.newInstance(
                        binding.eventRecyclerView.context.getString(
                            StringRes.live_event_alert_message,
                            liveEvent.name,
                            liveEvent.value
                        ),
                        binding.eventRecyclerView.context.getString(StringRes.live_event_alert_block),
                        binding.eventRecyclerView.context.getString(StringRes.live_event_alert_report),
                        binding.eventRecyclerView.context.getString(
                            android.R.string.cancel
                        ),
                        liveEvent.uuid
                    ).show(activity.supportFragmentManager, "LiveEventAlertDialogFragment")
                }
            }
        )
        binding.bannerImageView.setOnClickListener {
            // Taps act only through consumeBannerLink. The BANNER leave route is set before the
            // coupon is sent to the host, and the tap is logged after it.
            viewModelHandler.consumeBannerLink { bannerLink ->
                liveLogger.setLeaveRoute(LiveLeaveRoute.BANNER)
                listener?.sendCoupon(bannerLink.id, bannerLink.linkUrl)
                liveLogger.logBannerTap(liveId, true, null, bannerLink.id)
            }
        }
    }

    /**
     * The size listener is removed here and the action removes the player listener. Then both
     * views are unbound and the skip overlays reset. The player itself stays in LivePlayerCache.
     */
    private fun detachPlayer(action: (Player) -> Unit) {
        binding.playerView.player?.let { player ->
            player.removeListener(videoSizeListener)
            action.invoke(player)
        }
        binding.playerView.player = null
        binding.playerControlView.player = null
        binding.rewindSkipSecondsLayout.resetAndHide()
        binding.forwardSkipSecondsLayout.resetAndHide()
    }

    private fun withPlayerPosition(action: (position: Long) -> Unit) {
        // Does nothing when no player is bound.
        val player = binding.playerView.player ?: return
        action.invoke(player.currentPosition)
    }

    private fun getAdapterItemCount(): Int {
        return binding.eventRecyclerView.adapter?.itemCount ?: 0
    }

    private fun addScrollListener(onDragging: () -> Unit, onIdle: () -> Unit) {
        // Maps only the dragging and idle states to the callbacks. Settling is ignored.
        class ScrollStateListener(
            private val onDragging: () -> Unit,
            private val onIdle: () -> Unit
        ) : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> onDragging.invoke()
                    RecyclerView.SCROLL_STATE_IDLE -> onIdle.invoke()
                }
            }
        }

        // The previous listener is removed first, so at most one of these listeners is attached at
        // a time.
        scrollStateListener?.let { binding.eventRecyclerView.removeOnScrollListener(it) }
        binding.eventRecyclerView.addOnScrollListener(
            ScrollStateListener(
                onDragging = onDragging,
                onIdle = onIdle
            ).also { scrollStateListener = it }
        )
    }

    private fun clearAdapterItems() {
        (binding.eventRecyclerView.adapter as? LiveCommentAdapter)
            ?.clearItems()
    }

    private fun filterCommentEvents(events: Array<LiveEvent>) {
        // Only events of the COMMENT kind reach the adapter, and an emission with none leaves the
        // list unchanged.
        events
            .filter { it.kind2 == LiveEvent.Kind.COMMENT }
            .apply {
                if (isEmpty()) return@apply
                (binding.eventRecyclerView.adapter as? LiveCommentAdapter)
                    ?.addEvents(toTypedArray())
            }
    }

    private fun setAdapterUuid(uuid: String) {
        (binding.eventRecyclerView.adapter as? LiveCommentAdapter)
            ?.setOwnUuid(uuid)
    }

    private fun bindBlockedUuids(blockedUuids: Array<String>) {
        (binding.eventRecyclerView.adapter as? LiveCommentAdapter)
            ?.setBlockedUuids(blockedUuids)
    }

    /**
     * Order: bind the texts, apply the current mode, bind the player, then play or pause it
     * according to the saved flag, and last start the logger session once a uuid is available.
     */
    private fun updateLive(live: Live) {
        bindLive(live)
        setControlsVisible(concentrationMode)
        setupPlayer(live)
        if (playing) LivePlayerCache.playCurrent() else LivePlayerCache.pauseCurrent()
        viewModelHandler.consumeUuid { uuid ->
            liveLogger.setLiveSession(live.timeDifferenceBetweenServerAndDeviceMs, uuid)
        }
    }

    private fun bindLive(live: Live) {
        binding.liveTitleTextView.text = live.title
        binding.viewersCountTextView.text = NumberFormatUtil.formatWithCommas(live.viewers)
        binding.commentsCountTextView.text = NumberFormatUtil.formatWithCommas(live.comments_)
        binding.liveLikesCountTextView.text = NumberFormatUtil.formatWithCommas(live.likes)
        // The start date is shown as month and day, with no leading zeros.
        binding.broadcastDateTextView.text =
            activity.getString(StringRes.broadcast_date, live.formatStartedAt("M/d"))
    }

    private fun showVideoSize(videoSize: VideoSize) {
        binding.videoSizeTextView.text =
            activity.getString(StringRes.video_size_format, videoSize.getLabel(), videoSize.getWidth())
        // The label is hidden in concentration mode, so a size update never brings it back over
        // the video.
        binding.videoSizeTextView.visibility = when (concentrationMode) {
            true -> View.GONE
            else -> View.VISIBLE
        }
    }

    /**
     * The banner becomes visible as soon as the image load is requested, before the image has
     * arrived.
     */
    private fun showBanner(bannerLink: LiveBannerLink) {
        ImageLoader.with(binding.bannerImageView.context)
            .load(bannerLink.imageUrl)
            .fitCenter()
            .into(binding.bannerImageView)
        binding.bannerImageView.visibility = View.VISIBLE
    }

    /**
     * The snackbar is anchored to the screen's coordinator layout.
     */
    private fun showSnackbar(message: Int) {
        Snackbar.make(binding.coordinatorLayout, message, Snackbar.LENGTH_SHORT)
            .show()
    }

    private fun toggleConcentrationMode() {
        // Flips the mode and reapplies every overlay visibility. The new value is saved in
        // onSaveInstanceState.
        concentrationMode = !concentrationMode
        setControlsVisible(concentrationMode)
    }

    companion object {
    }
}
