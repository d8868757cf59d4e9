/*
 * Inflates item_cart_space into a cart RecyclerView holder that binds no data and holds no state.
 */
package jp.lorbeza.app.view.cart

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jp.lorbeza.app.R

class CartSpaceViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    companion object {
        /** ViewHolder のインスタンス化 */
        fun create(inflater: LayoutInflater, parent: ViewGroup) : CartSpaceViewHolder {
            // attachToRoot is false because RecyclerView attaches the item view itself.
            val view = inflater.inflate(R.layout.item_cart_space, parent, false)
            return CartSpaceViewHolder(view)
        }
    }
}
