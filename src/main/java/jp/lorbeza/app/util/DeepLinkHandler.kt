/*
 * Routes URLs and app-scheme deep links to app screens, external apps or a WebView.
 * openUrlWithTracking calls handleSpecialScheme first. That method asks classifyUrl for a
 * DeepLinkRoute and starts the matching screen or intent. Only URLs it declines go on to a WebView
 * (https or base URL) or the external browser (http). openUrl dispatches on the scheme alone and
 * sends app-scheme links to openDeepLink, which switches on the URI host against the IntentAction
 * hosts. There is no mutable state: the regex strings are built from ServerConfig.getBaseUrl()
 * once, when the companion is initialized.
 */
package jp.lorbeza.app.util

import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.Toast
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.links.ServerConfig
import app.event2.EventBus
import app.event2.FavoriteItemEvent
import app.event2.ShopTabEvent
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import jp.lorbeza.app.R
import jp.lorbeza.app.constant.BlackList
import jp.lorbeza.app.constant.BottomNavigation
import jp.lorbeza.app.constant.IntentAction
import jp.lorbeza.app.data.GaEventInfo
import jp.lorbeza.app.model.SearchConditions
import jp.lorbeza.app.view.activity.CampaignListActivity
import jp.lorbeza.app.view.activity.ProgramDetailActivity
import jp.lorbeza.app.view.activity.SearchItemResultActivity
import jp.lorbeza.app.view.activity.SearchShopActivity
import jp.lorbeza.app.view.activity.WebViewActivity
import jp.lorbeza.app.view.cart.CartWebViewActivity
import jp.lorbeza.app.view.home.HomeActivity
import jp.lorbeza.app.view.itemdetail.ItemDetailWebViewActivity
import deeplink.DeepLinkRoute

/**
 * DeepLinkのUrlをハンドリングする
 */
class DeepLinkHandler {
    companion object {
        /**
         * Matches the base URL, then /item/ and digits, then either a query or the end. For
         * example, base + "/item/123?x=1" matches, but base + "/item/123/" does not, because the
         * slash after the digits is neither "?" nor the end.
         */
        private val itemRegex =
            Regex.escape(ServerConfig.getBaseUrl()) + "/item/[0-9]+(?:\\?|$).*"
        /**
         * Exposes the pattern only as a string, so callers compile it themselves.
         */
        val itemRegex_getter: String get() = itemRegex

        /**
         * Same shape as itemRegex, but the digits form capture group 1, so a match on base +
         * "/item/123?a=b" yields "123".
         */
        private val itemIdRegexGroup =
            Regex.escape(ServerConfig.getBaseUrl()) + "/item/([0-9]+)(?:\\?|$).*"
        val itemIdRegex: String get() = itemIdRegexGroup

        /**
         * Variant of itemRegex that requires a slash right after the digits, as in base +
         * "/item/123/?a=b".
         */
        private val itemDirRegex =
            Regex.escape(ServerConfig.getBaseUrl()) + "/item/[0-9]+/(?:\\?|$).*"

        /**
         * Trailing-slash variant with the digits in capture group 1.
         */
        private val itemIdDirRegexGroup =
            Regex.escape(ServerConfig.getBaseUrl()) + "/item/([0-9]+)/(?:\\?|$).*"

        /**
         * https形式のDeepLinkをアプリのスキームに変換する
         */
        fun convertToAppScheme(deepLink: String): String {
            return deepLink
                .replace("https://app-deep.market.example/", "jp.lorbeza.app://")
                .replace("https://market.link.example/", "jp.lorbeza.app://")
        }

        /**
         * 特殊なURLはアプリ内で処理し、それ以外はWebViewまたは外部ブラウザで開く
         */
        fun openUrlWithTracking(
            context: Context,
            url: String,
            label: String? = null,
            additionalPatameterWithooutValue: String? = null,
            gaEventInfo: GaEventInfo? = null
        ) {
            // When this returns true, the screen or intent has already been started.
            val isSpecialSchemeUrl = handleSpecialScheme(context, url, gaEventInfo)
            if (isSpecialSchemeUrl) {
                // The URL is passed on here only after a special route has dispatched it.
                ChannelEventManager.processUrl(url)
            }

            // The extra parameter, added by UrlUtils.appendQueryPair, is used only by the WebView
            // and browser branches below; special URLs ignore it.
            val convertedUrl =
                if(additionalPatameterWithooutValue == null) { url } else {UrlUtils.appendQueryPair(url, additionalPatameterWithooutValue)}

            // Returning here keeps a special URL from also opening in a WebView. Routes that
            // handleSpecialScheme declines, such as LogoutUrl or IndexUrl, reach the when below.
            if(isSpecialSchemeUrl) return

            // There is no else branch, so a declined URL with any other scheme opens nothing. For
            // example, base + "/bep/m/Logout" is declined and then loads in the WebView.
            when {
                // The base-URL test covers the base URL whatever its scheme.
                url.startsWith("https://") || url.startsWith(ServerConfig.getBaseUrl()) ->
                    WebViewActivity.startWebView(
                        context,
                        convertedUrl,
                        label
                    )
                // A plain http URL goes to an external app through startViewIntent.
                url.startsWith("http://") ->
                    openExternalUrl(
                        context,
                        convertedUrl
                    )
            }
        }

        /**
         * Compares the URI host with the TOP host, using a null-safe access on the URI.
         */
        fun isTopHost(uri: Uri?): Boolean {
            return uri?.host == IntentAction.TOP.host
        }

        /**
         * Returns the targetTab query parameter only for the TOP host. The value from
         * getQueryParameter goes through URLDecoder once more, and the
         * UnsupportedEncodingException branch falls back to that value as is. An absent parameter
         * or a different host gives null.
         */
        fun getTargetTab(uri: Uri?): String? {
            if (uri?.host == IntentAction.TOP.host) {
                uri.getQueryParameter("targetTab")?.let {
                    return try {
                        URLDecoder.decode(it, "UTF-8")
                    } catch (e: UnsupportedEncodingException) {
                        it
                    }
                }
            }
            return null
        }

        /**
         * URLのスキームに応じて開き先を振り分ける
         */
        fun openUrl(
            context: Context,
            url: String,
            label: String? = null,
            additionalParameterUrlToEncode: String? = null,
            id: Long? = null
        ) {
            // Unlike openUrlWithTracking, this never calls classifyUrl, so an https item URL opens
            // in a plain WebView rather than item detail. The label,
            // additionalParameterUrlToEncode and id reach only the WebView branch, and other
            // schemes open nothing.
            when {
                url.startsWith("jp.lorbeza.app://") ->
                    openDeepLink(
                        context,
                        Uri.parse(url)
                    )
                url.startsWith("https://") || url.startsWith(ServerConfig.getBaseUrl()) ->
                    WebViewActivity.startWebView(
                        context,
                        url,
                        label,
                        extraViewWebview = additionalParameterUrlToEncode,
                        extraShopId = id
                    )
                url.startsWith("http://") ->
                    openExternalUrl(
                        context,
                        url
                    )
            }
        }

        /**
         * アプリ側DeepLink解析とハンドリング
         */
        fun openDeepLink(context: Context, uri: Uri?) {
            // Any host not listed in the branches falls through to the else branch, which opens
            // the home screen.
            when (uri?.host) {
                // The event is posted before the activity starts. This branch and the next both go
                // to the FAVORITE navigation and differ only in the event type.
                IntentAction.WATCH_SHOPS.host -> {
                    EventBus.post(ShopTabEvent())
                    HomeActivity.startWithNavigation(
                        context,
                        BottomNavigation.FAVORITE
                    )
                }

                IntentAction.WATCH_ITEMS.host -> {
                    EventBus.post(FavoriteItemEvent())
                    HomeActivity.startWithNavigation(
                        context,
                        BottomNavigation.FAVORITE
                    )
                }

                // Both hosts lead to the same shopping-history tab.
                IntentAction.SHOPPING_HIST.host, IntentAction.ORDER.host ->
                    HomeActivity.startWithTabPosition(
                        context,
                        HomeActivity.TabPosition.SHOPPING_HISTORY
                    )

                IntentAction.VIEW_HIST.host ->
                    HomeActivity.startWithTabPosition(
                        context,
                        HomeActivity.TabPosition.HISTORY
                    )

                IntentAction.ITEM.host ->
                    with(uri.getQueryParameter("id")) {
                        // Set only inside let, so it stays false exactly when the id parameter is
                        // missing.
                        var itemDetailHandled = false
                        this?.let { itemId ->
                            val itemUrlBuilder =
                                Uri.parse("${ServerConfig.getBaseUrl()}/item/$itemId").buildUpon()
                            uri.encodedQuery?.let { encodedQuery ->
                                itemUrlBuilder.encodedQuery(encodedQuery)
                            }
                            val itemUrl = itemUrlBuilder.build().toString()

                            ItemDetailWebViewActivity.startWithUrl(
                                context,
                                url = itemUrl,
                                fromActivity = ItemDetailWebViewActivity.FromActivity.HOME
                            )

                            itemDetailHandled = true
                        }

                        // Without an id, base + "/item/" plus the original query opens in a plain
                        // WebView, not in item detail.
                        if (!itemDetailHandled) {
                            // ID未指定の場合は商品IDなしのURLをWebViewで開く
                            val itemUrlBuilder =
                                Uri.parse("${ServerConfig.getBaseUrl()}/item/").buildUpon()
                            uri.encodedQuery?.let { encodedQuery ->
                                itemUrlBuilder.encodedQuery(encodedQuery)
                            }
                            val itemUrl = itemUrlBuilder.build().toString()

                            WebViewActivity.startWebView(
                                context,
                                itemUrl
                            )
                        }
                    }

                IntentAction.CARTS.host ->
                    CartWebViewActivity.start(context)

                IntentAction.SEARCH_SHOPS.host ->
                    SearchShopActivity.start(context)

                // When a query is present, the full URI string, scheme included, goes to
                // SearchConditions.parseFromWebHookURL. A bare link opens the search results
                // without conditions.
                IntentAction.SEARCH_ITEMS.host -> {
                    if (uri?.query != null) {
                        val url = uri.toString()
                        val conditions = SearchConditions.parseFromWebHookURL(url)
                        SearchItemResultActivity.launchWithConditions(context, conditions = conditions)
                    } else {
                        SearchItemResultActivity.launchSimple(context)
                    }
                }

                // Re-enters openUrl with the decoded url parameter, so a nested app-scheme link
                // comes back into openDeepLink. The elvis operator applies to the let result, and
                // openUrl returns Unit, so home opens only when the parameter is absent.
                IntentAction.OPEN_URL.host ->
                    with(uri.getQueryParameter("url")) {
                        this?.let {
                            openUrl(context, it)
                        }
                            ?: HomeActivity.startWithNavigation(context)
                    }

                // Same fallback as OPEN_URL, but the target always goes to an external app.
                IntentAction.OPEN_BROWSER.host ->
                    with(uri.getQueryParameter("url")) {
                        this?.let {
                            openExternalUrl(context, it)
                        }
                            ?: HomeActivity.startWithNavigation(context)
                    }

                IntentAction.CAMPAIGN_LIST.host -> {
                    CampaignListActivity.start(context)
                }

                // A missing or empty targetTab opens the HOME tab; any other value is handed to
                // startWithTabContent.
                IntentAction.TOP.host -> {
                    val target = DeepLinkHandler.getTargetTab(uri)
                    if (target.isNullOrEmpty()) {
                        HomeActivity.startWithTabPosition(
                            context, HomeActivity.TabPosition.HOME
                        )
                    } else {
                        HomeActivity.startWithTabContent(context, target, null)
                    }
                }

                IntentAction.TIMELINE.host -> {
                    HomeActivity.startWithNavigation(context, BottomNavigation.TIMELINE)
                }

                // A missing or non-numeric id makes toLongOrNull return null, and then nothing
                // opens at all, with no fallback to home. For example, "id=abc" gives null.
                IntentAction.LIVE_CM_PROGRAM.host -> {
                    val id = uri?.getQueryParameter("id")?.toLongOrNull()

                    if (id != null) {
                        // 番組ID詳細表示
                        ProgramDetailActivity.start(context, id)
                    }
                }

                // Parses the id the same way as the branch above, but passes true as a third
                // argument. A bad id likewise opens nothing.
                IntentAction.LIVE_CM_PLAY.host -> {
                    val id = uri?.getQueryParameter("id")?.toLongOrNull()

                    if (id != null) {
                        // 番組ID再生
                        ProgramDetailActivity.start(context, id, true)
                    }
                }

                IntentAction.LIVE_CM_LIST_PLAYABLE.host -> {
                    HomeActivity.startWithTabPosition(context, HomeActivity.TabPosition.PROGRAM)
                }

                // Same PROGRAM tab as the playable list, with tabOption "schedule" added.
                IntentAction.LIVE_CM_LIST_LIVESCHEDULE.host -> {
                    HomeActivity.startWithTabPosition(
                        context, HomeActivity.TabPosition.PROGRAM, tabOption = "schedule"
                    )
                }

                else ->
                    HomeActivity.startWithNavigation(context)
            }
        }

        /**
         * Prefix match against the url of every BlackList entry.
         */
        private fun isBlackListed(url: String): Boolean {
            return BlackList.values().any { url.startsWith(it.url) }
        }

        fun extractItemId(url: String): String {
            val uri = Uri.parse(url)
            val paths = uri.pathSegments

            return if (!paths.isNullOrEmpty() && 2 == paths.size) {
                paths[1]
            } else {
                ""
            }
        }

        /**
         * Checks the path only, not host or scheme, and the id need not be numeric. Any URL whose
         * path is item/<segment> counts.
         */
        fun isItemUrl(url: String): Boolean {
            val uri = Uri.parse(url)
            val paths = uri.pathSegments

            return (!paths.isNullOrEmpty() && paths[0] == "item" && extractItemId(url).isNotEmpty())
        }

        /**
         * An Application context has no task of its own, so FLAG_ACTIVITY_NEW_TASK is needed to
         * start an activity from it. When no app can handle the URI, the user sees a toast and the
         * exception is recorded in Crashlytics rather than thrown.
         */
        fun startViewIntent(context: Context, uri: Uri) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, uri)
                if (context is Application) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(
                    context, context.resources.getString(R.string.error_no_external_web_browser),
                    Toast.LENGTH_LONG
                ).show()
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        /**
         * Parses the string and hands it to startViewIntent, which adds the flag and error
         * handling.
         */
        fun openExternalUrl(context: Context, uri: String) {
            val uriForOpen = Uri.parse(uri)
            startViewIntent(context, uriForOpen)
        }

        /**
         * URLを外部アプリで開き、開けない場合はonFailureを呼ぶ
         */
        fun openOrFail(context: Context, url: String?, onFailure: () -> Unit) {
            // A null or blank URL calls onFailure without trying an intent. Unlike
            // startViewIntent, this path adds no NEW_TASK flag and shows no toast.
            if (url.isNullOrBlank()) {
                onFailure()
            } else {
                try {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: ActivityNotFoundException) {
                    onFailure()
                }
            }
        }

        /**
         * Returns true when classifyUrl gives a route this method dispatches, including
         * ItemAction, even if a mailto or tel intent fails and is only logged. Every other route
         * hits the else branch and returns false, so openUrlWithTracking falls back to a WebView
         * or browser. These include Register, LoginSuccess, ProcDone, MobileTop, Logout, Index,
         * CartSyncV3 and Generic.
         */
        fun handleSpecialScheme(context: Context, url: String, gaEventInfo: GaEventInfo? = null): Boolean {
            when (classifyUrl(url)) {
                // mailto uses ACTION_SENDTO so that only email apps answer it.
                DeepLinkRoute.MailUrl -> {
                    // mailto
                    try {
                        context.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse(url)))
                    } catch (e: ActivityNotFoundException) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                    return true
                }
                // ACTION_DIAL opens the dialer with the number filled in; it needs no call
                // permission.
                DeepLinkRoute.TelUrl -> {
                    // tel
                    try {
                        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(url)))
                    } catch (e: ActivityNotFoundException) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                    return true
                }
                // Opens the system details page of this app's package.
                DeepLinkRoute.AppSettingUrl -> {
                    // jp.lorbeza.app://appsetting
                    context.startActivity(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:jp.lorbeza.app")
                        )
                    )
                    return true
                }
                // classifyUrl tests appsetting before the general app scheme, so this branch never
                // sees appsetting URLs.
                DeepLinkRoute.AppDeepLinkUrl -> {
                    // jp.lorbeza.app://
                    openDeepLink(
                        context,
                        Uri.parse(url)
                    )
                    return true
                }
                // classifyUrl gives HttpUrl to the three external custom schemes, and they are
                // opened in other apps.
                DeepLinkRoute.HttpUrl -> {
                    // 外部アプリ用スキーム
                    openExternalUrl(
                        context,
                        url
                    )
                    return true
                }
                // This branch and the history ones below pass gaEventInfo on. The matching
                // branches in openDeepLink do not.
                DeepLinkRoute.WatchShopsUrl -> {
                    // mblmyp07_show
                    EventBus.post(ShopTabEvent())
                    HomeActivity.startWithNavigation(
                        context,
                        BottomNavigation.FAVORITE,
                        gaEventInfo = gaEventInfo
                    )
                    return true
                }
                DeepLinkRoute.WatchItemsUrl -> {
                    // WatchItems
                    EventBus.post(FavoriteItemEvent())
                    HomeActivity.startWithNavigation(
                        context,
                        BottomNavigation.FAVORITE,
                        gaEventInfo = gaEventInfo
                    )
                    return true
                }
                DeepLinkRoute.ShoppingHistoryUrl -> {
                    // mblmyp02
                    HomeActivity.startWithTabPosition(
                        context,
                        HomeActivity.TabPosition.SHOPPING_HISTORY,
                        gaEventInfo = gaEventInfo
                    )
                    return true
                }
                DeepLinkRoute.ViewHistoryUrl -> {
                    // histitem1
                    HomeActivity.startWithTabPosition(
                        context,
                        HomeActivity.TabPosition.HISTORY,
                        gaEventInfo = gaEventInfo
                    )
                    return true
                }
                is DeepLinkRoute.ItemAction -> {
                    // ItemDetail
                    ItemDetailWebViewActivity.startWithUrl(
                        context,
                        url = url,
                        fromActivity = ItemDetailWebViewActivity.FromActivity.WEB_VIEW
                    )
                    // The full web URL is forwarded as is, and item detail records WEB_VIEW as its
                    // source.
                    return true
                }
                DeepLinkRoute.CartAction -> {
                    // Cart
                    CartWebViewActivity.start(context)
                    return true
                }
                // Conditions are always parsed from the URL here, unlike openDeepLink, which
                // checks for a query first.
                DeepLinkRoute.SearchItemsUrl -> {
                    // app_list, itemlist
                    SearchItemResultActivity.launchWithConditions(
                        context,
                        conditions = SearchConditions.parseFromWebHookURL(url),
                        gaEventInfo = gaEventInfo
                    )
                    return true
                }
                DeepLinkRoute.SearchShopsUrl -> {
                    // shopSearch
                    SearchShopActivity.start(context, gaEventInfo)
                    return true
                }
                DeepLinkRoute.HomeUrl -> {
                    // home
                    HomeActivity.startWithTabPosition(
                        context,
                        HomeActivity.TabPosition.HOME,
                        gaEventInfo = gaEventInfo
                    )
                    return true
                }
                // The bookpass and blacklist routes both leave the app through openExternalUrl.
                DeepLinkRoute.BookpassUrl -> {
                    // bookpass
                    openExternalUrl(
                        context,
                        url
                    )
                    return true
                }
                DeepLinkRoute.BlackListUrl -> {
                    // blacklist
                    openExternalUrl(
                        context,
                        url
                    )
                    return true
                }
                else -> return false
            }
        }

        /**
         * URL文字列をルートに変換する
         */
        fun classifyUrl(url: String): DeepLinkRoute {
            // ログイン成功系URL
            // 新規登録経路
            if (Regex(".*.market.example/app/acnt-login/success.*" + "register=true" + ".*").containsMatchIn(url)) {
                return DeepLinkRoute.RegisterUrl
            }
            // ログイン経路
            if (Regex(".*.market.example/app/acnt-login/success.*").containsMatchIn(url)) {
                return DeepLinkRoute.LoginSuccessUrl
            }

            // ProcDone, MobileTop, Logout, Index and CartSyncV3 are classified here but declined
            // by handleSpecialScheme.
            if (url.startsWith("${ServerConfig.getBaseUrl()}/bep/m/AppProcDone")) {
                return DeepLinkRoute.ProcDoneUrl
            }

            if (url.startsWith("${ServerConfig.getBaseUrl()}/bep/m/ktaiTop")) {
                return DeepLinkRoute.MobileTopUrl
            }

            // スキーム系
            if (url.startsWith("mailto:")) {
                return DeepLinkRoute.MailUrl
            }

            if (url.startsWith("tel:")) {
                return DeepLinkRoute.TelUrl
            }

            // Must be tested before the general app-scheme check below, or settings links would be
            // routed as deep links.
            if (url.startsWith("jp.lorbeza.app://appsetting")) {
                return DeepLinkRoute.AppSettingUrl
            }

            if (url.startsWith("jp.lorbeza.app://")) {
                return DeepLinkRoute.AppDeepLinkUrl
            }

            if (url.startsWith("${ServerConfig.getBaseUrl()}/bep/m/Logout")) {
                return DeepLinkRoute.LogoutUrl
            }

            if (url.startsWith("${ServerConfig.getBaseUrl()}/index.html")) {
                return DeepLinkRoute.IndexUrl
            }

            // These three custom schemes share the HttpUrl route and are opened externally.
            if (url.startsWith("control-auoneidsetting://") ||
                url.startsWith("ast-servicestart://") ||
                url.startsWith("auonemkt://")
            ) {
                return DeepLinkRoute.HttpUrl
            }

            // 固定パス判定
            if (url.startsWith("${ServerConfig.getBaseUrl()}/bep/m/mblmyp07_show")) {
                return DeepLinkRoute.WatchShopsUrl
            }

            // Unlike the prefix checks, this regex ignores the host. It matches mblmyp03 followed
            // by "/", "?", "#" or the end, so "…/bep/m/mblmyp03?a=1" matches but
            // "…/bep/m/mblmyp03x" does not.
            if (Regex(".*/bep/m/mblmyp03(/|\\?|#|$)").containsMatchIn(url)) {
                return DeepLinkRoute.WatchItemsUrl
            }

            if (url.startsWith("${ServerConfig.getBaseUrl()}/bep/m/mblmyp02")) {
                return DeepLinkRoute.ShoppingHistoryUrl
            }

            if (url.startsWith("${ServerConfig.getBaseUrl()}/bep/m/histitem1")) {
                return DeepLinkRoute.ViewHistoryUrl
            }

            // The item test runs after the fixed /bep/m paths, so those paths keep their own
            // routes first.
            if (isItemUrl(url)) {
                return DeepLinkRoute.ItemAction(url)
            }

            if (url.startsWith("${ServerConfig.getBaseUrl()}/bep/m/ksclist") ||
                url.startsWith("${ServerConfig.getBaseUrl()}/bep/m/kscSync")
            ) {
                // ksclist and kscSync both open the native cart screen. The ksc3 prefix below is a
                // separate, declined route.
                return DeepLinkRoute.CartAction
            }

            if (url.startsWith("${ServerConfig.getBaseUrl()}/bep/m/ksc3")) {
                return DeepLinkRoute.CartSyncV3Url
            }

            if (url.startsWith("${ServerConfig.getBaseUrl()}/bep/m/app_list")) {
                return DeepLinkRoute.SearchItemsUrl
            }

            if (url.startsWith("${ServerConfig.getBaseUrl()}/itemlist")) {
                return DeepLinkRoute.SearchItemsUrl
            }

            if (url.startsWith("${ServerConfig.getBaseUrl()}/search/shopSearch.html")) {
                return DeepLinkRoute.SearchShopsUrl
            }

            // トップページ
            if (url.startsWith("${ServerConfig.getBaseUrl()}/?") ||
                url == "${ServerConfig.getBaseUrl()}/" ||
                url == "${ServerConfig.getBaseUrl()}"
            ) {
                // Covers the bare base URL, the base with a trailing slash, and base + "/?query".
                // Base + "/index.html" was already caught earlier as IndexUrl.
                return DeepLinkRoute.HomeUrl
            }

            // A substring match, so the host text anywhere in the URL, even inside a query
            // parameter, selects this route.
            if (url.contains("bookpass.auone.jp")) {
                return DeepLinkRoute.BookpassUrl
            }

            // The blacklist is checked last, so a blacklisted URL that also matches an earlier
            // rule takes that earlier route.
            if (isBlackListed(url)) {
                return DeepLinkRoute.BlackListUrl
            }

            // その他
            return DeepLinkRoute.GenericUrl
        }
    }
}
