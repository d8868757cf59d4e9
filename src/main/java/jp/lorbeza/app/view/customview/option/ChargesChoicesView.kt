/*
 * Shows charge choices as a vertical list with one inflated row per choice: a name, a formatted
 * price and a check box whose tag holds the choice. bindChoices reuses rows by index,
 * setCheckedIds restores check states by choice id, and a tap on a row or its box reports that
 * choice and its checked state through onSelectChoice.
 */
package jp.lorbeza.app.view.customview.option

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import app.common.formatInteger
import app.common.inflater
import jp.lorbeza.app.R
import jp.lorbeza.app.model.ItemOption
import jp.lorbeza.app.view.customview.LorbezaCheckBox

class ChargesChoicesView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0): LinearLayout(context, attrs, defStyle) {
    init {
        orientation = VERTICAL
    }

    fun bindChoices(choices: List<ItemOption.Charges.Choices>) {
        // Trims surplus rows from the end. Example: with 5 rows and 3 choices, the 2 rows at
        // indices 3 and 4 are removed and rows 0 to 2 are rebound.
        if (choices.size < childCount) {
            removeViews(choices.size, childCount - choices.size)
        }
        choices.forEachIndexed { index: Int, choice: ItemOption.Charges.Choices ->
            val v = getChildAt(index) ?: this.generateChoiceView()
            v.findViewById<AppCompatTextView>(R.id.name).text = choice.name
            v.findViewById<AppCompatTextView>(R.id.price).text = choice.price?.formatInteger()
            v.findViewById<LorbezaCheckBox>(R.id.check_box).tag = choice
        }
    }

    private fun generateChoiceView(): View {
        // Inside apply, addView resolves to this layout, so the new row is appended before
        // bindChoices fills it. With 2 rows and 4 choices, rows 2 and 3 are created here.
        return context.inflater.inflate(R.layout.choice_item, null, false).apply {
            setOnClickListener {
                performCheckClick(it)
            }

            findViewById<LorbezaCheckBox>(R.id.check_box).setOnClickListener {
                onChoiceCheckClicked(it)
            }

            addView(this)
        }
    }

    /**
     * Row taps go through the check box's performClick, so they reach onChoiceCheckClicked the
     * same way a direct box tap does.
     */
    private fun performCheckClick(it: View) {
        it.findViewById<LorbezaCheckBox>(R.id.check_box).performClick()
    }

    private fun onChoiceCheckClicked(it: View) {
        notifySelection(it as LorbezaCheckBox)
    }

    private fun notifySelection(check: LorbezaCheckBox) {
        val choice = check.tag as ItemOption.Charges.Choices
        onSelectChoice?.invoke(choice, check.isChecked)
    }

    fun setCheckedIds(ids: List<Int>?) {
        // The range includes childCount, where getChildAt returns null, so that extra index is
        // skipped. A null ids list unchecks every row.
        for (index in 0..childCount) {
            getChildAt(index)?.let {
                it.findViewById<LorbezaCheckBox>(R.id.check_box)?.let {  check ->
                    val choice = check.tag as ItemOption.Charges.Choices
                    check.isChecked = ids?.contains(choice.id) ?: false
                }
            }
        }
    }

    var onSelectChoice: ((choice: ItemOption.Charges.Choices, isChecked: Boolean) -> Unit)? = null
}
