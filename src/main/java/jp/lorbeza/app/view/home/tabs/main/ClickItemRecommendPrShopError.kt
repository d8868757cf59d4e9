/*
 * Internal error callback; the Throwable is neither used, logged nor rethrown.
 */
package jp.lorbeza.app.view.home.tabs.main

internal object ClickItemRecommendPrShopError : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
    }
}
