/*
 * OptionsSelectMenuView helpers: the listener and options info are applied only when non-null, and
 * a Boolean chooses between show() and hide().
 */
package jp.lorbeza.app.view.customview.itemdetail

import jp.lorbeza.app.data.OptionsSelectInfo
import jp.lorbeza.app.view.activity.ItemDetailView

fun OptionsSelectMenuView.setListener(listener: ItemDetailView?) {
    listener?.let { setListener(it) }
}

fun OptionsSelectMenuView.setOptionsInfo(optionsInfo: OptionsSelectInfo?) {
    optionsInfo?.let { bind(it) }
}

fun OptionsSelectMenuView.setExpanded(show: Boolean) {
    if (show) {
        show()
    } else {
        hide()
    }
}
