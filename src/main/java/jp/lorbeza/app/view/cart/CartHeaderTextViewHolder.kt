/*
 * Inflates the cart header row and gives lazy access to its notes text and hometown tax payment
 * text. No binding is done here, so callers set their contents.
 */
package jp.lorbeza.app.view.cart

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jp.lorbeza.app.R

class CartHeaderTextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): CartHeaderTextViewHolder {
            return CartHeaderTextViewHolder(inflater.inflate(R.layout.item_cart_header, parent, false))
        }
    }

    val notes by lazy {
        itemView.findViewById<TextView>(R.id.fragment_cart_notes)
    }

    val cartTaxPaymentHometown by lazy {
        itemView.findViewById<TextView>(R.id.cart_tax_payment_hometown)
    }
}
