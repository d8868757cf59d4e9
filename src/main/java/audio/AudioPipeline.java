package audio;

import androidx.annotation.NonNull;
import androidx.media3.common.audio.AudioProcessor;
import androidx.media3.common.PlaybackParameters;

/**
 * Represents an audio pipeline that applies audio processing and handles playback settings.
 * This interface provides methods to manage audio position, adjust playback parameters,
 * and retrieve available audio processors.
 */
public interface AudioPipeline {
    /**
     * Retrieves the current position of the audio playback in microseconds.
     *
     * @return The current playback position in microseconds as a long value.
     */
    long getPositionUs();

    /**
     * Adjusts the given position in microseconds based on the current audio pipeline logic.
     *
     * @param positionUs The original position in microseconds to be adjusted.
     * @return The adjusted position in microseconds.
     */
    long adjustPosition(long positionUs);

    /**
     * Enables or disables skipping silence in the audio stream.
     *
     * @param skip True to enable skipping silence, false to disable.
     */
    boolean setSkipSilence(boolean skip);

    /**
     * Applies the given playback parameters to the audio pipeline.
     *
     * @param playbackParameters The playback parameters to apply, including speed and pitch adjustments.
     * @return The final playback parameters that were applied.
     */
    PlaybackParameters applyPlaybackParameters(PlaybackParameters playbackParameters);

    /**
     * Retrieves the list of audio processors used in the audio pipeline.
     *
     * @return An array of AudioProcessor instances applied to the audio stream.
     */
    @NonNull AudioProcessor[] getAudioProcessors();
}
