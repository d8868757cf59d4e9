/*
 * Draws a balloon-shaped label that switches between two looks: a linked-button style with a
 * visible arrow icon and a plain, centered style. The constructor inflates the layout into itself
 * first and only then reads the XML attributes, so the lazily looked-up child views resolve
 * against the inflated children. Setting asLinkedButton restyles the background, the arrow colors
 * and the label, and reading it back reports whether the arrow icon is visible.
 */
package jp.lorbeza.app.view.home.roulette

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import jp.lorbeza.app.R

class RouletteBalloonTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The lazy lookup defers findViewById until first use, which comes after the inflate call in
     * init.
     */
    private val label by lazy { findViewById<TextView>(R.id.button_text) }
    private val linkArrow by lazy { findViewById<AppCompatImageView>(R.id.link_arrow) }
    private val balloonBox by lazy { findViewById<RelativeLayout>(R.id.balloon_box) }
    private val balloonArrowInside by lazy { findViewById<TextView>(R.id.balloon_arrow_inside) }
    private val balloonArrowOutside by lazy { findViewById<TextView>(R.id.balloon_arrow_outside) }

    init {
        inflate(context, R.layout.roulette_balloon_text_view, this)
        with(context.obtainStyledAttributes(attrs, R.styleable.RouletteBalloonTextView)) {
            getText(R.styleable.RouletteBalloonTextView_labelText)?.let { label.text = it }
            // The attribute is read as text, and only the exact string "true" turns on the linked
            // style. Any other value applies the plain style, and an absent attribute leaves the
            // layout's own defaults untouched.
            getText(R.styleable.RouletteBalloonTextView_asLinkedButton)?.let {
                asLinkedButton = it == "true"
            }
        }
    }

    var labelText: CharSequence
        get() = label.text
        set(value) {
            label.text = value
        }

    /**
     * There is no backing field: the state lives in the arrow icon's visibility, so the getter
     * always matches the last style applied.
     */
    var asLinkedButton: Boolean
        get() = linkArrow.visibility == View.VISIBLE
        set(value) {
            if (value) applyLinkedButtonStyle() else applyPlainStyle()
        }

    private fun applyLinkedButtonStyle() {
        linkArrow.visibility = View.VISIBLE
        balloonBox.background = ContextCompat.getDrawable(context, R.drawable.roulette_balloon_button)
        val arrowColor = context.getColor(R.color.text_lp_body)
        balloonArrowInside.setTextColor(arrowColor)
        balloonArrowOutside.setTextColor(arrowColor)
        label.setTextColor(context.getColor(R.color.white))
        label.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
    }

    private fun applyPlainStyle() {
        linkArrow.visibility = View.GONE
        balloonBox.background = ContextCompat.getDrawable(context, R.drawable.roulette_balloon)
        balloonArrowInside.setTextColor(context.getColor(R.color.black))
        balloonArrowOutside.setTextColor(context.getColor(R.color.light_gray1))
        label.setTextColor(context.getColor(R.color.text_body))
        label.textAlignment = View.TEXT_ALIGNMENT_CENTER
    }
}
