/*
 * Compound view with a label text and a row of chip labels in its footer layout, both inside a
 * data-binding layout. The binding is inflated and attached in init, so its views exist before any
 * setter runs. setChipLabels rebuilds the chip row on each call, while setLabel and
 * setOnClickListener act on the binding's text view and container.
 */
package jp.lorbeza.app.view.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.common.getLayoutInflater
import app.databinding.LinearTextBinding
import jp.lorbeza.app.R

class LabelGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var binding: LinearTextBinding

    init {
        binding = DataBindingUtil.inflate(
            getLayoutInflater(context),
            R.layout.layout_lorbeza_linear_text,
            this,
            true
        )
    }

    private fun createChipView(): TextView {
        // The chip is inflated against footerLayout to get its layout params but is not attached;
        // the caller adds it.
        return getLayoutInflater(context).inflate(R.layout.item_chip, binding.footerLayout, false) as TextView
    }

    private fun createChipViewForResource(textResId: Int): TextView {
        return createChipView().apply {
            text = resources.getString(textResId)
            setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.red
                )
            )
        }
    }

    /**
     * Clears the old chips first, so repeated calls replace the row rather than append to it. An
     * empty list shows one red fallback chip from textResId, and each null entry becomes that same
     * chip. For example, ["A", null] gives chip A and then the resource text.
     */
    fun setChipLabels(textResId: Int, textList: List<String?>) {
        binding.footerLayout.removeAllViews()
        if (textList.isEmpty()) {
            binding.footerLayout.addView(createChipViewForResource(textResId))
        } else {
            textList.forEach {
                val view =
                    if (it == null) {
                        createChipViewForResource(textResId)
                    } else {
                        createChipView().apply {
                            text = it
                        }
                    }
                binding.footerLayout.addView(view)
            }
        }
    }

    fun setLabel(text: String) {
        binding.textView.text = text
    }

    /**
     * Clicks are routed to the container inside the binding rather than to this FrameLayout.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        binding.container.setOnClickListener(listener)
    }
}
