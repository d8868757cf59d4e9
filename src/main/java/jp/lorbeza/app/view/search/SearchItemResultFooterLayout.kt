/*
 * Slides this footer down out of view when an AppBarLayout is fully collapsed, and back when it is
 * fully expanded, by listening to the app bar's offset. onOffsetChanged uses the state field to
 * act only on a change. hideFooter and showFooter then cancel any running animation before
 * starting a new one. Offsets arrive only after addOffsetListener has registered this instance.
 */
package jp.lorbeza.app.view.search

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TimeInterpolator
import android.content.Context
import android.util.AttributeSet
import android.view.ViewPropertyAnimator
import android.widget.LinearLayout

import com.google.android.material.animation.AnimationUtils
import com.google.android.material.appbar.AppBarLayout

import jp.lorbeza.app.AppSupport.AppLogger

/**
 * 商品一覧のフッターのレイアウト
 */
class SearchItemResultFooterLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), AppBarLayout.OnOffsetChangedListener {
    // 表示
    private val STATE_SHOW = 2
    // 非表示
    private val STATE_HIDE = 1
    // 表示のアニメ(ミリ秒)
    private val DURATION_SHOW = 225L
    // 非表示のアニメ(ミリ秒)
    private val DURATION_HIDE = 175L

    /**
     * Non-null while a translation started here is running and cleared when it ends, so hide and
     * show know whether there is an animation to cancel first.
     */
    private var currentAnimator: ViewPropertyAnimator? = null

    // 現在の状態
    private var state: Int = STATE_SHOW

    /**
     * アニメーションを実行
     */
    private fun animateTranslation(layout: LinearLayout, translationY: Int, duration: Long, interpolator: TimeInterpolator) {
        currentAnimator = layout.animate()
                .translationY(translationY.toFloat())
                .setInterpolator(interpolator)
                .setDuration(duration)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animator: Animator) {
                        currentAnimator = null
                    }
                })
    }

    /**
     * 非表示アニメーションの実行
     */
    private fun hideFooter(layout: LinearLayout) {
        // 表示アニメ中 and 非表示操作 -> キャンセル
        val animator = currentAnimator
        if (animator != null) {
            animator.cancel()
            layout.clearAnimation()
        }
        // State changes when the animation starts, not when it ends. This lets a reverse request
        // during the animation pass the state check in onOffsetChanged and cancel it.
        state = STATE_HIDE
        // Hiding shifts the footer down by its own measured height. For example, a 56px-tall
        // footer ends at translationY 56.
        val translationY = measuredHeight
        animateTranslation(layout, translationY, DURATION_HIDE, AnimationUtils.FAST_OUT_LINEAR_IN_INTERPOLATOR)
    }

    /**
     * 表示アニメーションの実行
     */
    private fun showFooter(layout: LinearLayout) {
        // 非表示アニメ中 and 表示操作 -> キャンセル
        val animator = currentAnimator
        if (animator != null) {
            animator.cancel()
            layout.clearAnimation()
        }
        state = STATE_SHOW
        // Showing always returns the footer to translationY 0, its laid-out position, from
        // wherever a cancelled hide left it.
        animateTranslation(layout, 0, DURATION_SHOW, AnimationUtils.LINEAR_OUT_SLOW_IN_INTERPOLATOR)
    }

    /**
     * 使用中のスクロールレイアウトのスクロール状態の変更を監視する
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
        AppLogger.debug("FooterLayout", "onOffsetChanged() offset=" + offset)
        // An offset equal to -measuredHeight of the app bar means fully collapsed, and 0 means
        // fully expanded. Offsets in between change nothing, and the state check stops repeated
        // callbacks at the same offset from restarting the animation.
        if (state != STATE_HIDE && offset == -appBarLayout.measuredHeight) {
            // 完全にスクロールレイアウトでフッターレイアウトを隠したとき
            hideFooter(this)
        } else if (state != STATE_SHOW && offset == 0) {
            // 完全にスクロールレイアウトを戻し再表示したとき
            showFooter(this)
        }
    }

    /**
     * オフセット変更に関するリスナーを設置
     */
    fun addOffsetListener(appBarLayout: AppBarLayout) = appBarLayout.addOnOffsetChangedListener(this)

    /**
     * オフセット変更に関するリスナーを削除
     */
    fun removeOffsetListener(appBarLayout: AppBarLayout) = appBarLayout.removeOnOffsetChangedListener(this)
}
