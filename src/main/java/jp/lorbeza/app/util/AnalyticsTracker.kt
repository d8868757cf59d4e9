/*
 * Keeps one process-wide Firebase Analytics instance and preference store in a companion object
 * and wraps event logging and user properties around them. init must run before any other call,
 * because both fields are lateinit. Every logged event first re-sends the aff_id user property
 * from the store, so events carry the affiliate id current at that moment. The other setters turn
 * app codes such as account type, premium status and page names into the labels sent as user
 * properties; WebView pages are named through WebViewPageTrackingMap instead.
 */
package jp.lorbeza.app.util

import analytics.PreferenceStore
import android.content.Context
import android.os.Build
import android.os.Bundle
import app.common.getSdkVersion
import com.google.firebase.analytics.FirebaseAnalytics
import jp.lorbeza.app.view.web.WebViewPageTrackingMap

class AnalyticsTracker {
    companion object {
        /**
         * Set only by init; every Firebase call in this class reads it through requireAnalytics,
         * so any call before init throws UninitializedPropertyAccessException.
         */
        private lateinit var analytics: FirebaseAnalytics
        private lateinit var preferenceService: PreferenceStore

        private fun requireAnalytics(): FirebaseAnalytics {
            return analytics
        }

        /**
         * Prefixes the stored UUID, e.g. a UUID abc gives guest_abc.
         */
        fun getGuestId(): String {
            // preferenceService はすでに init で設定されていること前提
            return "guest_" + preferenceService.getUuid()
        }

        /**
         * Must run before any other method here; calling it again replaces both the Firebase
         * instance and the store.
         */
        fun init(context: Context, preferenceService: PreferenceStore) {
            val analytics = FirebaseAnalytics.getInstance(context)
            this.analytics = analytics
            this.preferenceService = preferenceService
        }

        /**
         * Firebase Analytics にカスタムイベントを送信する
         */
        fun logEvent(event: String) {
            // aff_id is re-sent before every event, so a change in the store since the last event
            // is picked up; only null or exactly "" count as unset, so a whitespace id is sent as
            // it is.
            val affId = preferenceService.getAffId()

            // アフィリエイトIDが未設定なら既定値を使う
            AnalyticsTracker.setAffiliateId(
                if (affId == null || affId == "") "non99llXps000101e990331Xorg00Xmal"
                else affId
            )
            // An empty Bundle is passed, so the event carries no parameters of its own.
            requireAnalytics().logEvent(event, Bundle())
        }

        /**
         * Firebase Analytics にカスタムイベントを送信する
         */
        fun logEventWithParams(event: String, params: Bundle) {
            // Same aff_id refresh as logEvent; only the parameter bundle differs.
            val affId = preferenceService.getAffId()

            // アフィリエイトIDが未設定なら既定値を使う
            AnalyticsTracker.setAffiliateId(
                if (affId == null || affId == "") "non99llXps000101e990331Xorg00Xmal"
                else affId
            )
            requireAnalytics().logEvent(event, params)
        }

        /**
         * アカウント種別
         */
        fun setAccountType(accountType: String?) {
            // Unknown codes and null map to null, which clears account_type instead of sending the
            // raw code; e.g. "W" sends wow_ID.
            val ret = when (accountType) {
                "A" -> "au_ID"
                "O" -> "open_id"
                "W" -> "wow_ID"
                else -> null
            }
            requireAnalytics().setUserProperty("account_type", ret)
        }

        /**
         * アフィリエイトID（先頭36文字）
         */
        fun setAffiliateId(value: String) {
            // chunked(36)[0] is the first 36-character chunk, so a 50-character id is sent as its
            // first 36 characters and a shorter id unchanged.
            requireAnalytics().setUserProperty("aff_id", value.chunked(36)[0])
        }

        /**
         * オペレーションシステム
         */
        private fun setOperatingSystem(s: String) {
            requireAnalytics().setUserProperty("operating_system", s)
        }

        /**
         * バージョンコード
         */
        private fun setVersionCode(s: String) {
            requireAnalytics().setUserProperty("version_code", s)
        }

        /**
         * Sends the Android release string as operating_system and whatever getSdkVersion()
         * returns as version_code.
         */
        fun setAppVersionInfo() {
            val osName = Build.VERSION.RELEASE
            setOperatingSystem(osName)
            setVersionCode(getSdkVersion())
        }

        /**
         * au L回線の有無
         */
        fun setAuUser(auUser: Boolean?) {
            // Only true sets the label; false and null both clear au_user.
            requireAnalytics().setUserProperty("au_user", if (auUser == true) "au回線あり" else null)
        }

        /**
         * モール種別
         */
        fun setMallType(mallType: String?) {
            requireAnalytics().setUserProperty("mall_type", mallType)
        }

        /**
         * 会員ID
         */
        fun setMemberId(memberId: String?) {
            requireAnalytics().setUserProperty("member_id", memberId)
        }

        /**
         * 会員種別
         */
        fun setMemberType(memberType: Boolean) {
            // true sends Member and false sends Not-Login.
            requireAnalytics().setUserProperty("member_type", if (memberType) "Member" else "Not-Login")
        }

        /**
         * ページ遷移時に発行するコード系
         *
         * WebViewで操作しているところは、WebViewPageTrackingMapで実現する
         */
        fun setPageName(pageName: String?) {
            // Several names share one group, e.g. favorite_item, favorite_shop and
            // favorite_nologin all give app_favorite; an unlisted name sends a null group while
            // page_name still gets the raw name.
            val pageGroup = when (pageName) {
                "timeline" -> "app_timeline"
                "search_result_item" -> "app_search_result"
                "ranking_category" -> "app_ranking"
                "search" -> "app_search"
                "favorite_item" -> "app_favorite"
                "favorite_shop" -> "app_favorite"
                "products_pricelist" -> "app_products_pricelist"
                "search_keyword" -> "app_search_keyword"
                "live_program" -> "app_live"
                "home_shopping_history", "home_history", "home_ranking", "home", "home_category", "home_saved_search", "home_live" -> "app_home"
                "item" -> "app_item"
                "menu" -> "app_mymenu"
                "rule" -> "app_rule"
                "maintenance" -> "app_maintenance"
                "search_refain_payment" -> "app_refain"
                "search_refain_shop" -> "app_refain"
                "search_refain_sort" -> "app_refain"
                "favorite_nologin" -> "app_favorite"
                "live_play" -> "app_live"
                "search_refain" -> "app_refain"
                "search_refain_category" -> "app_refain"
                else -> null
            }
            requireAnalytics().setUserProperty("page_group", pageGroup)
            requireAnalytics().setUserProperty("page_name", pageName)
        }

        /**
         * page_group と page_name をおさめる
         *
         * @param url ページのURL
         */
        fun setPageFromUrl(url: String) {
            // Web pages are looked up by URL instead of a native page name, and the result fills
            // the same two properties that setPageName sets.
            val trackingInfo = WebViewPageTrackingMap.findTrackingInfo(url)
            this.setUserProperty("page_group", trackingInfo.group)
            this.setUserProperty("page_name", trackingInfo.name)
        }

        /**
         * プレミア、スタンダード
         */
        fun setPremiumStatus(code: String?) {
            // Only P gives Y; S, any other code and null all give N.
            val value = when (code) {
                "P" -> "Y"
                "S" -> "N"
                else -> "N"
            }
            requireAnalytics().setUserProperty("premium_status", value)
        }

        /**
         * 生年月日
         */
        fun setUserBirthday(birthday: String?) {
            requireAnalytics().setUserProperty("user_birthday", birthday)
        }

        /**
         * ユーザIDを送信する
         */
        fun setUserId(userId: String?) {
            requireAnalytics().setUserId(userId)
        }

        /**
         * Firebase Analytics のユーザセット項目を設定する
         * - ユーザセット項目。アプリ全体に共通というよりも、会員属性等
         */
        fun setUserProperty(name: String, value: String?) {
            requireAnalytics().setUserProperty(name, value)
        }

        /**
         * 性別
         */
        fun setUserSexType(sexType: String?) {
            requireAnalytics().setUserProperty("user_sex_type", sexType)
        }
    }
}
