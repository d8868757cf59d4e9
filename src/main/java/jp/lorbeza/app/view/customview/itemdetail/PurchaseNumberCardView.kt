/*
 * Wraps a PurchaseNumberView in a card inflated through data binding at construction, passing the
 * maximum and the selected number through to it.
 */
package jp.lorbeza.app.view.customview.itemdetail

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import app.databinding.PurchaseBindingBase
import app.common.inflater
import jp.lorbeza.app.R

class PurchaseNumberCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    private var binding: PurchaseBindingBase =
        DataBindingUtil.inflate(context.inflater, R.layout.card_purchase_number, this, true)

    var maxValue: Int
        get() = binding.purchaseNumberView.maxValue
        set(value) {
            binding.purchaseNumberView.maxValue = value
        }

    /**
     * Sets the maximum first so the reset to 1 is clamped against the new limit, then attaches the
     * listener and shows the number with its tap handler.
     */
    fun setup(max: Int, listener: ((Int) -> Unit)?) {
        maxValue = max
        binding.purchaseNumberView.run {
            setPurchaseNumber(1)
            onNumberChangeListener = listener
            showCurrentNumber()
        }
    }

    fun setNumber(number: Int) {
        binding.purchaseNumberView.setPurchaseNumber(number)
    }

}
