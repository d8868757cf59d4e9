/*
 * Binds the cart's total row from a CartAdapter.Price: the item count goes into the label's format
 * string, the total is written through setFormattedPrice, and issuePoint fills the points message.
 * Factory.create inflates the layout with attachToRoot false, since RecyclerView attaches the view
 * itself.
 */
package jp.lorbeza.app.view.cart

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.common.setFormattedPrice
import jp.lorbeza.app.R

class CartSumPriceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val totalPriceLabelView: AppCompatTextView by lazy { itemView.findViewById<AppCompatTextView>(R.id.total_price_label) }
    private val totalPriceView: AppCompatTextView by lazy { itemView.findViewById<AppCompatTextView>(R.id.total_price) }
    private val pointView: AppCompatTextView by lazy { itemView.findViewById<AppCompatTextView>(R.id.point_view) }

    companion object Factory {

        fun create(inflater: LayoutInflater, parent: ViewGroup): CartSumPriceViewHolder {
            val view = inflater.inflate(R.layout.view_cart_payment_sum_price_layout, parent, false)
            return CartSumPriceViewHolder(view)
        }
    }

    /**
     * All three views are overwritten on each call, so nothing from a recycled item survives.
     */
    fun bind(price: CartAdapter.Price) {

        totalPriceLabelView.text = itemView.context.getString(R.string.cart_total_product_price, price.itemCount)

        totalPriceView.setFormattedPrice(price.totalPrice)

        pointView.text = itemView.context.getString(R.string.cart_issue_point_message, price.issuePoint)
    }
}
