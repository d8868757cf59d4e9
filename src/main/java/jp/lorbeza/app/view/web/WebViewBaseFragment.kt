/*
 * Base fragment that attaches a subclass-supplied WebView to a WebViewEventClient, loads a URL
 * with extra headers once a Firebase token or ID lookup finishes, and sends tapped links to native
 * screens. setupWebViewAndLoad installs the clients and a JavaScript bridge, then the token lookup
 * chains into prepareAndLoadUrl, which clears cookies before loading. Link taps arrive through
 * shouldOverrideUrl and go to DeepLinkHandler, while hookURI maps category URLs to ranking,
 * item-search or web screens. Rx subscriptions share one CompositeDisposable that onDestroyView
 * clears along with the WebView and view model, and loading is gated by a flag set in the view
 * lifecycle.
 */
package jp.lorbeza.app.view.web

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.fragment.app.Fragment
import app.common.getQueryParam
import app.links.ServerConfig
import app.tabs.RankingTabItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.repro.android.Repro
import jp.lorbeza.app.AppSupport
import jp.lorbeza.app.data.GaEventInfo
import jp.lorbeza.app.model.SearchConditions
import jp.lorbeza.app.util.DeepLinkHandler
import jp.lorbeza.app.util.EventTracker
import jp.lorbeza.app.view.activity.AnalyticsWebInterface
import jp.lorbeza.app.view.activity.SearchItemResultActivity
import jp.lorbeza.app.view.activity.WebViewActivity
import jp.lorbeza.app.view.home.HomeActivity
import jp.lorbeza.app.viewmodel.WebViewModel
import jp.lorbeza.usecase.TopCategoryTabUsecase
import jp.lorbeza.usecase.UserStateUsecase

/**
 * Subclasses supply the WebView and may override referrer, the chrome client, settings and
 * hookURI; the three lateinit fields must be assigned before setupWebViewAndLoad or any listener
 * callback runs, or access throws.
 */
abstract class WebViewBaseFragment : Fragment(), WebViewEventClient.Listener {
    abstract fun getWebView(): WebView?
    open val referrer: String?
        get() = null
    lateinit var homeTabUsecase: TopCategoryTabUsecase
    lateinit var userUseCase: UserStateUsecase
    lateinit var viewModel: WebViewModel
    /**
     * Holds the subscriptions started here and through addDisposables so onDestroyView can cancel
     * them together.
     */
    private val disposables = CompositeDisposable()
    /**
     * Starts true and is false only between onViewCreated and onDestroyView; loadUrlWithHeader
     * loads only while it is false.
     */
    private var viewReady = true

    fun getUrlArgument(): String? = arguments?.getString(KEY_URL)

    fun getContentArgument(): String? = arguments?.getString(KEY_CONTENT)

    open fun getWebChromeClient(): ProgressWebChromeClient? = null

    /**
     * Fallback when the token is empty: requests the Firebase ID with argument true and loads the
     * URL whether that succeeds or fails, so the chain ends in a load either way.
     */
    private fun getFirebaseId(url: String) {
        disposables.add(
                userUseCase.getFirebaseId(true)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { prepareAndLoadUrl(url) },
                                { prepareAndLoadUrl(url) })
        )
    }

    /**
     * Every load that goes through the lookup chain clears cookies first.
     */
    private fun prepareAndLoadUrl(url: String) {
        viewModel.clearCookies()
        loadUrlWithHeader(url)
    }

    /**
     * Starts the load chain: a non-empty token loads at once, an empty one falls back to
     * getFirebaseId, and an error loads anyway. Work runs on the IO scheduler and results return
     * on the main thread, where the WebView is called.
     */
    private fun getAdvertisingIdOrFirebaseId(url: String) {
        disposables.add(
            userUseCase.getFirebaseToken()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        if (it.isNotEmpty()) {
                            prepareAndLoadUrl(url)
                        } else {
                            getFirebaseId(url)
                        }
                    },
                    {
                        prepareAndLoadUrl(url)
                    }))
    }

    /**
     * Returns true when the URL is a category link handled here, false to leave it to the caller;
     * the checks run from most to least specific because the broad category pattern also matches
     * ranking and item-list URLs.
     */
    open fun hookURI(url: String): Boolean {
        val gaEventInfo = parseGaEventInfo(url)

        // Returns true at once while the tab lookup runs asynchronously; navigation happens later
        // on the main thread and lookup errors are ignored.
        val categoryRankingRegex = Regex(".*.shop.example/category/[0-9]+/ranking.*")
        if (categoryRankingRegex.matches(url)) {
            disposables.add(homeTabUsecase.fetchCategoryTabInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Set only when a ranking tab exists and a context is still attached;
                    // otherwise the URL opens in WebViewActivity.
                    var foundRankingTab = false
                    it.tabList.forEach { tabItem ->
                        if (tabItem is RankingTabItem) {
                            // the category id starts after "category/"
                            val start = url.indexOf(RANKING_URL_REGEX_START_STR, ignoreCase = false) + RANKING_URL_REGEX_START_STR.length + 1
                            // For .../category/123/ranking, start is the index of "category" plus
                            // 8 plus 1 for the slash, end is the index of "/ranking", and the
                            // substring "123" is parsed to Int as the category option.
                            val end = url.indexOf(RANKING_URL_REGEX_END_STR, ignoreCase = false)
                            context?.let { context ->
                                HomeActivity.startWithTabPosition(context, HomeActivity.TabPosition.RANKING, "ranking_category_option", url.substring(start, end).toInt(), gaEventInfo)
                                foundRankingTab = true
                            }
                        }
                    }
                    if (!foundRankingTab) {
                        context?.let { context -> WebViewActivity.startWebView(context, url) }
                    }
                }, {
                    // NOP
                }))
            return true
        }

        val categoryItemRegex = Regex(".*.shop.example/category/[0-9]+/itemlist.*")
        if (categoryItemRegex.matches(url)) {
            // the category id starts after "category/"
            val start = url.indexOf(CATEGORY_URL_REGEX_START_STR, ignoreCase = false) + CATEGORY_URL_REGEX_START_STR.length + 1
            // Same slicing as the ranking case: .../category/45/itemlist yields "45", kept as a
            // string in categId for the search screen.
            val end = url.indexOf(CATEGORY_URL_REGEX_END_STR, ignoreCase = false)

            // With no attached context nothing launches, but the URL still counts as handled.
            context?.let { context ->
                val searchConditions = SearchConditions()
                searchConditions.categId = url.substring(start, end)
                SearchItemResultActivity.launchWithConditions(context, searchConditions, gaEventInfo)
            }
            return true
        }

        // Any other category URL opens in a separate WebViewActivity.
        val categoryRegex = Regex(".*.shop.example/category/.*")
        if (categoryRegex.matches(url)) {
            context?.let { context -> WebViewActivity.startWebView(context, url) }
            return true
        }

        return false
    }

    /**
     * Sends the view model's extra headers with the request; the call does nothing unless
     * viewReady is false.
     */
    fun loadUrlWithHeader(url: String) {
        AppSupport.AppLogger.debug("WebViewBaseFragment", "called loadUrlWithHeader($url)")
        if (!viewReady) {
            getWebView()?.loadUrl(url, viewModel.getExtraHeaders())
        }
    }

    open fun addDisposables(vararg disposables: Disposable) {
        this.disposables.addAll(*disposables)
    }

    /**
     * Returns silently if the subclass has no WebView; the page itself is loaded later by the
     * asynchronous token lookup, not here.
     */
    fun setupWebViewAndLoad(url: String) {
        val webView = getWebView() ?: return

        val eventClient = WebViewEventClient(this, viewModel)

        getWebChromeClient()?.let {
            webView.webChromeClient = it
        }
        webView.webViewClient = eventClient

        // Repro tracking receives the same event client that handles navigation.
        Repro.startWebViewTracking(webView, eventClient)

        getAdvertisingIdOrFirebaseId(url)
        webView.addJavascriptInterface(AnalyticsWebInterface(), "AnalyticsWebInterface")

        webView.isVerticalScrollBarEnabled = false
        webView.isHorizontalScrollBarEnabled = false
    }

    /**
     * Appends the user-agent suffix to whatever the settings already hold, so calling this twice
     * on the same settings appends it twice; pinch zoom stays on while the on-screen zoom buttons
     * are hidden.
     */
    open fun configureWebSettings(webSettings: WebSettings) {
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.userAgentString += ServerConfig.userAgentSuffix()
        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = false
    }

    /**
     * Always returns true, so the WebView never navigates by itself; each non-null URL goes to
     * DeepLinkHandler with GA info parsed from its query, and the hit-test result is only logged.
     */
    override fun shouldOverrideUrl(view: WebView?, url: String?, isGesture: Boolean?): Boolean {
        val result = view?.hitTestResult
        val resultType = result?.type

        AppSupport.AppLogger.debug("webview", " \n $resultType\n ${view?.url} \n ${view?.originalUrl} }")

        if (url != null && view != null) {
            view.context?.let {
                DeepLinkHandler.openUrlWithTracking(it, url,
                    gaEventInfo = parseGaEventInfo(url)
                )
            }
        }
        return true
    }

    override fun onPageStarted2(view: WebView?, url: String?, favicon: Bitmap?) {
        viewModel.onPageStarted()
    }

    /**
     * Logs a screen view only while the view model reports loading and the URL is not an item
     * page; onPageFinished runs after the check, so the check sees the state from before this
     * finish.
     */
    override fun onPageFinished2(view: WebView?, url: String?) {
        if (viewModel.isLoading() && url != null && !DeepLinkHandler.isItemUrl(url)) {
            EventTracker.ScreenEventLogger.logWebViewPage(url, referrer)
        }
        viewModel.onPageFinished(view)
    }

    /**
     * Order: block further loads, destroy the WebView, release the view model, cancel pending
     * lookups, then let Fragment finish.
     */
    override fun onDestroyView() {
        viewReady = true
        getWebView()?.destroy()
        viewModel.release()
        disposables.clear()

        super.onDestroyView()
    }

    override fun onPause() {
        AppSupport.AppLogger.debug("WebViewBaseFragment", "called onPause")
        // Forwarded so the WebView pauses and resumes together with the fragment.
        getWebView()?.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        AppSupport.AppLogger.debug("WebViewBaseFragment", "called onResume")
        getWebView()?.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewReady = false
    }

    companion object {
        private const val KEY_URL = "key_url"
        private const val KEY_CONTENT = "key_content"

        private const val CATEGORY_URL_REGEX_START_STR = "category"
        private const val CATEGORY_URL_REGEX_END_STR = "/itemlist"
        private const val RANKING_URL_REGEX_START_STR = "category"
        private const val RANKING_URL_REGEX_END_STR = "/ranking"

        /**
         * Both values are stored with putSerializable and read back with getString by
         * getUrlArgument and getContentArgument; content may be null.
         */
        fun createArguments(url: String, content : String?) : Bundle {
            return Bundle().apply {
                putSerializable(KEY_URL, url)
                putSerializable(KEY_CONTENT, content)
            }
        }

        /**
         * Reads the wadd, spe_id and user query parameters into GaEventInfo; absent parameters
         * come through as whatever getQueryParam returns for them.
         */
        fun parseGaEventInfo(url: String): GaEventInfo {
            val uri = Uri.parse(url)
            val wadd = uri.getQueryParam("wadd")
            val speId = uri.getQueryParam("spe_id")
            val user = uri.getQueryParam("user")
            return GaEventInfo(wadd, speId, user)
        }
    }
}
