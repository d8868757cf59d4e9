/*
 * Hands a non-null ItemDetailView to CombineShipNgView as its handler and ignores null.
 */
package jp.lorbeza.app.view.customview.itemdetail

import jp.lorbeza.app.view.activity.ItemDetailView

fun CombineShipNgView.setEventHandler(listener: ItemDetailView?) {
    listener?.let { setEventHandler(it) }
}
