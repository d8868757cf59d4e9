/*
 * Hands nullable item detail data to ExchangePointsView's bindPointExchange.
 */
package jp.lorbeza.app.view.customview.itemdetail

import jp.lorbeza.app.data.ItemDetailData

fun ExchangePointsView.setItemDetail(item: ItemDetailData?) {
    bindPointExchange(item)
}
