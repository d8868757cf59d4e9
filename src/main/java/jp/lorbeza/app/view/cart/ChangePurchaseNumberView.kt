/*
 * A horizontal row that shows a purchase quantity. Tapping it opens a number picker, or a notice
 * dialog when maxValue is not above zero. Callers set the initial value, maximum and callback,
 * then call build(), which shows the value and enables clicks. A confirmed pick updates the text,
 * becomes the next initial value and is passed to the callback.
 */
package jp.lorbeza.app.view.cart

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import jp.lorbeza.app.R
import jp.lorbeza.app.view.dialog.ConfirmDialogFragment
import jp.lorbeza.app.view.fragment.NumberPickerDialogFragment

class ChangePurchaseNumberView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Shown by build() and used as the picker's start value; each confirmed pick replaces it.
     */
    private var initialValue: Int = 1
    /**
     * A value of zero or below makes a tap show the notice dialog instead of the picker.
     */
    private var maxValue: Int = 99
    private var callback: ((Int) -> Unit)? = null
    private val purchaseNumber: AppCompatTextView by lazy { findViewById(R.id.purchase_number) }

    /**
     * Example: with maxValue 5 and initialValue 2, the picker opens at 2 with 5 as its limit;
     * confirming 4 sets the text to 4, and the next tap opens at 4.
     */
    private fun onNumberClick(view: View) {
        if (maxValue > 0) {
            showDialog(initialValue, maxValue) { number ->
                purchaseNumber.text = number.toString()
                initialValue = number
                callback?.invoke(number)
            }
        } else {
            ConfirmDialogFragment.newNoticeInstance(context)
                .show((context as FragmentActivity).supportFragmentManager, "not_stock_dialog")
        }
    }

    private fun setupLayout() {
        orientation = HORIZONTAL
    }

    /**
     * The cast requires the host context to be a FragmentActivity. A pick that is not confirmed
     * leaves the view unchanged.
     */
    private fun showDialog(initialPage: Int, maxPage: Int, callback: ((Int) -> Unit)?) {
        val dialog = NumberPickerDialogFragment.newInstance(initialPage, maxPage)
        (context as FragmentActivity).supportFragmentManager.let {
            dialog.showWithListener(it, "item_number_dialog") { confirm, num ->
                if (confirm) callback?.invoke(num)
            }
        }
    }

    /**
     * Setter values reach the screen only through build(). Calling them afterwards changes later
     * dialogs but not the text already shown.
     */
    fun build() {
        purchaseNumber.text = initialValue.toString()
        setOnClickListener(this::onNumberClick)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        setupLayout()
    }

    fun setInitialValue(value: Int) {
        this.initialValue = value
    }
    fun setMaxValue(value: Int) {
        this.maxValue = value
    }

    fun getInitialValue(): Int = initialValue
    fun getMaxValue(): Int = maxValue

    fun getCallback(): ((Int) -> Unit)? = callback

    fun setCallback(callback: ((Int) -> Unit)?) {
        this.callback = callback
    }
}
