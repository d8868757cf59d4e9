/*
 * Shows a titled group of option views in a FlexboxLayout and keeps the view count matched to the
 * option list. bindOption sets the title, trims extra children, then reuses the child at each
 * index or creates a new one, binds it and wires its click to the callback. Child lookups are
 * lazy, so they run only on first use after the children have been inflated.
 */
package jp.lorbeza.app.view.customview.itemdetail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView

import com.google.android.flexbox.FlexboxLayout

import app.common.getDensity

import jp.lorbeza.app.R
import jp.lorbeza.app.constant.StockViewStatus
import jp.lorbeza.app.data.Option
import jp.lorbeza.app.data.OptionValue

class OptionsListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Resolved on first access; used before inflation finishes, the lookup would find no view.
     */
    private val labelTitleTextView: AppCompatTextView by lazy { findViewById(R.id.labelTitleTextView) }

    private val optionsContainer: FlexboxLayout by lazy { findViewById(R.id.optionsContainer) }

    fun bindOption(
        data: Option,
        isItemSold: Boolean,
        selectedOptionIndex: Int,
        stockStatus: StockViewStatus?,
        onOptionClick: ((optionIndex: Int, valueIndex: Int) -> Unit)?
    ) {
        labelTitleTextView.text = data.name ?: context.getString(R.string.item_options)

        // Only removes views. For example, 5 children and 3 options removes the views at indices 3
        // and 4; missing ones are created in the loop.
        adjustOptionChildCount(data)

        // The view at the same index is reused when it is an OptionsView; otherwise a new one is
        // built and appended.
        data.options.forEachIndexed { index, optionValue ->
            val optionsView = optionsContainer.getChildAt(index) as? OptionsView
                ?: createOptionView(optionValue).also {
                    optionsContainer.addView(it)
                }
            optionsView.bind(optionValue, isItemSold, selectedOptionIndex, stockStatus)
            optionsView.setOnClickListener {
                onOptionClicked(onOptionClick, index, optionValue, it)
            }
        }
    }

    private fun adjustOptionChildCount(data: Option) {
        val optionSize = data.options.size
        val childCount = optionsContainer.childCount
        if (optionSize < childCount) {
            optionsContainer.removeViews(optionSize, childCount - optionSize)
        }
    }

    private fun onOptionClicked(
        listener: ((optionIndex: Int, valueIndex: Int) -> Unit)?,
        optionIndex: Int,
        data: OptionValue,
        view: View
    ) {
        // The second argument is the OptionValue's value field, not its position in the list.
        listener?.invoke(optionIndex, data.value)
    }

    private fun createOptionView(data: OptionValue): OptionsView {
        // The 8dp margin is converted with the screen density, so a density of 3 gives 24px on the
        // left and bottom.
        @Suppress("LocalVariableName")
        val MARGIN_DP = 8
        val layoutParams = FlexboxLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {   setMargins(
            (MARGIN_DP * getDensity(context)).toInt(),
            0,
            0,
            (MARGIN_DP * getDensity(context)).toInt()
        )  }

        // Inflated without a parent, so the Flexbox params are set here; the option name is kept
        // as the tag.
        val newItem = inflate(context, R.layout.inc_label_option, null) as OptionsView
        newItem.layoutParams = layoutParams
        newItem.tag = data.name
        return newItem
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        configureVertical()

    }


    private fun configureVertical() {
        // Orientation
        orientation = VERTICAL
    }
}
