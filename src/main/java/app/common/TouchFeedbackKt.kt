package app.common

import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat

/** Shows the theme's pressed-state ripple over the view when enabled; removes it otherwise. */
fun setTouchFeedback(view: View, enabled: Boolean) {
    view.foreground = if (enabled) {
        val value = TypedValue()
        view.context.theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)
        ContextCompat.getDrawable(view.context, value.resourceId)
    } else {
        null
    }
}
