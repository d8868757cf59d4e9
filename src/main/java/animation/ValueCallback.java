/*
 * Supplies a value for an animated property at each evaluation. computeValue packs the frame
 * range, both values and both progress figures into one reused LottieFrameInfo and hands it to
 * getValue. By default getValue returns the stored value, which is null unless one was passed in;
 * subclasses override getValue to compute something from the frame info.
 */
package animation;

import androidx.annotation.Nullable;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.value.LottieFrameInfo;

public class ValueCallback<T> {

    @Nullable
    protected T value;
    /**
     * One holder serves every call, so the object given to getValue is overwritten by the next
     * computeValue and should not be kept.
     */
    private final LottieFrameInfo<T> helper = new LottieFrameInfo<>();

    private BaseKeyframeAnimation<?, ?> animation;


    public ValueCallback() {
        value = null;
    }

    public ValueCallback(@Nullable T value) {
        this.value = value;
    }

    /**
     * Override this to return whatever you want from getValue
     * @param linearKeyframe frame values and progress of the current evaluation
     */
    @Nullable
    public T getValue( LottieFrameInfo<T> linearKeyframe) {
        return value;
    }

    /**
     * Final, so subclasses can change the result only by overriding getValue.
     */
    public final T computeValue(
         float startFrame,
         float endFrame,
         T startValue,
         T endValue,
         float interpolatedKeyframeProgress,
         float overallProgress,
         float frameRate) {
        return getValue(helper.set(startFrame, endFrame, startValue, endValue,
                interpolatedKeyframeProgress, overallProgress, frameRate));
    }

    /**
     * Each call replaces the previously stored animation.
     */
    public final void setAnimation(BaseKeyframeAnimation<?, ?> animation) {
        this.animation = animation;
    }
}
