/*
 * Reads two channel IDs from the query string of incoming web URLs and app-scheme URIs, works out
 * the screen each link leads to, and passes them to the session use case. processUrl classifies a
 * web URL with DeepLinkHandler and maps its route to a ScreenType. processUri accepts only the app
 * scheme or one fixed https prefix, hands an open-url host's embedded url to processUrl, and maps
 * its own host through IntentAction. Both send every non-empty ID to dispatchEvent. initialize
 * must run before any path that reaches sessionUseCase.
 */
package jp.lorbeza.app.util

import android.net.Uri
import deeplink.DeepLinkRoute
import jp.lorbeza.app.AppSupport.AppLogger
import jp.lorbeza.app.constant.IntentAction
import jp.lorbeza.usecase.SessionUseCase
import jp.lorbeza.usecase.SessionUseCase.ScreenType
import jp.lorbeza.usecase.SessionUseCase.SourceType

object ChannelEventManager {
    /**
     * Assigned only by initialize; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sessionUseCase: SessionUseCase

    /**
     * Each constant takes its query-parameter name from SessionUseCase.IdType, so links are read
     * with the same keys the session uses.
     */
    enum class Channel(val parameterKey: String) {
        AFF_ID(SessionUseCase.IdType.AFF_ID.parameterKey),
        SPE_ID(SessionUseCase.IdType.SPE_ID.parameterKey)
    }

    fun initialize(sessionUseCase: SessionUseCase) {
        this.sessionUseCase = sessionUseCase
    }

    /**
     * Channels are checked in declaration order, so a URL carrying both parameters dispatches
     * AFF_ID first, then SPE_ID.
     */
    fun processUrl(url: String?, sourceType: SourceType = SourceType.URL_HOOK) {
        if (url == null) return
        AppLogger.debug("ChannelEventManager", "url=$url")
        val uri = Uri.parse(url)
        Channel.values().forEach { channel ->
            val id = try {
                uri.getQueryParameter(channel.parameterKey)
            } catch (e: UnsupportedOperationException) {
                null
            }
            if (id != null && id.isNotEmpty()) {
                // A null route leaves screen null, but the event is still dispatched.
                val route = DeepLinkHandler.classifyUrl(url)
                // 対象のルートのときだけ画面種別を求める
                val screen = route
                    ?.takeIf {
                        // The filter admits exactly the nine routes that toScreenType maps to a
                        // screen; any other route leaves screen null.
                        when (it) {
                            DeepLinkRoute.WatchShopsUrl,
                            DeepLinkRoute.WatchItemsUrl,
                            DeepLinkRoute.ShoppingHistoryUrl,
                            DeepLinkRoute.ViewHistoryUrl,
                            is DeepLinkRoute.ItemAction,
                            DeepLinkRoute.CartAction,
                            DeepLinkRoute.SearchItemsUrl,
                            DeepLinkRoute.SearchShopsUrl,
                            DeepLinkRoute.HomeUrl -> true
                            else -> false
                        }
                    }
                    ?.let { toScreenType(it) }
                dispatchEvent(channel, id, screen, sourceType)
            }
        }
    }

    fun processUri(uri: Uri?, sourceType: SourceType = SourceType.URL_SCHEME) {
        if (uri == null) return
        AppLogger.debug("ChannelEventManager", "uri=$uri")
        // Any other URI returns here, before any dispatch.
        if (uri.scheme != "jp.lorbeza.app" && !uri.toString().startsWith("https://app-deep.shop.example")) return

        // The inner url is processed with URL_SCHEME_OPEN_URL, and the outer URI's own parameters
        // are still read below, so an ID present in both is dispatched twice.
        if (uri.host == IntentAction.OPEN_URL.host) {
            processUrl(uri.getQueryParameter("url"), SourceType.URL_SCHEME_OPEN_URL)
        }

        Channel.values().forEach { channel ->
            val id = uri.getQueryParameter(channel.parameterKey)
            if (id != null && id.isNotEmpty()) {
                // A missing host becomes an empty string; it maps to a screen only if some
                // IntentAction's host is empty.
                val host = uri.host ?: ""
                dispatchEvent(channel, id, findScreenTypeByHost(host), sourceType)
            }
        }
    }

    /**
     * DeepLinkRoute から [ScreenType] に変換する
     */
    private fun toScreenType(route: DeepLinkRoute): ScreenType? {
        // The when has no else branch, so it must list every route; adding a route will not
        // compile until it is mapped here.
        return when (route) {
            DeepLinkRoute.RegisterUrl,
            DeepLinkRoute.LoginSuccessUrl,
            DeepLinkRoute.ProcDoneUrl,
            DeepLinkRoute.MobileTopUrl,
            DeepLinkRoute.MailUrl,
            DeepLinkRoute.TelUrl,
            DeepLinkRoute.AppSettingUrl,
            DeepLinkRoute.AppDeepLinkUrl,
            DeepLinkRoute.LogoutUrl,
            DeepLinkRoute.IndexUrl,
            DeepLinkRoute.HttpUrl -> null
            DeepLinkRoute.BlackListUrl -> null
            DeepLinkRoute.BookpassUrl -> null
            DeepLinkRoute.WatchShopsUrl -> ScreenType.FAVORITE_SHOPS
            DeepLinkRoute.WatchItemsUrl -> ScreenType.FAVORITE_ITEMS
            DeepLinkRoute.ShoppingHistoryUrl -> ScreenType.SHOPPING_HISTORY
            DeepLinkRoute.ViewHistoryUrl -> ScreenType.ITEM_VIEW_HISTORY
            is DeepLinkRoute.ItemAction -> ScreenType.ITEM_DETAIL
            DeepLinkRoute.CartAction -> ScreenType.CARTS
            DeepLinkRoute.CartSyncV3Url -> null
            DeepLinkRoute.SearchItemsUrl -> ScreenType.SEARCH_ITEMS
            DeepLinkRoute.SearchShopsUrl -> ScreenType.SEARCH_SHOPS
            DeepLinkRoute.HomeUrl -> ScreenType.TOP
            DeepLinkRoute.GenericUrl -> null
        }
    }

    /**
     * [IntentAction.getHost] を再利用して host → [ScreenType] をマッピングする
     */
    private fun findScreenTypeByHost(host: String): ScreenType? {
        // find takes the first IntentAction whose host matches and yields null when none does,
        // which the null branch turns into no screen.
        return when (IntentAction.values().find { it.host == host }) {
            IntentAction.WATCH_SHOPS -> ScreenType.FAVORITE_SHOPS
            IntentAction.CATEGORY -> ScreenType.SEARCH_FROM_CATEGORY
            IntentAction.WATCH_ITEMS -> ScreenType.FAVORITE_ITEMS
            IntentAction.SHOPPING_HIST -> ScreenType.SHOPPING_HISTORY
            // Both ORDER and SHOPPING_HIST lead to the shopping-history screen.
            IntentAction.ORDER -> ScreenType.SHOPPING_HISTORY
            IntentAction.VIEW_HIST -> ScreenType.ITEM_VIEW_HISTORY
            IntentAction.ITEM -> ScreenType.ITEM_DETAIL
            IntentAction.CARTS -> ScreenType.CARTS
            IntentAction.SEARCH_SHOPS -> ScreenType.SEARCH_SHOPS
            IntentAction.SEARCH_ITEMS -> ScreenType.SEARCH_ITEMS
            IntentAction.CAMPAIGN_LIST -> ScreenType.CAMPAIGN_LIST
            IntentAction.TOP -> ScreenType.TOP
            IntentAction.TIMELINE -> ScreenType.TIMELINE
            IntentAction.OPEN_URL -> null
            IntentAction.OPEN_BROWSER -> null
            IntentAction.LIVE_CM_PROGRAM, IntentAction.LIVE_CM_PLAY, IntentAction.LIVE_CM_LIST_PLAYABLE, IntentAction.LIVE_CM_LIST_LIVESCHEDULE -> null
            null -> null
        }
    }

    /**
     * AFF_ID also passes the ID to AnalyticsTracker before setScreen; SPE_ID only calls
     * clearScreen with the same arguments.
     */
    private fun dispatchEvent(channel: Channel, id: String, screenType: ScreenType?, sourceType: SourceType) {
        when (channel) {
            Channel.AFF_ID -> {
                AnalyticsTracker.setAffiliateId(id)
                sessionUseCase.setScreen(id, screenType, sourceType)
            }
            Channel.SPE_ID -> {
                sessionUseCase.clearScreen(id, screenType, sourceType)
            }
        }
    }

    /**
     * Returns the map held by sessionUseCase, so initialize must have run first.
     */
    fun getIds(): Map<String, String> {
        val ids = sessionUseCase.getIds()
        AppLogger.debug("ChannelEventManager", "ids $ids")
        return ids
    }
}
