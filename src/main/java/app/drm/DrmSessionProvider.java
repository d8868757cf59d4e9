/*
 * Declares one operation: obtaining a DrmSession for a given media Format.
 */
package app.drm;

import androidx.media3.exoplayer.drm.DrmSession;

public interface DrmSessionProvider {

    DrmSession acquireSession(androidx.media3.common.Format format);

}
