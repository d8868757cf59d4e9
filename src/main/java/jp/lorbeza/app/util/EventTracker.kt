/*
 * Collects the app's analytics calls in one singleton that turns screen views and user actions
 * into events for AnalyticsTracker, Repro and Adjust. The nested ScreenEventLogger handles screen
 * views plus the Adjust cart and search events. The nested ActionEventLogger handles taps, login
 * and logout, and Repro user profiles. Both read the three service references that setServices
 * stores. Those references stay null until setServices runs, so any call made before then omits
 * user ids and skips the session and logout side calls. Most methods fill a fresh Bundle with only
 * the keys they have values for, then pass it with a fixed event name to
 * AnalyticsTracker.logEventWithParams, or call logEvent when there are no parameters.
 */
package jp.lorbeza.app.util

import analytics.SdkController
import analytics.UserStateStore
import android.net.Uri
import android.os.Bundle
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import app.common.getQueryParam
import io.repro.android.Repro
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import jp.lorbeza.app.constant.BottomNavigation
import jp.lorbeza.app.data.GaEventInfo
import jp.lorbeza.app.data.TimelineTrackInfo
import jp.lorbeza.app.model.SearchItem
import jp.lorbeza.app.view.activity.SearchItemResultActivity
import jp.lorbeza.app.view.activity.SearchKeywordActivity
import jp.lorbeza.service.TelephoneServiceImpl
import jp.lorbeza.service.model.RemoteConfig
import jp.lorbeza.usecase.SessionUseCase
import jp.lorbeza.usecase.data.BrandCategories
import jp.lorbeza.usecase.data.Cart
import jp.lorbeza.usecase.data.LiveFeature
import jp.lorbeza.usecase.data.LiveList
import jp.lorbeza.usecase.data.SearchLayoutType
import jp.lorbeza.usecase.data.UserState
import app.links.ServerConfig
import app.check.event.LiveEvent as LiveActionEvent
import app.check.event.LiveLeaveEvent
import app.check.event.LiveViewEvent
import app.tabs.HistoryTabItem
import app.tabs.HomeTabItem
import app.tabs.MemberTabItem
import app.tabs.NewArrivalTabItem
import app.tabs.TabItem
import app.tabs.TabItemBase

/**
 * Singleton whose only state is the three nullable service references below. They are shared by
 * both nested logger objects and written only by setServices.
 */
object EventTracker {
    
    // サービス参照
    private var siftService: SdkController? = null
    /**
     * Read on almost every event that carries a user id. While this is null, or while its state
     * has no userInfo, the user_id and seq_user_id keys are left out of the bundle instead of
     * failing.
     */
    private var userService: UserStateStore? = null
    /**
     * Asked for per-screen id maps by the screen-view methods. Each use goes through a safe call,
     * so those lookups are skipped while this is null.
     */
    private var sessionUseCase: SessionUseCase? = null
    
    // サービス設定メソッド
    fun setServices(
        siftService: SdkController,
        userService: UserStateStore,
        sessionUseCase: SessionUseCase
    ) {
        // Any later call replaces the earlier references. There is no reset, so the last services
        // passed stay in use for the rest of the process.
        this.siftService = siftService
        this.userService = userService
        this.sessionUseCase = sessionUseCase
    }

    // ライブの配信状態をイベント用のラベルに変換
    private fun liveStatusLabel(live: LiveFeature.Live): String {
        // The checks run in a fixed order and the first match wins. A live whose isLive and
        // isArchived flags are both set is labelled "ライブ中". A live that has not started gets a
        // scheduled label only when liveStreamingType is 1 or 2. For example, isBeforeStart with
        // type 3 falls through to "その他". Every lvcm_status value sent by this tracker comes from
        // here, so changing a label changes the reported data for all of those events.
        return if (live.isLive) {
            "ライブ中"
        } else if (live.isArchived) {
            "アーカイブ配信"
        } else if (live.isLiveEnd) {
            "ライブ終了"
        } else if (live.isBeforeStart && live.liveStreamingType == 1) {
            "ライブ配信予定"
        } else if (live.isBeforeStart && live.liveStreamingType == 2) {
            "アーカイブ配信予定"
        } else {
            "その他"
        }
    }
    
    /**
     * Screen-view and listing-view events. Most methods are stateless except for reading the
     * shared service references. The two Adjust helpers at the end attach product ids as partner
     * parameters.
     */
    object ScreenEventLogger {
        /**
         * Returns a new map on each call, so entries that one caller adds never show up in another
         * caller's map.
         */
        private fun buildEventParams(): MutableMap<String, Any> {
            val eventParams = mutableMapOf<String, Any>()
            eventParams["device"] = "S-app-n"
            return eventParams
        }
        fun logCampaignListView() {
            val eventParams = buildEventParams()
            sessionUseCase?.getScreenIds(SessionUseCase.ScreenType.CAMPAIGN_LIST)?.let { eventParams.putAll(it) }
           
            // Analytics送信
            AnalyticsTracker.logEvent("view_sp")
        }

        /**
         * Both values go into the bundle as given. A null query is stored under "query" as a null
         * value rather than being left out, because Bundle.putString accepts null.
         */
        fun logPrefectureSelectTap(prefecture: String, query: String?) {
            // Analytics送信
            val bundle = Bundle().apply {
                putString("pref", prefecture)
                putString("query", query)
            }
            AnalyticsTracker.logEventWithParams("tapped_search_pref_select", bundle)
        }

        fun logCartView() {
            // Sends the Repro screen event before the Analytics one. The two SDKs are independent,
            // so the order only affects which call runs first.
            Repro.track("app:ksclist")
            val eventParams = buildEventParams()
            sessionUseCase?.getScreenIds(SessionUseCase.ScreenType.CARTS)?.let { eventParams.putAll(it) }
            
            // Analytics送信
            AnalyticsTracker.logEvent("view_cart")
        }

        fun logSearchSortView() {
            // Analytics送信
            AnalyticsTracker.logEvent("view_search_result_sort")
        }

        /**
         * Sends one Adjust cart event. With no cart list it carries only customer_id. With a list
         * it also carries three parallel lists covering every item in every cart.
         */
        fun trackCartAdjustEvent(loginUserId: String, cartList: List<Cart.CartInfo>? = null) {
            val event = AdjustEvent("ADJUST_TOKEN_CART")

            // カート内の商品ID・価格・数量をセット
            cartList?.let {
                // The three lists grow together, one entry per item, so index i in each list
                // describes the same item. Items are flattened in cart order, then in item order
                // within each cart.
                val productIds = mutableListOf<String>()
                val productPrices = mutableListOf<String>()
                val productQuantities = mutableListOf<String>()
                
                for (cartInfo in it) {
                    for (item in cartInfo.itemInfo) {
                        productIds.add(item.seqExhibitId.toString())
                        productPrices.add(item.price.toString())
                        productQuantities.add(item.num.toString())
                    }
                }
                
                // Each list is sent as its Kotlin toString form. For example, two items with ids
                // 11 and 22 give the string "[11, 22]". An empty cart list gives "[]", and the
                // three keys are still added.
                event.addPartnerParameter("productids", productIds.toString())
                event.addPartnerParameter("productPrice", productPrices.toString())
                event.addPartnerParameter("productQuantity", productQuantities.toString())
            }

            // カスタマーIDをセット
            event.addPartnerParameter("customer_id", loginUserId)

            // イベントをトラッキング
            Adjust.trackEvent(event)
        }

        /**
         * The sort type and the possibly null query go into the bundle unchanged. As in the other
         * tap events in this group, a null query is stored as a null value.
         */
        fun logSortTypeTap(sortType: String, query: String?) {
            // Analytics送信
            val bundle = Bundle().apply {
                putString("type", sortType)
                putString("query", query)
            }
            AnalyticsTracker.logEventWithParams("tapped_search_sort_type", bundle)
        }

        /**
         * Same layout as the sort-type tap, with the display type in place of the sort type.
         */
        fun logDispTypeTap(type: String, query: String?) {
            // Analytics送信
            val bundle = Bundle().apply {
                putString("type", type)
                putString("query", query)
            }
            AnalyticsTracker.logEventWithParams("tapped_search_disp_type", bundle)
        }

        fun logDispAllTap(query: String?) {
            // Analytics送信
            val bundle = Bundle().apply {
                putString("query", query)
            }
            AnalyticsTracker.logEventWithParams("tapped_search_disp_all", bundle)
        }

        /**
         * The checked state arrives already as a string, while the tag position is stored as an
         * Int under "pos". Callers choose whether the position counts from zero or one.
         */
        fun logFocusTagTap(checked: String, name: String, tagId: String, position: Int, query: String?) {
            // Analytics送信
            val bundle = Bundle().apply {
                putString("check", checked)
                putString("name", name)
                putString("id", tagId)
                putInt("pos", position)
                putString("query", query)
            }
            AnalyticsTracker.logEventWithParams("tapped_search_focus_tag", bundle)
        }

        fun logFavoriteGuestView() {
            val eventParams = buildEventParams()
            sessionUseCase?.getScreenIds(SessionUseCase.ScreenType.FAVORITE_ITEMS)?.let { eventParams.putAll(it) }
            sessionUseCase?.getScreenIds(SessionUseCase.ScreenType.FAVORITE_SHOPS)?.let { eventParams.putAll(it) }
            
            // Analytics送信
            AnalyticsTracker.logEvent("view_favorite_guest")
        }

        /**
         * Only non-null wadd and speId values become event_param_wowad and event_param_spe. With a
         * null gaEventInfo the event is sent with an empty bundle.
         */
        fun logShopSearchView(gaEventInfo: GaEventInfo?) {
            val eventParams = buildEventParams()
            sessionUseCase?.getScreenIds(SessionUseCase.ScreenType.SEARCH_SHOPS)?.let{ eventParams.putAll(it) }
            
            val bundle = Bundle().apply {
                gaEventInfo?.wadd?.let { putString("event_param_wowad", it) }
                gaEventInfo?.speId?.let { putString("event_param_spe", it) }
            }
            
            // Analytics送信
            AnalyticsTracker.logEventWithParams("view_shop_search", bundle)
        }

        /**
         * Records a forced logout together with two cookie snapshots, taken from the user-state
         * check and from the login check. It also records the user agent, the advertising id and
         * the list of reasons. The cookie maps are read by fixed keys, and the ACST values are
         * truncated.
         */
        fun logForcedLogout(advertisingId: String, userStateAfterCookiesMap: Map<String, String>, reasonList: List<String>, userLogoutCheckAfterCookiesMap: Map<String, String>) {
            val bundle = Bundle()
            
            // ユーザー状態からseqUserIdを取得
            val userState = userService?.getUserState()
            // Only added when a user state with userInfo exists. Otherwise the seq_user_id key is
            // absent from the event.
            userState?.userInfo?.let { bundle.putString("seq_user_id", it.seqUserId.toString()) }
            
            bundle.putString("ua", ServerConfig.getUserAgent())
            
            bundle.putString("adid", advertisingId)
            
            // A cookie missing from a map gives null from the lookup, which is stored as a null
            // value under the key, so the key is still present.
            bundle.putString("user_state_after_acnt_uid", userStateAfterCookiesMap["acnt_uid"])
            bundle.putString("user_state_after_acnt_lt", userStateAfterCookiesMap["acnt_lt"])
            // take(100) keeps at most the first 100 characters. A 250-character value is sent as
            // its first 100 characters, and a missing value stays null.
            bundle.putString("user_state_after_ACST", userStateAfterCookiesMap["ACST"]?.take(100))
            
            bundle.putString("user_loginCheck_after_acnt_uid", userLogoutCheckAfterCookiesMap["acnt_uid"])
            bundle.putString("user_loginCheck_after_acnt_lt", userLogoutCheckAfterCookiesMap["acnt_lt"])
            bundle.putString("user_loginCheck_after_ACST", userLogoutCheckAfterCookiesMap["ACST"]?.take(100))

            // The list is flattened with toString. For example, reasons a and b become the single
            // string "[a, b]".
            bundle.putString("reason", reasonList.toString())
            
            // Analytics送信
            AnalyticsTracker.logEventWithParams("forced_logout", bundle)
        }

        fun logSearchView() {
            // Analytics送信
            AnalyticsTracker.logEvent("view_search")
        }

        /**
         * All the home top-tab view methods share the "screen_view" event name and differ only in
         * the fixed screen_name. The caller's class label goes into screen_class and may be null.
         */
        fun logHistoryTabView(classLabel: String?) {
            val bundle = Bundle().apply {
                putString("screen_name", "home_toptab_history")
                putString("screen_class", classLabel)
            }
            AnalyticsTracker.logEventWithParams("screen_view", bundle)
        }

        fun logItemSkuSelectView(itemId: Long) {
            val bundle = Bundle().apply {
                putLong("item_id", itemId)
            }
            AnalyticsTracker.logEventWithParams("view_item_skuselect", bundle)
        }

        fun logHomeTabView(classLabel: String?) {
            val bundle = Bundle().apply {
                putString("screen_name", "home_toptab_home")
                putString("screen_class", classLabel)
            }
            AnalyticsTracker.logEventWithParams("screen_view", bundle)
        }

        /**
         * The version code is stored as a string-typed Repro profile value, so 123 becomes "123".
         */
        fun setAppVersionProfile(versionCode: Int) {
            // ユーザープロファイル設定
            Repro.setStringUserProfile("アプリバージョンコード", versionCode.toString())
        }

        fun logLiveTabView(classLabel: String?) {
            val bundle = Bundle().apply {
                putString("screen_name", "home_toptab_live")
                putString("screen_class", classLabel)
            }
            AnalyticsTracker.logEventWithParams("screen_view", bundle)
        }

        /**
         * Builds the same bundle as logShopSearchView and only changes the event name. gaEventInfo
         * defaults to null, which sends an empty bundle.
         */
        fun logWatchShopView(gaEventInfo: GaEventInfo? = null) {
            val eventParams = buildEventParams()
            sessionUseCase?.getScreenIds(SessionUseCase.ScreenType.SEARCH_SHOPS)?.let{ eventParams.putAll(it) }
            
            val bundle = Bundle().apply {
                gaEventInfo?.wadd?.let { putString("event_param_wowad", it) }
                gaEventInfo?.speId?.let { putString("event_param_spe", it) }
            }
            AnalyticsTracker.logEventWithParams("view_watch_shop", bundle)
        }

        fun logRankingTabView(classLabel: String?) {
            val bundle = Bundle().apply {
                putString("screen_name", "home_toptab_ranking")
                putString("screen_class", classLabel)
            }
            AnalyticsTracker.logEventWithParams("screen_view", bundle)
        }

        fun logSavedSearchTabView(classLabel: String?) {
            val bundle = Bundle().apply {
                putString("screen_name", "home_toptab_saved_search")
                putString("screen_class", classLabel)
            }
            AnalyticsTracker.logEventWithParams("screen_view", bundle)
        }

        fun logTimelineView() {
            val eventParams = buildEventParams()
            sessionUseCase?.getScreenIds(SessionUseCase.ScreenType.TIMELINE)?.let{ eventParams.putAll(it) }
            
            Repro.track("app:timeline")

            AnalyticsTracker.logEvent("view_timeline")
        }

        fun logShoppingHistoryTabView(classLabel: String?) {
            val bundle = Bundle().apply {
                putString("screen_name", "home_toptab_shopping_history")
                putString("screen_class", classLabel)
            }
            AnalyticsTracker.logEventWithParams("screen_view", bundle)
        }

        /**
         * Sends a Repro track, then an Analytics event describing one timeline card. live_id is
         * stored as a Long, while item_id and shop_id are converted to Long and then stored as
         * strings. Each id is added only when the card has one, and timeline_type is the toString
         * of the card's type.
         */
        fun logTimelineCardView(timelineInfo: TimelineTrackInfo) {
            Repro.track("app:timeline:card")

            val bundle = Bundle()
            val userState = userService?.getUserState()
            userState?.userInfo?.let { bundle.putString("user_id", it.seqUserId.toString()) }
            bundle.putString("timeline_type", timelineInfo.timelineType.toString())
            timelineInfo.liveId?.let { bundle.putLong("live_id", it.toLong()) }
            timelineInfo.itemId?.let { bundle.putString("item_id", it.toLong().toString()) }
            timelineInfo.shopId?.let { bundle.putString("shop_id", it.toLong().toString()) }

            AnalyticsTracker.logEventWithParams("view_timeline_card", bundle)
        }

        /**
         * Builds screen_name from the tab key with a string template. A null key therefore
         * produces the literal text "home_toptab_null" rather than leaving the key out.
         */
        fun logTabView(tabClass: String?, tabKey: String?) {
            val bundle = Bundle().apply {
                putString("screen_name", "home_toptab_${tabKey}")
                putString("screen_class", tabClass)
            }
            AnalyticsTracker.logEventWithParams("screen_view", bundle)
        }

        /**
         * Records an item page view from its URL. It splits the URL into domain, path and up to
         * three query chunks, then adds item and shop ids and three item flags.
         */
        fun logItemPageView(
            url: String, shopId: Long?, itemListId: String?,
            gift: Boolean, sns: Boolean, ppsh: Boolean
        ) {
            // Called before the event is built, so AnalyticsTracker has seen the page URL by the
            // time view_item is logged.
            AnalyticsTracker.setPageFromUrl(url)

            val uri = Uri.parse(url)

            val bundle = Bundle().apply {
                putString("k_page_domain", uri.host)
                putString("k_page_path", uri.path)
                // The raw query is cut into 100-character chunks, and only the first three are
                // kept. For example, a 250-character query gives chunks of 100, 100 and 50 in the
                // three parameter keys. A 320-character query loses its last 20 characters. A URL
                // with no query adds none of these keys.
                uri.query?.chunked(100)?.forEachIndexed() {index, parameter ->
                    when(index) {
                        0 -> putString("k_page_parameter", parameter)
                        1 -> putString("k_page_parameter_2", parameter)
                        2 -> putString("k_page_parameter_3", parameter)
                    }
                }
                // Only the first 100 characters of the whole URL are kept as page_location.
                putString("page_location", uri.toString().chunked(100)[0])
                // Uri.getQueryParameter returns the decoded value of the first matching parameter,
                // or null when it is absent. A null is stored as a null value.
                putString("event_param_wowad", uri.getQueryParameter("wadd"))
                putString("event_param_spe", uri.getQueryParameter("spe_id"))
                // last() needs at least one path segment. item_id is added only when the final
                // segment parses as an Int. For example, a path ending in "/12345" gives 12345,
                // while a path ending in "/detail" adds nothing.
                uri.pathSegments.last().toIntOrNull()?.let { putInt("item_id", it) }
                // The Long shop id is narrowed with toInt before it is stored as an Int.
                shopId?.let { putInt("shop_id", it.toInt()) }
            }

            // Added after the apply block. Together with the flags below, it completes the bundle
            // before the single view_item call.
            itemListId?.let { bundle.putString("string_value", itemListId)}
            bundle.putBoolean("social_gift_product_flg", gift)
            bundle.putBoolean("share_item_flg", sns)
            // The boolean is sent as the string "ON" or "OFF" rather than as a boolean, unlike the
            // two flags just above.
            val ppshStr = if (ppsh) "ON" else "OFF"
            bundle.putString("pppd_item_flg", ppshStr)

            AnalyticsTracker.logEventWithParams("view_item", bundle)
        }

        /**
         * Same wowad and spe handling as the other GaEventInfo screen views, under the view_index
         * event.
         */
        fun logTopView(gaEventInfo: GaEventInfo?) {
            val eventParams = buildEventParams()
            sessionUseCase?.getScreenIds(SessionUseCase.ScreenType.TOP)?.let { eventParams.putAll(it)}
            
            val bundle = Bundle().apply {
                gaEventInfo?.wadd?.let { putString("event_param_wowad", it) }
                gaEventInfo?.speId?.let { putString("event_param_spe", it) }
            }
            AnalyticsTracker.logEventWithParams("view_index", bundle)
        }

        /**
         * true selects the archive banner event and false selects the live banner event. live_id
         * is always added, and user_id is added only when a user is known.
         */
        fun logLiveBannerView(liveId: Long, type: Boolean) {
            val eventKey = if (type) "view_lvcm_play_archive_bnr" else "view_lvcm_play_live_bnr"

            val bundle = Bundle()
            val userState = userService?.getUserState()
            userState?.userInfo?.let { bundle.putString("user_id", it.seqUserId.toString()) }
            bundle.putLong("live_id", liveId)
            AnalyticsTracker.logEventWithParams(eventKey, bundle)
        }

        fun logPriceListView() {
            // Analytics送信
            AnalyticsTracker.logEvent("view_products_pricelist")
        }

        /**
         * Follows the same URL breakdown as logItemPageView, with these differences: query values
         * are read through the getQueryParam extension, shop_id is stored as a Long, no item_id is
         * taken from the path, and the optional exglobalId becomes string_value.
         */
        fun logWebViewPage(url: String, exglobalId: String? = null, shopId: Long? = null) {
            AnalyticsTracker.setPageFromUrl(url)

            val uri = Uri.parse(url)

            val bundle = Bundle().apply {
                putString("k_page_domain", uri.host)
                putString("k_page_path", uri.path)
                // Same 100-character chunking as in logItemPageView. At most three chunks are
                // kept, and a URL with no query adds no parameter keys.
                uri.query?.chunked(100)?.forEachIndexed() {index, parameter ->
                    when(index) {
                        0 -> putString("k_page_parameter", parameter)
                        1 -> putString("k_page_parameter_2", parameter)
                        2 -> putString("k_page_parameter_3", parameter)
                    }
                }
                putString("page_location", uri.toString().chunked(100)[0])
                putString("event_param_wowad", uri.getQueryParam("wadd"))
                putString("event_param_spe", uri.getQueryParam("spe_id"))
                // Added only when a shop id is passed. The default of null leaves the key out.
                shopId?.let {
                    putLong("shop_id", it)
                }
            }
            exglobalId?.let {
                bundle.putString("string_value", exglobalId)
            }
            AnalyticsTracker.logEventWithParams("view_webview", bundle)
        }

        fun logPriceListRefainView() {
            // Analytics送信
            AnalyticsTracker.logEvent("view_products_pricelist_refain")
        }

        fun logPriceListSortView() {
            // Analytics送信
            AnalyticsTracker.logEvent("view_products_pricelist_sort")
        }

        fun logItemImageView(itemId: Long) {
            val bundle = Bundle().apply {
                putLong("item_id", itemId)
            }
            
            AnalyticsTracker.logEventWithParams("view_item_image", bundle)
        }

        fun logItemMoreTap(itemId: Long) {
            // One tap fans out to Repro with the item id, to Adjust with a fixed token and no
            // parameters, and to Analytics with the item id.
            Repro.track("app:watchview:itemdetail:", mapOf("id" to itemId))
            
            Adjust.trackEvent(AdjustEvent("ADJUST_TOKEN_ITEM_MORE"))
            
            val bundle = Bundle().apply {
                putLong("item_id", itemId)
            }
            AnalyticsTracker.logEventWithParams("tapped_item_more", bundle)
        }

        /**
         * Reuses the FAVORITE_ITEMS screen type and the usual wowad and spe handling. gaEventInfo
         * defaults to null, which sends an empty bundle.
         */
        fun logWatchItemView(gaEventInfo: GaEventInfo? = null) {
            val eventParams = buildEventParams()
            sessionUseCase?.getScreenIds(SessionUseCase.ScreenType.FAVORITE_ITEMS)?.let{ eventParams.putAll(it) }

            val bundle = Bundle().apply {
                gaEventInfo?.wadd?.let { putString("event_param_wowad", it) }
                gaEventInfo?.speId?.let { putString("event_param_spe", it) }
            }
            
            AnalyticsTracker.logEventWithParams("view_watch_item", bundle)
        }

        fun logViewHistoryView(gaEventInfo: GaEventInfo?) {
            val eventParams = buildEventParams()
            sessionUseCase?.getScreenIds(SessionUseCase.ScreenType.ITEM_VIEW_HISTORY)?.let{ eventParams.putAll(it) }

            val bundle = Bundle().apply {
                gaEventInfo?.wadd?.let { putString("event_param_wowad", it) }
                gaEventInfo?.speId?.let { putString("event_param_spe", it) }
            }
            
            AnalyticsTracker.logEventWithParams("view_history", bundle)
        }

        fun logItemOptionView() {
            // Analytics送信
            AnalyticsTracker.logEvent("view_item_option")
        }

        fun logShoppingHistoryView(gaEventInfo: GaEventInfo?) {
            val eventParams = buildEventParams()
            sessionUseCase?.getScreenIds(SessionUseCase.ScreenType.SHOPPING_HISTORY)?.let{ eventParams.putAll(it) }

            val bundle = Bundle().apply {
                gaEventInfo?.wadd?.let { putString("event_param_wowad", it) }
                gaEventInfo?.speId?.let { putString("event_param_spe", it) }
            }
            
            AnalyticsTracker.logEventWithParams("view_shopping_history", bundle)
        }

        /**
         * Only the live id and the network type string are sent. The other fields of the
         * LiveViewEvent are not read here.
         */
        fun logLiveNetworkState(checkLiveViewLogParams: LiveViewEvent, network: TelephoneServiceImpl.NetworkType) {
            val bundle = Bundle()
            bundle.putLong("live_id", checkLiveViewLogParams.liveId)
            bundle.putString("network_state", network.type)

            AnalyticsTracker.logEventWithParams("lvcm_mobile_network", bundle)
        }

        fun logSearchKeywordView(fromActivity: SearchKeywordActivity.FromActivity?) {
            Repro.track("app:search:keyword")

            val bundle = Bundle()

            // Maps the opening screen to a fixed spe value. A null or any other FromActivity gives
            // null, and then no event_param_spe key is added.
            val spe = when(fromActivity) {
                SearchKeywordActivity.FromActivity.HOME -> "home_header_search"
                SearchKeywordActivity.FromActivity.SEARCH_RESULT -> "search_header_search"
                else -> null
            }
            spe?.let {
                bundle.putString("event_param_spe", it)
            }

            AnalyticsTracker.logEventWithParams("view_search_keyword", bundle)
        }

        /**
         * Sends a Repro track, then a view_search_result event. The bundle has the wowad value, an
         * spe chosen from how the search began, and the shop, gift flag and search word when each
         * is available.
         */
        fun logSearchResultView(gaEventInfo: GaEventInfo?, fromOperation: SearchItemResultActivity.FromOperation?, searchWord: String?) {
            Repro.track("app:klist3")

            val eventParams = buildEventParams()
            sessionUseCase?.getScreenIds(SessionUseCase.ScreenType.SEARCH_ITEMS)?.let{ eventParams.putAll(it) }

            val bundle = Bundle()

            gaEventInfo?.wadd?.let { bundle.putString("event_param_wowad", it) }
            // A known FromOperation wins over gaEventInfo.speId. For example, a suggestion tap
            // sends "view_search_keyword_suggest" even if speId is set. Only a null or other
            // operation falls back to speId, which may itself be null.
            val spe = when(fromOperation) {
                SearchItemResultActivity.FromOperation.MANUAL_SEARCH_KEYWORD -> "view_search_keyword_manual"
                SearchItemResultActivity.FromOperation.CLICK_KEYWORD_SUGGEST -> "view_search_keyword_suggest"
                SearchItemResultActivity.FromOperation.CLICK_KEYWORD_HISTORY -> "view_search_keyword_hist"
                else -> gaEventInfo?.speId
            }
            spe?.let { bundle.putString("event_param_spe", it) }
            // shop_id is taken from gaEventInfo as a string and added only when present.
            gaEventInfo?.shopId?.let { bundle.putString("shop_id", it) }
            // The gift flag is added only when gaEventInfo exists, so a null gaEventInfo leaves
            // out the key rather than sending false.
            gaEventInfo?.let { bundle.putBoolean("social_gift_product_flg", it.egiftFlg) }
            searchWord?.let { bundle.putString("search_word", it) }

            AnalyticsTracker.logEventWithParams("view_search_result", bundle)
        }

        /**
         * Mirrors logSearchResultView step for step. Only the Repro name and the Analytics event
         * name differ, so a change to either method usually belongs in both.
         */
        fun logSearchResultListView(gaEventInfo: GaEventInfo?, fromOperation: SearchItemResultActivity.FromOperation?, searchWord: String?) {
            Repro.track("app:klist3_list")

            val eventParams = buildEventParams()
            sessionUseCase?.getScreenIds(SessionUseCase.ScreenType.SEARCH_ITEMS)?.let{ eventParams.putAll(it) }

            val bundle = Bundle()

            gaEventInfo?.wadd?.let { bundle.putString("event_param_wowad", it) }
            val spe = when(fromOperation) {
                SearchItemResultActivity.FromOperation.MANUAL_SEARCH_KEYWORD -> "view_search_keyword_manual"
                SearchItemResultActivity.FromOperation.CLICK_KEYWORD_SUGGEST -> "view_search_keyword_suggest"
                SearchItemResultActivity.FromOperation.CLICK_KEYWORD_HISTORY -> "view_search_keyword_hist"
                else -> gaEventInfo?.speId
            }
            spe?.let { bundle.putString("event_param_spe", it) }
            gaEventInfo?.shopId?.let { bundle.putString("shop_id", it) }
            gaEventInfo?.let { bundle.putBoolean("social_gift_product_flg", it.egiftFlg) }
            searchWord?.let { bundle.putString("search_word", it) }

            AnalyticsTracker.logEventWithParams("view_search_result_list", bundle)
        }

        /**
         * Resume variant that sends no parameters to Analytics, unlike the first list view.
         */
        fun logSearchResultListResume() {
            Repro.track("app:klist3_list_resume")

            val eventParams = buildEventParams()
            sessionUseCase?.getScreenIds(SessionUseCase.ScreenType.SEARCH_ITEMS)?.let{ eventParams.putAll(it) }

            AnalyticsTracker.logEvent("view_search_result_list_resume")
        }

        fun logSearchResultRefain() {
            Repro.track("app:klist3:refain")

            AnalyticsTracker.logEvent("view_search_result_refain")
        }

        fun logSearchRefainPaymentView() {
            AnalyticsTracker.logEvent("view_search_result_refain_payment")
        }

        fun logSearchRefainShipmentView() {
            AnalyticsTracker.logEvent("view_search_result_refain_shipment")
        }

        fun logSearchRefainShopView() {
            AnalyticsTracker.logEvent("view_search_result_refain_shop")
        }

        /**
         * genericId is put into a fixed text. For example, 12 gives "tag_group_id=12", and a null
         * id gives "tag_group_id=null".
         */
        fun logSearchRefainTagView(genericId: Int?) {
            val bundle = Bundle().apply {
                putString("generic", "tag_group_id=${genericId}")
            }
            AnalyticsTracker.logEventWithParams("view_search_result_refain_tag", bundle)
        }

        fun logSearchResultResume() {
            Repro.track("app:klist3_resume")

            val eventParams = buildEventParams()
            sessionUseCase?.getScreenIds(SessionUseCase.ScreenType.SEARCH_ITEMS)?.let{ eventParams.putAll(it) }

            AnalyticsTracker.logEvent("view_search_result_resume")
        }

        fun logMenuView() {
            AnalyticsTracker.logEvent("view_menu")
        }

        /**
         * Without a live, view_lvcm_program is still sent, with an empty bundle. With a live, the
         * user id, live id and the status label from liveStatusLabel are added.
         */
        fun logLiveProgramView(liveInfo: LiveFeature.Live? = null) {
            val bundle = Bundle()
            liveInfo?.let {
                val userState = userService?.getUserState()
                userState?.userInfo?.let { info -> bundle.putString("user_id", info.seqUserId.toString()) }
                bundle.putLong("live_id", it.liveId)
                bundle.putString("lvcm_status", liveStatusLabel(it))
            }

            AnalyticsTracker.logEventWithParams("view_lvcm_program", bundle)
        }

        /**
         * Both tabs build the same bundle of user id and sort label. They differ only in the event
         * name: DURING logs the playable list and SCHEDULE logs the live schedule list.
         */
        fun logLiveListView(tab: LiveList.ListType, sortLabel: String) {
            when(tab) {
                LiveList.ListType.DURING -> {
                    val bundle = Bundle()
                    val userState = userService?.getUserState()
                    userState?.userInfo?.let { bundle.putString("user_id", it.seqUserId.toString()) }
                    bundle.putString("sort_type", sortLabel)

                    AnalyticsTracker.logEventWithParams("view_lvcm_list_playable", bundle)
                }
                LiveList.ListType.SCHEDULE -> {
                    val bundle = Bundle()
                    val userState = userService?.getUserState()
                    userState?.userInfo?.let { bundle.putString("user_id", it.seqUserId.toString()) }
                    bundle.putString("sort_type", sortLabel)

                    AnalyticsTracker.logEventWithParams("view_lvcm_list_liveschedule", bundle)
                }
            }
        }

        /**
         * Sends the caller's status string with the user id when one is known. logLiveNoticeStatus
         * builds the same bundle under a different event name.
         */
        fun logLiveNoticeCancelStatus(status: String) {
            val bundle = Bundle()
            bundle.putString("status_type", status)
            val userState = userService?.getUserState()
            userState?.userInfo?.let { bundle.putString("user_id", it.seqUserId.toString()) }

            AnalyticsTracker.logEventWithParams("lvcm_live_notice_cancel_status", bundle)

        }

        fun logLiveNoticeStatus(status: String) {
            val bundle = Bundle()
            bundle.putString("status_type", status)
            val userState = userService?.getUserState()
            userState?.userInfo?.let { bundle.putString("user_id", it.seqUserId.toString()) }

            AnalyticsTracker.logEventWithParams("lvcm_live_notice_status", bundle)
        }

        /**
         * Here true selects the live events. logLiveBannerView and logLiveBannerTap use true for
         * archive, so callers must follow each method's own meaning of the flag.
         */
        fun logLivePlay(type: Boolean) {
            if (type) {
                Repro.track("app:lvcm:play:live")
                AnalyticsTracker.logEvent("view_lvcm_play_live")
            } else {
                Repro.track("app:lvcm:play:archive")
                AnalyticsTracker.logEvent("view_lvcm_play_archive")
            }
        }


        /**
         * Records the start of viewing with live id, archive flag and route. The elapsed seconds
         * are included only for non-archive viewing.
         */
        fun logLiveStart(checkLiveViewLogParams: LiveViewEvent) {
            val bundle = Bundle()
            bundle.putLong("live_id", checkLiveViewLogParams.liveId)
            // The archive flag is sent as an Int, 1 or 0, rather than as a boolean.
            bundle.putInt("is_archive", if (checkLiveViewLogParams.isArchive) 1 else 0)
            if (!checkLiveViewLogParams.isArchive) {
                // Skipped for archives even when sec has a value. For live viewing it is narrowed
                // with toInt and added only when sec is non-null.
                checkLiveViewLogParams.sec?.let { bundle.putInt("sec", it.toInt()) }
            }
            bundle.putString("route", checkLiveViewLogParams.route)

            AnalyticsTracker.logEventWithParams("view_lvcm_start", bundle)
        }

        /**
         * Live id and status come from the caller, and the user id is added when known. The event
         * is sent even without a user.
         */
        fun logRewardPointsStatus(id: Long, status: String) {
            val bundle = Bundle()
            bundle.putLong("live_id", id)
            bundle.putString("status_type", status)
            val userState = userService?.getUserState()
            userState?.userInfo?.let { bundle.putString("user_id", it.seqUserId.toString()) }

            AnalyticsTracker.logEventWithParams("lvcm_reward_points_status", bundle)

        }


        //sec,wadd,speが引数 ～ item_category, event_param_wowad, event_param_spe
        fun logRankingView(sec: Int, gaEventInfo: GaEventInfo?) {
            // The caller's sec value is stored under item_category. The wowad and spe keys are
            // added only when non-null.
            val bundle = Bundle().apply {
                putInt("item_category", sec)
                gaEventInfo?.wadd?.let { putString("event_param_wowad", it) }
                gaEventInfo?.speId?.let { putString("event_param_spe", it) }

            }

            AnalyticsTracker.logEventWithParams("view_ranking", bundle)

        }

        fun logRankingSelectView() {
            AnalyticsTracker.logEvent("view_ranking_select")
        }

        fun logSavedSearchView() {
            AnalyticsTracker.logEvent("view_saved_search")

        }

        fun logCategoryListView() {
            //Repro. app:category:list
            Repro.track("app:category:list", mapOf("Categ_id" to "80"))

            val param = buildEventParams()
            param["Categ_id"] = "80"
            sessionUseCase?.getScreenIds(SessionUseCase.ScreenType.SEARCH_FROM_CATEGORY)?.let{ param.putAll(it) }

            //analytics view_category_list
            val bundle = Bundle().apply {
                // The same fixed category value is sent to Repro as the string "80" and to
                // Analytics as the Int 80. Changing it means updating both places.
                putInt("item_category", 80)
            }
            AnalyticsTracker.logEventWithParams("view_category_list", bundle)
        }

        /**
         * Chooses the Adjust token from the layout type, optionally attaches the first three
         * product ids, and always attaches customer_id before tracking.
         */
        fun trackProductAdjustEvent(layoutType: Int?, loginUserId: String, itemList: List<SearchItem.ItemInfo>? = emptyList()) {

            // layoutTypeに基づいて適切なAdjustEventを選択
            val adjustEvent = when (layoutType) {
                // A null layoutType or any value other than LIST's value falls to the default
                // token.
                SearchLayoutType.LIST.value -> AdjustEvent("ADJUST_TOKEN_SEARCH_LIST")
                else -> AdjustEvent("ADJUST_TOKEN_SEARCH_DEFAULT")
            }

            // 先頭3件の商品IDをpartnerParametersにセット
            itemList?.let {
                // Product ids are attached only when there are at least three items. With one or
                // two items, or an empty or null list, the event carries only customer_id.
                if (it.size >= 3) {

                    val seqIds = mutableListOf<String>()
                    val maxItems = minOf(3, it.size)
                    // Given the check above, maxItems is 3, so exactly the first three items are
                    // read. For example, ids 5, 6, 7, 8 produce "[5, 6, 7]".
                    for (i in 0 until maxItems) {
                        seqIds.add(it[i].seqExhibitId.toString())
                    }

                    adjustEvent.addPartnerParameter("products", seqIds.toString())
                }
            }

            // カスタマーIDをセット
            adjustEvent.addPartnerParameter("customer_id", loginUserId)

            // イベントをトラッキング
            Adjust.trackEvent(adjustEvent)
        }

    }

    /**
     * Tap events and user-lifecycle events: login, logout and the Repro user profile. Most methods
     * add user_id from the shared userService when a user is known.
     */
    object ActionEventLogger {
        /**
         * Sets the Repro user id and the profile fields from the logged-in user, after a Repro
         * login track. The "ログイン" flag is set to ON here, and logout sets it back to OFF.
         */
        private fun setLoginUserProfile(userInfo: UserState.UserInfo) {
            Repro.track("app:login")
            // The same seqUserId string serves as the Repro user id and as the "ユーザーID" profile
            // value.
            Repro.setUserID(userInfo.seqUserId.toString())
            Repro.setStringUserProfile("ユーザーID", userInfo.seqUserId.toString())
            Repro.setStringUserProfile("ニックネーム", userInfo.nickname)
            Repro.setStringUserProfile("性別", userInfo.sexType)
            Repro.setStringUserProfile("生年月日", userInfo.birthday)
            Repro.setStringUserProfile("モール会員種別", userInfo.mallType)
            Repro.setStringUserProfile("住所", userInfo.prefecture)
            Repro.setStringUserProfile("会員登録日", userInfo.regDate)
            Repro.setStringUserProfile("ログイン", "ON")
        }

        /**
         * Shared body for logAddonModalTapType0, logAddonModalTapType1 and logAddonModalTapType2.
         * They pass "0", "1" or "2" as lp_type, and the item id is sent as a string.
         */
        private fun logAddonModalTapType(id: Long, type: String) {
            val bundle = Bundle()
            val userState = userService?.getUserState()
            userState?.userInfo?.let { bundle.putString("user_id", it.seqUserId.toString()) }
            bundle.putString("item_id", id.toString())
            bundle.putString("lp_type", type)

            AnalyticsTracker.logEventWithParams("tapped_item_detail_nsp_addon_modal_btn", bundle)
        }

        /**
         * Sends two events for one tap: tapped_top_carousel with user, position and headline, then
         * home_carousel with a fixed screen name and the same position.
         */
        fun logTopCarouselTap(position: Int, headline: String?) {
            val bundle = Bundle()
            val userState = userService?.getUserState()
            userState?.userInfo?.let { bundle.putString("user_id", it.seqUserId.toString())}
            bundle.putInt("pos", position)
            headline?.let {
                // A null, empty or whitespace-only headline leaves the key out.
                if (!it.isBlank()) bundle.putString("headline", it)
            }
            AnalyticsTracker.logEventWithParams("tapped_top_carousel", bundle)

            val bundle2 = Bundle()
            bundle2.putString("screen_name", "view_sp")
            bundle2.putInt("pos", position)
            AnalyticsTracker.logEventWithParams("home_carousel", bundle2)
        }

        fun logCancelHistoryTap() {
            AnalyticsTracker.logEvent("tapped_purchase_history_cancel")
        }

        /**
         * item_id is sent as a string here, while some other events in this object store it as a
         * Long. Downstream reports see whichever type each event uses.
         */
        fun logShipFreeInfoTap(itemId: Long) {
            val bundle = Bundle()
            val userState = userService?.getUserState()
            userState?.userInfo?.let { bundle.putString("user_id", it.seqUserId.toString())}
            bundle.putString("item_id", itemId.toString())
            AnalyticsTracker.logEventWithParams("tapped_item_detail_nsp_shipfree_info", bundle)
        }

        /**
         * Adds the live id and the place. The position is added only when given, and lvcm_status
         * comes from liveStatusLabel. logLiveNoticeTap builds the same bundle under a different
         * event name.
         */
        fun logLiveNoticeCancelTap(live: LiveFeature.Live, place: String, placePosition: Int? = null) {
            val bundle = Bundle()
            val userState = userService?.getUserState()
            userState?.userInfo?.let { bundle.putString("user_id", it.seqUserId.toString())}
            bundle.putLong("live_id", live.liveId)
            // The default null leaves pos out rather than sending 0.
            placePosition?.let { bundle.putInt("pos", it) }
            bundle.putString("place", place)
            bundle.putString("lvcm_status", liveStatusLabel(live))

            AnalyticsTracker.logEventWithParams("tapped_lvcm_live_notice_cancel_btn", bundle)
        }

        fun logCategoryListTap() {
            val bundle = Bundle()
            bundle.putString("screen_name", "view_category")
            AnalyticsTracker.logEventWithParams("home_category_list", bundle)
        }

        fun logDeliveryHistoryTap() {
            AnalyticsTracker.logEvent("tapped_purchase_history_delivery")
        }

        /**
         * The position is sent exactly as passed, with no +1 adjustment.
         */
        fun logCategoryRecTap(pos: Int) {
            val bundle = Bundle()
            bundle.putString("screen_name", "view_sp")
            bundle.putInt("pos", pos)
            AnalyticsTracker.logEventWithParams("home_category_rec", bundle)
        }

        fun logPurchaseDetailTap() {
            AnalyticsTracker.logEvent("tapped_purchase_history_detail")
        }

        /**
         * The caller's button label is sent under headline. The notice-cancel and
         * notice-permission taps below use the same layout.
         */
        fun logLoginDialogTap(btn: String) {
            val bundle = Bundle()
            val userState = userService?.getUserState()
            userState?.userInfo?.let { bundle.putString("user_id", it.seqUserId.toString())}
            bundle.putString("headline", btn)
            AnalyticsTracker.logEventWithParams("tapped_lvcm_login_dialog_btn", bundle)
        }

        fun logCouponRecTap(pos: Int) {
            val bundle = Bundle()
            bundle.putString("screen_name", "view_coupon")
            bundle.putInt("pos", pos)
            AnalyticsTracker.logEventWithParams("home_coupon_rec", bundle)
        }

        fun logDigitalCodeTap() {
            AnalyticsTracker.logEvent("tapped_purchase_history_digitalcode")
        }

        fun logNoticeCancelTap(btn: String) {
            val bundle = Bundle()
            val userState = userService?.getUserState()
            userState?.userInfo?.let { bundle.putString("user_id", it.seqUserId.toString())}
            bundle.putString("headline", btn)
            AnalyticsTracker.logEventWithParams("tapped_lvcm_notice_cancel_btn", bundle)
        }

        fun logFurusatoFavoriteView() {
            AnalyticsTracker.logEvent("favorite_furusato")
        }

        fun logFilterClearTap() {
            AnalyticsTracker.logEvent("tapped_purchase_history_filter_clear")
        }

        fun logNoticePermissionTap(btn: String) {
            val bundle = Bundle()
            val userState = userService?.getUserState()
            userState?.userInfo?.let { bundle.putString("user_id", it.seqUserId.toString())}
            bundle.putString("headline", btn)
            AnalyticsTracker.logEventWithParams("tapped_lvcm_notice_permission_btn", bundle)
        }

        fun logLoginFavoriteView() {
            AnalyticsTracker.logEvent("favorite_login")
        }

        fun logFilterNameTap() {
            AnalyticsTracker.logEvent("tapped_purchase_history_filter_name")
        }

        /**
         * Same archive handling as logLiveStart: is_archive is 1 or 0, and sec is sent only for
         * non-archive viewing. The caller's action code is added as an Int.
         */
        fun logLiveEventTap(checkLiveEventLogParams: LiveActionEvent) {
            val bundle = Bundle()
            bundle.putLong("live_id", checkLiveEventLogParams.liveId)
            bundle.putInt("is_archive", if (checkLiveEventLogParams.isArchive) 1 else 0)
            if (!checkLiveEventLogParams.isArchive) {
                checkLiveEventLogParams.sec?.let { bundle.putInt("sec", it.toInt()) }
            }
            bundle.putInt("action", checkLiveEventLogParams.action)

            AnalyticsTracker.logEventWithParams("tapped_lvcm_event", bundle)
        }

        fun logSignUpFavoriteView() {
            AnalyticsTracker.logEvent("favorite_sign_up")
        }

        fun logFilterYearTap() {
            AnalyticsTracker.logEvent("tapped_purchase_history_filter_year")
        }

        /**
         * Same archive and sec handling as logLiveStart, plus the route, under the leave_lvcm
         * event.
         */
        fun logLiveLeaveTap(checkLiveLeaveLogParams: LiveLeaveEvent) {
            val bundle = Bundle()
            bundle.putLong("live_id", checkLiveLeaveLogParams.liveId)
            bundle.putInt("is_archive", if (checkLiveLeaveLogParams.isArchive) 1 else 0)
            if (!checkLiveLeaveLogParams.isArchive) {
                checkLiveLeaveLogParams.sec?.let { bundle.putInt("sec", it.toInt()) }
            }
            bundle.putString("route", checkLiveLeaveLogParams.route)

            AnalyticsTracker.logEventWithParams("leave_lvcm", bundle)
        }

        /**
         * Same two-event pattern as logTopCarouselTap: tapped_top_feature with user, position and
         * a non-blank name as headline, then home_feature with the position.
         */
        fun logTopFeatureTap(position: Int, name: String?) {
            val bundle = Bundle()
            val userState = userService?.getUserState()
            userState?.userInfo?.let { bundle.putString("user_id", it.seqUserId.toString())}
            bundle.putInt("pos", position)
            name?.let {
                if (!it.isBlank()) bundle.putString("headline", it)
            }
            AnalyticsTracker.logEventWithParams("tapped_top_feature", bundle)

            val bundle2 = Bundle()
            bundle2.putString("screen_name", "view_sp")
            bundle2.putInt("pos", position)

            AnalyticsTracker.logEventWithParams("home_feature", bundle2)
        }

        fun logFurusatoHistoryTap() {
            AnalyticsTracker.logEvent("tapped_purchase_history_furusato")
        }

        /**
         * The genre is part of the event name itself. For example, genre 3 logs
         * "home_top_rank_more_3".
         */
        fun logTopRankMoreTap(genre: Int) {
            val bundle = Bundle()
            val userState = userService?.getUserState()
            userState?.userInfo?.let { bundle.putString("user_id", it.seqUserId.toString())}

            AnalyticsTracker.logEventWithParams("home_top_rank_more_$genre", bundle)
        }

        fun logFirstTimeCouponView() {
            val bundle = Bundle()
            bundle.putString("screen_name", "view_coupon")
            AnalyticsTracker.logEventWithParams("home_firsttime_coupon", bundle)
        }

        fun logItemReviewTap() {
            AnalyticsTracker.logEvent("tapped_purchase_history_item_review")
        }

        fun logRealtimeRankView() {
            val bundle = Bundle()
            val userState = userService?.getUserState()
            userState?.userInfo?.let { bundle.putString("user_id", it.seqUserId.toString())}

            AnalyticsTracker.logEventWithParams("home_top_realtimerank", bundle)
        }

        fun logFlagshipView() {
            val bundle = Bundle()
            val userState = userService?.getUserState()
            userState?.userInfo?.let { bundle.putString("user_id", it.seqUserId.toString())}

            AnalyticsTracker.logEventWithParams("home_flagship", bundle)
        }

        fun logRepurchaseBtnTap() {
            AnalyticsTracker.logEvent("tapped_purchase_history_repurchase_btn")
        }

        /**
         * The event name comes from the caller, and only user_id is attached, when a user is
         * known.
         */
        fun logFbEvent(fbEvent: String) {
            val bundle = Bundle()
            val userState = userService?.getUserState()
            userState?.userInfo?.let { bundle.putString("user_id", it.seqUserId.toString())}

            AnalyticsTracker.logEventWithParams(fbEvent, bundle)
        }

        /**
         * num is compared with BottomNavigation ordinals, so reordering that enum changes which
         * footer event each number logs.
         */
        fun logBottomNavTap(num: Int) {
            AnalyticsTracker.logEvent(
                when(num) {
                    BottomNavigation.HOME.ordinal -> "footer_homebt"
                    BottomNavigation.SEARCH.ordinal -> "footer_search"
                    BottomNavigation.TIMELINE.ordinal -> "footer_timeline"
                    BottomNavigation.FAVORITE.ordinal -> "footer_favorite"
                    BottomNavigation.MENU.ordinal -> "footer_menu"
                    else -> ""
                }
            )
        }

        fun logRepurchaseImageTap() {
            AnalyticsTracker.logEvent("tapped_purchase_history_repurchase_image")
        }

        /**
         * A null item id sends both events without parameters. Otherwise the id goes to Repro as a
         * property and to Analytics as a Long item_id.
         */
        fun logRemoveFromCartTap(itemId: Long?) {
            if (itemId == null) {
                Repro.track("app:scremove")
                AnalyticsTracker.logEvent("remove_from_cart")
            } else {
                Repro.track("app:scremove", mapOf("id" to itemId))
                val bundle = Bundle()
                bundle.putLong("item_id", itemId)
                AnalyticsTracker.logEventWithParams("remove_from_cart", bundle)
            }
        }

        /**
         * Converts a zero-based position to one-based. For example, position 0 is sent as pos 1.
         */
        fun logFurusatoRankView(position: Int) {
            val bundle = Bundle()
            bundle.putInt("pos", position + 1)
            AnalyticsTracker.logEventWithParams("home_furusato_rank", bundle)
        }

        fun logRepurchaseNameTap() {
            AnalyticsTracker.logEvent("tapped_purchase_history_repurchase_name")
        }

        /**
         * Only the item id is sent, as a Long. No user id is attached.
         */
        fun logRemoveFromWatch(itemId: Long) {
            val bundle = Bundle()
            bundle.putLong("item_id", itemId)
            AnalyticsTracker.logEventWithParams("remove_from_watch", bundle)
        }

        fun logCartHeaderTap() {
            AnalyticsTracker.logEvent("header_cart")
        }

        fun logStoreMailTap() {
            AnalyticsTracker.logEvent("tapped_purchase_history_store_mail")
        }

        fun logManualReviewRequestTap() {
            AnalyticsTracker.logEvent("tapped_manual_review_request")
        }

        fun logCategoryHeaderTap() {
            AnalyticsTracker.logEvent("home_header_category")
        }

        fun logStoreNameTap() {
            AnalyticsTracker.logEvent("tapped_purchase_history_store_name")
        }

        fun logFurusatoDetailTap() {
            val bundle = Bundle()
            val userState = userService?.getUserState()
            userState?.userInfo?.let { bundle.putString("user_id", it.seqUserId.toString())}

            AnalyticsTracker.logEventWithParams("tapped_search_detail_furusato", bundle)
        }

        /**
         * The keyword is sent as search_word with a fixed screen_name of view_search_result.
         */
        fun logHeaderSearchView(keyword: String) {
            val bundle = Bundle()
            bundle.putString("screen_name", "view_search_result")
            bundle.putString("search_word", keyword)
            AnalyticsTracker.logEventWithParams("home_header_search", bundle)
        }

        fun logStoreReviewTap() {
            AnalyticsTracker.logEvent("tapped_purchase_history_store_review")
        }

        /**
         * The user id and query are added only when present, while the status Int is always sent.
         */
        fun logPontaPassTokutenTap(query: String?, status: Int) {
            val bundle = Bundle()
            val userState = userService?.getUserState()
            userState?.userInfo?.let { bundle.putString("user_id", it.seqUserId.toString())}
            query?.let { bundle.putString("query", it)}
            bundle.putInt("status", status)

            AnalyticsTracker.logEventWithParams("tapped_search_pontapass_tokuten", bundle)
        }

        fun logFavoriteItemView(id: Long) {
            val bundle = Bundle()
            bundle.putLong("item_id", id)
            AnalyticsTracker.logEventWithParams("history_favorite_item", bundle)
        }

        fun logRelatedServicesView(title: String) {
            val bundle = Bundle()
            bundle.putString("title"
                ,title)
            AnalyticsTracker.logEventWithParams("home_related_services", bundle)
        }

        fun logReductionSelectTap() {
            val bundle = Bundle()
            val userState = userService?.getUserState()
            userState?.userInfo?.let { bundle.putString("user_id", it.seqUserId.toString())}

            AnalyticsTracker.logEventWithParams("tapped_search_detail_reductionselect", bundle)
        }

        /**
         * The banner id becomes part of the event name. For example, id 2 logs
         * "home_beginner_banner2".
         */
        fun logBeginnerBannerView(id: Int, masterId: String) {
            val eventName = "home_beginner_banner$id"
            val bundle = Bundle()
            bundle.putString("master_id", masterId)
            AnalyticsTracker.logEventWithParams(eventName, bundle)
        }

        fun logRouletteView() {
            val bundle = Bundle()
            val userState = userService?.getUserState()
            userState?.userInfo?.let { bundle.putString("user_id", it.seqUserId.toString())}

            AnalyticsTracker.logEventWithParams("home_roulette", bundle)
        }

        fun logTimeSale10View() {
            val bundle = Bundle()
            val userState = userService?.getUserState()
            userState?.userInfo?.let { bundle.putString("user_id", it.seqUserId.toString())}

            AnalyticsTracker.logEventWithParams("app_searchdetail_timesale_10", bundle)
        }

        fun logLiveDetailView() {
            val bundle = Bundle()
            val userState = userService?.getUserState()
            userState?.userInfo?.let { bundle.putString("user_id", it.seqUserId.toString())}

            AnalyticsTracker.logEventWithParams("home_live_detail", bundle)
        }

        fun logRouletteLpView() {
            val bundle = Bundle()
            val userState = userService?.getUserState()
            userState?.userInfo?.let { bundle.putString("user_id", it.seqUserId.toString())}

            AnalyticsTracker.logEventWithParams("home_roulette_lp", bundle)
        }

        fun logTimeSale30View() {
            val bundle = Bundle()
            val userState = userService?.getUserState()
            userState?.userInfo?.let { bundle.putString("user_id", it.seqUserId.toString())}

            AnalyticsTracker.logEventWithParams("app_searchdetail_timesale_30", bundle)
        }

        fun logLiveImageView() {
            val bundle = Bundle()
            val userState = userService?.getUserState()
            userState?.userInfo?.let { bundle.putString("user_id", it.seqUserId.toString())}

            AnalyticsTracker.logEventWithParams("home_live_image", bundle)
        }

        fun logRefainConditionView(keyword: String?) {
            val bundle = Bundle()
            bundle.putString("search_word", keyword ?: "") // 非null保証
            AnalyticsTracker.logEventWithParams("search_refain_condition", bundle)
        }

        fun logTimeSaleAllView() {
            val bundle = Bundle()
            val userState = userService?.getUserState()
            userState?.userInfo?.let { bundle.putString("user_id", it.seqUserId.toString())}

            AnalyticsTracker.logEventWithParams("app_searchdetail_timesale_all", bundle)
        }

        fun logLivePlayView() {
            val bundle = Bundle()
            val userState = userService?.getUserState()
            userState?.userInfo?.let { bundle.putString("user_id", it.seqUserId.toString())}

            AnalyticsTracker.logEventWithParams("home_live_play", bundle)
        }

        fun logSearchResultFavorite(itemId: Long) {
            val bundle = Bundle()
            bundle.putLong("item_id", itemId)
            AnalyticsTracker.logEventWithParams("search_result_favorite", bundle)
        }

        /**
         * Same query and status layout as logPontaPassTokutenTap, but without a user id.
         */
        fun logFreeShipmentTap(query: String?, status: Int) {
            val bundle = Bundle()
            query?.let { bundle.putString("query", it)}
            bundle.putInt("status", status)

            AnalyticsTracker.logEventWithParams("tapped_listing_free_shipment_btn", bundle)
        }

        fun logLivePlayTap() {
            val bundle = Bundle()
            val userState = userService?.getUserState()
            userState?.userInfo?.let { bundle.putString("user_id", it.seqUserId.toString())}

            AnalyticsTracker.logEventWithParams("home_live_play_tap", bundle)
        }

        /**
         * Unlike most methods here, a null keyword is stored as a null value under search_word
         * rather than being left out.
         */
        fun logRecommendedWordTap(keyword: String?, searchTag: String) {
            val bundle = Bundle()
            bundle.putString("search_word", keyword)
            bundle.putString("search_tag", searchTag)
            AnalyticsTracker.logEventWithParams("search_result_recommended_word", bundle)
        }

        /**
         * User id when known, query when non-null, and the status Int in every case, under
         * tapped_search_pppd.
         */
        fun logPppdTap(query: String?, status: Int) {
            val bundle = Bundle()
            val userState = userService?.getUserState()
            userState?.userInfo?.let { bundle.putString("user_id", it.seqUserId.toString())}

            query?.let { bundle.putString("query", it)}
            bundle.putInt("status", status)

            AnalyticsTracker.logEventWithParams("tapped_search_pppd", bundle)
        }

        fun logMypointDctTopView() {
            val bundle = Bundle()
            val userState = userService?.getUserState()
            userState?.userInfo?.let { bundle.putString("user_id", it.seqUserId.toString())}

            AnalyticsTracker.logEventWithParams("home_mypt_dct_top", bundle)
        }

        fun logSearchRefainView() {
            AnalyticsTracker.logEvent("search_result_refain")
        }

        fun logDeliveryDaysTap() {
            AnalyticsTracker.logEvent("tapped_item_delivery_days")
        }

        /**
         * Sends the current local time as text, together with the user id, a fixed os value and
         * the caller's request code.
         */
        fun logPointRallyResearchTap(reqCode: String) {
            // Neither the calendar nor the formatter sets a time zone, so the time is formatted in
            // the device's default zone. The pattern is year/month/day then hours:minutes:seconds
            // on a 24-hour clock.
            val calendar = Calendar.getInstance(Locale.JAPAN)
            val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.JAPAN)
            val dateTimeString = dateFormat.format(calendar.time)

            val bundle = Bundle()
            val userState = userService?.getUserState()
            val userInfo = userState?.userInfo
            if(userInfo != null) {
                bundle.putString("seq_user_id", userInfo.seqUserId.toString())
            } else {
                // With no user info, the four-letter text "null" is sent rather than leaving the
                // key out, so this event always has a seq_user_id.
                bundle.putString("seq_user_id", "null")
            }
            bundle.putString("os", "android")
            bundle.putString("req_code", reqCode)
            bundle.putString("date_time", dateTimeString)
            AnalyticsTracker.logEventWithParams("tapped_home_point_rally_research", bundle)
        }

        fun logLiveTvNoticeTap(message: String, position: Int) {
            val bundle = Bundle()
            bundle.putString("headline", message)
            bundle.putInt("pos", position)
            AnalyticsTracker.logEventWithParams("tapped_top_live_tv_notice", bundle)
        }
        fun logSavedSearchRefainView() {
            AnalyticsTracker.logEvent("search_result_saved_search")
        }

        fun logPointUpTap() {
            AnalyticsTracker.logEvent("tapped_item_point_up")
        }

        fun logRouletteFloatView() {
            AnalyticsTracker.logEvent("home_roulette_lp_float")
        }

        fun logSpOtokuPriceNoticeTap(itemId: Long?) {
            val eventParams = mutableMapOf("device" to "S-app-n")
            itemId?.let { eventParams["&&product"] = it.toString() }

            val bundle = Bundle()
            // User id and item id are both sent as strings, and each is added only when available.
            userService?.getUserState()?.userInfo?.let { bundle.putString("user_id", it.seqUserId.toString()) }
            itemId?.let { bundle.putString("item_id", it.toString()) }
            AnalyticsTracker.logEventWithParams("tapped_sp_otoku_price_notice", bundle)
        }

        fun logAddToCartView(itemId: Long) {
            // The bundle is built with apply and handed to the tracker in also. It is the same
            // flow as the explicit val-and-call methods, only written more compactly.
            Bundle().apply {
                putLong("item_id", itemId)
            }.also { AnalyticsTracker.logEventWithParams("item_add_to_cart", it) }
        }

        /**
         * run passes the built bundle as this, which is equivalent to the also form used
         * elsewhere.
         */
        fun logTimelineIdView(timelineId: Long) {
            Bundle().apply {
                putLong("timeline_id", timelineId)
            }.run { AnalyticsTracker.logEventWithParams("timeline_card", this) }
        }

        fun logPremiumTap() {
            // Analytics送信
            AnalyticsTracker.logEvent("tapped_item_premium")
        }

        fun logPriceTap() {
            // Analytics送信
            AnalyticsTracker.logEvent("tapped_item_price")
        }

        fun logCreditTap() {
            // Analytics送信
            AnalyticsTracker.logEvent("item_credit")
        }

        /**
         * Builds the same bundle as logTimelineCardView, with the same id conversions, under
         * tapped_timeline_embeds_link and without a Repro track.
         */
        fun logTimelineEmbedsLinkTap(timelineInfo: TimelineTrackInfo) {
            val bundle = Bundle()
            userService?.getUserState()?.userInfo?.let { bundle.putString("user_id", it.seqUserId.toString()) }
            bundle.putString("timeline_type", timelineInfo.timelineType.toString())
            timelineInfo.liveId?.let { bundle.putLong("live_id", it.toLong()) }
            timelineInfo.itemId?.let { bundle.putString("item_id", it.toLong().toString()) }
            timelineInfo.shopId?.let { bundle.putString("shop_id", it.toLong().toString()) }
            AnalyticsTracker.logEventWithParams("tapped_timeline_embeds_link", bundle)
        }

        /**
         * One add-to-cart action reaches three SDKs in turn: an Adjust event with no parameters, a
         * Repro track with the item id, then an Analytics event with item id and category.
         */
        fun trackAddToCart(itemId: Long, itemCategory: Int) {
            Adjust.trackEvent(AdjustEvent("ADJUST_TOKEN_ADD_TO_CART"))

            Repro.track("app:scadd", mapOf("id" to itemId))

            Bundle().apply {
                putLong("item_id", itemId)
                putInt("item_category", itemCategory)
            }.also { AnalyticsTracker.logEventWithParams("add_to_cart", it) }
        }

        fun logShipFreeTap() {
            // Analytics送信
            AnalyticsTracker.logEvent("tapped_item_ship_free")
        }

        fun logFavoriteItemTap(itemId: Long) {
            Bundle().apply {
                putLong("item_id", itemId)
            }.also { AnalyticsTracker.logEventWithParams("item_favorite_item", it) }
        }

        fun logRelatedFurusatoTap(num: Int) {
            AnalyticsTracker.logEvent("home_related_services_furusato_$num")
        }

        /**
         * A null headline sends nothing. Otherwise a single added_toptab event carries the
         * headline.
         */
        fun logAddedToptab(headline: String?) {
            headline?.also {
                Bundle().apply {
                    putString("headline", it)
                }.also { AnalyticsTracker.logEventWithParams("added_toptab", it) }}
        }

        fun logTimeSaleTap() {
            // Analytics送信
            AnalyticsTracker.logEvent("tapped_item_time_sale")
        }

        fun logFavoriteShopTap() {
            // Analytics送信
            AnalyticsTracker.logEvent("item_favorite_shop")
        }

        /**
         * Sends a tapped_item event for a live TV card, with a fixed place of index. The headline
         * depends on whether the live is scheduled, and the status comes from liveStatusLabel.
         */
        fun logLiveTvItemTap(isScheduled: Boolean, position: Int, live: LiveFeature.Live) {
            val bundle = Bundle()
            val userState = userService?.getUserState()
            userState?.userInfo?.let { bundle.putString("user_id", it.seqUserId.toString())}
            bundle.putString("place", "index")
            bundle.putInt("pos", position)
            bundle.putLong("live_id", live.liveId)
            bundle.putString("headline",
                when(isScheduled) {
                    true -> "ライブTV.配信予定"
                    else -> "ライブTV.配信中"
                }
            )

            bundle.putString("lvcm_status", liveStatusLabel(live))

            AnalyticsTracker.logEventWithParams("tapped_item", bundle)
        }

        /**
         * Sends the same Adjust and Repro calls as trackAddToWatchItem, then also logs
         * add_to_watch with the item id and category.
         */
        fun trackAddToWatch(itemId: Long, itemCategory: Int) {
            Adjust.trackEvent(AdjustEvent("ADJUST_TOKEN_WATCH_ITEM"))

            Repro.track("app:watchadd:item", mapOf("itemId" to itemId))

            Bundle().apply {
                putLong("item_id", itemId)
                putInt("item_category", itemCategory)
            }.also { AnalyticsTracker.logEventWithParams("add_to_watch", it) }
        }

        /**
         * Covers only Adjust and Repro. Callers that also need the Analytics add_to_watch event
         * should use trackAddToWatch instead.
         */
        fun trackAddToWatchItem(itemId: Long) {
            Adjust.trackEvent(AdjustEvent("ADJUST_TOKEN_WATCH_ITEM"))

            Repro.track("app:watchadd:item", mapOf("itemId" to itemId))
        }

        /**
         * Adjust and Repro get the shop id. The Analytics bundle stores the same shop id under the
         * item_id key, as logRemoveFromWatchShop does.
         */
        fun trackAddToWatchShop(shopId: Long) {
            Adjust.trackEvent(AdjustEvent("ADJUST_TOKEN_WATCH_SHOP"))

            Repro.track("app:watchadd:shop", mapOf("shopId" to shopId))

            Bundle().apply {
                putLong("item_id", shopId)
            }.also { AnalyticsTracker.logEventWithParams("add_to_watch_shop", it) }
        }

        fun logRemoveFromWatchShop(shopId: Long) {
            val bundle = Bundle()
            bundle.putLong("item_id", shopId)
            AnalyticsTracker.logEventWithParams("remove_from_watch_shop", bundle)
        }

        fun logDetailSearchTap(query: String?) {
            Bundle().apply {
                putString("query", query)
            }.also { AnalyticsTracker.logEventWithParams("tapped_search_detail", it) }
        }

        /**
         * Zero-based index to one-based pos, so index 0 is sent as 1.
         */
        fun logItemPrView(itemId: Long, index: Int) {
            Bundle().apply {
                putLong("item_id", itemId)
                putInt("pos", index+1)
            }.also { AnalyticsTracker.logEventWithParams("item_pr", it) }
        }

        /**
         * Logs two separate events: one with a fixed screen name, and one that carries the URL as
         * headline.
         */
        fun logLoginHeadView(url: String) {
            Bundle().apply {
                putString("screen_name", "view_login")
            }.also { AnalyticsTracker.logEventWithParams("home_login_head", it) }

            Bundle().apply {
                putString("headline", url)
            }.also { AnalyticsTracker.logEventWithParams("tapped_top_login_info", it) }
        }

        fun handleCategoryTab(tabData: TabItem) {
            when(tabData) {
                is MemberTabItem -> null
                is NewArrivalTabItem -> null
                is HistoryTabItem -> null
                is HomeTabItem -> null
                is TabItemBase -> {
                    if (tabData.contentType == RemoteConfig.TopTabItems.Item.Content.CATEGORY &&
                        tabData.content == "category") {
                        tabData.subtitle
                    }
                }
                else -> null
            }
        }

        fun logSavedSearchTap() {
            AnalyticsTracker.logEvent("tapped_saved_search")
        }

        fun logPtExchangeTap() {
            AnalyticsTracker.logEvent("item_ptexchg")
        }

        /**
         * Logs two events in order: the point-info tap with the URL as headline, then home_rate
         * with a fixed screen name.
         */
        fun logPointInfoTap(url: String) {
            Bundle().apply {
                putString("headline", url)
            }.also { AnalyticsTracker.logEventWithParams("tapped_top_point_info", it) }

            Bundle().apply {
                putString("screen_name", "view_member")
            }.also { AnalyticsTracker.logEventWithParams("home_rate", it) }
        }

        fun logCartAddOnSearchTap(smapreStatus: String) {
            val bundle = Bundle()
            val userState = userService?.getUserState()
            userState?.userInfo?.let { bundle.putString("user_id", it.seqUserId.toString())}
            bundle.putString("smapre_status", smapreStatus)
            AnalyticsTracker.logEventWithParams("tapped_cart_add_on_item_search_btn", bundle)
        }

        fun logCartSmapreBulkInfoTap(smapreStatus: String) {
            val bundle = Bundle()
            val userState = userService?.getUserState()
            userState?.userInfo?.let { bundle.putString("user_id", it.seqUserId.toString())}
            bundle.putString("smapre_status", smapreStatus)
            AnalyticsTracker.logEventWithParams("tapped_cart_smapre_bulk_info", bundle)
        }

        fun logCartSmapreInfoTap(smapreStatus: String) {
            val bundle = Bundle()
            val userState = userService?.getUserState()
            userState?.userInfo?.let { bundle.putString("user_id", it.seqUserId.toString())}
            bundle.putString("smapre_status", smapreStatus)
            AnalyticsTracker.logEventWithParams("tapped_cart_smapre_info", bundle)
        }

        fun logTimeSale10ListView() {
            val bundle = Bundle()
            val userState = userService?.getUserState()
            userState?.userInfo?.let { bundle.putString("user_id", it.seqUserId.toString())}

            AnalyticsTracker.logEventWithParams("app_klist3_list_timesale_10", bundle)
        }

        fun logShopRecommendView(itemId: Long, index: Int) {
            val bundle = Bundle()
            bundle.putLong("item_id", itemId)
            bundle.putInt("pos", index+1)
            AnalyticsTracker.logEventWithParams("item_shop_recommend", bundle)
        }

        /**
         * Sends tapped_more with a headline chosen by isScheduled, then home_live_tv_more with the
         * live tab screen name.
         */
        fun logLiveTvMoreTap(isScheduled: Boolean) {
            val bundle = Bundle()
            val userState = userService?.getUserState()
            userState?.userInfo?.let { bundle.putString("user_id", it.seqUserId.toString())}
            bundle.putString("place", "index")
            bundle.putString("headline",
                when(isScheduled) {
                    true -> "ライブTV.配信予定"
                    else -> "ライブTV.配信中"
                }
            )
            AnalyticsTracker.logEventWithParams("tapped_more", bundle)

            val bundle2 = Bundle()
            bundle2.putString("screen_name", "tab_live")
            AnalyticsTracker.logEventWithParams("home_live_tv_more", bundle2)
        }

        fun logCartLoginTap() {
            // Analytics送信
            AnalyticsTracker.logEvent("tapped_cart_login")
        }

        fun logTimeSale30ListView() {
            val bundle = Bundle()
            val userState = userService?.getUserState()
            userState?.userInfo?.let { bundle.putString("user_id", it.seqUserId.toString())}

            AnalyticsTracker.logEventWithParams("app_klist3_list_timesale_30", bundle)
        }

        /**
         * isScheduled chooses between the pre and now event names. The bundle holds a fixed screen
         * name, the caller's position and the live id.
         */
        fun logLiveTvView(isScheduled: Boolean, position: Int, live: LiveFeature.Live) {
            val eventName = when(isScheduled) {
                true -> "home_live_tv_pre"
                else -> "home_live_tv_now"
            }

            val bundle = Bundle()
            bundle.putString("screen_name", "view_live")
            bundle.putInt("pos", position)
            bundle.putLong("live_id", live.liveId)
            AnalyticsTracker.logEventWithParams(eventName, bundle)
        }

        fun logWowRecView() {
            Bundle().apply {
                putString("screen_name", "view_item")
            }.also { AnalyticsTracker.logEventWithParams("home_wow_rec", it) }
        }

        fun logCartNonMemberTap() {
            // Analytics送信
            AnalyticsTracker.logEvent("tapped_cart_nonmember")
        }

        fun logTimeSaleAllListView() {
            val bundle = Bundle()
            val userState = userService?.getUserState()
            userState?.userInfo?.let { bundle.putString("user_id", it.seqUserId.toString())}

            AnalyticsTracker.logEventWithParams("app_klist3_list_timesale_all", bundle)
        }

        /**
         * index is converted to a one-based pos, so index 0 becomes 1.
         */
        fun logMakerRecView(index: Int) {
            Bundle().apply {
                putString("screen_name", "view_sp")
                putInt("pos", index+1)
            }.also { AnalyticsTracker.logEventWithParams("home_maker_rec", it) }
        }

        fun logRankingFavoriteView(itemId: Long) {
            val bundle = Bundle()
            bundle.putLong("item_id", itemId)

            AnalyticsTracker.logEventWithParams("ranking_favorite", bundle)
        }

        fun logCartPurchaseTap() {
            // Analytics送信
            AnalyticsTracker.logEvent("tapped_cart_purchase")
        }

        fun logGoldCardLpTap(itemId: Long) {
            val bundle = Bundle()
            bundle.putLong("item_id", itemId)
            val userState = userService?.getUserState()
            userState?.userInfo?.let { bundle.putString("user_id", it.seqUserId.toString())}

            AnalyticsTracker.logEventWithParams("tapped_item_detail_gold_card_lp_btn", bundle)
        }

        /**
         * Unlike logMakerRecView, the index is sent as given, with no +1.
         */
        fun logMediView(index: Int) {
            Bundle().apply {
                putString("screen_name", "view_sp")
                putInt("pos", index)
            }.also { AnalyticsTracker.logEventWithParams("home_medi", it) }
        }

        /**
         * Same shape as logAddedToptab: nothing is sent for a null headline.
         */
        fun logToptabTap(headline: String?) {
            headline?.also {
                Bundle().apply {
                    putString("headline", it)
                }.also { AnalyticsTracker.logEventWithParams("tapped_toptab", it) }}
        }

        fun logCartRegistTap() {
            // Analytics送信
            AnalyticsTracker.logEvent("tapped_cart_regist")
        }

        fun logPRateView(itemId: Long, itemCategory: Int) {
            val bundle = Bundle()
            bundle.putLong("item_id", itemId)
            bundle.putInt("item_category", itemCategory)

            AnalyticsTracker.logEventWithParams("tapped_p_rate_imp", bundle)
        }

        fun logMenuAuAppView(screenName: String) {
            val bundle = Bundle()
            bundle.putString("title", screenName)

            AnalyticsTracker.logEventWithParams("menu_auapp", bundle)
        }

        fun logCouponMenuTap() {
            AnalyticsTracker.logEvent("menu_coupon")
        }

        // Pontaパス会員のユーザープロファイル設定
        fun setPontaMemberProfile(isMember: Boolean) {
            // Only a member gets the "ON" value. logout calls this with false so the profile stops
            // showing membership.
            Repro.setStringUserProfile("Pontaパス会員", if (isMember) "ON" else "")
        }

        fun logLoginMenuTap() {
            AnalyticsTracker.logEvent("menu_login")
        }

        fun logReadPhoneState(state: String) {
            val bundle = Bundle()
            bundle.putString("status_type", state)
            AnalyticsTracker.logEventWithParams("read_phone_state", bundle)
        }

        fun logCompensationBtnTap(shopId: Long) {
            val bundle = Bundle()
            val userState = userService?.getUserState()
            userState?.userInfo?.let { bundle.putString("user_id", it.seqUserId.toString())}
            bundle.putString("shop_id", shopId.toString())
            AnalyticsTracker.logEventWithParams("tapped_purchase_history_compensation_btn", bundle)
        }

        fun logOfficialShopMenuTap(screenName: String) {
            val bundle = Bundle()
            bundle.putString("title", screenName)

            AnalyticsTracker.logEventWithParams("menu_official_shop", bundle)
        }

        /**
         * Sends tapped_item with label, index and the optional item id. A logged-in caller adds
         * user_id, and a guest gets a fixed place of index instead. Then a second home-section
         * event is sent when homeEventName is one of the listed names.
         */
        fun logItemTap(
            label: String,
            index: Int,
            isLogin: Boolean = false,
            itemId: Long? = null,
            listName: String? = null,
            homeEventName: String? = null
        ) {
            val bundle = Bundle()
            bundle.putString("headline", label)
            itemId?.let { bundle.putLong("item_id", it) }
            bundle.putInt("index", index)
            // isLogin comes from the caller and is not checked against userService. Even with
            // true, user_id is added only if a user state with userInfo exists.
            if (isLogin) {
                val userState = userService?.getUserState()
                userState?.userInfo?.let { bundle.putString("user_id", it.seqUserId.toString())}
            } else {
                bundle.putString("place", "index")
            }
            AnalyticsTracker.logEventWithParams("tapped_item", bundle)

            // ホーム各セクションのイベントを追加送信
            if (homeEventName != null) {
                // Names outside both lists send no second event. The first group sends only the
                // screen name.
                when (homeEventName) {
                    "home_category_keyword1",
                    "home_category_keyword2",
                    "home_dailysale",
                    "home_auprice",
                    "home_shop_rec",
                    "home_pppd" -> {
                        val bundle2 = Bundle()
                        bundle2.putString("screen_name", "view_item")
                        AnalyticsTracker.logEventWithParams(homeEventName, bundle2)
                    }
                    "home_frequently_purchased_items",
                    "home_rec_latest",
                    "home_latest_pr" -> {
                        val bundle2 = Bundle()
                        bundle2.putString("screen_name", "view_item")
                        // Only this second group adds a position, one-based. For example, index 0
                        // is sent as pos 1. The tapped_item event above keeps the raw index.
                        bundle2.putInt("pos", index + 1)
                        AnalyticsTracker.logEventWithParams(homeEventName, bundle2)
                    }
                }
            }
        }

        fun logMenuAosTap() {
            AnalyticsTracker.logEvent("tapped_menu_aos")
        }

        fun logPointInfoMenuTap() {
            AnalyticsTracker.logEvent("menu_point_info")
        }

        fun logHeaderBannerTap(itemId: Long, bannerUrl: String) {
            val bundle = Bundle()
            val userState = userService?.getUserState()
            userState?.userInfo?.let { bundle.putString("user_id", it.seqUserId.toString())}
            bundle.putString("item_id", itemId.toString())
            bundle.putString("headline", bannerUrl)
            AnalyticsTracker.logEventWithParams("tapped_item_detail_header_banner", bundle)
        }

        fun logIndexExTap(exUrl: String) {
            // Login state comes from userService, and a null service counts as logged out.
            // logAppExTap is passed "view_index" and no type-specific URL, so its reffer_url ends
            // up as "view_index" either way.
            val isLogin = userService?.getUserState()?.isLogin() == true
            val adobeRefferUrl = if (isLogin) "app:index" else "app:index_guest"
            logAppExTap("view_index", adobeRefferUrl = adobeRefferUrl, exUrl = exUrl)
        }

        fun logPointsStatusMenuTap() {
            AnalyticsTracker.logEvent("menu_points_status")
        }

        /**
         * Fixed lp_type wrapper around logAddonModalTapType, and the same applies to the "0" and
         * "1" variants.
         */
        fun logAddonModalTapType2(id: Long) {
            logAddonModalTapType(id, "2")
        }

        fun logAddCartCombineTap() {
            val bundle = Bundle()
            val userState = userService?.getUserState()
            userState?.userInfo?.let { bundle.putString("user_id", it.seqUserId.toString())}

            AnalyticsTracker.logEventWithParams("tapped_item_addcart1_combine", bundle)
        }

        fun logNoPremiumTap(itemId: Long) {
            val bundle = Bundle()
            bundle.putLong("item_id", itemId)
            val userState = userService?.getUserState()
            userState?.userInfo?.let { bundle.putString("user_id", it.seqUserId.toString())}

            AnalyticsTracker.logEventWithParams("tapped_item_no_premium", bundle)
        }

        fun logPtExchangeMenuTap() {
            AnalyticsTracker.logEvent("menu_ptexchg")
        }

        fun logCampaignBtnTap(itemId: Long, message: String) {
            val bundle = Bundle()
            val userState = userService?.getUserState()
            userState?.userInfo?.let { bundle.putString("user_id", it.seqUserId.toString())}
            bundle.putString("item_id", itemId.toString())
            bundle.putString("headline", message)
            AnalyticsTracker.logEventWithParams("tapped_item_detail_campaign_btn", bundle)
        }

        fun logCombineShipTap() {
            val bundle = Bundle()
            val userState = userService?.getUserState()
            userState?.userInfo?.let { bundle.putString("user_id", it.seqUserId.toString())}

            AnalyticsTracker.logEventWithParams("tapped_combine_ship", bundle)
        }

        fun logPointAffiliateTap() {
            val bundle = Bundle()
            val userState = userService?.getUserState()
            userState?.userInfo?.let { bundle.putString("user_id", it.seqUserId.toString())}
            AnalyticsTracker.logEventWithParams("tapped_top_point_affiliate", bundle)

            val bundle2 = Bundle()
            bundle2.putString("screen_name", "view_point_affiliate")
            AnalyticsTracker.logEventWithParams("home_point_affiliate", bundle2)
        }

        fun logPurchaseHistoryMenuTap() {
            AnalyticsTracker.logEvent("menu_purchase_history")
        }

        fun logAddonModalTapType1(id: Long) {
            logAddonModalTapType(id, "1")
        }

        /**
         * The user id comes from the caller rather than from userService. The shop and item ids
         * are sent as strings.
         */
        fun logItemMoviePlay(userId: String?, shopId: Long, itemId: Long) {
            val bundle = Bundle()
            userId?.let { bundle.putString("user_id", it) }
            bundle.putString("shop_id", shopId.toString())
            bundle.putString("item_id", itemId.toString())
            AnalyticsTracker.logEventWithParams("play_movie_item_detail", bundle)
        }

        fun logLiveTvNoticeTapAt(message: String, position: Int) {
            val bundle = Bundle()
            bundle.putString("headline", message)
            bundle.putInt("pos", position)
            AnalyticsTracker.logEventWithParams("tapped_live_tv_notice", bundle)
        }


        fun logReviewMenuTap() {
            // Analytics送信
            AnalyticsTracker.logEvent("menu_review_item")
        }

        fun logAddonModalTapType0(id: Long) {
            logAddonModalTapType(id, "0")
        }

        /**
         * Sends the Adjust login event first, then sets the Repro profile only when userInfo is
         * non-null, and finally logs login to Analytics even without userInfo.
         */
        fun logLoginEvent(userInfo: UserState.UserInfo?) {
            Adjust.trackEvent(AdjustEvent("ADJUST_TOKEN_LOGIN"))

            userInfo?.let {
                setLoginUserProfile(it)
            }

            // Analytics送信
            AnalyticsTracker.logEvent("login")
        }

        /**
         * true selects the archive event and false the live event, matching logLiveBannerView. The
         * banner URL goes under headline.
         */
        fun logLiveBannerTap(id: Long, url: String, type: Boolean) {
            val eventName = when(type){
                true -> "tapped_lvcm_play_archive_bnr"
                else -> "tapped_lvcm_play_live_bnr"
            }

            val bundle = Bundle()
            val userState = userService?.getUserState()
            userState?.userInfo?.let { bundle.putString("user_id", it.seqUserId.toString())}
            bundle.putLong("live_id", id)
            bundle.putString("headline", url)
            AnalyticsTracker.logEventWithParams(eventName, bundle)
        }

        fun logRouletteMenuTap() {
            // Analytics送信
            AnalyticsTracker.logEvent("menu_roulette")
        }

        /**
         * Same bundle as the addon-modal taps, with lp_type fixed at "0", under the sp addon-modal
         * event.
         */
        fun logSpAddonModalTap(id: Long) {
            val bundle = Bundle()
            val userState = userService?.getUserState()
            userState?.userInfo?.let { bundle.putString("user_id", it.seqUserId.toString())}
            bundle.putString("item_id", id.toString())
            bundle.putString("lp_type", "0")
            AnalyticsTracker.logEventWithParams("tapped_item_detail_sp_addon_modal_btn", bundle)
        }

        /**
         * Undoes what logLoginEvent sets up. After the Adjust and Repro logout events, it sets the
         * Repro login flag to OFF, clears the membership profile, logs logout, then clears the
         * user id on the SDK controller.
         */
        fun logout() {
            Adjust.trackEvent(AdjustEvent("ADJUST_TOKEN_LOGOUT"))
            Repro.track("app:logout")
            Repro.setStringUserProfile("ログイン", "OFF")
            setPontaMemberProfile(false)
            AnalyticsTracker.logEvent("logout")
            // Skipped when setServices has not run, because siftService is then null.
            siftService?.unsetUserId()
        }

        /**
         * true selects the search-detail event and false the item-detail event. Only user_id is
         * attached.
         */
        fun logRsModalTap(from: Boolean) {
            val eventName = if (from) "tapped_search_detail_rs_modal" else "tapped_item_detail_rs_modal"
            val bundle = Bundle()
            val userState = userService?.getUserState()
            userState?.userInfo?.let { bundle.putString("user_id", it.seqUserId.toString()) }
            AnalyticsTracker.logEventWithParams(eventName, bundle)
        }

        fun logMypointDctMenuTap() {
            // Analytics送信
            AnalyticsTracker.logEvent("home_mypt_dct")
        }

        fun logSpCouponTap() {
            val bundle = Bundle()
            val userState = userService?.getUserState()
            userState?.userInfo?.let { bundle.putString("user_id", it.seqUserId.toString())}

            AnalyticsTracker.logEventWithParams("tapped_sp_coupon", bundle)
        }

        /**
         * Same login split as logItemTap. A logged-in caller adds user_id and a fixed reffer_url,
         * and a guest gets place instead.
         */
        fun logMoreTap(label: String, isLogin: Boolean = false) {
            val bundle = Bundle()
            bundle.putString("headline", label)
            if(isLogin) {
                val userState = userService?.getUserState()
                userState?.userInfo?.let { bundle.putString("user_id", it.seqUserId.toString())}
                bundle.putString("reffer_url", "view_index")
            } else {
                bundle.putString("place", "index")
            }
            AnalyticsTracker.logEventWithParams("tapped_more", bundle)
        }

        fun logRsModalLpTap(from: Boolean) {
            val eventName = if (from) "tapped_search_detail_rs_modal_lp" else "tapped_item_detail_rs_modal_lp"
            val bundle = Bundle()
            val userState = userService?.getUserState()
            userState?.userInfo?.let { bundle.putString("user_id", it.seqUserId.toString()) }
            AnalyticsTracker.logEventWithParams(eventName, bundle)
        }

        fun logNcShopView() {
            Bundle().apply {
                putString("screen_name", "view_shop_top")
            }.also { AnalyticsTracker.logEventWithParams("home_ncshop", it) }
        }

        fun logShopprBannerTap() {
            val bundle = Bundle()
            val userState = userService?.getUserState()
            userState?.userInfo?.let{ bundle.putString("user_id", it.seqUserId.toString()) }

            AnalyticsTracker.logEventWithParams("tapped_item_shoppr_banner1", bundle)
        }

        /**
         * Sends only tapped_top_carousel, not the second home_carousel event that
         * logTopCarouselTap adds. The position is one-based, so index 0 becomes 1.
         */
        fun logCarouselTap(label: String, index: Int) {
            val pos = index+1

            Bundle().apply {
                val userState = userService?.getUserState()
                userState?.userInfo?.let { putString("user_id", it.seqUserId.toString())}
                putInt("pos", pos)
                putString("headline", label)
            }.also { AnalyticsTracker.logEventWithParams("tapped_top_carousel", it) }
        }

        fun logPointRallyView() {
            AnalyticsTracker.logEvent("home_pointrally")
        }

        fun logPushNotificationTap(message: String) {
            val bundle = Bundle().apply {
                putString("headline", message)
            }
            AnalyticsTracker.logEventWithParams("tapped_push_notification", bundle)
        }

        fun logRouletteAlertView() {
            AnalyticsTracker.logEvent("home_roulette_lp_float_alert")
        }

        fun logPointRallyPreView() {
            Bundle().apply {
                putString("screen_name", "view_pointrally")
            }.also { AnalyticsTracker.logEventWithParams("home_pointrally_pre", it) }
        }

        /**
         * item_id is always present, as a string. The status key is added only when smapreItem is
         * non-null.
         */
        fun logNonSmapreInfoTap(itemId: Long, smapreItem: String?) {
            val bundle = Bundle()
            val userState = userService?.getUserState()
            userState?.userInfo?.let { bundle.putString("user_id", it.seqUserId.toString()) }
            itemId.let { bundle.putString("item_id", it.toString()) }
            smapreItem?.let {status -> bundle.putString("smapre_item_status", status) }
            AnalyticsTracker.logEventWithParams("tapped_item_detail_non_smapre_info", bundle)
        }

        fun logPlaybookTap(itemId: Long) {
            Repro.track("app:item:playbook:howtoread", mapOf("id" to itemId))
            
            val bundle = Bundle().apply {
                putLong("item_id", itemId)
            }
            AnalyticsTracker.logEventWithParams("tapped_item_playbook_howtoread", bundle)
        }

        /**
         * The banner's logId is sent as event_param_wowad. A null logId would be stored as a null
         * value.
         */
        fun logBrandPrView(banner: BrandCategories.BrandCategory.CategoryBanner) {
            val bundle = Bundle().apply {
                putString("event_param_wowad", banner.logId)
            }
            AnalyticsTracker.logEventWithParams("home_brand_pr", bundle)
        }

        fun logPremiumStatusView() {
            val bundle = Bundle().apply {
                putString("screen_name", "view_smapre")
            }
            AnalyticsTracker.logEventWithParams("home_premium_status", bundle)
        }

        /**
         * Same bundle as logNonSmapreInfoTap under the smapre info event name.
         */
        fun logSmapreInfoTap(itemId: Long, smapreItem: String?) {
            val bundle = Bundle()
            val userState = userService?.getUserState()
            userState?.userInfo?.let { bundle.putString("user_id", it.seqUserId.toString()) }
            itemId.let { bundle.putString("item_id", it.toString()) }
            smapreItem?.let { status -> bundle.putString("smapre_item_status", status) }
            AnalyticsTracker.logEventWithParams("tapped_item_detail_smapre_info", bundle)
        }

        fun logPppdMoreTap() {
            val bundle = Bundle()
            val userState = userService?.getUserState()
            userState?.userInfo?.let { bundle.putString("user_id", it.seqUserId.toString())}
            AnalyticsTracker.logEventWithParams("home_pppd_more", bundle)
        }

        /**
         * promoId is converted with toString, so a null value would be sent as the text "null".
         */
        fun logBrandLogoTap(item: BrandCategories.BrandCategory.Shop) {
            val bundle = Bundle().apply {
                putString("event_param_spe", item.promoId.toString())
            }
            AnalyticsTracker.logEventWithParams("home_brand_logo", bundle)
        }

        fun logPtExchangeView() {
            Bundle().apply {
                putString("screen_name", "view_ptexchg")
            }.also { AnalyticsTracker.logEventWithParams("home_ptexchg", it) }
        }

        fun logSpOtokuPriceTap(itemId: Long?) {
            val eventParams = mutableMapOf("device" to "S-app-n", "generic" to "sp_otoku_price")
            itemId?.let { eventParams["&&products"] = it.toString() }

            val bundle = Bundle()
            // As in the notice variant, user and item ids are strings, added only when present.
            userService?.getUserState()?.userInfo?.let { bundle.putString("user_id", it.seqUserId.toString()) }
            itemId?.let { bundle.putString("item_id", it.toString()) }
            AnalyticsTracker.logEventWithParams("tapped_sp_otoku_price", bundle)
        }

        /**
         * Builds the same bundle as logLiveNoticeCancelTap, under the event for the notice button
         * itself.
         */
        fun logLiveNoticeTap(live: LiveFeature.Live, place: String, placePosition: Int? = null) {
            val bundle = Bundle()
            val userState = userService?.getUserState()
            userState?.userInfo?.let { bundle.putString("user_id", it.seqUserId.toString())}
            bundle.putLong("live_id", live.liveId)
            placePosition?.let { bundle.putInt("pos", it) }
            bundle.putString("place", place)
            bundle.putString("lvcm_status", liveStatusLabel(live))

            AnalyticsTracker.logEventWithParams("tapped_lvcm_live_notice_btn", bundle)
        }

        /**
         * The spe value matches the event name, so both carry the same text.
         */
        fun logBrandPortalMoreTap() {
            // Analytics送信
            val bundle = Bundle().apply {
                putString("event_param_spe", "home_brandportal_more")
            }
            AnalyticsTracker.logEventWithParams("home_brandportal_more", bundle)
        }

        fun logAwardTap() {
            // Analytics送信
            AnalyticsTracker.logEvent("tapped_purchase_history_best_shop_award")
        }

        fun logSpOtokuPriceLpTap() {
            val bundle = Bundle()
            userService?.getUserState()?.userInfo?.let { bundle.putString("user_id", it.seqUserId.toString()) }
            AnalyticsTracker.logEventWithParams("tapped_sp_otoku_price_lp", bundle)
        }

        /**
         * Sends tapped_app_ex with user id, a fixed channel, the chosen referrer and the external
         * URL. The referrer depends on login state and on whether a type-specific URL was given.
         */
        fun logAppExTap(fbRefferUrl: String, refUrlWithType: String? = null, adobeRefferUrl: String, refUrl: String? = null, exUrl: String) {
            val isLogin = userService?.getUserState()?.isLogin() == true
            // refUrlWithType is used only when it is non-null and the user is logged in. In every
            // other case fbRefferUrl is used. For example, a guest passing both values gets
            // fbRefferUrl.
            val refUrlEx = when{
                refUrlWithType != null && isLogin -> refUrlWithType
                else -> fbRefferUrl
            }

            Bundle().apply {
                // The user state is read a second time here, so the user_id lookup is separate
                // from the login check above.
                val userState = userService?.getUserState()
                userState?.userInfo?.let { putString("user_id", it.seqUserId.toString())}
                putString("channel", "furusato.store.example")
                putString("reffer_url", refUrlEx)
                putString("ex_url", exUrl)
            }.also {
                AnalyticsTracker.logEventWithParams("tapped_app_ex", it)
            }
        }

        fun logRelatedServiceMenuTap(screenName: String) {
            val bundle = Bundle()
            bundle.putString("title", screenName)

            AnalyticsTracker.logEventWithParams("menu_related_service", bundle)

        }

        /**
         * Sends only a user id, added when a user is known. For a guest the bundle is empty.
         */
        fun logSp3taroTap() {
            Bundle().apply {
                val userState = userService?.getUserState()
                userState?.userInfo?.let { putString("user_id", it.seqUserId.toString())}
            }.also { AnalyticsTracker.logEventWithParams("tapped_sp_3taro", it) }
        }

        // ホーム: キーワード特集の「もっと見る」
        fun logRankingUrlClick() {
            AnalyticsTracker.logEvent("home_category_keyword_more")
        }

        // ホーム: クーポン行のタップ
        fun logCouponClick() {
            AnalyticsTracker.logEvent("home_coupon")
        }

        // ホーム: はじめての方向けバナーのタップ
        fun logCampaignClick() {
            AnalyticsTracker.logEvent("home_campaign")
        }
    }
}
