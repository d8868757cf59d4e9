/*
 * A frame that shows a store's header by inflating a data-bound layout and filling it with item,
 * shop, listener and liked state. Besides the bound values, it builds the review text and sets the
 * rating bar itself from the shop's review info, with fallbacks when that info is missing. Callers
 * go through the static companion extension, which forwards to the private attachData.
 */
package jp.lorbeza.app.view.customview.itemdetail

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.common.formatLong
import app.common.inflater
import app.databinding.ItemHeaderBindingBase
import jp.lorbeza.app.R
import jp.lorbeza.app.data.ItemDetailData
import jp.lorbeza.app.data.ShopData
import jp.lorbeza.app.view.activity.ItemDetailView

class StoreView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        @JvmStatic
        fun StoreView.bindStore(
            data: ItemDetailData?,
            shopData: ShopData,
            handler: ItemDetailView,
            isLiked: Boolean
        ) {
            attachData(data, shopData, handler, isLiked)
        }
    }

    var binding: ItemHeaderBindingBase

    init {
        // The layout is inflated and attached in init, so the binding exists before bindStore is
        // ever called.
        binding = DataBindingUtil.inflate(context.inflater, R.layout.view_store, this, true)
    }

    private fun attachData(
        data: ItemDetailData?,
        shopData: ShopData,
        handler: ItemDetailView,
        isLiked: Boolean
    ) {
        with(binding) {
            setItem(data)
            setShop(shopData)
            setListener(handler)
            setLiked(isLiked)
            // The review text combines the formatted rate with the summary count; when there is no
            // review info, the count shows "0".
            reviewText.text = context.getString(
                R.string.store_review_wrapper,
                formatRate(shopData.shopReviewInfo?.totalRate),
                shopData.shopReviewInfo?.let { it.summaryCount.formatLong() } ?: "0"
            )
            // A rate that is missing or does not parse sets the bar to 0 stars.
            ratingBar.rating = shopData.shopReviewInfo?.totalRate?.toFloatOrNull() ?: 0f
        }
    }

    /**
     * Returns the hyphen string for a rate that is null, unparseable or zero, and the original
     * text otherwise; for example "4.5" stays "4.5" and "0.0" becomes the hyphen.
     */
    private fun formatRate(rate: String?): String? {
        val floatRate = rate?.toFloatOrNull() ?: 0f
        return if (floatRate == 0f) context.getString(R.string.hyphen_full)  else rate
    }
}
