/*
 * Renders one purchased item of a shopping history list from a ShoppingHistoryItem.SucInfo. The
 * view inflates its own layout in init, and the lazily resolved child views are first read in
 * bind. bind fills price, option, sales start date, cancel label, total and review link, then sets
 * the stock count, add-cart button and age label according to whether the item is a
 * DigiconSucInfo. Both a tap on the row and the add-cart button open the item detail web view for
 * the same seqExhibitId. The CompositeDisposable is cleared on detach.
 */
package jp.lorbeza.app.view.home.tabs.shoppinghistory

import extension.NumberFormatter
import extension.TextStyler
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import io.reactivex.disposables.CompositeDisposable
import jp.lorbeza.app.R
import jp.lorbeza.app.util.ExhibiterTracker
import jp.lorbeza.app.util.UrlNavigator
import jp.lorbeza.app.view.customview.CancelLabelSpan
import jp.lorbeza.app.view.item_detail.ItemDetailWebViewActivity
import jp.lorbeza.usecase.data.ShoppingHistoryItem

class ItemShoppingHistoryLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this as the root attaches the children here, so the lazy lookups below can
     * find them on first access.
     */
    init {
        inflate(context, R.layout.item_shopping_history, this)
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
    }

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

    private val digiconLabel: TextView by lazy { findViewById(R.id.digiconLabel) }

    /**
     * A null taxState yields an empty string, so callers can always pass the result as a format
     * argument.
     */
    private fun formatTaxState(taxState: String?): String {
        return taxState?.let {
            resources.getString(R.string.common_tax_state_string, it)
        } ?: ""
    }

    /**
     * Each optional view's visibility is set in both branches of its check, so binding new data
     * onto a reused view replaces what an earlier bind showed.
     */
    fun bind(sucInfo: ShoppingHistoryItem.SucInfo, showLine: Boolean) {

        setOnClickListener {
            ItemDetailWebViewActivity.open(
                context,
                sucInfo.seqExhibitId,
                ItemDetailWebViewActivity.FromActivity.SHOPPING_HISTORY
            )
        }

        lineView.isVisible = showLine

        // With a plain let rather than ?.let, loadImage still runs when imageUrls is null, and it
        // then receives null.
        sucInfo.imageUrls?.m.let {
            TextStyler.loadImage(itemImageView, it)
        }

        // The formatted number goes into com_price_total first, and that result is then placed
        // inside shopping_history_general_item_price.
        price.text = price.context.getString(
            R.string.shopping_history_general_item_price,
            price.context.getString(R.string.com_price_total,
                NumberFormatter.formatNumber(sucInfo.price)
            )
        )

        // Copying both values into local vals lets the null checks smart-cast them. If taxState is
        // null, formatTaxState supplies an empty string and the option line still shows.
        val option = sucInfo.option
        val totalOptionPrice = option?.totalOptionPrice
        if (option != null && totalOptionPrice != null) {
            paidOption.text = price.context.getString(
                R.string.common_option_info_without_quantity,
                formatTaxState(option.taxState),
                totalOptionPrice.toLong()
            )
            paidOption.isVisible = true
        } else {
            paidOption.isVisible = false
        }

        val salesStartDate = sucInfo.salesStartDate
        // A null, empty or whitespace-only date hides the label rather than showing a label with
        // no date.
        if (salesStartDate.isNullOrBlank()) {
            itemSalesStartDate.isVisible = false
        } else {
            itemSalesStartDate.text = itemSalesStartDate.context.getString(
                R.string.home_sales_start_label,
                sucInfo.salesStartDate
            )
            itemSalesStartDate.isVisible = true
        }

        if (sucInfo.cancelFlg) {
            // The label is padded with one space on each side, and the span below is set over this
            // padded text from 0 to its length before anything is appended.
            val marginText = " " + context.getString(R.string.shopping_history_canceled_label) + " "
            SpannableStringBuilder(marginText).apply {
                setSpan(
                    CancelLabelSpan(context), 0, this.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                // The newline puts the item name on its own line below the cancel label.
                append("\n")
                append(sucInfo.name)
                itemNameTextView.text = this
            }
        } else {
            itemNameTextView.text = sucInfo.name
        }

        TextStyler.setPriceText(totalPrice, sucInfo.totalSales)

        // A listener is attached only when a review URL is present.
        sucInfo.reviewUrl?.let { reviewUrl ->
            toReviewText.setOnClickListener {
                UrlNavigator.openUrl(context, reviewUrl)
            }
        }

        when(sucInfo) {
            is ShoppingHistoryItem.DigiconSucInfo -> {
                // A null restriction age becomes an empty string, so the label is still filled and
                // shown.
                val restrictionAge = sucInfo.digiconInfo.restrictionAgeType ?: ""
                digiconLabel.text = resources.getString(
                    R.string.common_digicon_restriction_age_type_label_content,
                    restrictionAge)
                digiconLabel.isVisible = true
                addCartButton.isVisible = false
                stock.isVisible = false
            }
            else -> {
                // For ordinary items, the age label is hidden and the stock count and add-cart
                // button are shown instead.
                digiconLabel.isVisible = false
                addCartButton.isVisible = true
                stock.text = stock.context.getString(R.string.common_stock_count, sucInfo.itemNum)
                stock.isVisible = true
            }
        }

        // This is set on every bind, even when the button is hidden for digicon items. A tap
        // records a tracking event and then opens the same detail screen as a tap on the row.
        addCartButton.setOnClickListener {
            ExhibiterTracker.Event.track(sucInfo.seqExhibitId)
            ItemDetailWebViewActivity.open(
                context,
                sucInfo.seqExhibitId,
                ItemDetailWebViewActivity.FromActivity.SHOPPING_HISTORY
            )
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing on detach drops any subscriptions held by this view once it leaves the window.
        disposables.clear()
    }
}
