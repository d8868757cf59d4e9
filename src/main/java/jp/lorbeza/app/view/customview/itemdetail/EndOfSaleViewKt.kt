/*
 * Binds purchase info to EndOfSaleView, or hides the view with GONE when none is given.
 */
package jp.lorbeza.app.view.customview.itemdetail

import android.view.View

import jp.lorbeza.app.model.Item

fun EndOfSaleView.bindPurchaseInfo(purchaseInfo: Item.PurchaseInfo?) {
    if (purchaseInfo != null) {
        bindPurchaseInfo(purchaseInfo)
    } else {
        visibility = View.GONE
    }
}
