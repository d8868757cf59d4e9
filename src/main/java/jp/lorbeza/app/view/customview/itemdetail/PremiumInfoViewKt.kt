/*
 * Binds item detail data to a PremiumInfoView, or clears the view when the data is null.
 */
package jp.lorbeza.app.view.customview.itemdetail

import jp.lorbeza.app.data.ItemDetailData

fun PremiumInfoView.setPremiumInfo(data: ItemDetailData?) {
    data?.let { bind(it) } ?: clear()
}

fun PremiumInfoView.setPremiumInfoWithFlag(data: ItemDetailData?,
                                           isRowLayout: Boolean) {
    data?.let { bind(it, isRowLayout) } ?: clear()
}
