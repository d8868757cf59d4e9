/*
 * Renders one option value as a selectable cell. bind writes the option name, may show a stock
 * label whose rule depends on the stock view status, then sets colours, background and the enabled
 * flag from the option's state. The two child text views are looked up lazily, so bind must run
 * only after the cell's children have been inflated. Nothing is reset between calls except what
 * bind itself writes, so a reused cell can keep values from an earlier bind.
 */
package jp.lorbeza.app.view.customview.itemdetail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import jp.lorbeza.app.R
import jp.lorbeza.app.constant.OptionValueState
import jp.lorbeza.app.constant.StockViewStatus
import jp.lorbeza.app.data.OptionValue

/**
 * 商品詳細画面（仮）のオプション単位のViewをバインドする
 */
class OptionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {

    /**
     * Each lookup runs once, on first access, and the result is cached for the life of the view.
     */
    private val name by lazy { findViewById<AppCompatTextView>(R.id.option_name) }
    private val stockState by lazy { findViewById<AppCompatTextView>(R.id.item_order_stock_state) }

    fun bind(optionInfo: OptionValue, showStock: Boolean, threshold: Int, status: StockViewStatus?) {
        name.text = optionInfo.name
        // When showStock is false the stock label's visibility and text are left as an earlier
        // bind set them.
        if (showStock) {
            when (status) {
                StockViewStatus.S -> {
                    // A stock of zero or below hides the label, and any positive count is shown
                    // through the formatted string.
                    if (optionInfo.stock > 0) {
                        stockState.visibility = View.VISIBLE
                        stockState.text = resources.getString(R.string.item_status_stock, optionInfo.stock)
                    } else {
                        stockState.visibility = View.GONE
                    }
                }
                StockViewStatus.A -> {
                    // With threshold 5, stock 3 shows the label, while stock 0 and stock 5 hide
                    // it. A negative nonzero stock below the threshold also shows it.
                    if (optionInfo.stock != 0 && optionInfo.stock < threshold) {
                        stockState.visibility = View.VISIBLE
                        stockState.text = resources.getString(R.string.item_status_threshold)
                    } else {
                        stockState.visibility = View.GONE
                    }
                }
                else -> stockState.visibility = View.GONE
            }
        }
        when (optionInfo.state) {
            OptionValueState.NORMAL -> {
                name.setTextColor(ContextCompat.getColor(context, R.color.colorTextUnselectedOption))
                setBackgroundResource(R.drawable.shape_rectangle_white_solid)
                stockState.setTextColor(ContextCompat.getColor(context, R.color.colorTextUnselectedOptionStock))
                // Enabled is set back to true here so that a cell an earlier bind disabled becomes
                // usable again.
                this.isEnabled = true
            }
            OptionValueState.SELECTED -> {
                name.setTextColor(ContextCompat.getColor(context, android.R.color.white))
                setBackgroundResource(R.drawable.shape_rectangle_blue_solid)
                stockState.setTextColor(ContextCompat.getColor(context, android.R.color.white))
                this.isEnabled = true
            }
            // The stock label's text colour is not set in this branch, so it keeps the colour from
            // the previous bind.
            OptionValueState.DISABLE -> {
                name.setTextColor(ContextCompat.getColor(context, android.R.color.white))
                setBackgroundResource(R.drawable.shape_rectangle_gray_solid)
                this.isEnabled = false
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
    }
}
