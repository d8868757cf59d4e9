package jp.lorbeza.app.util

import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator

/**
 * An interpolator that inverts its delegate, returning 1 minus the delegate's value.
 */
class InvertedInterpolator(private val delegate: Interpolator = LinearInterpolator()) : Interpolator {

    /**
     * With the default linear delegate, 0.25 gives 0.75, so the animation runs backwards.
     */
    override fun getInterpolation(input: Float): Float {
        return 1 - delegate.getInterpolation(input)
    }
}
