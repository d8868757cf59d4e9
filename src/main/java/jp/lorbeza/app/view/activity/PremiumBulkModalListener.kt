/*
 * Routes the non-premium bulk modal's three actions. Primary opens this shop's search results with
 * premium on, secondary opens the premium detail link, and dismissal opens the premium button URL
 * for a result. Each first logs a tap with the item id.
 */
package jp.lorbeza.app.view.activity

import jp.lorbeza.app.model.Item
import jp.lorbeza.app.model.SearchItem
import jp.lorbeza.app.util.EventTracker
import jp.lorbeza.app.view.fragment.FragmentActionListener

internal class PremiumBulkModalListener(
    private val itemId: Long,
    private val activity: ItemDetailActivity,
    private val shopInfo: SearchItem.ShopInfo,
    private val detailInfo: Item.NonPremiumBulkModalDetailInfo
) : FragmentActionListener {
    override fun onPrimaryAction() {
        EventTracker.ActionEventLogger.logAddonModalTapType0(itemId)
        SearchItemResultActivity.Launcher.launchWithShopPremium(
                activity,
                shopInfo,
                isPremium = true
        )
    }

    override fun onSecondaryAction() {
        EventTracker.ActionEventLogger.logAddonModalTapType2(itemId)
        WebViewActivity.Launcher.startWebView(activity, detailInfo.premiumDetailLink)
    }

    override fun onDismiss() {
        // Dismissal is logged as type 1, between primary's type 0 and secondary's type 2.
        EventTracker.ActionEventLogger.logAddonModalTapType1(itemId)
        // 802 is handed to startWebViewForResult together with the button URL.
        WebViewActivity.Launcher.startWebViewForResult(activity, 802, detailInfo.premiumButtonUrl)
    }
}
