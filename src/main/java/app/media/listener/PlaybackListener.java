package app.media.listener;

import androidx.media3.common.m_2;

/**
 * Single abstract method, so a lambda can implement it.
 */
public interface PlaybackListener {
    void onPlaybackChanged(m_2 player);
}
