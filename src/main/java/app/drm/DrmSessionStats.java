/*
 * Reads the remaining license and playback durations from a DRM session's key status map and
 * returns them as a pair.
 */
package app.drm;

import android.util.Pair;

import androidx.media3.exoplayer.drm.DrmSession;

import java.util.Map;

public final class DrmSessionStats {

    public static Pair<Long, Long> getRemainingDurations(DrmSession session) {
        final String KEY_DURATION_REMAINING = "LicenseDurationRemaining";
        final String KEY_PLAYBACK_DURATION_REMAINING = "PlaybackDurationRemaining";
        Map<String, String> metadata = session.queryKeyStatus();
        if (metadata == null) {
            // No key status at all yields a null pair rather than a pair of sentinels, so callers
            // must check for null.
            return null;
        } else {
            long remainingDuration = parseLongValue(metadata, KEY_DURATION_REMAINING);
            long remainingPlaybackDuration = parseLongValue(metadata, KEY_PLAYBACK_DURATION_REMAINING);
            return new Pair<>(remainingDuration, remainingPlaybackDuration);
        }
    }

    private static long parseLongValue(Map<String, String> metadata, String key) {
        if (metadata == null) {
            return -Long.MAX_VALUE;
        } else {
            String valueStr = null;
            try {
                valueStr = metadata.get(key);
                if (valueStr != null) {
                    return Long.parseLong(valueStr);
                }
            } catch (NumberFormatException e) {
                // Ignore this
            }
            // A missing key or a value that is not a valid long both give -Long.MAX_VALUE; for
            // example {"LicenseDurationRemaining": "3600"} alone produces (3600, -Long.MAX_VALUE).
            return -Long.MAX_VALUE;
        }
    }
}
