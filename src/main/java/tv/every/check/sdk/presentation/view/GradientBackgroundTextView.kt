/*
 * Draws white text on a rounded left-to-right gradient background, set once at construction.
 */
package tv.every.check.sdk.presentation.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The "LIVE" label: white text on a rounded left-to-right gradient.
 */
class GradientBackgroundTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        setTextColor(Color.WHITE)
        // cornerRadius is in pixels, so 4 is scaled by display density: at density 3.0 the corners
        // get a 12-pixel radius.
        background = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(Color.parseColor("#FF3D6A"), Color.parseColor("#FF8A3D"))
        ).apply { cornerRadius = 4 * resources.displayMetrics.density }
    }
}
