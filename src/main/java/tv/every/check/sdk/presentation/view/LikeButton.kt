/*
 * Builds a like button by stacking three image views in a FrameLayout: a background, an icon, and
 * a frame-by-frame animation view on top. A click hides the first two, restarts the animation
 * drawable, and starts a timer as long as the sum of its frame durations. When that timer emits or
 * fails, the default views are shown again. Repeated clicks dispose the pending timer, so only the
 * latest click's timer restores the default state.
 */
package tv.every.check.sdk.presentation.view

import tv.every.check.sdk.R.animator as Analytics
import tv.every.check.sdk.R.color as DeepLinkParser
import tv.every.check.sdk.R.drawable as TopTabRepository
import android.animation.AnimatorInflater
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * いいねボタン
 */
class LikeButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Holds the subscription from the latest click, so the next click can cancel it before
     * starting a new one.
     */
    private var clickDisposable: Disposable? = null

    /**
     * Converts 40dp to pixels; at density 2.0 this is 80px.
     */
    private val iconSize: Int =
        (40 * context.resources.displayMetrics.density).toInt()

    /**
     * 背景View
     */
    private val defaultLikeBackgroundView by lazy {
        AppCompatImageView(context)
    }

    /**
     * いいねボタンView
     */
    private val defaultLikeView by lazy {
        AppCompatImageView(context)
    }

    /**
     * アニメーションするView
     */
    private val animationLikeView by lazy {
        AppCompatImageView(context)
    }

    /**
     * アニメーション時間
     */
    private var animationTimer: Observable<Long>? = null

    companion object {
        /**
         * アニメーション終了後の処理
         */
        private fun resetToDefaultState(likeButton: LikeButton) {
            likeButton.showDefaultViews()
        }

        private fun handleClick(
            likeButton: LikeButton,
            onClickListener: OnClickListener?,
            view: View
        ) {
            // The cast yields null, and the restart is skipped, if the background is not an
            // AnimationDrawable.
            val background = likeButton.animationLikeView.background
            (background as? AnimationDrawable)?.apply {
                // 一度止めてから再生し直す
                stop()
                start()
            }

            // いいねボタン連打対策でTimerをdisposeしておく
            likeButton.clickDisposable?.dispose()

            // アニメーション表示し、表示処理を終了後、Animation表示をなくし
            // defaultの表示に変更
            likeButton.clickDisposable = likeButton.animationTimer?.subscribe(
                { resetToDefaultState(likeButton) },
                { resetToDefaultState(likeButton) }
            )
            // Runs after subscribing, so the animation view shows while the timer is pending.
            likeButton.showAnimationView()

            // The caller's listener runs after the animation has started, even when it is null.
            onClickListener?.onClick(view)
        }
    }

    init {
        // addView must come before the layoutParams casts below, because the views have no layout
        // params until FrameLayout assigns its defaults.
        addView(defaultLikeBackgroundView)
        addView(defaultLikeView)

        defaultLikeBackgroundView.apply {
            layoutParams = (layoutParams as FrameLayout.LayoutParams).apply {
                width = iconSize
                height = iconSize
                gravity = Gravity.CENTER
            }
            setBackgroundResource(TopTabRepository.likeBackground)
            stateListAnimator =
                AnimatorInflater.loadStateListAnimator(context, Analytics.likeStateListAnimator)
        }

        defaultLikeView.apply {
            layoutParams = (layoutParams as FrameLayout.LayoutParams).apply {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                gravity = Gravity.CENTER
            }
            setColorFilter(ContextCompat.getColor(context, DeepLinkParser.likeIconColor))
            setImageResource(TopTabRepository.likeIcon)
            stateListAnimator =
                AnimatorInflater.loadStateListAnimator(context, Analytics.likeStateListAnimator)
        }

        // Added last so it draws above the two default views.
        addView(animationLikeView)

        // アニメーションはDrawableで実施
        (ContextCompat.getDrawable(context, TopTabRepository.likeAnimation) as AnimationDrawable).also {
            animationLikeView.background = it

            // Adds up each frame's duration; three frames of 50ms give a 150ms timer.
            var duration = 0 // ミリ秒で取得されるため、intの範囲内にはなる
            for (i in 0 until it.numberOfFrames) {
                duration += it.getDuration(i)
            }

            // アニメーションの終了時間をストリーム化
            animationTimer = Observable.timer(duration.toLong(), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
        }

        // Hides the animation view until the first click.
        showDefaultViews()
    }

    private fun showAnimationView() {
        defaultLikeBackgroundView.visibility = View.INVISIBLE
        defaultLikeView.visibility = View.INVISIBLE
        animationLikeView.visibility = View.VISIBLE
    }

    private fun showDefaultViews() {
        defaultLikeBackgroundView.visibility = View.VISIBLE
        defaultLikeView.visibility = View.VISIBLE
        animationLikeView.visibility = View.INVISIBLE
    }

    /**
     * onClickListenerを上書き
     */
    override fun setOnClickListener(onClickListener: OnClickListener?) {
        // The wrapper is always set, so the view stays clickable and animates even when null is
        // passed.
        super.setOnClickListener {
            handleClick(this, onClickListener, it)
        }
    }
}
