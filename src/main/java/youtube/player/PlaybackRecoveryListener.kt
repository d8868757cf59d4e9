/*
 * Records the current video, position and playing state from player callbacks. After an HTML5
 * player error, restorePlayback can then put the same video back at the same second. onError only
 * records the error, and nothing is restored until restorePlayback is called.
 */
package youtube.player

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState

class PlaybackRecoveryListener : AbstractYouTubePlayerListener() {
    private var resumeEnabled = false
    private var isPlaying = false
    private var pendingError: PlayerError? = null
    private var currentVideoId: String? = null
    private var currentSecond = 0f

    override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {
        currentVideoId = videoId
    }

    fun enableResume() {
        resumeEnabled = true
    }

    fun disableResume() {
        resumeEnabled = false
    }

    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
        currentSecond = second
    }

    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState) {
        // States other than PLAYING, PAUSED and ENDED, such as buffering, keep the previous value.
        isPlaying = when (state) {
            PlayerState.PLAYING -> true
            PlayerState.PAUSED, PlayerState.ENDED -> false
            else -> isPlaying
        }
    }

    override fun onError(youTubePlayer: YouTubePlayer, error: PlayerError) {
        if (error == PlayerError.HTML_5_PLAYER) {
            pendingError = error
        }
    }

    // Reloads or cues the current video at the last known second after an HTML5 player error
    fun restorePlayback(youTubePlayer: YouTubePlayer) {
        currentVideoId?.let {
            if (isPlaying && pendingError == PlayerError.HTML_5_PLAYER) {
                // With resume enabled the video loads, otherwise it is only cued. For example,
                // playing at 42.5 seconds with resume enabled calls loadVideo(id, 42.5f).
                loadOrCueVideo(youTubePlayer, resumeEnabled, it, currentSecond)
            } else if (!isPlaying && pendingError == PlayerError.HTML_5_PLAYER) {
                youTubePlayer.cueVideo(it, currentSecond)
            }
        }

        // Cleared in every case, even with no video id, so one error triggers at most one restore.
        pendingError = null
    }
}
