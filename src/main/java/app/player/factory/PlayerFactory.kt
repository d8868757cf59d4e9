package app.player.factory

import android.content.Context
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource

/**
 * Builds the live players and points them at a stream. Sources are read by media3's progressive
 * source (the HLS module is not served here), so a stream it cannot read ends in a player error
 * rather than a crash.
 */
object PlayerFactory {

    fun create(context: Context, uri: Uri): Player =
        ExoPlayer.Builder(context)
            .setMediaSourceFactory(ProgressiveMediaSource.Factory(DefaultDataSource.Factory(context)))
            .build()

    fun setSource(player: Player, uri: Uri) {
        player.setMediaItem(MediaItem.fromUri(uri))
        player.prepare()
    }
}
