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
     * Shows the final state at once, with no animation. Progress 1 jumps to the end frame and
     * progress 0 to the start.
     */
    fun setFavorited(favorited: Boolean) {
        if (favorited) {
            binding.favorite.k()
            binding.favorite.setProgress(1.0f)
            binding.favorite.visibility = View.VISIBLE
            binding.favoriteOff.visibility = View.GONE
        } else {
            binding.favorite.setProgress(0.0f)
            // INVISIBLE, not GONE, keeps the animated view's space so the layout does not shift.
            binding.favorite.visibility = View.INVISIBLE
            binding.favoriteOff.visibility = View.VISIBLE
        }
    }

    fun animateFavorite(favorited: Boolean) {
        binding.favorite.i(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // favoriteOff reappears only after an unfavorite animation finishes. When
                // favoriting, it was already hidden in onAnimationStart.
                binding.favoriteOff.visibility = if (!favorited) View.VISIBLE else View.GONE
                binding.favorite.x(this)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
                if (favorited)
                    binding.favoriteOff.visibility = View.GONE
            }
        })
        if (favorited) {
            // Only the favoriting path plays at double speed.
            binding.favorite.setSpeed(2.0f)
            binding.favorite.visibility = View.VISIBLE
        } else {
            binding.favorite.visibility = View.INVISIBLE
            binding.favoriteOff.visibility = View.VISIBLE
        }
        binding.favorite.w()
    }
}
