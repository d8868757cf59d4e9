/*
 * Holds one session taken from LivePlayerCache so playback can continue elsewhere;
 * LivePlayerCache.preload later takes it back by clearing this reference without releasing it.
 */
package app.player.cache

import android.content.Context
import androidx.media3.common.Player
import app.player.session.LiveSession

object PlayerHandoff {
    var current: LiveSession? = null
        private set

    /**
     * Releases its own session before adopting the cache's; with nothing cached it returns its
     * existing player, or null.
     */
    fun takeFromCache(): Player? {
        if (LivePlayerCache.current != null) {
            releaseCurrent()
            current = LivePlayerCache.current
            LivePlayerCache.clearCurrent()
        }
        return current?.player
    }

    fun releaseCurrent() {
        current?.release()
        current = null
    }

    fun clearCurrent() {
        current = null
    }

    fun refreshSource(context: Context) = current?.refreshSource(context)

    fun pauseCurrent() {
        if (current?.isReleased == true) return
        current?.player?.playWhenReady = false
    }

    fun playCurrent() {
        if (current?.isReleased == true) return
        current?.player?.playWhenReady = true
    }
}
