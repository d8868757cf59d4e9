/*
 * Inflates and fills one history row: image, name, shop, price with sale styling, points, a
 * free-delivery label, tag labels, an e-book label and the favorite icon. Each view is found on
 * first access and then cached for the life of the holder. Holders are reused across items, so
 * bind sets every optional view to visible or gone on each call. favoriteIcon is public so the
 * adapter can attach its click listener and call animateFavorite on it.
 */
package jp.lorbeza.app.view.home.tabs.history

import app.common.loadImage
import extension.setPrice
import extension.setSale
import extension.setSaleVisibility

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

class HistoryItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
  companion object Factory {
    fun create(inflater: LayoutInflater, parent: ViewGroup): HistoryItemViewHolder {
      return HistoryItemViewHolder(inflater.inflate(R.layout.item_history, parent, false))
    }
  }

  /**
   * The view lookup happens once, on the first bind, and the result is reused on every later bind
   * of this holder.
   */
  private val itemImage by lazy {
    itemView.findViewById<ImageView>(R.id.item_image)
  }

  private val itemName by lazy {
    itemView.findViewById<TextView>(R.id.item_name)
  }

  private val shopName by lazy {
    itemView.findViewById<TextView>(R.id.shop_name)
  }

  private val price by lazy {
    itemView.findViewById<TextView>(R.id.price)
  }

  private val yen by lazy {
    itemView.findViewById<TextView>(R.id.yen)
  }

  private val point by lazy {
    itemView.findViewById<TextView>(R.id.point)
  }

  private val premiumLabelView by lazy {
    itemView.findViewById<ItemTagLabelView>(R.id.tag_label)
  }

  private val deliveryCharge by lazy {
    itemView.findViewById<TextView>(R.id.delivery_charge)
  }

  val favoriteIcon by lazy {
    itemView.findViewById<FavoriteAnimationView>(R.id.btn_favorite)
  }

  private val digiconLabel by lazy {
    itemView.findViewById<TextView>(R.id.digicon_label)
  }

  /**
   * Every view is written on each call, so nothing shown for the item previously bound to this
   * recycled holder carries over.
   */
  fun bind(item: HorizonListItem) {
    itemImage.loadImage(item.imageUrl)
    itemName.text = item.name
    price.setPrice(item.price)
    // sale is true only when timeSale is present, the usual price (0 if missing) differs from the
    // price, and isSale is set. For example, a usual price of 1000 with a price of 800 and isSale
    // true gives true.
    val sale = item.timeSale?.let {
      val usualPrice = item.timeSale?.usualPrice ?: 0
      usualPrice != item.price && item.isSale
    } ?: false

    // A null or blank shop name hides the view entirely instead of showing empty text.
    if (item.shopName.isNullOrBlank()) {
      shopName.visibility = View.GONE
    } else {
      shopName.text = item.shopName
      shopName.visibility = View.VISIBLE
    }
    price.setSaleVisibility(sale)
    price.setSale(sale)
    yen.setSaleVisibility(sale)
    yen.setSale(sale)
    // issuePoint is filled into the search_point_text string resource.
    point.text = itemView.context.getString(R.string.search_point_text, item.issuePoint)
    // A null status means the free-delivery label stays hidden.
    val shouldShowExemptionOfLabel = item.status?.contains(Item.STATUS.SIP_FREE) ?: false
    if (shouldShowExemptionOfLabel) {
      deliveryCharge.visibility = View.VISIBLE
    } else {
      deliveryCharge.visibility = View.GONE
    }
    // setLabels takes six positional flags here. The third is null, and the last two are always
    // false for history rows.
    premiumLabelView?.setLabels(
      item.isTimeSale,
      item.isPontaBenefit,
      null,
      item.isThankyouShopMessage,
      false,
      false
    )

    // Only the DigiconHorizonListItem subtype shows this label. A null restriction label leaves
    // just the fixed prefix.
    if(item is DigiconHorizonListItem){
      digiconLabel.visibility = View.VISIBLE
      val restrictionAgeLabel = item.restrictionAgeLabel
      digiconLabel.text = "電子書籍　" + (restrictionAgeLabel ?: "")
    }else{
      digiconLabel.visibility = View.GONE
    }

    // reset runs before the current favorite state is applied, because this holder may last have
    // shown a different item.
    favoriteIcon.reset()
    favoriteIcon.setFavorite(item.favorite.isFavorite)
  }
}
