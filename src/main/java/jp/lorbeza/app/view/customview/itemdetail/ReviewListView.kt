/*
 * Shows an item's review summary in a card: the review count, the average score as text and as a
 * star rating, and up to three review cells. onFinishInflate inflates the review_list layout into
 * the card and hides it, so setReviewInfo must come after inflation because the lazy lookups
 * depend on those children. setReviewInfo shows the card, fills the header and rebuilds the cells
 * each time. When there are more than three reviews, the header becomes clickable and opens the
 * full review list through DeepLinkHandler.
 */
package jp.lorbeza.app.view.customview.itemdetail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import app.links.ServerConfig
import jp.lorbeza.app.R
import jp.lorbeza.app.model.Item
import jp.lorbeza.app.util.DeepLinkHandler
import jp.lorbeza.app.view.customview.LorbezaRatingBar

class ReviewListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): CardView(context, attrs, defStyleAttr) {
    /**
     * Each lookup runs on first access, and the children exist only once onFinishInflate has
     * inflated review_list.
     */
    private val cellContainer: LinearLayout by lazy { findViewById(R.id.cellContainer) }
    private val reviewLabelLayout: View by lazy { findViewById(R.id.reviewLabelLayout) }
    private val reviewLabelMore: View by lazy { findViewById(R.id.reviewLabelMore) }
    private val reviewCountView: AppCompatTextView by lazy { findViewById(R.id.reviewCount) }
    private val reviewPoint: AppCompatTextView by lazy { findViewById(R.id.reviewPoint) }
    private val reviewStarView: LorbezaRatingBar by lazy { findViewById(R.id.reviewStar) }

    fun setReviewInfo(reviewInfo: Item.ReviewInfo, itemId: Long) {
        visibility = View.VISIBLE
        reviewCountView.text = resources.getString(R.string.number_format, reviewInfo.rvnum)
        // A null count counts as 0. For example, 5 shows "more" and makes the header open the
        // list, while 3 hides it and removes the listener so an earlier bind's click does not
        // remain.
        if ((reviewInfo.rvnum ?: 0L) > 3) {
            reviewLabelMore.visibility = View.VISIBLE
            reviewLabelLayout.setOnClickListener {
                openReviewList(itemId, it)
            }
        } else {
            reviewLabelMore.visibility = View.GONE
            reviewLabelLayout.setOnClickListener(null)
        }
        reviewPoint.text = reviewInfo.rvavg
        // An average of "4.2" gives 4.2f, and a null or non-numeric value gives 0.
        reviewStarView.rating = reviewInfo.rvavg?.toFloatOrNull() ?: 0.0f
        // Cells are cleared so that binding again replaces them instead of adding to them.
        if (cellContainer.childCount > 0) {
            cellContainer.removeAllViews()
        }
        // The second bindReview argument is false only for the last cell shown. With 5 reviews,
        // indexes 0 and 1 get true and index 2 gets false. With 2 reviews, index 0 gets true and
        // index 1 gets false.
        reviewInfo.itemReviewInfo?.let { it ->

            it.take(3).forEachIndexed { index, itemReviewInfo ->
                (View.inflate(context, R.layout.review_list_cell, null) as ReviewListCellView).also { reviewScoreCellView ->
                    reviewScoreCellView.bindReview(itemReviewInfo, if (it.size > 3) index != 2 else index != it.lastIndex)
                    cellContainer.addView(reviewScoreCellView)
                }
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        View.inflate(context, R.layout.review_list, this)
        visibility = View.GONE
    }

    /**
     * The URL is the server base URL plus the review list path, with the item id as the id query
     * value.
     */
    private fun openReviewList(itemId: Long, clickedView: View) {
        DeepLinkHandler.openUrl(context, "${ServerConfig.baseUrl()}/bep/m/kirlist1?id=$itemId")
    }
}
