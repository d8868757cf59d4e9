/*
 * Holds the cart row's action views: purchase, continue shopping, a digicon purchase-flow alert
 * and a delete control. Each is looked up lazily and left public so that code outside can wire it
 * up. bind only sets whether purchasing is possible.
 */
package jp.lorbeza.app.view.cart

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import jp.lorbeza.app.R
import jp.lorbeza.usecase.data.Cart

class CartButtonViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup) : CartButtonViewHolder {
            return CartButtonViewHolder(inflater.inflate(R.layout.cart_button_layout, parent, false))
        }
    }

    /**
     * Lazy lookup: findViewById runs on first access, and the holder keeps the view after that.
     */
    val purchaseButtonView by lazy {
        itemView.findViewById<AppCompatTextView>(R.id.fragment_cart_item_shipping_purchase_button)
    }

    val continueShoppingView by lazy {
        itemView.findViewById<AppCompatTextView>(R.id.fragment_cart_item_shipping_continue_shopping)
    }

    val alertDigiconPurchaseFlow by lazy {
        itemView.findViewById<AppCompatTextView>(R.id.fragment_cart_alert_digicon_purchase_flow)
    }

    val deleteShopCart by lazy {
        itemView.findViewById<RelativeLayout>(R.id.fragment_cart_item_shipping_delete)
    }

    /**
     * Enables the purchase button only when the cart's purchasableFlg is true; no other view is
     * changed on bind.
     */
    fun bind(cart: Cart.CartInfo) {
        purchaseButtonView.isEnabled = cart.purchasableFlg
    }
}
