/*
 * Shows one home tab's page in the custom WebView, with a loading indicator, an error view with a
 * reload button, and swipe-to-refresh. onViewCreated wires the views and starts the load. The base
 * fragment's callbacks then drive the views: a finished page hides the indicator and stops the
 * spinner, and any error blanks the page and shows the error view. Swipe-to-refresh is enabled
 * only while the page is at the top. The web view's paging callback is forwarded to the parent
 * home tabs.
 */
package jp.lorbeza.app.view.home.tabs.web

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.databinding.DataBindingUtil
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.databinding.HomeWebBinding
import app.tabs.TabItemBase
import jp.lorbeza.app.R
import jp.lorbeza.app.LorbezaApplication
import jp.lorbeza.app.util.EventTracker
import jp.lorbeza.app.view.home.tabs.HomeTabVisibilityListener
import jp.lorbeza.app.view.web.WebViewBaseFragment

class WebViewTabFragment : WebViewBaseFragment(), ViewTreeObserver.OnScrollChangedListener {
    private lateinit var binding: HomeWebBinding
    companion object {
        /**
         * Stores the tab's URL path and content as fragment arguments through the base fragment's
         * helper.
         */
        fun newInstance(data: TabItemBase) = WebViewTabFragment().apply {
            arguments = WebViewBaseFragment.createArguments(data.urlPath, data.content)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This stays null when the parent fragment does not implement the listener, and paging
        // changes are then dropped.
        homeTabs = parentFragment as? HomeTabVisibilityListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inject dependencies
        (activity?.application as LorbezaApplication).component.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.home_tab_web_view, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Force to layout again
        binding.root.requestLayout()
    }

    override fun onDestroyView() {
        // The listener is removed before the reference is cleared; otherwise the view tree
        // observer would keep calling this fragment after its views are gone.
        swipeRefreshLayout?.viewTreeObserver?.removeOnScrollChangedListener(this)
        swipeRefreshLayout = null
        webView = null
        loadingView = null
        errorView = null
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        homeTabs = null
    }

    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var webView: HomeTabCustomWebView? = null
    private var errorView: View? = null
    private var loadingView: View? = null
    private var homeTabs: HomeTabVisibilityListener?  = null

    /**
     * SwipeRefreshLayout's scroll change event.
     */
    override fun onScrollChanged() {
        // Pull-to-refresh is enabled only at the very top. If the web view is already null, the
        // comparison is false and refreshing is disabled.
        swipeRefreshLayout?.isEnabled = webView?.scrollY == 0
    }

    /**
     * WebViewのフラグメントを作成する
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        errorView = view.findViewById(R.id.loading_error)
        errorView?.visibility = View.GONE
        loadingView = view.findViewById<View>(R.id.loading_indicator)
        view.findViewById<View>(R.id.loading_error_reload)?.setOnClickListener { reloadFromErrorButton(it) }
        loadingView?.visibility = View.VISIBLE
        //SwipeRefreshLayout
        swipeRefreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.home_tab_swipe_refresh)?.apply {
            setColorSchemeResources(R.color.colorAccentLight)
            viewTreeObserver.addOnScrollChangedListener(this@WebViewTabFragment)
            setOnRefreshListener { reloadFromSwipe() }
        }

        // 1. Find the top HomeTabWebView
        webView = view.findViewById<HomeTabCustomWebView>(R.id.web_view)

        // 2. Register HomeTabsFragment's paging lock
        webView?.onPagingStateChanged = { isAtTop ->
            homeTabs?.onVisibilityChanged(isAtTop)
        }

        // 3. 既存のWebView設定・読込処理を続行
        val url = getUrlArgument() ?: return
        // This is reached only with a URL argument; without one, nothing loads and the loading
        // indicator stays visible.
        webView?.let {
            viewModel.clearCacheIfLoggedOut(it) // ← ここで紐づけ
        }
        val newUrl = viewModel.appendSessionParams(url)
        getWebView()?.settings?.let { settings ->
            configureWebSettings(settings) // ← 阻害のない適用
        }
        setupWebViewAndLoad(newUrl)
        EventTracker.ScreenEventLogger.logTabView(WebViewTabFragment::class.simpleName, getContentArgument())
    }

    override fun getWebView(): WebView? = webView

    /**
     * WebViewの遷移時に呼び出される
     */
    override fun shouldOverrideUrl(view: WebView?, url: String?, isUser: Boolean?): Boolean {
        // Only user-initiated navigation is filtered. Hooked URIs are consumed, URLs under the
        // tab's base URL stay in this WebView, and anything else goes to the base fragment. Other
        // navigations, or any navigation when there is no base URL, load in place.
        val base = getUrlArgument() ?: return false
        if(isUser == true) {
            if(url != null) {
                if(hookURI(url)) { return true }
                if(url.startsWith(base)) { return false }
            }
            return super.shouldOverrideUrl(view, url, isUser)
        }
        return false
    }

    private fun reloadFromErrorButton(view: View) {
        reloadPage()
    }

    private fun reloadFromSwipe() {
        reloadPage()
    }

    private fun reloadPage() {
        // The full-screen indicator is shown only when recovering from the error view; a swipe
        // already shows the refresh spinner.
        if(errorView?.visibility == View.VISIBLE){
            loadingView?.visibility = View.VISIBLE
        }
        errorView?.visibility = View.GONE
        webView?.let {
            it.stopLoading()
            // History is cleared so Back cannot return to pages from before the reload, and the
            // base URL is loaded again with the session parameters appended.
            it.clearHistory()
            getUrlArgument()?.let { base ->
                val newUrl = viewModel.appendSessionParams(base)
                loadUrlWithHeader(newUrl)
            }
        }
    }

    override fun onPageStarted2(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted2(view, url, favicon)
    }

    private fun showError() {
        errorView?.visibility = View.VISIBLE
        webView?.let {
            it.stopLoading()
            // The failed page is replaced by a blank one and the history is cleared, so only the
            // error view remains and Back does not lead to the failure.
            it.loadUrl("about:blank")
            it.clearHistory()
        }
        swipeRefreshLayout?.isRefreshing = false
    }

    override fun onReceivedError2(view: WebView?, code: Int?, msg: String?, failingUrl: String?) {
        showError()
    }

    override fun onReceivedHttpError2(errorResponse: WebResourceResponse?) {
        showError()
    }

    override fun onPageFinished2(view: WebView?, url: String?) {
        // Ends both the swipe spinner and the loading indicator once any page finishes.
        swipeRefreshLayout?.isRefreshing = false
        loadingView?.visibility = View.GONE
        super.onPageFinished2(view, url)
    }

}
