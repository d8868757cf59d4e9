/*
 * Shows a cart page in a WebView inside a pull-to-refresh layout, and switches progress and error
 * views around each load. The start URL, affId and speId come from the arguments that newInstance
 * sets. The initial load, every reload and every later resume use that argument URL, with session
 * parameters added by viewModel. Link navigation passes through shouldOverrideUrl and hookURI,
 * which keep cart actions in this view, open purchase and item links in other activities, and
 * leave the rest to WebViewBaseFragment. View references are set in onViewCreated and cleared in
 * onDestroyView, so each is read through ?. and may be null outside that span.
 */
package jp.lorbeza.app.view.cart

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.links.ServerConfig
import app.databinding.WebRefreshBinding
import jp.lorbeza.app.R
import jp.lorbeza.app.LorbezaApplication
import jp.lorbeza.app.util.DeepLinkHandler
import jp.lorbeza.app.util.EventTracker
import jp.lorbeza.app.view.activity.WebViewActivity
import jp.lorbeza.app.view.itemdetail.ItemDetailWebViewActivity
import jp.lorbeza.app.view.web.WebViewBaseFragment
import deeplink.DeepLinkRoute

class CartWebViewFragment : WebViewBaseFragment(),
    ViewTreeObserver.OnScrollChangedListener {

    /**
     * This fragment's scroll listener is attached to this container's ViewTreeObserver from
     * onViewCreated until onDestroyView.
     */
    private var refreshLayout: SwipeRefreshLayout? = null

    private var webView: WebView? = null
    private var progressView: View? = null
    private var errorView: View? = null
    /**
     * Stays false until the first onResume, so only later resumes reload; the first load comes
     * from onViewCreated.
     */
    private var resumedBefore = false
    /**
     * Assigned in onCreateView and read in onResume; onDestroyView does not reset it.
     */
    private lateinit var binding: WebRefreshBinding

    companion object {
        /**
         * When url is null, the page falls back to the server base URL plus a fixed cart path;
         * affId and speId are kept in the arguments for correctUrlForPurchase.
         */
        fun newInstance(affId: String, speId: String, url: String?): CartWebViewFragment {
            return CartWebViewFragment().apply {
                val baseUrl = url ?: ServerConfig.getBaseUrl() + "/bep/m/ksclist"
                val bundle = WebViewBaseFragment.createArguments(baseUrl, null)
                bundle.putString("key_aff_id", affId)
                bundle.putString("key_spe_id", speId)
                arguments = bundle
            }
        }
    }

    /**
     * Rebuilds url so the affId and speId from the arguments become its last two query parameters.
     * Example: with affId A and speId S, p?x=1&aff_id=old becomes p?x=1&aff_id=A&spe_id=S. A url
     * without a query gets only the two new parameters.
     */
    private fun correctUrlForPurchase(url: String): String {
        val affId = arguments?.getString("key_aff_id") ?: ""
        val speId = arguments?.getString("key_spe_id") ?: ""
        val uri = Uri.parse(url)
        // Existing aff_id / spe_id parameters are removed before the current ones are appended
        val queries = uri.encodedQuery?.split("&")
            ?.filterNot { param ->
                param.startsWith("aff_id=") || param.startsWith("spe_id=")
            }
            ?.joinToString("&")
        return uri.buildUpon()
            .clearQuery()
            .encodedQuery(queries)
            .appendQueryParameter("aff_id", affId)
            .appendQueryParameter("spe_id", speId)
            .build()
            .toString()
    }

    /**
     * Handler for the retry button. Since no refresh indicator is running, the progress view is
     * shown.
     */
    private fun onRetryClick(view: View) {
        reloadPage(isRefreshData = false)
    }

    /**
     * Handler for pull-to-refresh. The SwipeRefreshLayout indicator is already showing, so the
     * progress view is not forced on.
     */
    private fun onRefreshRequested() {
        reloadPage(isRefreshData = true)
    }

    /**
     * Reloads the argument URL with fresh session parameters, not the page currently shown.
     */
    private fun reloadPage(isRefreshData: Boolean) {
        // A visible error view is replaced by the progress view, even during a pull-to-refresh.
        if (errorView != null && errorView?.isVisible == true) {
            errorView?.isVisible = false
            progressView?.isVisible = true
        } else {
            errorView?.isVisible = false
        }
        if (isRefreshData.not()) {
            progressView?.isVisible = true
        }
        webView?.also { view ->
            view.stopLoading()
            // Clearing history drops the back list built up before this reload.
            view.clearHistory()
            getUrlArgument()?.let { url ->
                loadUrlWithHeader(viewModel.appendSessionParams(url))
            }
        }
    }

    /**
     * Replaces the failed page with about:blank, shows the error view and stops the
     * pull-to-refresh spinner.
     */
    private fun showError() {
        errorView?.isVisible = true
        webView?.also { view ->
            view.stopLoading()
            view.loadUrl("about:blank")
            view.clearHistory()
        }
        refreshLayout?.isRefreshing = false
    }

    /**
     * Returns true when the URL is handled here. CartAction URLs load in this WebView with
     * headers, CartSyncV3Url opens WebViewActivity with the aff_id/spe_id rewrite, and item URLs
     * open item detail by exhibit ID. These cases return true even when context is null and
     * nothing is started.
     */
    override fun hookURI(url: String): Boolean {
        return when (DeepLinkHandler.classifyUrl(url)) {
            DeepLinkRoute.CartAction -> {
                loadUrlWithHeader(url)
                true
            }
            DeepLinkRoute.CartSyncV3Url -> {
                context?.let {
                    WebViewActivity.startWebView(it, correctUrlForPurchase(url))
                }
                true
            }
            else -> if (DeepLinkHandler.isItemUrl(url)) {
                DeepLinkHandler.extractItemId(url).let { exhibitId ->
                    context?.let {
                        ItemDetailWebViewActivity.startWithExhibitId(
                            it,
                            exhibitId.toLong(),
                            ItemDetailWebViewActivity.FromActivity.CART_WEB_VIEW
                        )
                    }
                }
                true
            } else {
                super.hookURI(url)
            }
        }
    }

    override fun getWebView(): WebView? {
        return webView
    }

    /**
     * Without an argument URL, every navigation stays in the WebView. Otherwise hookURI is asked
     * first, then any URL starting with the argument URL loads in place, and the rest go to the
     * base class.
     */
    override fun shouldOverrideUrl(view: WebView?, url: String?, isRedirect: Boolean?): Boolean {
        val arg = getUrlArgument() ?: return false
        return when {
            url != null && hookURI(url) -> true
            url != null && url.startsWith(arg) -> false
            else -> super.shouldOverrideUrl(view, url, isRedirect)
        }
    }

    override fun onPageStarted2(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted2(view, url, favicon)
    }

    /**
     * Any load failure the WebView reports, including an HTTP error response below, switches to
     * the error view.
     */
    override fun onReceivedError2(view: WebView?, errorCode: Int?, description: String?, failingUrl: String?) {
        showError()
    }

    override fun onReceivedHttpError2(errorResponse: WebResourceResponse?) {
        showError()
    }

    /**
     * Ends both load indicators, whether the load came from onViewCreated, a retry or a
     * pull-to-refresh.
     */
    override fun onPageFinished2(view: WebView?, url: String?) {
        super.onPageFinished2(view, url)
        refreshLayout?.isRefreshing = false
        progressView?.isVisible = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Dependencies are injected here, before onCreateView and onViewCreated run.
        super.onCreate(savedInstanceState)
        (activity?.application as LorbezaApplication).component.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_cart_webview, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The scroll listener is removed before refreshLayout is nulled, because after that its
        // observer can no longer be reached.
        refreshLayout?.viewTreeObserver?.removeOnScrollChangedListener(this)
        refreshLayout = null
        webView = null
        progressView = null
        errorView = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The first resume follows onViewCreated, which has already started the load, so only
        // returns to this fragment reload the page.
        if (resumedBefore) {
            reloadPage(isRefreshData = false)
        }
        resumedBefore = true
        binding.root.requestLayout()
    }

    /**
     * Pull-to-refresh is allowed only while the WebView is scrolled to the top. With no WebView,
     * null never equals 0, so refresh stays disabled.
     */
    override fun onScrollChanged() {
        refreshLayout?.let { refresh ->
            refresh.isEnabled = webView?.scrollY == 0
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The error view starts hidden and the progress view visible until the first page finishes
        // or fails.
        errorView = view.findViewById<View>(R.id.error_view)?.apply { isVisible = false }

        progressView = view.findViewById(R.id.progress_view)
        view.findViewById<View>(R.id.error_retry)?.setOnClickListener(this::onRetryClick)
        progressView?.isVisible = true

        refreshLayout = view.findViewById<SwipeRefreshLayout?>(R.id.refresh_layout).apply {
            this?.setColorSchemeResources(R.color.colorPrimary)
            this?.viewTreeObserver?.addOnScrollChangedListener(this@CartWebViewFragment)
            this?.setOnRefreshListener { onRefreshRequested() }
        }

        webView = view.findViewById<WebView>(R.id.web_view)

        // Without a URL argument nothing loads, and the progress view stays visible.
        val url = getUrlArgument() ?: return
        webView?.let { viewModel.clearCacheIfLoggedOut(it) }
        val url2 = viewModel.appendSessionParams(url)

        /** WebViewのSetting */
        getWebView()?.let { webView ->
            webView.settings?.let { settings ->
                configureWebSettings(settings)
            }
        }

        // Loads the URL with session parameters added. shouldOverrideUrl still compares against
        // the raw argument URL.
        setupWebViewAndLoad(url2)

        /** ログ送信 --> */
        EventTracker.ScreenEventLogger.logTabView(CartWebViewFragment::class.simpleName, getContentArgument())
        /** <-- ログ送信 */
    }
}
