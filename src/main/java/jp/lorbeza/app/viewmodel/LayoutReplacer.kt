/*
 * Swaps out a FrameLayout's children so the given layout becomes its only child.
 */
package jp.lorbeza.app.viewmodel

import android.widget.FrameLayout
import android.widget.LinearLayout

fun replaceLayout(layout: FrameLayout, replacement: LinearLayout) {
    layout.removeAllViews()
    layout.addView(replacement)
}
