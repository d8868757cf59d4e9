/*
 * Builds web and in-app URLs for cart and purchase flows using Android's Uri.Builder. Each cart
 * builder starts from the ksc3 path under ServerConfig's base URL. It appends query parameters in
 * a fixed order: one indexed pair per cart item, an optional h_token, a key named by the cart code
 * followed by shop, item-count and cart-id values, and finally the ChannelEventManager ids.
 * buildPurchaseUrl only adds those channel ids to a given URL. toAppUri moves a web Uri onto the
 * configured host, lets DeepLinkHandler classify it, and maps the result to an app-scheme Uri.
 */
package jp.lorbeza.app.util

import android.net.Uri
import app.links.ServerConfig
import deeplink.DeepLinkRoute
import jp.lorbeza.app.constant.IntentAction
import jp.lorbeza.usecase.data.Cart

object CartLinkBuilder {

    /**
     * Adds every key/value pair from ChannelEventManager.getIds() as a query parameter; each
     * public builder calls this last, so channel ids follow all other parameters.
     */
    private fun appendChannelParams(
        wbUriBuilder: Uri.Builder
    ) {
        ChannelEventManager.getIds().forEach {
            wbUriBuilder.appendQueryParameter(it.key, it.value)
        }
    }

    private fun appendCartItemParams(
        wbUriBuilder: Uri.Builder,
        itemList: List<Cart.CartInfo.ItemInfo>
    ) {
        // Items are written by list position, so two items give ci.0, num.0, ci.1, num.1, carrying
        // cart item id and quantity; an empty list adds nothing.
        itemList.forEachIndexed { index, item ->
            wbUriBuilder.appendQueryParameter("ci.$index", item.cartItemId.toString())
                .appendQueryParameter("num.$index", item.num.toString())
        }
    }

    private fun appendCartParams(
        wbUriBuilder: Uri.Builder,
        cartCode: String,
        cartInfo: Cart.CartInfo
    ) {
        // The cart code becomes a key with an empty value, so cartx_kau appears as cartx_kau= in
        // the query, before shop, cin and sc taken from cartInfo.
        wbUriBuilder.appendQueryParameter(cartCode, "")
            .appendQueryParameter("shop", cartInfo.exhibiterId.toString())
            .appendQueryParameter("cin", cartInfo.itemCount.toString())
            .appendQueryParameter("sc", cartInfo.cartId.toString())
    }

    /**
     * Shared ksc3 base; buildCartKauUrl uses this helper, while the other cart builders spell out
     * the same path inline.
     */
    private fun getKscBaseUri() = Uri.parse("${ServerConfig.getBaseUrl()}/bep/m/ksc3")

    fun buildPurchaseUrl(
        purchaseUrl: String
    ): String {
        val wbUriBuilder = Uri.parse(purchaseUrl).buildUpon()
        appendChannelParams(wbUriBuilder)
        return wbUriBuilder.build().toString()
    }

    /**
     * Produces the same query as buildCartAuBuyUrl, with cartx_aubuy as the cart code.
     */
    fun buildCartUrl(cartInfo: Cart.CartInfo, hToken: String?): String {
        val wbUriBuilder = Uri.parse("${ServerConfig.getBaseUrl()}/bep/m/ksc3").buildUpon()
        appendCartItemParams(wbUriBuilder, cartInfo.itemInfo)
        // h_token is added only when a token is given; a null token just leaves it out and keeps
        // the other parameters in the same order.
        hToken?.let { wbUriBuilder.appendQueryParameter("h_token", it) }
        appendCartParams(wbUriBuilder, "cartx_aubuy", cartInfo)
        appendChannelParams(wbUriBuilder)
        return wbUriBuilder.build().toString()
    }

    fun buildCartKauUrl(cartInfo: Cart.CartInfo, hToken: String?): String {
        val wbUriBuilder = getKscBaseUri().buildUpon()
        appendCartItemParams(wbUriBuilder, cartInfo.itemInfo)
        hToken?.let { wbUriBuilder.appendQueryParameter("h_token", it) }
        appendCartParams(wbUriBuilder, "cartx_kau", cartInfo)
        appendChannelParams(wbUriBuilder)
        return wbUriBuilder.build().toString()
    }

    fun buildCartAuBuyUrl(cartInfo: Cart.CartInfo, hToken: String?): String {
        val wbUriBuilder = Uri.parse("${ServerConfig.getBaseUrl()}/bep/m/ksc3").buildUpon()
        appendCartItemParams(wbUriBuilder, cartInfo.itemInfo)
        hToken?.let { wbUriBuilder.appendQueryParameter("h_token", it) }
        appendCartParams(wbUriBuilder, "cartx_aubuy", cartInfo)
        appendChannelParams(wbUriBuilder)
        return wbUriBuilder.build().toString()
    }

    /**
     * Follows the same parameter sequence as the other cart builders and differs only in the
     * cartx_aureg key.
     */
    fun buildCartAuRegUrl(cartInfo: Cart.CartInfo, hToken: String?): String {
        val wbUriBuilder = Uri.parse("${ServerConfig.getBaseUrl()}/bep/m/ksc3").buildUpon()
        appendCartItemParams(wbUriBuilder, cartInfo.itemInfo)
        hToken?.let { wbUriBuilder.appendQueryParameter("h_token", it) }
        appendCartParams(wbUriBuilder, "cartx_aureg", cartInfo)
        appendChannelParams(wbUriBuilder)
        return wbUriBuilder.build().toString()
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun toAppUri(lorbezaUri: Uri): Uri {
        // Only the authority is replaced with ServerConfig.getHost(); scheme, path and query are
        // kept, so classification sees the URL on the configured host.
        val effectiveUri = lorbezaUri
            .buildUpon()
            .authority(ServerConfig.getHost())
            .build()

        // The result always uses the jp.lorbeza.app scheme, and the matched route chooses the
        // authority from IntentAction.
        val appUriBuilder = Uri.Builder().scheme("jp.lorbeza.app")

        when (val route = DeepLinkHandler.classifyUrl(effectiveUri.toString())) {
            is DeepLinkRoute.ItemAction -> {
                appUriBuilder.authority(IntentAction.ITEM.host)
                // The web query is copied in its encoded form first, and id is appended after it
                // from DeepLinkHandler.extractItemId of the route's item id.
                effectiveUri.encodedQuery?.let { appUriBuilder.encodedQuery(it) }
                appUriBuilder.appendQueryParameter(
                    "id",
                    DeepLinkHandler.extractItemId(route.itemId)
                )
            }
            DeepLinkRoute.HomeUrl -> {
                appUriBuilder.authority(IntentAction.TOP.host)
                effectiveUri.encodedQuery?.let { appUriBuilder.encodedQuery(it) }
            }
            DeepLinkRoute.SearchItemsUrl -> {
                appUriBuilder.authority(IntentAction.SEARCH_ITEMS.host)
                effectiveUri.encodedQuery?.let { appUriBuilder.encodedQuery(it) }
            }
            else -> {
                // Unmatched routes pass the whole rewritten web URL, encoded, as the single url
                // parameter.
                appUriBuilder.authority(IntentAction.OPEN_URL.host)
                appUriBuilder.appendQueryParameter("url", effectiveUri.toString())
            }
        }
        return appUriBuilder.build()
    }
}
