package app.drm;

import androidx.media3.exoplayer.drm.i_2;

public interface DrmSessionProvider {

    /**
     * Implementations pick the session from the format that is passed in.
     */
    i_2 acquireSession(androidx.media3.common.k_2 format);

}
