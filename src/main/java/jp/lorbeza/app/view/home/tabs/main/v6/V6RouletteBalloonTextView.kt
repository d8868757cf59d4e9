/*
 * A balloon-shaped label with two styles. The linked style shows an arrow, uses the link color and
 * centers text vertically; the plain style hides the arrow, uses black text and centers it fully.
 * The layout is inflated in init, and then the XML attributes set the label text and pick a style.
 * The asLinkedButton property both applies a style and reports the current one from the arrow's
 * visibility.
 */
package jp.lorbeza.app.view.home.tabs.main.v6

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import jp.lorbeza.app.R

class V6RouletteBalloonTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {


    /**
     * These views are resolved lazily, so the lookups must not run before the layout is inflated
     * in init.
     */
    private val label: TextView by lazy { findViewById(R.id.balloon_text_label) }
    private val linkArrow: AppCompatImageView by lazy { findViewById(R.id.balloon_link_arrow) }
    private val balloonBox: RelativeLayout by lazy { findViewById(R.id.balloon_box) }

    init {
        inflate(context, R.layout.v6_roulette_balloon_text_view, this)
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(
            attrs,
            R.styleable.RouletteBalloonTextView
        )
        // If the labelText attribute is missing, the text from the layout is kept.
        ta.getText(R.styleable.RouletteBalloonTextView_labelText)?.let {
            label.text = it
        }
        ta.getText(R.styleable.RouletteBalloonTextView_asLinkedButton)?.let {
            // Only the text "true" selects the linked style; any other value selects plain, and an
            // absent attribute applies neither.
            asLinkedButton = it == "true"
        }
        ta.recycle()
    }

    fun setLabelText(value: CharSequence) {
        label.text = value
    }

    fun getLabelText(): CharSequence {
        return label.text
    }

    /**
     * true = 矢印付きのリンクボタン風
     * false = プレーンテキスト
     */
    var asLinkedButton: Boolean
        get() = linkArrow.visibility == View.VISIBLE
        set(value) {
            if (value) applyLinkedStyle() else applyPlainStyle()
        }

    private fun applyLinkedStyle() {
        linkArrow.visibility = View.VISIBLE
        balloonBox.background = ContextCompat.getDrawable(context, R.drawable.bg_balloon_text_linked)
        label.setTextColor(context.getColor(R.color.design_v6_link_text_color))
        label.gravity = Gravity.CENTER_VERTICAL
    }

    private fun applyPlainStyle() {
        linkArrow.visibility = View.GONE
        balloonBox.background = ContextCompat.getDrawable(context, R.drawable.bg_balloon_text_plain)
        label.setTextColor(context.getColor(R.color.design_v6_black))
        label.gravity = Gravity.CENTER
    }
}
