/*
 * Extension setter that forwards a shop list to addShops, so each call appends cells.
 */
package jp.lorbeza.app.view.customview.program

import jp.lorbeza.usecase.data.ListItem

fun ProgramShopView.setShops(it: List<ListItem.Shop>?) {
    this.addShops(it)
}
