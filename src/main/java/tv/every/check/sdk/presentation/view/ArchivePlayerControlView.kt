/*
 * Extends media3's playback controls with two callbacks. Progress updates are forwarded from the
 * control view. Seeks are caught by a player listener that moves to the new player on each
 * setPlayer call.
 */
package tv.every.check.sdk.presentation.view

import android.content.Context
import android.util.AttributeSet
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.PlayerControlView

/**
 * The archive's playback controls (media3's), which also report playback progress and seeks.
 */
@UnstableApi
class ArchivePlayerControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PlayerControlView(context, attrs, defStyleAttr) {

    private var onSeek: (() -> Unit)? = null

    private val seekListener = object : Player.Listener {
        override fun onPositionDiscontinuity(
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int
        ) {
            // Other discontinuity reasons, such as automatic transitions, are ignored.
            if (reason == Player.DISCONTINUITY_REASON_SEEK) onSeek?.invoke()
        }
    }

    /**
     * onProgress runs on each progress update of the controls, onSeek after each seek.
     */
    fun setPlaybackListeners(onProgress: () -> Unit, onSeek: () -> Unit) {
        this.onSeek = onSeek
        setProgressUpdateListener { _, _ -> onProgress() }
        // Removing before adding keeps repeated calls from registering the listener twice; if
        // there is no player yet, setPlayer adds it later.
        player?.removeListener(seekListener)
        player?.addListener(seekListener)
    }

    override fun setPlayer(player: Player?) {
        // this.player still returns the old player here, so that player stops reporting seeks
        // before the new one is set.
        this.player?.removeListener(seekListener)
        super.setPlayer(player)
        player?.addListener(seekListener)
    }
}
