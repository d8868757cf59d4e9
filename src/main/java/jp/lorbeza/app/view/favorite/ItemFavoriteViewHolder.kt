/*
 * Binds one favorited HorizonListItem into the item_favorite row of a RecyclerView. create
 * inflates the row without attaching it to the parent, and bind fills it again each time the
 * holder is reused. For that reason every visibility and sale style is set on both branches, so
 * nothing is left over from the previous item. Child views are looked up lazily on first access
 * and then cached for the holder's lifetime. favoriteIcon is public so code outside the holder can
 * reach it.
 */
package jp.lorbeza.app.view.favorite

import extension.setImageUrl
import extension.setPrice
import extension.setSaleEmphasis
import extension.setSaleHighlighted

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import jp.lorbeza.app.R
import jp.lorbeza.app.view.customview.FavoriteAnimationView
import jp.lorbeza.app.view.customview.ItemTagLabelView
import jp.lorbeza.usecase.data.DigiconHorizonListItem
import jp.lorbeza.usecase.data.HorizonListItem
import jp.lorbeza.usecase.data.Item

class ItemFavoriteViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    private val itemImage: ImageView by lazy {
        itemView.findViewById<ImageView>(R.id.item_image)
    }
    private val itemName: TextView by lazy {
        itemView.findViewById<TextView>(R.id.tv_item_name)
    }
    private val shopName: TextView by lazy {
        itemView.findViewById<TextView>(R.id.tv_shop_name)
    }
    private val price: TextView by lazy {
        itemView.findViewById<TextView>(R.id.tv_price)
    }
    private val yen: TextView by lazy {
        itemView.findViewById<TextView>(R.id.tv_yen)
    }
    private val point: TextView by lazy {
        itemView.findViewById<TextView>(R.id.tv_point)
    }
    private val tagLabelView: ItemTagLabelView by lazy {
        itemView.findViewById<ItemTagLabelView>(R.id.tag_label)
    }
    private val deliveryCharge: TextView by lazy {
        itemView.findViewById<TextView>(R.id.tv_delivery_charge)
    }
    private val date: TextView by lazy {
        itemView.findViewById<TextView>(R.id.tv_date)
    }
    val favoriteIcon: FavoriteAnimationView by lazy {
        itemView.findViewById<FavoriteAnimationView>(R.id.fv_item_favorite)
    }
    private val digiconLabel: TextView by lazy {
        itemView.findViewById<TextView>(R.id.digicon_label)
    }

    companion object {
        /**
         * attachToRoot is false because RecyclerView attaches the row itself.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): ItemFavoriteViewHolder {
            val view = inflater.inflate(R.layout.item_favorite, parent, false)
            return ItemFavoriteViewHolder(view)
        }
    }

    fun bind(item: HorizonListItem) {
        itemImage.setImageUrl(item.imageUrl)
        itemName.text = item.name
        // The label is shown only for the DigiconHorizonListItem subtype; a null age label adds
        // nothing after the fixed prefix.
        if (item is DigiconHorizonListItem) {
            digiconLabel.visibility = View.VISIBLE
            digiconLabel.text = "電子書籍　${item.restrictionAgeLabel.orEmpty()}"
        } else {
            digiconLabel.visibility = View.GONE
        }
        price.setPrice(item.price)
        // Sale styling applies only when a running time sale changes the price
        val isSale = item.timeSale?.let { it.usualPrice != item.price && item.isSale } ?: false
        shopName.text = item.shopName
        // Both price and yen get the same two sale styles, so the amount and its unit always
        // match.
        price.setSaleHighlighted(isSale)
        price.setSaleEmphasis(isSale)
        yen.setSaleHighlighted(isSale)
        yen.setSaleEmphasis(isSale)
        point.text = itemView.context.getString(R.string.issue_point, item.issuePoint)
        // A null date string leaves the text empty, which clears a date kept from a recycled row.
        date.text = item.favorite.getRegisterDateString("yyyy/MM/dd")?.let {
            itemView.context.getString(R.string.favorite_register_date, it)
        } ?: ""
        // A null status counts as absent through the == true check, so the delivery charge view is
        // hidden.
        if (item.status?.contains(Item.STATUS.SIP_FREE) == true) {
            deliveryCharge.visibility = View.VISIBLE
        } else {
            deliveryCharge.visibility = View.GONE
        }
        // Only the item's own flags are passed; the third and fifth arguments are fixed at null
        // and false here.
        tagLabelView.setLabels(
            item.isSale,
            item.isPontaBenefit,
            null,
            item.isThankyouShopMessage,
            false,
            item.isReductionSale
        )
        favoriteIcon.setFavoriteState(item.favorite.isFavorite)
    }
}
