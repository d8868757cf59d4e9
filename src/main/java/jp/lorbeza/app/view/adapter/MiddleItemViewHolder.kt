/*
 * Binds one product row through a view model owned by the holder. bind swaps the item into that
 * model, flushes the binding, then sets the premium labels. clearImage cancels the row's Glide
 * image when the row is recycled.
 */
package jp.lorbeza.app.view.adapter

import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.databinding.ItemProductBinding
import jp.lorbeza.app.model.MiddleItem
import jp.lorbeza.app.view.customview.ItemTagLabelView
import jp.lorbeza.app.viewmodel.ItemSummaryViewModel

internal class MiddleItemViewHolder(private val binding: ItemProductBinding, private val itemItemCompareViewModel: ItemSummaryViewModel) :
    RecyclerView.ViewHolder(binding.root) {

    init {
        binding.couponText.apply {
            // Adds the strike-through flag once per holder and keeps whatever paint flags are
            // already set.
            paint?.flags?.let { paint.flags = it or Paint.STRIKE_THRU_TEXT_FLAG }
            paint?.isAntiAlias = true
        }
    }

    fun bind(item: MiddleItem) {
        itemItemCompareViewModel.item = item
        binding.setViewModel(itemItemCompareViewModel)
        // Applies the new item at once, so a reused row shows no stale values.
        binding.executePendingBindings()
        binding.premiumView.setLabelsVisibility(
            false,
            item.isPontapassBenefitCampaign(),
            null,
            item.thankyouShopMessage,
            false,
            false,
            false
        )
    }

    fun clearImage() {
        Glide.with(binding.root).clear(binding.itemImage)
    }
}
