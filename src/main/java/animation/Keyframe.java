/*
 * Holds one animation segment: a start and end value, the frame where it starts and optionally the
 * frame where it ends, and either one interpolator or separate x and y interpolators. Start and
 * end progress are derived lazily from those frames and the composition's start frame and
 * duration. They are then cached in fields that begin at Float.MIN_VALUE, so a later change to the
 * public endFrame does not alter an end progress already computed. Keyframes without a
 * composition, made by the single-value constructor or by withValues, always span progress 0 to 1.
 * The float and int getters likewise cache a cast of the values behind sentinel defaults.
 */
package animation;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieComposition;

/**
 * Data class to hold sequential keyframe data.
 */
public class Keyframe<T> {
    /**
     * @see #getStartProgress()
     */
    private float startProgress = Float.MIN_VALUE;

    /**
     * @see #getEndProgress()
     */
    private float endProgress = Float.MIN_VALUE;

    public final T startValue;

    /**
     * endValue stays assignable after construction, but the cached endValueFloat and endValueInt
     * are never reset, so a reassignment made after either getter has run is not seen by that
     * getter.
     */
    public T endValue;

    /**
     * Drives the whole value with one interpolator and leaves the x and y interpolators null; a
     * null endFrame makes getEndProgress run the keyframe to progress 1.
     */
    public Keyframe(LottieComposition composition,  T startValue,  T endValue, @Nullable Interpolator interpolator, float startFrame, @Nullable Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }
    /**
     * Variant for values interpolated per axis: the single interpolator is left null and x and y
     * each get their own.
     */
    public Keyframe(LottieComposition composition,  T startValue,  T endValue, @Nullable Interpolator xInterpolator, @Nullable Interpolator yInterpolator, float startFrame, @Nullable Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Sets all three interpolators exactly as given, so a subclass can hold both the single and
     * the per-axis form at once.
     */
    protected Keyframe( LottieComposition composition,  T startValue,  T endValue, @Nullable Interpolator interpolator, @Nullable Interpolator xInterpolator, @Nullable Interpolator yInterpolator, float startFrame, @Nullable Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Static keyframe: start and end share one value and no composition is kept, so the progress
     * getters return 0 and 1 and never read the frame fields set here.
     */
    public Keyframe(T value) {
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    /**
     * Backs withValues; same as the single-value constructor except that start and end may differ.
     */
    private Keyframe(T startValue, T endValue) {
        this.composition = null;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    /**
     * Whether the progress is >= startProgress and < endProgress
     */
    public boolean containsProgress(float progress) {
        // The end is exclusive, so when one keyframe ends at 0.5 and the next starts at 0.5,
        // progress 0.5 falls only in the second; with no composition the range is 0 inclusive to 1
        // exclusive.
        return progress >= getStartProgress() && progress < getEndProgress();
    }

    /**
     * Creates a keyframe with the given values and no composition, so its progress range is 0-1.
     */
    public Keyframe<T> withValues(T startValue, T endValue) {
        // The copy keeps none of this keyframe's frames, interpolators or path points, only the
        // two values passed in.
        return new Keyframe<>(startValue, endValue);
    }

    /**
     * Keyframe end progress from [0, 1]
     */
    public float getEndProgress() {
        if (composition == null) {
            // Empty composition.
            return 1f;
        }
        // Float.MIN_VALUE marks the cache as empty; once a value is stored it is returned on every
        // later call without looking at endFrame again.
        if (endProgress == Float.MIN_VALUE) {
            if (endFrame == null) {
                endProgress = 1f;
            } else {
                // Example: composition start 0, duration 60 frames, startFrame 15, endFrame 30
                // gives start progress 0.25 plus 15/60, so end progress 0.5.
                float durationFrames = endFrame - startFrame;
                float durationProgress = durationFrames / composition.getDurationFrames();
                endProgress = getStartProgress() + durationProgress;
            }
        }
        return endProgress;
    }

    public float getEndValueFloat() {
        // The sentinel means not yet cast; the cast needs endValue to be a Float at run time,
        // otherwise it throws ClassCastException, and a null endValue throws NullPointerException
        // on unboxing.
        if (endValueFloat == -3.9876458E6F) {
            //noinspection ConstantConditions
            endValueFloat = (float) endValue;
        }
        return endValueFloat;
    }

    public int getEndValueInt() {
        // Same lazy cast for an Integer endValue; a non-Integer value throws ClassCastException
        // and null throws NullPointerException.
        if (endValueInt == 784923401) {
            //noinspection ConstantConditions
            endValueInt = (int) endValue;
        }
        return endValueInt;
    }

    /**
     * Keyframe progress from [0, 1]
     */
    public float getStartProgress() {
        if (composition == null) {
            // Empty composition.
            return 0f;
        }
        if (startProgress == Float.MIN_VALUE) {
            // Measures from the composition's own start frame, so in a composition starting at
            // frame 10 and lasting 100 frames, a keyframe at frame 60 starts at progress 0.5.
            float durationFrames = startFrame - composition.getStartFrame();
            startProgress = durationFrames / composition.getDurationFrames();
        }
        return startProgress;
    }

    public float getStartValueFloat() {
        // Same lazy, cached cast as getEndValueFloat, applied to startValue.
        if (startValueFloat == -3.9876458E6F) {
            //noinspection ConstantConditions
            startValueFloat = (float) startValue;
        }
        return startValueFloat;
    }

    public int getStartValueInt() {
        // Same lazy, cached cast as getEndValueInt, applied to startValue.
        if (startValueInt == 784923401) {
            //noinspection ConstantConditions
            startValueInt = (int) startValue;
        }
        return startValueInt;
    }

    /**
     * Whether this keyframe has no interpolator of any kind.
     */
    public boolean hasNoInterpolator() {
        // True only when all three are null; a keyframe with just x and y interpolators returns
        // false.
        return interpolator == null && xInterpolator == null && yInterpolator == null;
    }

    /**
     * Null for keyframes built by the single-value constructor or withValues; the progress getters
     * then return the fixed 0 and 1 before touching it.
     */
    private final LottieComposition composition;
    /**
     * Public and nullable; null means the keyframe runs to progress 1, and changing it after
     * getEndProgress has run has no effect on the cached progress.
     */
    public Float endFrame;

    public final float startFrame;

    /**
     * Sentinel defaults meaning not yet cast; each getter overwrites its field on first call.
     */
    private float startValueFloat = -3.9876458E6F;
    private float endValueFloat = -3.9876458E6F;
    private int startValueInt = 784923401;
    private int endValueInt = 784923401;

    public final Interpolator interpolator;
    public final Interpolator xInterpolator;
    public final Interpolator yInterpolator;

    /**
     * No constructor sets these, so they stay null until assigned from outside the class.
     */
    public PointF pathStartPoint = null;
    public PointF pathEndPoint = null;

    @Override
    public String toString() {
        // Prints only the single interpolator; the x and y interpolators do not appear.
        return "Keyframe{" +
                "startValue=" + startValue +
                ", endValue=" + endValue +
                ", startFrame=" + startFrame +
                ", endFrame=" + endFrame +
                ", interpolator=" + interpolator +
                '}';
    }
}
