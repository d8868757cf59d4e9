/*
 * Extension that hands a possibly null lead time to the view's bind.
 */
package jp.lorbeza.app.view.customview

import jp.lorbeza.app.model.Item

fun DeliveryLeadtimeView.setDeliveryLeadtime(leadtime: Item.DeliveryLeadtime?) {
    bind(leadtime)
}
