package jp.lorbeza.app.view.activity

import jp.lorbeza.app.model.SearchItem
import jp.lorbeza.app.util.EventTracker
import jp.lorbeza.app.view.fragment.ActionListener

/**
 * Single-action listener that logs the tap with the item id, then opens search results for the
 * given shop with isPremium set to true.
 */
internal class SearchResultListener(
    private val itemId: Long,
    private val activity: ItemDetailActivity,
    private val shopInfo: SearchItem.ShopInfo
) : ActionListener {
    override fun onAction() {
        EventTracker.ActionEventLogger.logSpAddonModalTap(itemId)
        SearchItemResultActivity.launchWithShopPremium(
                activity,
                shopInfo,
                isPremium = true
        )
    }
}
