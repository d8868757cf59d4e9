/*
 * Animates its own height between zero and the tallest child's measured height to expand and
 * collapse its content. onMeasure caches that height per orientation while no animation runs, and
 * expand and collapse build a HeightAnimation from the cached value. The status field gates each
 * call, so a request made during an animation or in the target state is ignored. The listeners set
 * the final status and then fire the optional end callbacks.
 */
package jp.lorbeza.app.view.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.FrameLayout
import app.common.isLandscape
import jp.lorbeza.app.R.styleable as StyleableAttrs
import kotlin.math.max

class ExpandableLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class Status {
        EXPANDED,
        COLLAPSED,
        MOVING
    }

    var onEndCollapsedListener: (() -> Unit)? = null
    var onEndExpandedListener: (() -> Unit)? = null

    private var animationDuration: Int = 200
    var status: Status = Status.COLLAPSED
    /**
     * Both start at -1 until the first onMeasure stores a value. expand and collapse read whatever
     * is cached, so they need a prior measure pass in the current orientation.
     */
    private var expandedHeightLtr = -1
    private var expandedHeightRtl = -1

    /**
     * expandedHeightRtl backs landscape and expandedHeightLtr the other orientation, so after a
     * rotation the code reads the height measured for that orientation.
     */
    private var expandedMeasuredHeight: Int
        get() = if (context.isLandscape) expandedHeightRtl else expandedHeightLtr
        set(value) {
            if (context.isLandscape) expandedHeightRtl = value else expandedHeightLtr = value
        }

    init {
        attrs?.let {
            context.obtainStyledAttributes(
                it, StyleableAttrs.ExpandableLayout, defStyleAttr, defStyleAttr
            ).apply {
                animationDuration = getInteger(0, 200)
                status = if (getBoolean(1, false))
                    Status.EXPANDED else Status.COLLAPSED
            }.recycle()
        }
    }

    /**
     * A height spec of 0 is UNSPECIFIED, so each child reports its full content height. The result
     * is the maximum; for example, children of 40 and 120 give 120. Any child without
     * MarginLayoutParams makes it return 0.
     */
    private fun measureContentHeight(widthMeasureSpec: Int): Int {
        var expectedHeight = 0
        for (i in 0..childCount - 1) {
            val child = getChildAt(i)
            val layoutParams = child.layoutParams as? MarginLayoutParams ?: return 0
            val rightMargin = (child.layoutParams as? MarginLayoutParams)?.rightMargin ?: return 0
            // The horizontal margins are taken straight off the width spec
            measureChild(child, widthMeasureSpec - (layoutParams.leftMargin + rightMargin), 0)
            expectedHeight = max(expectedHeight, child.measuredHeight)
        }
        return expectedHeight
    }

    fun collapse() {
        if (status == Status.COLLAPSED || status == Status.MOVING)
            return

        status = Status.MOVING
        clearAnimation()
        // HeightAnimation computes H + (-H) * t, so with a cached height of 300 the height runs
        // from 300, through 150 at t = 0.5, to 0.
        val animation = HeightAnimation(this, -expandedMeasuredHeight, expandedMeasuredHeight).apply {
            duration = animationDuration.toLong()
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    status = Status.COLLAPSED
                    onEndCollapsedListener?.invoke()
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
        }

        startAnimation(animation)
    }

    fun expand() {
        if (status == Status.EXPANDED || status == Status.MOVING)
            return

        status = Status.MOVING
        clearAnimation()
        // Here the height is 0 + H * t, rising from 0 to the cached height.
        val animation = HeightAnimation(this, expandedMeasuredHeight, 0).apply {
            duration = animationDuration.toLong()
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {

                }

                override fun onAnimationEnd(animation: Animation?) {
                    status = Status.EXPANDED
                    onEndExpandedListener?.invoke()
                }

                override fun onAnimationRepeat(animation: Animation?) {

                }
            })
        }
        startAnimation(animation)
    }

    fun applyExpandedHeight() {
        if (status == Status.COLLAPSED || status == Status.MOVING) {
            return
        }
        // Waits for the next global layout, after the cache has been re-measured, then sets the
        // fixed height once and unregisters itself.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                layoutParams.height = expandedMeasuredHeight
                requestLayout()
                viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A collapsed layout is pinned at height 0 when attached. This needs layoutParams already
        // set by the parent.
        if (status == Status.COLLAPSED) {
            layoutParams.height = 0
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The cache is updated only outside animations, so it keeps the value measured before the
        // current animation started.
        if (status != ExpandableLayout.Status.MOVING)
            expandedMeasuredHeight = measureContentHeight(widthMeasureSpec)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    private class HeightAnimation(private val view: View, private val fromHeight: Int, private val toHeight: Int):
        Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
            // fromHeight acts as the change and toHeight as the start. The height in the layout
            // params is rewritten and relaid out on every frame.
            val height = (toHeight + (fromHeight * interpolatedTime)).toInt()
            view.layoutParams.height = height
            view.requestLayout()
        }
    }
}
