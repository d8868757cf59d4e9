/*
 * Answers duration and seek queries for data laid out in equal-sized segments after a start
 * offset. The constructor counts whole segments and converts that count to a duration once. h
 * turns a requested time into a segment index and builds seek points from it.
 */
package selvovio;

import L0.H_2;

import d1.I_2;
import d1.J_2;

final class FixedBlockSelvoVio implements I_2 {
    private final int bytesPerSecond;
    private final TimelineConfig config;
    private final long durationUs;
    private final long segmentCount;
    private final long startTimeUs;

    public FixedBlockSelvoVio(TimelineConfig timelineConfig, int bytesPerSecond, long startTimeUs, long endPosition) {
        this.config = timelineConfig;
        this.bytesPerSecond = bytesPerSecond;
        this.startTimeUs = startTimeUs;
        // Integer division drops a trailing partial segment, so a span of 2500 with segmentSize
        // 1000 gives 2.
        this.segmentCount = (endPosition - startTimeUs) / timelineConfig.segmentSize;
        this.durationUs = bytesToTimeUs(this.segmentCount);
    }

    private long bytesToTimeUs(long segmentIndex) {
        return H_2.U0(segmentIndex * this.bytesPerSecond, 1000000L, this.config.timescale);
    }

    // Duration in microseconds.
    @Override
    public long i() {
        return this.durationUs;
    }

    // Always seekable.
    @Override
    public boolean d() {
        return true;
    }

    // Seek points around the given time; the following segment is added when the time lies past the found one.
    @Override
    public I_2.a_2 h(long timeUs) {
        // The quotient is timescale times timeUs over bytesPerSecond times one million, in
        // truncating long arithmetic, and is passed to H_2.r with 0 and segmentCount - 1. For
        // example, timescale 48000, timeUs 2000000 and bytesPerSecond 4096 give 96000000000 /
        // 4096000000 = 23.
        long clampValue = H_2.r((this.config.timescale * timeUs) / (this.bytesPerSecond * 1000000L), 0L, this.segmentCount - 1);
        long position = this.startTimeUs + (this.config.segmentSize * clampValue);
        long bytesToTimeUs = bytesToTimeUs(clampValue);
        J_2 seekPoint = new J_2(bytesToTimeUs, position);
        if (bytesToTimeUs < timeUs) {
            if (clampValue != this.segmentCount - 1) {
                long nextIndex = clampValue + 1;
                J_2 seekPoint2 = new J_2(bytesToTimeUs(nextIndex), this.startTimeUs + (this.config.segmentSize * nextIndex));
                return new I_2.a_2(seekPoint, seekPoint2);
            }
        }
        return new I_2.a_2(seekPoint);
    }
}
