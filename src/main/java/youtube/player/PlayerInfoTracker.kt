/*
 * Caches the latest video id, position, duration and state reported by the player, so other code
 * can read them at any time through the getters. Each callback simply overwrites its own field.
 */
package youtube.player

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState

class PlayerInfoTracker : AbstractYouTubePlayerListener() {
    /**
     * Until the first callbacks arrive, the getters return UNKNOWN, 0 and null.
     */
    private var state = PlayerState.UNKNOWN
    private var currentSecond = 0f
    private var videoDuration = 0f
    private var currentVideoId: String? = null

    override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {
        currentVideoId = videoId
    }

    override fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float) {
        videoDuration = duration
    }

    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
        currentSecond = second
    }

    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState) {
        this.state = state
    }

    fun getCurrentSecond() = currentSecond

    fun getCurrentVideoId() = currentVideoId

    fun getState() = state
}
