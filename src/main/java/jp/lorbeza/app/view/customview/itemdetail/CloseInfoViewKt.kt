/*
 * Extension helpers that hand nullable values to CloseInfoView's return-button listener setter and
 * its close-info display.
 */
package jp.lorbeza.app.view.customview.itemdetail

import android.view.View

import jp.lorbeza.app.data.ShopCloseInfo

fun CloseInfoView.setReturnButtonClickListener(listener: View.OnClickListener?) {
    this.setReturnButtonClickListener(listener)
}

fun CloseInfoView.setCloseInfo(shopCloseInfo: ShopCloseInfo?) {
    this.showCloseInfo(shopCloseInfo)
}
