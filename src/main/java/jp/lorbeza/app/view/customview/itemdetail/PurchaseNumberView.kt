/*
 * Holds the purchase quantity, shows it in a SelectNumberView and lets a tap open a number picker
 * dialog bounded by maxValue. Picker results and clampPurchaseNumber report changes through
 * onNumberChangeListener. setPurchaseNumber only stores and displays the clamped value, without
 * notifying the listener.
 */
package jp.lorbeza.app.view.customview.itemdetail

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import jp.lorbeza.app.R
import jp.lorbeza.app.view.customview.SelectNumberView
import jp.lorbeza.app.view.fragment.NumberPickerDialogFragment

class PurchaseNumberView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var onNumberChangeListener: ((Int) -> Unit)? = null
    /**
     * Setting it notifies onMaxValueChangeListener but does not clamp the current number;
     * clampPurchaseNumber does that.
     */
    var maxValue: Int = 99
        set(value) {
            field = value
            onMaxValueChangeListener?.invoke(value)
        }
    var onMaxValueChangeListener: ((Int) -> Unit)? = null
    private var purchaseNumber = 1

    private val selectPurchaseNumberView by lazy { findViewById<SelectNumberView>(R.id.selectPurchaseNumberView) }

    private fun showNumberDialog(number: Int, max: Int) {
        val numberPickerDialog =
            NumberPickerDialogFragment.newInstance(number, max)
        // Requires the view's context to be a FragmentActivity; any other context fails this cast.
        val activity = this.context as FragmentActivity
        val fragmentManager =  activity.supportFragmentManager
        numberPickerDialog.showWithListener(fragmentManager, "item_number_dialog") { ok, value ->
            if (ok) {
                selectPurchaseNumberView.text = value.toString()
                purchaseNumber = value
                onNumberChangeListener?.invoke(value)
            }
        }
    }

    fun showCurrentNumber() {
        selectPurchaseNumberView.text = purchaseNumber.toString()
        selectPurchaseNumberView.setOnClickListener {
            showNumberDialog(purchaseNumber, maxValue)
        }
    }

    fun clampPurchaseNumber() {
        // For example, number 5 with max 3 becomes 3 and the listener receives 3; otherwise only
        // the text is refreshed.
        if (purchaseNumber > maxValue) {
            purchaseNumber = maxValue
            onNumberChangeListener?.invoke(maxValue)
        }
        selectPurchaseNumberView.text = purchaseNumber.toString()
    }

    fun setPurchaseNumber(number: Int) {
        purchaseNumber = if (number > maxValue) maxValue else number
        selectPurchaseNumberView.text = purchaseNumber.toString()
    }

}
