/*
 * Wraps the library's YouTube player view from an inflated layout and drives it for one video at a
 * time. loadVideo initializes the player once. When the library hands over a ready player, it is
 * stored, the video is loaded or cued, and the shared PlayerInfoTracker is attached so the view
 * can report video id, state and current second. Those tracked values feed the full-screen
 * callback and gate onPlayerStateChanged, which restores a playing or paused position.
 * releasePlayer, also run on detach, clears the player and every callback so a later loadVideo
 * starts fresh.
 */
package jp.lorbeza.app.view.customview.itemdetail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import jp.lorbeza.app.R
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import youtube.player.PlayerInfoTracker

class YouTubePlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.partial_youtube_player, this)
    }

    /**
     * Set as soon as the view is found, before the player is ready; loadVideo uses it as the
     * marker that initialization has started.
     */
    private var playerView: com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView? = null
    /**
     * Stays null until the library's ready callback runs, so every control method before that is a
     * no-op.
     */
    private var youTubePlayer: YouTubePlayer? = null

    private var fullScreenClickListener: ((String?, PlayerConstants.PlayerState, Float) -> Unit)? = null
    private var playerEventListener: ItemDetailListener? = null

    /**
     * Listener attached to the ready player; it is the source of the state, video id and second
     * used elsewhere in this class.
     */
    private val tracker = PlayerInfoTracker()

    var onPlayerFullScreenClickListener: ((String?, PlayerConstants.PlayerState, Float) -> Unit)?
        get() = fullScreenClickListener
        set(value) {
            fullScreenClickListener = value
        }

    var onPlayerEventListener: ItemDetailListener?
        get() = playerEventListener
        set(value) {
            playerEventListener = value
        }

    val currentSecond: Float
        get() = tracker.getCurrentSecond()

    /**
     * Does nothing until the player is ready; it reports the tracked id, state and second, then
     * pauses the inline player.
     */
    private fun onFullScreenClick(view: View) {
        youTubePlayer?.let {
            fullScreenClickListener?.invoke(tracker.getCurrentVideoId(), tracker.getState(), tracker.getCurrentSecond())
            it.pause()
        }
    }

    fun bindFullScreenButton() {
        findViewById<AppCompatImageView>(R.id.isvFullScreenButton)?.setOnClickListener(::onFullScreenClick)
    }

    private fun initPlayer(videoId: String, startSeconds: Float, autoPlay: Boolean) {
        // If the player view is not in the layout, playerView stays null and a later loadVideo can
        // try again.
        playerView = findViewById<com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView>(R.id.isvYouTubePlayerView)?.apply {
            getYouTubePlayerWhenReady(object : YouTubePlayerCallback {
                override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
                    this@YouTubePlayerView.youTubePlayer = youTubePlayer
                    // With autoPlay the video loads and plays, and a one-shot listener reports the
                    // first real playback; without it the video is only cued at the start second.
                    if (autoPlay) {
                        with(youTubePlayer) {
                            loadVideo(videoId, startSeconds)
                            addListener(PlayingCallbackListener {
                                onPlayerEventListener?.onItemDetailAction()
                            })
                        }
                    } else {
                        youTubePlayer.cueVideo(videoId, startSeconds)
                    }
                    // The tracker is added on both paths, so state and position are tracked
                    // whether or not the video plays.
                    youTubePlayer.addListener(tracker)
                }
            })
        }
    }

    fun loadVideo(videoId: String?, startSeconds: Float = 0f, autoPlay: Boolean = true) {
        // A null or empty id is ignored, and so is any call after initialization has started,
        // until releasePlayer clears playerView.
        if (!videoId.isNullOrEmpty() && playerView == null) {
            initPlayer(videoId, startSeconds, autoPlay)
        }
    }

    /**
     * Runs its callback once, on the first positive second reported while the last state seen is
     * PLAYING, then removes itself.
     */
    class PlayingCallbackListener(
        private val callback: () -> Unit
    ) : AbstractYouTubePlayerListener() {

        private var state : PlayerConstants.PlayerState? = null

        override fun onStateChange(
            youTubePlayer: YouTubePlayer,
            state: PlayerConstants.PlayerState
        ) {
            this.state = state
        }

        override fun onCurrentSecond(
            youTubePlayer: YouTubePlayer,
            second: Float
        ) {
            if (state == PlayerConstants.PlayerState.PLAYING && second > 0f) {
                callback()
                youTubePlayer.removeListener(this)
            }
        }
    }

    /**
     * Pauses and releases the library view, then clears every reference and callback so nothing
     * fires after release.
     */
    fun releasePlayer() {
        playerView?.apply {
            youTubePlayer?.pause()
            release()
        }
        playerView = null
        youTubePlayer = null
        fullScreenClickListener = null
        playerEventListener = null
    }

    fun pauseVideo() {
        youTubePlayer?.pause()
    }

    /**
     * Applies an external state and second only when the player is ready and the tracker reports
     * cued, playing or paused.
     */
    fun onPlayerStateChanged(state: PlayerConstants.PlayerState, second: Float) {
        if (youTubePlayer == null) { return }
        if (tracker.getState() != PlayerConstants.PlayerState.VIDEO_CUED
            && tracker.getState() != PlayerConstants.PlayerState.PLAYING
            && tracker.getState() != PlayerConstants.PlayerState.PAUSED) {
            return
        }
        when (state) {
            PlayerConstants.PlayerState.PLAYING -> {
                // Playing adds a seek listener and starts playback, so the jump to second happens
                // once the player reports progress.
                youTubePlayer?.addListener(SeekOnPlayListener(second, false))
                youTubePlayer?.play()
            }
            PlayerConstants.PlayerState.PAUSED -> {
                // Paused re-cues the tracked video at second, which sets the position without
                // playing.
                tracker.getCurrentVideoId()?.let { videoId ->
                    youTubePlayer?.cueVideo(videoId, second)
                }
            }
            else -> {
            }
        }
    }

    /**
     * シークする
     */
    class SeekOnPlayListener(
        private val seekSecond: Float,
        private val playAfterSeek: Boolean
    ) : AbstractYouTubePlayerListener() {

        /**
         * The listener removes itself on its first callback, so it seeks only if that first second
         * is above zero; for example, seekSecond 42 with a first report of 0.5 seeks to 42, while
         * a first report of 0 does nothing.
         */
        override fun onCurrentSecond(
            youTubePlayer: YouTubePlayer,
            second: Float
        ) {
            if (second > 0) {
                youTubePlayer.seekTo(seekSecond)
                // When playAfterSeek is true the player is paused right after the seek; here it is
                // always passed false.
                if (playAfterSeek) youTubePlayer.pause()
            }
            youTubePlayer.removeListener(this)
        }
    }

    /**
     * Releases the player when the view leaves the window, so showing it again needs another
     * loadVideo.
     */
    override fun onDetachedFromWindow() {
        releasePlayer()
        super.onDetachedFromWindow()
    }
}
