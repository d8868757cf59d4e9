/*
 * Defines a LinearLayout card for a shopping history item that looks up its child views by id only
 * when each is first read, and clears its CompositeDisposable whenever the card is detached from
 * the window.
 */
package jp.lorbeza.app.view.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import io.reactivex.disposables.CompositeDisposable
import jp.lorbeza.app.R

class ItemShoppingHistoryCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {


    /**
     * Each lookup runs findViewById once, on first access, and caches the result; this class
     * inflates no layout itself, so the children must already be in its hierarchy when a field is
     * first read.
     */
    private val itemImageView: ImageView by lazy { findViewById(R.id.image) }
    private val itemNameTextView: TextView by lazy { findViewById(R.id.itemName) }
    private val price: TextView by lazy { findViewById(R.id.price) }
    private val paidOption: TextView by lazy { findViewById(R.id.paidOption) }
    private val stock: TextView by lazy { findViewById(R.id.itemStockNum) }
    private val itemSalesStartDate: TextView by lazy { findViewById(R.id.itemSalesStartDate) }
    private val totalPrice: TextView by lazy { findViewById(R.id.totalPrice) }
    private val toReviewText: TextView by lazy { findViewById(R.id.review_text) }

    private val addCartButton: View by lazy { findViewById(R.id.buyButton) }
    private val disposables = CompositeDisposable()
    private val lineView: View by lazy { findViewById(R.id.lineView) }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // clear disposes the current subscriptions but keeps the container usable, so work added
        // after the view is reattached is still tracked.
        disposables.clear()
    }
}
