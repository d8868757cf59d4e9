/*
 * Handles the points tap in the premium modal. It logs the tap, opens the point entry URL in a web
 * view and then dismisses the dialog.
 */
package jp.lorbeza.app.view.activity

import jp.lorbeza.app.model.PremiumModal
import jp.lorbeza.app.util.EventTracker
import jp.lorbeza.app.view.fragment.RealPricePremiumModalDialog

internal class OpenPointPageAction(
    private val premiumModal: PremiumModal,
    private val activity: ItemDetailActivity,
    private val dialog: RealPricePremiumModalDialog
) : () -> Unit {
    override fun invoke() {
        EventTracker.ActionEventLogger.logSp3taroTap()
        WebViewActivity.Launcher.startWebView(
                activity,
                premiumModal.point!!.santaro!!.entryUrl
        )
        dialog.dismiss()
    }
}
