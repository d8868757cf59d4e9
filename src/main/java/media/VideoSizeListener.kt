package media

import android.media.MediaPlayer
import androidx.media3.common.Player
import androidx.media3.common.VideoSize

/**
 * A player listener that hears only the video size, as width and height.
 */
interface VideoSizeListener : Player.Listener {
    fun onVideoSizeChanged(mp: MediaPlayer?, width: Int, height: Int)

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        onVideoSizeChanged(null, videoSize.width, videoSize.height)
    }
}
