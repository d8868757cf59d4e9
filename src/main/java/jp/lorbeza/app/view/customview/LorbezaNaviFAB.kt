/*
 * Floating cart button with a count badge and a cart icon that can shake. Construction sets a 56dp
 * square size, inflates the layout into this view, and makes every tap log a cart tap event and
 * open the cart web view screen. setBadgeCount shows the count only when it is positive.
 * shakeCartIcon rocks the icon and then calls the optional end callback.
 */
package jp.lorbeza.app.view.customview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.common.getDensity
import app.common.trackClick
import jp.lorbeza.app.R
import jp.lorbeza.app.util.EventTracker
import jp.lorbeza.app.view.cart.CartWebViewActivity

class LorbezaNaviFAB @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    /**
     * Looked up lazily on first use, which comes after init has inflated the layout.
     */
    private val badge by lazy { findViewById<AppCompatTextView>(R.id.badge) }
    private val cartIcon by lazy { findViewById<AppCompatImageView>(R.id.cart_icon) }

    init {
        val size = (56 * getDensity(context)).toInt()
        layoutParams = ViewGroup.LayoutParams(size, size)
        inflate(context, R.layout.layout_lorbeza_navi_fab, this)

        setOnClickListener {
            EventTracker.ActionEventLogger.logCartHeaderTap()
            CartWebViewActivity.start(context)
        }
    }

    /**
     * Zero or a negative count hides the badge completely rather than showing 0.
     */
    fun setBadgeCount(count: Int) {
        if (count > 0) {
            badge.visibility = View.VISIBLE
            badge.text = count.toString()
        } else {
            badge.visibility = View.GONE
        }
        trackClick(this)
    }

    fun shakeCartIcon(onEnd: (() -> Unit)?) {
        // Swings to 20 and -20 degrees twice and then back to 0. That is five segments over 550
        // ms, about 110 ms each.
        val animation = ObjectAnimator.ofFloat(
            cartIcon, "rotation", 0f, 20f, -20f, 20f, -20f, 0f
        )
        animation.duration = 550L
        animation.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Removing the listener before the callback means the callback cannot run again if
                // this animator is restarted.
                animation.removeListener(this)
                onEnd?.invoke()
            }
        })
        animation.start()
    }
}
