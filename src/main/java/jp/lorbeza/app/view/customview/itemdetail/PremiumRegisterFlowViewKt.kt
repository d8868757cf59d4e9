/*
 * Forwards a possibly null register flow unchanged to bindFlow.
 */
package jp.lorbeza.app.view.customview.itemdetail

import jp.lorbeza.app.data.PremiumRegisterFlow

fun PremiumRegisterFlowView.setRegisterFlow(flow: PremiumRegisterFlow?) {
    bindFlow(flow)
}
