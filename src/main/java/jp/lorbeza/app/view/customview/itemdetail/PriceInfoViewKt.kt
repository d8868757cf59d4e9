/*
 * Null-tolerant bindPriceInfo: null is ignored, otherwise the call is forwarded.
 */
package jp.lorbeza.app.view.customview.itemdetail

import jp.lorbeza.app.data.PriceInfo

fun PriceInfoView.bindPriceInfo(info: PriceInfo?) {
    info ?: return
    this.bindPriceInfo(info)
}
