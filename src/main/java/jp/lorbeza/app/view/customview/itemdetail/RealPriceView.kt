/*
 * Shows one formatted price and decides from outside whether it appears. The static update hides
 * the view first, keeps it hidden for the status "ALREADY", and shows and fills it only when the
 * flag is true, a null flag counting as false.
 */
package jp.lorbeza.app.view.customview.itemdetail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.common.formatLong
import jp.lorbeza.app.R

class RealPriceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.view_real_price, this)
    }

    fun setPrice(itemPrice: Long?) {
        // A null price leaves whatever text the price field already held, even though update may
        // still make the view visible.
        itemPrice?.let { price ->
            findViewById<TextView>(R.id.price_real)?.text =
                context.getString(R.string.single_price_format, price.formatLong())
        }
    }

    companion object {

        @JvmStatic
        fun update(
            view: RealPriceView,
            itemPrice: Long?,
            showRealPriceView: Boolean?,
            souldOutStatus: String?
        ) {
            view.visibility = View.GONE
            if (souldOutStatus == "ALREADY") return // 予約販売売り切れ
            if (showRealPriceView ?: false) {
                view.visibility = View.VISIBLE
                view.setPrice(itemPrice)
            }
        }
    }
}
