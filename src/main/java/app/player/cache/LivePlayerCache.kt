/*
 * Keeps up to two live sessions: pending, adopted from PlayerHandoff by preload, and current,
 * returned by acquirePlayer. A pending session whose HLS URL matches the request is promoted;
 * otherwise both slots and the handoff's session are released and a fresh player is built. Moved
 * sessions are cleared, not released, so only their holder releases them.
 */
package app.player.cache

import android.content.Context
import android.net.Uri
import androidx.media3.common.Player
import app.player.factory.PlayerFactory
import app.player.session.LiveSession
import tv.every.check.sdk.data.resource.entity.CheckVideoQuality
import tv.every.check.sdk.data.resource.entity.Live

/**
 * Cache for live players and related resources.
 * Holds all resources as nullable fields and provides init/release.
 * Clears fields after release.
 */
object LivePlayerCache {
    private var pending: LiveSession? = null
    var current: LiveSession? = null
        private set

    fun acquirePlayer(
        context: Context, // Context が必要な場合は引数で渡す
        live: Live,
        videoQuality: CheckVideoQuality,
        currentPositionMsec: Long? = null
    ): Player {
        val nextUri = Uri.parse(live.getHlsUrl(videoQuality))

        if (pending != null) {
            // Only the URL is compared; the pending session's own quality is not checked.
            if (live.getHlsUrl(videoQuality) == pending?.live?.getHlsUrl(videoQuality)) {
                releaseCurrent()
                current = pending
                pending = null
            } else {
                releaseAll()
                PlayerHandoff.releaseCurrent()
                val nextPlayer = PlayerFactory.create(context, nextUri).also {
                    it.repeatMode = Player.REPEAT_MODE_OFF
                }
                current = LiveSession(nextPlayer, live, videoQuality)
                PlayerFactory.setSource(nextPlayer, nextUri)
                // Archived lives resume at the caller's position, or at live.waitingMsec when none
                // is given.
                if (live.isArchived) {
                    nextPlayer.seekTo(currentPositionMsec ?: live.waitingMsec)
                }
            }
            return current!!.player
        }

        // With no pending session, an existing current session is returned as is, whatever live or
        // quality was requested.
        if (current != null) {
            return current!!.player
        }

        val nextPlayer = PlayerFactory.create(context, nextUri).also {
            it.repeatMode = Player.REPEAT_MODE_OFF
        }
        current = LiveSession(nextPlayer, live, videoQuality)
        PlayerFactory.setSource(nextPlayer, Uri.parse(live.getHlsUrl(videoQuality)))
        if (live.isArchived) {
            nextPlayer.seekTo(currentPositionMsec ?: live.waitingMsec)
        }
        return current!!.player
    }

    fun preload() {
        if (pending != null) return

        // Ownership moves here: the handoff reference is cleared without release; if the handoff
        // holds nothing, pending stays null.
        pending = PlayerHandoff.current
            .also { PlayerHandoff.clearCurrent() }
    }

    fun getCurrentLive() = current?.live ?: pending?.live

    private fun releaseCurrent() {
        current?.release()
        current = null
    }

    /**
     * Drops the reference without releasing it, for a caller that has taken over the session.
     */
    fun clearCurrent() {
        current = null
    }

    fun refreshSource(context: Context) = current?.refreshSource(context)

    fun releaseAll() {
        if (current != null) {
            current?.release()
            current = null
        }
        if (pending != null) {
            pending?.release()
            pending = null
        }
    }

    /**
     * Null or released sessions are left untouched.
     */
    fun pauseCurrent() {
        if (current?.isReleased == true) return
        current?.player?.playWhenReady = false
    }

    fun playCurrent() {
        if (current?.isReleased == true) return
        current?.player?.playWhenReady = true
    }
}
