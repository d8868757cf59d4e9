/*
 * Single-method callback interface that hands implementers the media3 Player whose playback
 * changed.
 */
package app.media.listener;

import androidx.media3.common.Player;

public interface PlaybackListener {
    void onPlaybackChanged(Player player);
}
