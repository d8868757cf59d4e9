/*
 * IconButton helpers that pass checked/enabled state and count text to its own methods.
 */
package jp.lorbeza.app.view.customview.itemdetail

fun IconButton.updateState(checked: Boolean, enabled: Boolean) {
    updateState(checked, enabled)
}

fun IconButton.setCountText(text: String?) {
    setButtonText(text)
}
