/*
 * Holds the header row of the shopping-history list, inflated from shopping_history_digital_label.
 * Its two link text views are public and looked up lazily on first access.
 */
package jp.lorbeza.app.view.home.tabs.shoppinghistory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import jp.lorbeza.app.R
import jp.lorbeza.app.view.recyclerview.GenericViewHolder

class ShoppingHistoryHeaderViewHolder(itemView: View) : GenericViewHolder(itemView) {
    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): ShoppingHistoryHeaderViewHolder {
            val view: View = inflater.inflate(R.layout.shopping_history_digital_label, parent, false)
            return ShoppingHistoryHeaderViewHolder(view)
        }
    }

    /**
     * No listeners or text are set here, so any behavior for these links has to be attached by the
     * code that uses this holder.
     */
    val digitalHistoryLink: AppCompatTextView by lazy { itemView.findViewById(R.id.digital_histories_Link) }
    val taxPaymentHometownLink: AppCompatTextView by lazy { itemView.findViewById(R.id.tax_payment_hometown_link) }
}
