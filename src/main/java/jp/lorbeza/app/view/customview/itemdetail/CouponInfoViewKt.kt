/*
 * CouponInfoView helpers that bind coupons and set an ItemDetailView handler, each skipped when
 * given null.
 */
package jp.lorbeza.app.view.customview.itemdetail

import jp.lorbeza.app.model.Item
import jp.lorbeza.app.view.activity.ItemDetailView

fun CouponInfoView.setCoupons(couponInfo: List<Item.CouponInfo>?) {
    if (couponInfo != null) {
        bindCouponInfo(couponInfo)
    }
}

fun CouponInfoView.setEventHandler(listener: ItemDetailView?) {
    listener?.let { setEventHandler(it) }
}
