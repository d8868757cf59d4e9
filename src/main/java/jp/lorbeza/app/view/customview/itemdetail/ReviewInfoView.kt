/*
 * Shows a review summary through a data-bound layout: a star rating, the average as text and a
 * formatted review count. The view is visible only while a review info object is present.
 */
package jp.lorbeza.app.view.customview.itemdetail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.common.formatLong
import app.common.inflater
import app.databinding.AbstractRatingItemBinding
import jp.lorbeza.app.R
import jp.lorbeza.app.data.UIReviewInfo

class ReviewInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var binding: AbstractRatingItemBinding

    init {
        binding = DataBindingUtil.inflate(
            context.inflater,
            R.layout.view_review_info,
            this, true
        )
    }

    fun bindReviewInfo(uiReviewInfo: UIReviewInfo?) {
        visibility = if (uiReviewInfo?.reviewInfo != null) View.VISIBLE else View.GONE
        uiReviewInfo?.reviewInfo?.let { reviewInfo ->
            binding.apply {

                // The average arrives as text; a missing or non-numeric value gives zero stars
                // while the label still shows the raw text.
                ratingBar.rating = reviewInfo.rvavg?.toFloatOrNull() ?: 0f
                ratingLabel.text = reviewInfo.rvavg
                ratingValue.text = context.getString(
                    R.string.pd_review_count,
                    reviewInfo.rvnum?.formatLong()
                )
            }
        }
    }

    /**
     * Clicks go to the count text only, so the rest of the view never receives this listener.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        binding.ratingValue.setOnClickListener(listener)
    }
}
