/*
 * Card showing store information on the item detail screen, built with data binding. init inflates
 * and attaches the layout, so the binding exists before any attribute is applied. The binding
 * adapter for the itemDetail, shopData and activity attributes hands them to populate. populate
 * sets the binding variables and toggles the business-calendar and stock sections.
 */
package jp.lorbeza.app.view.customview.itemdetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import app.databinding.ItemDetailBinding4
import jp.lorbeza.app.R
import jp.lorbeza.app.data.ItemDetailData
import jp.lorbeza.app.data.ShopData
import jp.lorbeza.app.view.activity.ItemDetailView

class AboutStoreCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) :
    CardView(context, attrs, defStyleAttr) {
    companion object {
        @JvmStatic
        @BindingAdapter("itemDetail", "shopData", "activity")
        fun AboutStoreCardView.bind(
            itemDetail: ItemDetailData?,
            shopData: ShopData,
            handler: ItemDetailView
        ) {
            this.populate(itemDetail, shopData, handler)
        }
    }

    var binding: ItemDetailBinding4
    init {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_detail_about_store, this, true)
    }

    private fun populate(itemDetail: ItemDetailData?, shopData: ShopData, activity: ItemDetailView) {
        binding.setItemDetail(itemDetail)
        binding.setShopData(shopData)
        binding.setActivity(activity)
        // The business-calendar section shows only when the shop's flag is set.
        binding.sectionsLayout.visibility = if (shopData.businessCalendarFlag) View.VISIBLE else View.GONE
        // The stock section is hidden only when isPatagonia is true; a null item detail leaves it
        // visible.
        binding.stockLayout.visibility = if (itemDetail?.isPatagonia == true) View.GONE else View.VISIBLE
    }
}
