/*
 * Shows one review with a star rating, a title and a comment that can be expanded. The comment is
 * written into two text views; once the cell is attached, a one-shot layout listener checks
 * whether the full comment runs past three lines and, if so, shows the shortened copy with a
 * read-more link. Tapping the link removes the shortened copy and animates the comment area from
 * its height up to the full comment's height.
 */
package jp.lorbeza.app.view.customview.itemdetail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Space
import androidx.appcompat.widget.AppCompatTextView
import app.common.getDensity
import jp.lorbeza.app.R
import jp.lorbeza.app.model.Item
import jp.lorbeza.app.view.customview.LorbezaRatingBar

class ReviewListCellView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        const val MAX_LINES = 8
    }

    private val reviewStar by lazy { findViewById<LorbezaRatingBar>(R.id.review_star) }
    private val title by lazy { findViewById<AppCompatTextView>(R.id.title) }
    private val commentLayout by lazy { findViewById<FrameLayout>(R.id.comment_layout) }
    private val comment by lazy { findViewById<AppCompatTextView>(R.id.comment) }
    private val commentEllipsize by lazy { findViewById<AppCompatTextView>(R.id.comment_ellipsize) }
    private val readMore: AppCompatTextView by lazy { findViewById<AppCompatTextView>(R.id.read_more) }
    private val border: View by lazy { findViewById(R.id.review_list_cell_border_bottom) }
    private val bottomSpaceView: Space by lazy { findViewById(R.id.bottom_space) }

    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    fun bindReview(review: Item.Review, isBorder: Boolean) {
        val reviewStarPoint: Float = if (review.reviewPoint != null) review.reviewPoint.toFloat() else 0f;

        reviewStar.rating = reviewStarPoint
        title.text = review.reviewTitle
        comment.text = review.reviewComment
        commentEllipsize.text = review.reviewComment

        // Only one of the border and the bottom space is switched on per call, chosen by isBorder.
        if (isBorder) {
            border.visibility = View.VISIBLE
        } else {
            bottomSpaceView.visibility = View.VISIBLE
        }

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            if (isCommentOverflowing()) {
                // 下端に 3dp の余白を加えた高さ
                val startHeight =
                    commentEllipsize.height + (context.getDensity() * 3).toInt()
                val endHeight = comment.height + (context.getDensity() * 3).toInt()
                readMore.visibility = View.VISIBLE
                comment.visibility = View.GONE
                // The comment area is pinned to the shortened height so that the animation later
                // starts from it.
                commentLayout.layoutParams =
                    RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, startHeight)

                readMore.setOnClickListener {
                    comment.visibility = View.VISIBLE
                    readMore.visibility = View.GONE
                    commentEllipsize.visibility = View.GONE
                    commentEllipsize.text = ""
                    commentLayout.removeView(commentEllipsize)
                    commentLayout.invalidate()

                    // Animation
                    val animator: Animation = HeightAnimation(commentLayout, endHeight - startHeight, startHeight)
                    animator.duration = 200.toLong()
                    // Inside the click lambda this is the cell, so the animation runs on the cell
                    // while each of its steps only changes the comment area's height.
                    this.startAnimation(animator)
                }
            } else {
                comment.visibility = View.VISIBLE
                commentEllipsize.visibility = View.GONE
            }
            // Removing itself makes the check run only on the first layout pass after each attach.
            commentEllipsize.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        }

        // 表示判定を行うコールバック通知の登録
        commentEllipsize.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    /**
     * A comment not yet laid out counts as zero lines and therefore never as overflowing.
     */
    private fun isCommentOverflowing(): Boolean =
        (comment.layout?.lineCount ?: 0) > 3

    // Animation
    private class HeightAnimation internal constructor(private val view: View, private val delta: Int, private val startHeight: Int) : Animation() {
        override fun applyTransformation(interpolatedTime: Float, transformation: Transformation) {
            // With start 159 and delta 250, halfway through the height is 159 + 125 = 284 pixels,
            // and each step requests a new layout.
            val height = (startHeight + delta * interpolatedTime).toInt()
            view.layoutParams.height = height
            view.requestLayout()
        }
    }
}
