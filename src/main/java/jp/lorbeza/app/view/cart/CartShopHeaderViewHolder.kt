/*
 * Binds a shop header row with the shop name, a formatted item count and two optional warning
 * texts, each shown only when non-empty. An error border shows whenever at least one warning is
 * present. Each bind sets visibility in both branches, so a reused holder does not carry warnings
 * over.
 */
package jp.lorbeza.app.view.cart

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jp.lorbeza.app.R

class CartShopHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): CartShopHeaderViewHolder {
            inflater.inflate(R.layout.cart_shop_header_layout, parent, false)
                .let {
                    return CartShopHeaderViewHolder(it)
                }
        }
    }

    /**
     * Looked up on first access; the cast throws if the id is missing.
     */
    private val shopNameView: TextView by lazy {
        itemView.findViewById(R.id.shopNameView) as TextView
    }
    private val itemCountView: TextView by lazy {
        itemView.findViewById(R.id.itemCountView) as TextView
    }
    private val cartPurchaseDisableReason: TextView by lazy {
        itemView.findViewById(R.id.cartPurchaseDisableReason) as TextView
    }
    private val premiumNotApplyAlertMessage: TextView by lazy {
        itemView.findViewById(R.id.premiumNotApplyAlertMessage) as TextView
    }
    private val cartErrorBorder: View by lazy {
        itemView.findViewById(R.id.cartErrorBorder) as View
    }

    fun bindHeader(data: CartAdapter.ShopHeader) {
        shopNameView.text = data.shopName
        // itemCount fills the format argument of the string resource, e.g. 3 gives that resource's
        // text with 3 substituted.
        itemCountView.text = itemView.context.getString(R.string.cart_shop_item_count, data.itemCount)
        // Both null and "" hide the reason.
        if (!data.cartPurchaseDisableReason.isNullOrEmpty()) {
            cartPurchaseDisableReason.text = data.cartPurchaseDisableReason
            cartPurchaseDisableReason.visibility = View.VISIBLE
        } else {
            cartPurchaseDisableReason.visibility = View.GONE
        }
        if (!data.premiumNotApplyAlertMessage.isNullOrEmpty()) {
            premiumNotApplyAlertMessage.text = data.premiumNotApplyAlertMessage
            premiumNotApplyAlertMessage.visibility = View.VISIBLE
        } else {
            premiumNotApplyAlertMessage.visibility = View.GONE
        }
        // Border is GONE only when both messages are null or empty; e.g. a disable reason alone
        // makes it visible.
        if (data.premiumNotApplyAlertMessage.isNullOrEmpty() && data.cartPurchaseDisableReason.isNullOrEmpty()) {
            cartErrorBorder.visibility = View.GONE
        } else {
            cartErrorBorder.visibility = View.VISIBLE
        }
    }
}
