/*
 * Plays an add-to-cart animation for an item image. animateAddToCart shows the view and pulses its
 * scale through 1, 0.6 and 0.8 while it fades in. It then shrinks the view to 0.1 scale while
 * moving it across and upward. When that flight ends, it calls the caller's callback, reruns both
 * animators through playAnimation and shows a snackbar. The flight offsets are computed from the
 * view's size and position at that moment, so the view must already be laid out.
 */
package jp.lorbeza.app.view.customview.itemdetail

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import com.google.android.material.snackbar.Snackbar
import app.common.dpToPxFloat
import app.common.getScreenHeight
import app.common.getScreenWidth
import app.common.loadImage
import jp.lorbeza.app.R
import jp.lorbeza.app.util.InvertedInterpolator
import kotlin.math.min

class AddedCartView @JvmOverloads constructor(context: Context,
                                              attrs: AttributeSet? = null,
                                              defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Scale keyframes for the pulse; the flight math assumes the view starts at the last one
     * (0.8).
     */
    private val scaleFactors = arrayOf(1f, 0.6f, 0.8f)

    override fun onFinishInflate() {
        super.onFinishInflate()
        inflate(context, R.layout.view_add_cart, this)
        // The child layout is added only after XML inflation finishes, so its views exist from
        // here on.
        adjustImageSize()
    }

    private fun createPulseAnimator(): AnimatorSet {
        val sX = PropertyValuesHolder.ofFloat("scaleX", scaleFactors[0], scaleFactors[1], scaleFactors[2])
        val sY = PropertyValuesHolder.ofFloat("scaleY", scaleFactors[0], scaleFactors[1], scaleFactors[2])
        val opacity = PropertyValuesHolder.ofFloat("alpha", 0.7f, 1f)
        val pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(this@AddedCartView, sX, sY, opacity)
                .setDuration(650)

        return AnimatorSet().apply { play(pulseAnimator) }
    }

    private fun createFlyAnimator(): AnimatorSet {
        val bottomMargin = dpToPxFloat(context, 20f + 8f)

        val screenWidth = getScreenWidth(context)
        val width = width
        val wScale = scaleFactors.last()

        val scaledWidth = width * wScale
        // Half the horizontal space left beside the scaled view. Example: screen 1080 px, width
        // 1080 → scaled 864, xDiff 108.
        val xDiff = (screenWidth - scaledWidth) * 0.5f

        val top = top
        val height = height
        val scaledTop = top + (height * (1 - wScale) * 0.5f)
        val scaledHeight = height * wScale
        // Offset that moves the view's centre (with the default centre pivot) to bottomMargin from
        // the parent's top. Example: top 100, height 500, margin 84 px → scaledTop 150,
        // scaledHeight 400, yDiff 84−150−200 = −266, and the centre ends at 350−266 = 84.
        val yDiff = bottomMargin - scaledTop - (scaledHeight * 0.5f)

        val scaleX = ObjectAnimator.ofFloat(this@AddedCartView, "scaleX", 0.1f)
        val scaleY = ObjectAnimator.ofFloat(this@AddedCartView, "scaleY", 0.1f)
        // Continuing the example: (1080 − 84 − 108) × 0.5 = 444 px to the right.
        val translateX = ObjectAnimator.ofFloat(this@AddedCartView, "translationX", (screenWidth - bottomMargin - xDiff) * 0.5f)
                .apply { this.interpolator = DecelerateInterpolator() }
        val translateY = ObjectAnimator.ofFloat(this@AddedCartView, "translationY", yDiff)
                .apply { this.interpolator = AccelerateDecelerateInterpolator() }

        return AnimatorSet().apply {
            duration = 400
            playTogether(scaleX, scaleY, translateX, translateY)
        }
    }

    private fun adjustImageSize() {
        // The image holder is a square sized to the screen's shorter side and centred
        // horizontally.
        val imageSize = min(getScreenWidth(context), getScreenHeight(context))
        val layoutParams = LayoutParams(imageSize, imageSize).apply {
            gravity = Gravity.CENTER_HORIZONTAL
        }
        findViewById<FrameLayout>(R.id.image_holder)?.layoutParams = layoutParams
    }

    private fun playAnimation(anim: AnimatorSet) {
        // Hides the view, then runs the animator again with zero duration through
        // InvertedInterpolator, so it completes at once.
        visibility = View.GONE
        anim.duration = 0
        anim.interpolator = InvertedInterpolator()
        anim.start()
    }

    fun loadImage(imageUrl: String?) {
        findViewById<ImageView>(R.id.cart_item_image)?.apply { loadImage(imageUrl) }
    }

    fun animateAddToCart(view: View, onFinished: (() -> Unit)?) {
        visibility = View.VISIBLE
        val pulseAnimator = createPulseAnimator()

        pulseAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // The listener removes itself so that rerunning the pulse later through
                // playAnimation does not start the flight chain again.
                animation.removeListener(this)

                val flyAnimator = createFlyAnimator()

                flyAnimator.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        animation.removeListener(this)
                        // callback when added
                        onFinished?.invoke()
                        // Both listeners are gone by now, so rerunning the animators here triggers
                        // no further callbacks or snackbars.
                        playAnimation(flyAnimator)
                        playAnimation(pulseAnimator)

                        // alert
                        Snackbar.make(view, R.string.added_to_cart, Snackbar.LENGTH_LONG).show()
                    }
                })

                flyAnimator.start()
            }
        })

        pulseAnimator.start()
    }
}
