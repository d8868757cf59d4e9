/*
 * Wraps a player with the live and quality it plays, and lets the cache objects reload its source
 * or release it once.
 */
package app.player.session

import android.content.Context
import android.net.Uri
import androidx.media3.common.Player
import app.player.factory.PlayerFactory
import tv.every.check.sdk.data.resource.entity.CheckVideoQuality
import tv.every.check.sdk.data.resource.entity.Live

data class LiveSession(val player: Player, val live: Live, private val videoQuality: CheckVideoQuality) {
    private var released = false

    val isReleased: Boolean
        get() = released

    /**
     * Only an idle player gets its source set again; a playing or buffering one is left alone.
     */
    fun refreshSource(context: Context) {
        if (player.playbackState == Player.STATE_IDLE) {
            PlayerFactory.setSource(player, Uri.parse(live.getHlsUrl(videoQuality)))
        }
    }

    fun release() {
        player.playWhenReady = false
        player.release()
        released = true
    }

    override fun toString(): String {
        return "LivePlayer(player=$player, live=$live, videoQuality=$videoQuality)"
    }
}
