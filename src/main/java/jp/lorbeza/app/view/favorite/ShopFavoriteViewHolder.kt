/*
 * Shows one favorited shop as a card with its name, its favorite state and up to three item
 * previews. Each preview shows a price, time-sale colouring and a free-shipping label. bind fills
 * these views from a Shops.ShopInfo and wires each preview's click to the given callback, so one
 * holder can be reused for any shop. The three preview cards are looked up when the holder is
 * built, and the other views lazily on first use. tapArea and favoriteIcon are public; bind only
 * switches tracking on tapArea and sets the icon state, and sets no click listener on either.
 */
package jp.lorbeza.app.view.favorite

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.ClickTracker
import app.common.formatLong
import app.common.loadImage
import app.common.setBold
import app.common.setTextColorRes
import jp.lorbeza.app.R
import jp.lorbeza.app.view.customview.FavoriteAnimationView
import jp.lorbeza.usecase.data.Item
import jp.lorbeza.usecase.data.Shops

class ShopFavoriteViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Groups the child views of one preview card so bind can fill the cards by index.
     */
    private data class ItemCardViews(
        val container: ViewGroup,
        val image: ImageView,
        val price: TextView,
        val yen: TextView,
        val shipFreeLabel: TextView
    )

    val tapArea: ViewGroup by lazy { itemView.findViewById<ViewGroup>(R.id.shop_side) }
    private val shopName: TextView by lazy { itemView.findViewById<TextView>(R.id.shop_name) }
    val favoriteIcon: FavoriteAnimationView by lazy { itemView.findViewById<FavoriteAnimationView>(R.id.favorite_icon) }
    private val container: LinearLayout by lazy { itemView.findViewById<LinearLayout>(R.id.container) }
    private val noItemView: TextView by lazy { itemView.findViewById<TextView>(R.id.no_item_view) }
    /**
     * Built in the constructor, so item_card_1 to item_card_3 and their image, price, yen and
     * ship_free_label children must exist in the inflated layout, or construction throws.
     */
    private val cardViews: List<ItemCardViews> = listOf(
        R.id.item_card_1, R.id.item_card_2, R.id.item_card_3
    ).map { containerId ->
        val card = itemView.findViewById<ViewGroup>(containerId)
        ItemCardViews(
            container = card,
            image = card.findViewById(R.id.image),
            price = card.findViewById(R.id.price),
            yen = card.findViewById(R.id.yen),
            shipFreeLabel = card.findViewById(R.id.ship_free_label)
        )
    }

    fun bind(shopInfo: Shops.ShopInfo, onClickItem: (Shops.ShopInfo.ItemInfo) -> Unit) {
        shopName.text = shopInfo.shopName

        // The shop area is tracked as clickable only when shopUrl is non-null.
        if (shopInfo.shopUrl != null) {
            ClickTracker.enable(tapArea)
        } else {
            ClickTracker.disable(tapArea)
        }

        favoriteIcon.setFavorited(shopInfo.watchFlg)

        val items = shopInfo.itemInfo
        // A null or empty item list hides the whole preview row and shows the no-item message in
        // its place.
        if (items.isNullOrEmpty()) {
            container.visibility = View.GONE
            noItemView.visibility = View.VISIBLE
        } else {
            container.visibility = View.VISIBLE
            noItemView.visibility = View.GONE

            // Card index matches item index. With two items, cards 1 and 2 are filled and card 3
            // becomes INVISIBLE, which keeps its space so the filled cards stay where they are.
            // Items past the third are ignored.
            cardViews.forEachIndexed { index, views ->
                val item = items.getOrNull(index)
                if (item != null) {
                    views.container.visibility = View.VISIBLE
                    views.image.loadImage(item.imageUrl)
                    views.price.text = item.price.formatLong()
                    updateShipFreeLabel(views.shipFreeLabel, item)
                    // Time-sale items get red price and yen text and all others get black, which
                    // also resets a red colour left over from an earlier bind of this reused
                    // holder.
                    val colorResId = when {
                        item.isTimeSale -> R.color.color_price_red
                        else -> R.color.black
                    }
                    views.price.setTextColorRes(colorResId)
                    views.price.setBold(true)
                    views.yen.setTextColorRes(colorResId)
                    ClickTracker.enable(views.container)
                    views.container.setOnClickListener {
                        onClickItem(item)
                    }
                } else {
                    views.container.visibility = View.INVISIBLE
                    // Clears the listener so a hidden card no longer keeps a reference to a
                    // previous shop's item.
                    views.container.setOnClickListener(null)
                }
            }
        }
    }

    private fun updateShipFreeLabel(label: View, item: Shops.ShopInfo.ItemInfo) {
        // Counts as free shipping only when itemStatusInfo is non-null and contains
        // Item.STATUS.SIP_FREE; a null list counts as no free shipping.
        val hasFreeShip = item.itemStatusInfo?.contains(Item.STATUS.SIP_FREE) == true
        label.visibility = if (hasFreeShip) View.VISIBLE else View.GONE
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup) : ShopFavoriteViewHolder {
            return ShopFavoriteViewHolder(inflater.inflate(R.layout.item_favorite_shop_card, parent, false))
        }
    }
}
