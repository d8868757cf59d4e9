/*
 * Extension that calls bindSaleInfo only when the detail data is non-null.
 */
package jp.lorbeza.app.view.customview.itemdetail

import jp.lorbeza.app.data.ItemDetailData

    fun SaleInfoView.bindSaleInfo(uiDetailData: ItemDetailData?) {
        uiDetailData?.let {
            bindSaleInfo(it)
        }
    }
