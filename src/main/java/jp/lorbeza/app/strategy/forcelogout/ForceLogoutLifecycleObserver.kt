/*
 * Runs on each resume that follows a pause: it fetches the user state, then the login check, and
 * takes a snapshot of the session cookies after each call. When the login check reports a forced
 * logout and its login flag differs from the user state, it ends the session and loads the logout
 * page in a WebView it creates. Cookie snapshots are logged when account cookies are missing. As
 * the WebView client's navigation handler, it destroys that WebView and posts a logout event.
 */
package jp.lorbeza.app.strategy.forcelogout

import analytics.PreferenceStore
import android.content.Context
import android.webkit.WebView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.links.ServerConfig
import app.event2.EventBus
import app.event2.LogoutEvent2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jp.lorbeza.app.util.EventTracker
import jp.lorbeza.app.util.SessionManager
import jp.lorbeza.app.view.activity.ErrorReportingWebViewClient
import jp.lorbeza.usecase.CookieStore
import jp.lorbeza.usecase.LiveUsecase
import jp.lorbeza.usecase.UserStateUsecase

/**
 * ForceLogoutLifecycleObserver
 *
 * 会員強制ログアウト処理
 */
class ForceLogoutLifecycleObserver(
        private val applicationContext: Context,
        private val preferenceService: PreferenceStore,
        private val userUseCase: UserStateUsecase,
        private val cookieUseCase: CookieStore,
        private val liveUseCase: LiveUsecase
) : LifecycleObserver, ErrorReportingWebViewClient.NavigationHandler {
    /**
     * Becomes true only on pause, so a resume that was not preceded by a pause skips the check.
     */
    private var paused = false
    /**
     * Kept so that onReturnToTop can destroy the logout WebView.
     */
    private var webView: WebView? = null

    /**
     * All three are set inside the subscribe callbacks before checkSessionCookies reads them.
     * Reading them earlier would throw.
     */
    private lateinit var userStateAfterCookiesMap: Map<String, String>
    private lateinit var userStateAfterReasonList: List<String>
    private lateinit var loginCheckAfterCookiesMap: Map<String, String>

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onLifecycleOnPause() {
        paused = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onLifecycleOnResume() {
        if (paused) {
            forceLogoutIfNeed(applicationContext)
        }
        paused = false
    }

    /**
     * Called back by ErrorReportingWebViewClient through the handler passed in
     * createLogoutWebView.
     */
    override fun onReturnToTop() {
        webView?.destroy()
        EventBus.post(LogoutEvent2())
    }

    private fun forceLogoutIfNeed(context: Context) {
        needForceLogout {
            if (it) {
                loadLogoutPage(context)
            }
        }
    }

    /**
     * Local logout and the live refresh run before the page load, so they happen even if the page
     * fails.
     */
    private fun loadLogoutPage(context: Context) {
        SessionManager.logout()
        liveUseCase.refresh()
        webView = createLogoutWebView(context).also { w -> w.loadUrl("${ServerConfig.webBaseUrl()}/logout?site_only=true") }
    }

    /**
     * The login check is nested so that its cookie snapshot is taken after the user state one. For
     * example, a user state that is logged in, with isLogin false and isForcedLogout true, yields
     * true. Errors from the user state call are ignored. A failed login check still logs the
     * cookies but never calls onNeedLogout.
     */
    private fun needForceLogout(onNeedLogout: (Boolean) -> Unit) {
        userUseCase.getUserState(null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ userState ->
                    userStateAfterCookiesMap = readCookies()
                    userStateAfterReasonList = filterReasons(userStateAfterCookiesMap)
                    userUseCase.getLoginCheck()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ loginCheck ->
                                loginCheckAfterCookiesMap = readCookies()
                                checkSessionCookies()
                                onNeedLogout(loginCheck.isForcedLogout && userState.isLogin() != loginCheck.isLogin)
                            }, {
                                loginCheckAfterCookiesMap = readCookies()
                                checkSessionCookies()
                            })
                }, {})
    }

    /**
     * Keeps only the three session cookie names. If a name appears twice, associate keeps the last
     * value.
     */
    private fun readCookies(): Map<String, String> {
        return cookieUseCase.getCookies(ServerConfig.cookieUrl())
                .asSequence()
                .filter { c ->
                    when (c.name) {
                        "acnt_uid", "acnt_lt", "ACST" -> true
                        else -> false
                    }
                }
                .associate {
                    Pair(it.name, it.value)
                }
    }

    /** 取得できなかったセッションCookie名の一覧 */
    private fun filterReasons(cookies: Map<String, String>): List<String> {
        // Starts with all three names and removes each one present. For example, if only acnt_uid
        // exists, the result is acnt_lt and ACST. A present but blank value counts as found.
        val reasons = mutableListOf("acnt_uid", "acnt_lt", "ACST")
        cookies.forEach { (key, _) ->
            when (key) {
                "acnt_uid", "acnt_lt", "ACST" -> reasons.remove(key)
            }
        }
        return reasons
    }

    private fun checkSessionCookies() {
        // Only acnt_uid and acnt_lt in the user-state snapshot trigger logging. A missing ACST
        // alone does not.
        if (userStateAfterCookiesMap["acnt_uid"].isNullOrBlank() ||
                userStateAfterCookiesMap["acnt_lt"].isNullOrBlank()) {
            EventTracker.ScreenEventLogger.logForcedLogout(
                    advertisingId = preferenceService.getAdId(),
                    userStateAfterCookiesMap = userStateAfterCookiesMap,
                    reasonList = userStateAfterReasonList,
                    userLogoutCheckAfterCookiesMap = loginCheckAfterCookiesMap
            )
        }
    }

    private fun createLogoutWebView(context: Context): WebView {
        return WebView(context).apply {
            settings.apply {
                javaScriptEnabled = false
                domStorageEnabled = false
                useWideViewPort = false
                loadWithOverviewMode = false
                // The server suffix is appended to the default user agent.
                userAgentString = userAgentString + ServerConfig.userAgentSuffix()
                builtInZoomControls = false
                displayZoomControls = false
            }
            webViewClient = ErrorReportingWebViewClient(this@ForceLogoutLifecycleObserver)
        }
    }
}
