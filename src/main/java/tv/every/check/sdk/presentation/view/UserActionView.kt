/*
 * Shows a like count in a label that fades in over 500 ms, stays for 3 s and fades out over 500
 * ms. showLikeCount sets the text and starts the fade-in only when the label is not already
 * showing. The end of the fade-in starts the fade-out, and visible stays true from the start of
 * one to the end of the other, so counts that arrive meanwhile just replace the text.
 */
package tv.every.check.sdk.presentation.view

import resources.R
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.view.Gravity
import androidx.emoji.widget.EmojiAppCompatTextView

class UserActionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : EmojiAppCompatTextView(context, attrs, defStyle) {
    private var visible: Boolean = false

    private lateinit var showAnimator: ObjectAnimator
    private lateinit var hideAnimator: ObjectAnimator

    init {
        // Starts fully transparent and disabled, so nothing shows until the first count arrives.
        alpha = 0f
        isEnabled = false
        gravity = Gravity.CENTER
        textSize = 12f
        setTextColor(context.getColor(R.color.user_action_text))
        background = context.getDrawable(R.drawable.user_action_background)

        setupAnimators()
    }

    private fun setupAnimators() {
        // Single-value ofFloat animates alpha from its current value to 1. Both animators
        // auto-cancel, so starting one cancels the other if it is still running on this view's
        // alpha.
        showAnimator = ObjectAnimator.ofFloat(this@UserActionView, "alpha", 1f).also { animator ->
            animator.duration = 500L
            animator.setAutoCancel(true)
            animator.addListener(
                object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)

                        // Chains straight into the hide animator, which waits 3 s before fading.
                        startHideAnimator()
                    }

                    override fun onAnimationStart(animation: Animator) {
                        super.onAnimationStart(animation)

                        // Forces the fade to begin from fully transparent.
                        alpha = 0f
                        visible = true
                    }
                }
            )
        }
        hideAnimator = ObjectAnimator.ofFloat(this@UserActionView, "alpha", 0f).also { animator ->
            animator.startDelay = 3000L
            animator.duration = 500L
            animator.setAutoCancel(true)
            animator.addListener(
                object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)

                        // Clearing visible here lets the next showLikeCount start a new fade-in.
                        visible = false
                    }

                    override fun onAnimationStart(animation: Animator) {
                        super.onAnimationStart(animation)

                        // Makes the fade-out begin from fully opaque.
                        alpha = 1f
                    }
                }
            )
        }
    }

    private fun startShowAnimator() {
        if (!visible)
            showAnimator.start()
    }

    private fun startHideAnimator() {
        hideAnimator.start()
    }

    fun showLikeCount(count: Int) {
        // Zero or negative counts leave the text and animations untouched.
        if (count <= 0)
            return

        val sp: SpannableStringBuilder = SpannableStringBuilder().also { ssb ->
            ssb.append(context.getString(R.string.like_count_format, count))
            // The span covers the whole text and applies the user_action_text_appearance style on
            // top of the view's own colour and size.
            ssb.setSpan(
                TextAppearanceSpan(context, R.style.user_action_text_appearance),
                0,
                ssb.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }

        text = sp

        startShowAnimator()
    }
}
