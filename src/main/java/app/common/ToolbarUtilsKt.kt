/*
 * Sets a toolbar's minimum height and layout height to the orientation-dependent app-bar height.
 */
package app.common

import androidx.appcompat.widget.Toolbar

fun Toolbar.setToolbarHeight() {
    val toolbarHeight = this.context.getAppBarHeight()
    this.setMinimumHeight(toolbarHeight)
    this.layoutParams.height = toolbarHeight
}
