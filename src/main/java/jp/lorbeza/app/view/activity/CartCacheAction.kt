/*
 * Stores the item detail screen's current cart count in the disk cache, then shows that same count
 * on the navigation button's badge, so the cached value and the badge always match.
 */
package jp.lorbeza.app.view.activity

import java.util.concurrent.TimeUnit
import jp.lorbeza.app.view.customview.LorbezaNaviFAB
import jp.lorbeza.usecase.cache.DiskCache

internal class CartCacheAction(
    private val activity: ItemDetailActivity,
    private val fab: LorbezaNaviFAB
) : () -> Unit {
    override fun invoke() {
        // Caches the cart count for one hour
        activity.diskCache.put(DiskCache.DiskCacheKey.CART_DISK_CACHE_KEY,
                activity.viewModel.cartCount,
                3600000L,
                TimeUnit.MILLISECONDS)
        fab.setBadgeCount(activity.viewModel.cartCount)
    }
}
