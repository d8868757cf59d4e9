/*
 * Binds a home-screen live card: an ExoPlayer banner video with play, reload, volume and auto-play
 * controls, a notice line, and two tabbed pages of live lists. bind() is the entry point. With
 * banner info it rebuilds the players through bindBannerInfo; without it the player area is
 * hidden. Player.Listener callbacks and EventBus home-video events then drive updateUiState and
 * the remaining-time countdown. savedPosition, autoPlay and userPaused outlive a single bind and
 * decide whether a rebind starts fresh, seeks and resumes, or stays paused. LivePagerAdapter diffs
 * two fixed pages and forwards taps tagged with each page's auto-playable flag.
 */
package jp.lorbeza.app.view.home.tabs.main.v6

import android.graphics.Typeface
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ToggleButton
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.children
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.Util
import androidx.media3.datasource.DefaultDataSourceFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerControlView
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import io.reactivex.disposables.CompositeDisposable
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import jp.lorbeza.app.R
import jp.lorbeza.app.event.HomeVideoStateChangeEvent
import jp.lorbeza.app.AppSupport.AppLogger
import jp.lorbeza.app.util.EventTracker
import jp.lorbeza.app.util.ViewHelper
import jp.lorbeza.app.view.program.V6HorizontalLiveListLayout
import jp.lorbeza.usecase.data.LiveFeature
import jp.lorbeza.util.LiveRefStore
import app.event2.EventBus
import app.common.loadImage

/**
 * Views are resolved lazily, so each findViewById runs at most once per holder. init touches
 * viewPager and tabLayout, so those two resolve during construction.
 */
class V6HomeLiveTvViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val playerView by lazy { itemView.findViewById<PlayerView>(R.id.exoPlayerView) }
    val playButton: ToggleButton by lazy { itemView.findViewById(R.id.toggleAutoPlay) }
    val reloadButton: ImageView by lazy { itemView.findViewById(R.id.button_play_circle) }
    private val playPositionText by lazy { itemView.findViewById<TextView>(R.id.text_time_remaining) }
    val playerViewContent: LinearLayout by lazy { itemView.findViewById(R.id.playerViewContent) }
    val thumbnailView: PhotoView by lazy { itemView.findViewById(R.id.main_tab_live_banner) }
    private val playerController by lazy { itemView.findViewById<PlayerControlView>(R.id.control) }
    val oneMorePlay: LinearLayout by lazy { itemView.findViewById(R.id.one_more_play) }
    val playErrorView: LinearLayout by lazy { itemView.findViewById(R.id.layout_id_no_internet) }
    val volToggleBtn: ToggleButton by lazy { itemView.findViewById(R.id.image_btn_vol) }
    private val autoPlaySwitch by lazy { itemView.findViewById<SwitchCompat>(R.id.autoPlaySwitch) }
    val viewDetail: TextView by lazy { itemView.findViewById(R.id.live_stream_view_detail) }
    private val autoPlayContent by lazy { itemView.findViewById<LinearLayout>(R.id.tv_auto_play_content) }
    private val playerContent by lazy { itemView.findViewById<FrameLayout>(R.id.player_content) }

    private val viewPager by lazy { itemView.findViewById<ViewPager2>(R.id.live_view_pager) }
    private val tabLayout by lazy { itemView.findViewById<TabLayout>(R.id.live_tab_layout) }

    val seeMore: TextView by lazy { itemView.findViewById(R.id.future_live_show_more) }

    private val noticeLayout by lazy { itemView.findViewById<LinearLayout>(R.id.notice_field) }
    private val noticeText by lazy { itemView.findViewById<TextView>(R.id.notice_text) }

    private val livePagerAdapter by lazy { LivePagerAdapter() }
    /**
     * Kept so bind can detach the previous mediator before attaching a new one.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    private var player: ExoPlayer? = null
    /**
     * Built on the same media source as player and prepared, but not attached to playerView.
     * releasePlayers releases it together with player.
     */
    private var standbyPlayer: ExoPlayer? = null
    /**
     * Milliseconds recorded by pausePlayback and reset to 0 when playback ends. A non-zero value
     * makes bindBannerInfo seek instead of applying the auto-play default. The paused READY branch
     * also uses it to show the remaining time.
     */
    private var savedPosition: Long = 0L
    /**
     * Null until the first bindBannerInfo. After that it holds the switch's value, which overrides
     * lives.isEnabled on every later bind.
     */
    private var autoPlay: Boolean? = null
    /**
     * True when the play button was left unchecked by a tap. It blocks event-driven resumes and
     * the READY-with-playWhenReady switch to PLAYING.
     */
    private var userPaused: Boolean = false

    private val disposables = CompositeDisposable()
    /**
     * Holds only the countdown timer, so it can be cleared without dropping the EventBus
     * subscriptions in disposables.
     */
    private val countdownDisposables = CompositeDisposable()

    /**
     * Each state only changes the views it names and leaves the rest as they were, so what is
     * visible depends on the order of transitions.
     */
    private enum class PlayerUiState {
        PLAYING,
        ENDED,
        READY_TO_PLAY,
        NO_VIDEO,
        ERROR
    }

    /**
     * page is the tab and ViewPager position that the mediator and isDeliveryScheduleSelected
     * compare against.
     */
    private enum class Page(val page: Int, val titleStringId: Int) {
        DURING_DELIVERY(0, R.string.live_during_delivery),
        DELIVERY_SCHEDULE(1, R.string.live_title_en)
    }

    private val playerListener = object : Player.Listener {

        override fun onPlaybackStateChanged(state: Int) {
            // Reads the field rather than a callback argument. If the player was released, this
            // falls back to false.
            val playWhenReady = player?.playWhenReady ?: false
            val stateName = getStateName(state)
            AppLogger.debug(TAG, "onPlaybackStateChanged - state: $stateName, playWhenReady: $playWhenReady")

            when (state) {
                Player.STATE_READY -> {
                    if (playWhenReady) {
                        // Returning here leaves the UI unchanged and starts no countdown while the
                        // user has paused.
                        if (userPaused) return
                        updateUiState(PlayerUiState.PLAYING)
                        startCountdownTimer()
                    } else {
                        // -> ユーザーが停止したら停止
                        cancelCountdowns()
                        val startTime = savedPosition
                        // Example: savedPosition 30000 and duration 90000 give 60000, shown as
                        // 01:00. When savedPosition is 0, the method returns and the text keeps
                        // its previous value.
                        val theTime = if (startTime != 0L) player?.let { it.duration - startTime } ?: 0L else 0L
                        if (theTime == 0L) return
                        playPositionText.text = String.format("%1\$tM:%1\$tS", theTime)
                    }
                }
                Player.STATE_ENDED -> {
                    // Only an end reached while playing resets state. Clearing savedPosition and
                    // userPaused makes the next bind start fresh.
                    if (playWhenReady) {
                        stopPlayback()
                        updateUiState(PlayerUiState.ENDED)
                        // 保存した再生位置を初期化
                        savedPosition = 0L
                        userPaused = false
                        LiveRefStore.deactivate()
                    }
                }
                else -> {}
            }
        }

        override fun onPlayWhenReadyChanged(
            playWhenReady: Boolean,
            reason: Int
        ) {
            // 0 matches no Player state constant, so a released player skips the branch below.
            val state = player?.playbackState ?: 0
            val stateName = getStateName(state)
            AppLogger.debug(TAG, "onPlayWhenReadyChanged - state: $stateName, playWhenReady: $playWhenReady")
            if (state == Player.STATE_READY) {
                // Unlike onPlaybackStateChanged, this path does not check userPaused.
                if (playWhenReady) {
                    updateUiState(PlayerUiState.PLAYING)
                    startCountdownTimer()
                } else {
                    cancelCountdowns()
                }
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            cancelCountdowns()
            // stopPlayback also seeks to 0 and unchecks the play button, so the ERROR layout shows
            // with the button ready to try again.
            stopPlayback()
            updateUiState(PlayerUiState.ERROR)
            AppLogger.debug(TAG, "Error: ${error.message ?: ""}")
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            AppLogger.debug(TAG, "isPlaying: $isPlaying")
        }
    }

    init {
        viewPager.adapter = livePagerAdapter
        // Swiping is disabled, so pages change only through the tabs. offscreenPageLimit 1 keeps
        // the other of the two pages laid out.
        viewPager.isUserInputEnabled = false
        viewPager.offscreenPageLimit = 1

        setupTabs()
    }

    /**
     * Makes the selected tab's text bold and the others normal. If no tabs exist yet, getTabAt
     * returns null and nothing is selected here.
     */
    private fun setupTabs() {
        val mPageChangeListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                applyTabTypeface(tab, Typeface.BOLD)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                applyTabTypeface(tab, Typeface.NORMAL)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                applyTabTypeface(tab, Typeface.BOLD)
            }
        }

        tabLayout.addOnTabSelectedListener(mPageChangeListener)

        val tab = tabLayout.getTabAt(Page.DURING_DELIVERY.page)

        tab?.select()
    }

    private fun bindBannerInfo(
        info: LiveFeature.BannerInfo,
        autoPlayChecked: Boolean,
        onAutoPlay: (Boolean) -> Unit
    ) {
        // The stored switch value wins over the feature's default once it has been set.
        val isAutoPlay = autoPlay ?: autoPlayChecked

        // Releases the previous players before building new ones, so a rebind does not leave an
        // earlier instance playing or holding its decoder.
        releasePlayers()

        if (info.isDetailButtonDisplay) {
            viewDetail.visibility = View.VISIBLE
        } else {
            viewDetail.visibility = View.GONE
        }

        thumbnailView.loadImage(info.thumbnailUrl)
        val userAgent = Util.getUserAgent(itemView.context, itemView.context.packageName)
        val mediaDataSourceFactory = DefaultDataSourceFactory(itemView.context, userAgent)
        // Builds one progressive media source for the video URL, which both players share.
        val mediaSource = ProgressiveMediaSource.Factory(mediaDataSourceFactory).createMediaSource(MediaItem.fromUri(Uri.parse(info.videoUrl)))
        player = ExoPlayer.Builder(itemView.context).build() // デフォルトの再生エンジンで初期化
        player?.setMediaSource(mediaSource)
        // With repeat off, playback reaches STATE_ENDED, and that triggers the ENDED layout in the
        // listener.
        player?.repeatMode = Player.REPEAT_MODE_OFF
        player?.addListener(playerListener)
        player?.prepare()

        standbyPlayer = ExoPlayer.Builder(itemView.context).build() // デフォルトの再生エンジンで初期化
        standbyPlayer?.setMediaSource(mediaSource)
        standbyPlayer?.prepare()

        playerView.player = player
        playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM

        playerController.player = player

        if (player != null) {
            // A fresh player starts at volume 1, so the toggle's current state is applied again on
            // every bind.
            setVolume(volToggleBtn.isChecked)
            volToggleBtn.visibility = View.VISIBLE
        }

        // Example: first bind with isEnabled true and savedPosition 0 checks both controls, logs a
        // view and starts playback. A later bind after a pause at 45000 ms, with autoPlay true,
        // seeks to 45000 and resumes unless userPaused is set.
        if (savedPosition == 0L) {
            playButton.isChecked = isAutoPlay
            autoPlaySwitch.isChecked = isAutoPlay

            if (isAutoPlay) {
                EventTracker.ActionEventLogger.logLivePlayView()
                onAutoPlayToggled()
            }
        } else {
            val autoPlay = autoPlay
            if (autoPlay != null) {
                player?.seekTo(savedPosition)

                if (!userPaused) {
                    autoPlaySwitch.isChecked = isAutoPlay
                    if (autoPlay) onAutoPlayToggled()
                }
            }
        }
        // 0 ms formatted as minutes and seconds, which resets the label to 00:00.
        playPositionText.text = String.format("%1\$tM:%1\$tS", 0L)

        this.autoPlay = isAutoPlay

        // Switch changes update autoPlay, which resumePlayback and later binds read, and are
        // reported to the caller.
        autoPlaySwitch.setOnCheckedChangeListener { _, isAutoPlay ->
            this.autoPlay = isAutoPlay
            onAutoPlay(isAutoPlay)
        }

        // These subscriptions map home-screen video events onto this player. Each bind replaces
        // those of the previous bind.
        disposables.clear()
        disposables.addAll(
            EventBus.observe(HomeVideoStateChangeEvent.Start::class.java).subscribe { resumePlayback() },
            EventBus.observe(HomeVideoStateChangeEvent.Pause::class.java).subscribe { pausePlayback() },
            EventBus.observe(HomeVideoStateChangeEvent.Stop::class.java).subscribe { stopPlayback() },
            EventBus.observe(HomeVideoStateChangeEvent.Release::class.java).subscribe {
                // A Release event also drops these subscriptions, so later Start, Pause and Stop
                // events are ignored until the next bind.
                releasePlayers()
                disposables.clear()
            }
        )
    }

    private fun releasePlayers() {
        player?.release()
        player = null
        standbyPlayer?.release()
        standbyPlayer = null

    }

    private fun onAutoPlayToggled() {
        // Does nothing while already playing. Otherwise it shows ENDED while LiveRefStore reports
        // active, or starts playback.
        if (player?.isPlaying == true) return
        if (LiveRefStore.isActive()) {
            updateUiState(PlayerUiState.ENDED)
        } else {
            startPlayback()
        }
    }

    private fun getStateName(state: Int): String = when (state) {
        Player.STATE_IDLE -> "STATE_IDLE"
        Player.STATE_BUFFERING -> "STATE_BUFFERING"
        Player.STATE_READY -> "STATE_READY"
        Player.STATE_ENDED -> "STATE_ENDED"
        else -> "UNKNOWN"
    }

    private fun logPlayButtonTap() {
        // Runs after the toggle has flipped, so a checked button means this tap asked to play. A
        // view is also logged when the position is 0, meaning playback starts from the beginning.
        if (playButton.isChecked) {
            val logger = EventTracker.ActionEventLogger
            logger.logLivePlayTap()
            if (player?.currentPosition == 0L) {
                logger.logLivePlayView()
            }
        }
    }

    private fun applyTabTypeface(tab: TabLayout.Tab?, typeface: Int) {
        val tabStrip = tab?.view ?: return
        // The first TextView child of the tab view carries the title. If there is none, nothing
        // changes.
        val textView = tabStrip.children.firstOrNull { it is TextView } ?: return
        (textView as TextView).post {
            textView.setTypeface(null, typeface)
        }
    }

    private fun startCountdownTimer() {
        cancelCountdowns()
        // The local copy avoids repeated null checks on the field below.
        val player = player ?: return
        val currentTime = player.currentPosition
        val endTime = player.duration

        // 残り再生時間を算出
        val calendar = Calendar.getInstance(Locale.JAPAN)
        calendar.timeZone = TimeZone.getTimeZone("JST")
        // Setting timeInMillis and reading time.time back returns the same number, so the Calendar
        // only contributes rawOffset. Example: duration 90000 and position 30000 give 59000 minus
        // the JST raw offset of 32400000, which is -32341000.
        calendar.timeInMillis = endTime - currentTime - 1000 - calendar.timeZone.rawOffset
        val update = calendar.time.time

        val subscribe = ViewHelper.countDownTimer(update, "mm:ss") {
            playPositionText.text = it
        }
        countdownDisposables.add(subscribe)
    }

    private fun startPlayback() {
        // Preparing again lets a stopped or errored player reload. The PLAYING layout follows
        // later, from the listener, once the state reaches READY.
        player?.prepare()
        player?.playWhenReady = true

        playButton.isChecked = true
        userPaused = false

        updateUiState(PlayerUiState.READY_TO_PLAY)
    }

    private fun updateUiState(state: PlayerUiState) {
        when (state) {

            PlayerUiState.PLAYING -> {
                thumbnailView.visibility = View.GONE
                playErrorView.visibility = View.GONE
                playerView.visibility = View.VISIBLE
            }
            PlayerUiState.ENDED -> {
                playButton.visibility = View.GONE
                reloadButton.visibility = View.VISIBLE
                oneMorePlay.visibility = View.VISIBLE
            }
            PlayerUiState.READY_TO_PLAY -> {
                oneMorePlay.visibility = View.GONE
                reloadButton.visibility = View.GONE
                playButton.visibility = View.VISIBLE
            }
            PlayerUiState.NO_VIDEO -> {
                // Hides the whole player section, including the auto-play row, when the feature
                // has no banner.
                playerContent.visibility = View.GONE
                playerController.visibility = View.GONE
                autoPlayContent.visibility = View.GONE
            }
            PlayerUiState.ERROR -> {
                // Shows the thumbnail and the error view in place of the video, with only the play
                // button offered.
                reloadButton.visibility = View.GONE
                playerView.visibility = View.GONE
                oneMorePlay.visibility = View.GONE
                playButton.visibility = View.VISIBLE
                // エラーメッセージを表示
                thumbnailView.visibility = View.VISIBLE
                playErrorView.visibility = View.VISIBLE
            }

        }
    }

    private fun cancelCountdowns() {
        countdownDisposables.clear()
    }

    fun isDeliveryScheduleSelected(): Boolean {
        // The selected tab position is compared with the schedule page index, which is 1.
        return tabLayout.selectedTabPosition == Page.DELIVERY_SCHEDULE.page
    }

    fun stopPlayback() {
        // Rewinds and pauses but leaves savedPosition unchanged. A stopped player keeps its media,
        // so startPlayback can replay it.
        player?.let {
            it.seekTo(0)
            it.playWhenReady = false
        }
        playButton.isChecked = false
    }

    fun pausePlayback() {
        // Records 0 when there is no player, which makes the next bind start fresh.
        savedPosition = player?.currentPosition ?: 0
        player?.pause()
        playButton.isChecked = false
    }

    fun replay() {
        // Deactivates first so that later onAutoPlayToggled calls play instead of showing ENDED.
        LiveRefStore.deactivate()
        startPlayback()
    }

    fun onPlayButtonClicked() {
        // Only records intent and logs. Starting or pausing the player is left to the play
        // button's own wiring.
        userPaused = !playButton.isChecked
        logPlayButtonTap()
    }

    fun resumePlayback() {
        // Resumes only if auto-play is on and the user has not paused. A null autoPlay counts as
        // off.
        if (autoPlay == true && !userPaused) {
            onAutoPlayToggled()
        }
    }

    fun setVolume(enabled: Boolean) {
        player?.volume = if (enabled) 1f else 0f
    }

    fun setPlaybackVisible(visible: Boolean) {
        // Hiding goes through pausePlayback, so the position is saved for the next show or bind.
        if (visible) {
            onAutoPlayToggled()
        } else {
            pausePlayback()
        }
    }

    fun bind(
        lives: LiveFeature,
        noticeListener: (LiveFeature.LiveNotice, Int) -> Unit,
        featureListener: (Boolean, LiveFeature.Live, Int) -> Unit,
        autoPlayListener: (Boolean) -> Unit
    ) {
        val info = lives.bannerInfo
        if (info != null) {
            bindBannerInfo(info, lives.isEnabled, autoPlayListener)
        } else {
            updateUiState(PlayerUiState.NO_VIDEO)
        }

        val notice = lives.notice
        // An empty notice also loses its click listener, so a recycled view cannot report a stale
        // notice.
        if (notice.isEmpty()) {
            noticeText.text = null
            noticeLayout.visibility = View.GONE
            noticeText.setOnClickListener(null)
        } else {
            noticeText.text = notice.message
            noticeLayout.visibility = View.VISIBLE
            noticeText.setOnClickListener { noticeListener(notice, 1) }
        }

        livePagerAdapter.submitLiveFeature(lives, featureListener)

        // Detaching first stops the old mediator from reacting to adapter changes. attach rebuilds
        // the tabs, giving position 1 the schedule title and every other position the
        // during-delivery title.
        tabLayoutMediator?.detach()
        tabLayoutMediator = TabLayoutMediator(tabLayout, viewPager, { tab, position ->
            tab.text = itemView.context.getString(if (position == Page.DELIVERY_SCHEDULE.page) Page.DELIVERY_SCHEDULE.titleStringId else Page.DURING_DELIVERY.titleStringId)
        }).also { it.attach() }
    }

    private inner class LivePagerAdapter : RecyclerView.Adapter<LivePagerAdapter.LivePageViewHolder>() {

        private var items: List<LivePagerData> = listOf()
        private var listener: ((Boolean, LiveFeature.Live, Int) -> Unit)? = null

        /**
         * Always submits two pages in a fixed order. Items match by class, so each page slot is
         * updated in place, and contents compare by data-class equality on the lives lists. The
         * first call diffs against an empty list and dispatches two inserts.
         */
        fun submitLiveFeature(newLiveFeature: LiveFeature, newFeatureListener: (Boolean, LiveFeature.Live, Int) -> Unit) {
            // Set before dispatchUpdatesTo, so every bind triggered by this submission finds a
            // listener.
            listener = newFeatureListener
            val newFeatures = listOf(
                LivePagerData.DuringDelivery(newLiveFeature.lives),
                LivePagerData.DeliverySchedule(newLiveFeature.beforeLives)
            )
            val old = items
            val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize(): Int = old.size
                override fun getNewListSize(): Int = newFeatures.size
                override fun areContentsTheSame(
                    oldItemPosition: Int,
                    newItemPosition: Int
                ): Boolean = old[oldItemPosition] == newFeatures[newItemPosition]

                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    val old = old[oldItemPosition]
                    val new = newFeatures[newItemPosition]
                    return old.javaClass == new.javaClass
                }
            })
            items = newFeatures
            diff.dispatchUpdatesTo(this)
        }

        override fun onBindViewHolder(holder: LivePageViewHolder, position: Int) {
            val data = items[position]
            listener?.let {
                holder.bind(data, it)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LivePageViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.view_pager_live, parent, false)
            return LivePageViewHolder(view)
        }

        override fun getItemCount(): Int = items.size

        inner class LivePageViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

            private val liveList: V6HorizontalLiveListLayout = itemView.findViewById(R.id.live_container)
            private val emptyText: TextView = itemView.findViewById(R.id.empty)

            fun bind(livePagerData: LivePagerData, listener: (Boolean, LiveFeature.Live, Int) -> Unit) {
                val list = livePagerData.lives

                if (list.isEmpty()) {
                    emptyText.visibility = View.VISIBLE
                    liveList.visibility = View.GONE
                } else {
                    emptyText.visibility = View.GONE
                    liveList.visibility = View.VISIBLE
                    // The list's own first callback argument is discarded and replaced by the
                    // page's isAutoPlayable.
                    liveList.bindLives(livePagerData.liveType, list) { _, live, pos ->
                        listener(livePagerData.isAutoPlayable, live, pos)
                    }
                }
            }
        }
    }

    /**
     * Equality in these data classes covers only lives, because liveType and isAutoPlayable are
     * declared in the class body.
     */
    sealed class LivePagerData {
        abstract val liveType: V6HorizontalLiveListLayout.LiveType
        abstract val lives: List<LiveFeature.Live>
        abstract val isAutoPlayable: Boolean

        data class DuringDelivery(
            override val lives: List<LiveFeature.Live>
        ) : LivePagerData() {
            /**
             * Taps in the during-delivery page report false. The schedule page reports true.
             */
            override val isAutoPlayable: Boolean = false
            override val liveType: V6HorizontalLiveListLayout.LiveType =
                V6HorizontalLiveListLayout.LiveType.MAIN_TAB_DURING_LIVE
        }

        data class DeliverySchedule(
            override val lives: List<LiveFeature.Live>
        ) : LivePagerData() {
            override val isAutoPlayable: Boolean = true
            override val liveType: V6HorizontalLiveListLayout.LiveType =
                V6HorizontalLiveListLayout.LiveType.MAIN_TAB_SCHEDULE_LIVE
        }
    }

    companion object {
        private const val TAG = "V6HomeLiveTvViewHolder"

        fun create(inflater: LayoutInflater, parent: ViewGroup): V6HomeLiveTvViewHolder {
            // Inflated with attachToRoot false, because the RecyclerView attaches the item view
            // itself.
            val view = inflater.inflate(R.layout.live_stream_layout, parent, false)
            return V6HomeLiveTvViewHolder(view)
        }
    }
}
