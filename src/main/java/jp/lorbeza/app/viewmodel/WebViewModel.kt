/*
 * Holds the state and helpers behind a WebView screen. The page callbacks onPageStarted,
 * onProgressChanged and onPageFinished move the bindable progress bar and subtitle. The remaining
 * methods build or clean URLs with the stored session key, record affiliate parameters, and manage
 * cookies, cache and back history. When pageTitle is set, it overrides the page's own title.
 */
package jp.lorbeza.app.viewmodel

import analytics.PreferenceStore
import android.app.Activity
import android.net.Uri
import android.view.View
import android.webkit.WebView
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import jp.lorbeza.app.data.ShopCloseInfo
import jp.lorbeza.app.event.PremiumRegisteredEvent
import jp.lorbeza.app.util.ChannelEventManager
import jp.lorbeza.usecase.CookieStore
import jp.lorbeza.util.LiveRefStore
import app.links.AppLinks
import app.links.ServerConfig
import java.lang.ref.WeakReference

class WebViewModel(
    private val preferenceService: PreferenceStore,
    private val cookieUseCase: CookieStore
) : BaseObservable() {

    private var premiumEvent: PremiumRegisteredEvent? = null
    private var pageTitle: String? = null

    @get:Bindable
    var progress: Int = 0
        private set(value) {
            field = value
            notifyPropertyChanged(97)
        }

    @get:Bindable
    var progressVisibility: Int = View.GONE
        private set(value) {
            field = value
            notifyPropertyChanged(99)
        }

    @get:Bindable
    var shopCloseInfo: ShopCloseInfo? = null
        set(value) {
            field = value
            notifyPropertyChanged(116)
        }

    @get:Bindable
    var subtitle: String? = ""
        set(value) {
            field = value
            notifyPropertyChanged(128)
        }

    private val maxProgress = 5

    private var loading = false

    fun isLoading(): Boolean {
        return loading
    }

    fun getPremiumEvent(): PremiumRegisteredEvent? {
        return premiumEvent
    }

    fun setPremiumEvent(premiumRegisteredEvent: PremiumRegisteredEvent?) {
        this.premiumEvent = premiumRegisteredEvent
    }

    fun setPageTitle(title: String?) {
        this.pageTitle = title
    }

    fun release() {
        // No-op
    }

    fun clearCookies() {
        cookieUseCase.clearAllCookies()
    }

    fun isExternalUrl(url: String): Boolean {
        // Any URL that begins with one of the AppLinks schemes counts as external; the check is a
        // plain prefix test.
        return AppLinks.INSTANCE.getSchemes().any { scheme -> url.startsWith(scheme) }
    }

    fun onPageFinished(webView: WebView?) {
        this.progressVisibility = View.GONE
        // An explicit pageTitle wins over the loaded page's title.
        this.subtitle = pageTitle ?: webView?.title
        loading = false
    }

    fun onPageStarted() {
        this.progressVisibility = View.VISIBLE
        // Progress starts at maxProgress, which is 5, rather than 0 when loading begins.
        this.progress = maxProgress
        loading = true
    }

    fun onProgressChanged(newProgress: Int) {
        // Progress reported after onPageFinished has hidden the bar is ignored.
        if (progressVisibility == View.VISIBLE) {
            this.progress = newProgress
        }
    }

    fun trackPremiumRegistration(shouldSend: Boolean, premiumRegisteredUrl: String?) {
        if (shouldSend) {
            ChannelEventManager.processUrl(premiumRegisteredUrl)
        }
    }

    fun buildPremiumUrl(premiumUrl: String?): String? {
        // Null input gives null. Otherwise the premium finish URL plus sk=<session key> becomes
        // the return_url parameter of premiumUrl. Uri.Builder percent-encodes it, so its own ? and
        // & do not split the outer query.
        return premiumUrl?.let {
            val sessionKey = preferenceService.getSessionKey()
            val returnUrl = Uri.parse(AppLinks.INSTANCE.getPremiumFinishUrl())
                .buildUpon()
                .appendQueryParameter("sk", sessionKey)
                .toString()
            Uri.parse(premiumUrl)
                .buildUpon()
                .appendQueryParameter("return_url", returnUrl)
                .toString()
        }
    }

    fun appendSessionParams(openUrl: String): String {
        val url = Uri.parse(openUrl).buildUpon()
        val sessionKey = preferenceService.getSessionKey()
        // The same session key is sent under both sk and c_sid.
        return url
            .appendQueryParameter("sk", sessionKey)
            .appendQueryParameter("c_sid", sessionKey)
            .toString()
    }

    fun finishIfNoHistory(view: WebView, finishOnBack: Boolean, reference: WeakReference<out Activity>) {
        // The activity is finished only when finishOnBack is set and the WebView has no history
        // entries, and only if the weak reference still holds it.
        if (finishOnBack && view.copyBackForwardList().size == 0) {
            reference.get()?.finish()
        }
    }

    fun clearCacheIfLoggedOut(webView: WebView) {
        // Runs once: after the cache, including disk files, is cleared, the flag is set and later
        // calls do nothing.
        if (!preferenceService.isWebViewStarted()) {
            webView.clearCache(true)
            preferenceService.setWebViewStarted()
        }
    }

    fun stripSessionParam(uri: String): String {
        // For instance, "?sk=abc&id=3" becomes "?id=3" through the first pattern.
        val baseHost = ServerConfig.getBaseHost()
        // The base host is replaced with "shop.example". The first pattern removes an "sk"
        // parameter and its following "&"; the second removes an "sk" parameter with no "&"
        // after it.
        return uri
            .replace(baseHost, "shop.example")
            .replace("(?<=[?&])sk=[^&]*&".toRegex(), "")
            .replace("(?<=[?&])sk=[^&]*".toRegex(), "")
    }

    fun getExtraHeaders() : Map<String, String> {
        return ServerConfig.getHeaders()
    }


    fun handleAffiliateUrl(url: Uri) {
        // Each parameter is stored with the current time only when it is present in the query.
        var s = getQueryParameter(url, "aff_id")
        s?.let {
            preferenceService.setAffId(it, System.currentTimeMillis())
        }

        s = getQueryParameter(url, "spe_id")
        s?.let {
            preferenceService.setSpeId(it, System.currentTimeMillis())
        }

        LiveRefStore.storeLiveRefId(url)
    }

    private fun getQueryParameter(uri: Uri, name: String): String? {
        // Works on the raw encoded query, so a value comes back still percent-encoded, and the
        // first matching pair wins.
        uri.encodedQuery
            ?.split("&")
            ?.firstOrNull { it.startsWith("${name}=")}
            ?.split("=")?.let {
                // The name= prefix guarantees a second piece: "a=1&aff_id=xy" returns "xy", and
                // "aff_id=" returns an empty string rather than null.
                return it[1]
            }
        return null
    }
}
