/*
 * Switches a favorite indicator between a static icon and a played animation inside an inflated
 * binding layout. setFavorited jumps straight to the final frame of either state. animateFavorite
 * plays the animation and swaps the icon's visibility through a listener that removes itself when
 * the animation ends.
 */
package jp.lorbeza.app.view.customview

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.common.layoutInflater
import app.databinding.LottieIconBinding
import jp.lorbeza.app.R

class FavoriteAnimationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: LottieIconBinding

    init {
        binding = DataBindingUtil.inflate(context.layoutInflater, R.layout.lottie_icon, this, true)
    }

    /**
     * Cancels any running play first so the progress set here stays. The unfavorited state uses
     * INVISIBLE, which keeps the animation's space while the icon shows.
     */
    fun setFavorited(favorited: Boolean) {
        if (favorited) {
            binding.animationView.cancelAnimation()
            binding.animationView.setProgress(1.0f)
            binding.animationView.visibility = View.VISIBLE
            binding.iconView.visibility = View.GONE
        } else {
            binding.animationView.cancelAnimation()
            binding.animationView.setProgress(0.0f)
            binding.animationView.visibility = View.INVISIBLE
            binding.iconView.visibility = View.VISIBLE
        }
    }

    /**
     * Each call adds a new listener that is removed only in onAnimationEnd. When favorited, the
     * icon is hidden at start and stays gone at the end; otherwise it is shown.
     */
    fun animateFavorite(favorited: Boolean) {
        binding.animationView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                binding.iconView.visibility = if (!favorited) View.VISIBLE else View.GONE
                binding.animationView.removeAnimatorListener(this)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
                if (favorited)
                    binding.iconView.visibility = View.GONE
            }
        })
        if (favorited) {
            // Speed is set to 2.0 only here and is never reset in this view, so later plays keep
            // it.
            binding.animationView.setSpeed(2.0f)
            binding.animationView.visibility = View.VISIBLE
        } else {
            binding.animationView.visibility = View.INVISIBLE
            binding.iconView.visibility = View.VISIBLE
        }
        binding.animationView.playAnimation()
    }
}
