/*
 * A clickable button made of an animated icon and a label, set up from XML attributes. The
 * three-argument constructor reads the styleable values into fields before inflation; the
 * one-argument constructor skips this and keeps the defaults. onFinishInflate then inflates the
 * layout, shows the inactive state, applies the background and sizes the icon from the dp fields.
 * updateState switches the icon between active and inactive, with or without animation.
 */
package jp.lorbeza.app.view.customview.itemdetail

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import app.common.getDensity
import app.common.getDrawableCompat
import jp.lorbeza.app.R
import jp.lorbeza.app.view.customview.FavoriteAnimationView

class IconButton : LinearLayout {

    private val buttonIcon: FavoriteAnimationView by lazy { findViewById<FavoriteAnimationView>(R.id.buttonIcon) }
    private val buttonText: AppCompatTextView by lazy { findViewById<AppCompatTextView>(R.id.buttonText) }
    private val root: ConstraintLayout by lazy { findViewById<ConstraintLayout>(R.id.root) }

    private var activeIcon: Drawable? = null
    private var inactiveIcon: Drawable? = null
    private var label: String? = null

    /**
     * When true, no background is set from this class; when false, the selector drawable is
     * applied to root.
     */
    private var useDefaultBackground = true
    private var iconWidthDp: Float = 48.0f
    private var iconHeightDp: Float = 48.0f

    constructor(context: Context) : super(context)

    /**
     * Delegates with defStyleAttr 0, so attributes still go through readAttributes.
     */
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        if (attributeSet != null) {
            readAttributes(attributeSet, defStyleAttr)
        }
    }

    private fun applyBackground() {
        if (!useDefaultBackground) {
            setRootBackground()
        }
    }

    private fun setRootBackground() {
        root.background =
            ResourcesCompat.getDrawable(resources, R.drawable.selector_icon_button, null)
    }

    private fun readAttributes(attributeSet: AttributeSet, defStyleAttr: Int) {
        val styledAttributes = context.obtainStyledAttributes(
            attributeSet,
            R.styleable.IconButton,
            defStyleAttr,
            0
        )
        // The numbers are positions in the R.styleable.IconButton array. Each field is set only
        // when the attribute is present, so absent ones keep their declared defaults.
        if (styledAttributes.hasValue(2)) {
            label = styledAttributes.getString(2)
        }

        if (styledAttributes.hasValue(0)) {
            // The fallback resource id 0 is only used if hasValue is true and the value is not a
            // resource.
            val resId = styledAttributes.getResourceId(0, 0)
            activeIcon = context.getDrawableCompat(resId)
        }

        if (styledAttributes.hasValue(1)) {
            val resId = styledAttributes.getResourceId(1, 0)
            inactiveIcon = context.getDrawableCompat(resId)
        }

        if (styledAttributes.hasValue(5)) {
            useDefaultBackground =
                styledAttributes.getBoolean(5, true)
        }

        if (styledAttributes.hasValue(3)) {
            // Icon sizes are read as plain floats in dp and converted to pixels in
            // onFinishInflate.
            iconHeightDp = styledAttributes.getFloat(3, 48f)
        }

        if (styledAttributes.hasValue(4)) {
            iconWidthDp = styledAttributes.getFloat(4, 48f)
        }

        // The TypedArray must be recycled after reading; no attribute may be read past this point.
        styledAttributes.recycle()
    }

    fun updateState(active: Boolean, animate: Boolean) {
        // A null label leaves whatever text the layout already has.
        label?.let { text -> buttonText.text = text }

        if (animate) {
            buttonIcon.animateFavorite(active)
        } else {
            buttonIcon.setFavorited(active)
        }
    }

    /**
     * A null argument is ignored, so the text and label stay unchanged.
     */
    fun setButtonText(text: String?) {
        text?.also {
            buttonText.text = text
            label = text
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        View.inflate(context, R.layout.icon_button_layout, this)
        // Must come after inflation, because buttonIcon and buttonText are lazy lookups into the
        // inflated layout.
        updateState(false, false)
        applyBackground()
        buttonIcon.layoutParams.apply {
            // Converts dp to pixels and truncates the result; for example, 48 dp at density 3.0
            // gives 144 px.
            width = (iconWidthDp * context.getDensity()).toInt()
            height = (iconHeightDp * context.getDensity()).toInt()
        }
    }
}
