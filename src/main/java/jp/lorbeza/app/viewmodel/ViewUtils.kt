package jp.lorbeza.app.viewmodel

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

fun replaceContent(layout: FrameLayout, replacement: LinearLayout?) {
    // Afterwards the replacement is the layout's only child; the binding passes null while it has no view model.
    layout.removeAllViews()
    replacement?.let { layout.addView(it) }
}

fun setViewEnabled(view: View, enabled: Boolean) {
    view.isEnabled = enabled
}
