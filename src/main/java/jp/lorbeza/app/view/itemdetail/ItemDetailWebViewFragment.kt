/*
 * Shows an item page in a pull-to-refresh WebView and decides which navigations stay inside it and
 * which go to other screens. shouldOverrideUrl lets ignored paths load here, then asks hookURI,
 * which hands every URL to WebViewActivity and finishes the host until a page has started, and
 * afterwards sends item, cart and cart-sync links elsewhere. When a page finishes, the fragment
 * logs a view-item event through ItemDetailViewModel, tells the host activity whether the ksc04s
 * page is showing, and stops the refresh spinner. FirstEvent and LogoutEvent2 only set
 * needsReload, and the next onResume reloads the base URL with session parameters.
 */
package jp.lorbeza.app.view.itemdetail

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.databinding.DataBindingUtil
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.databinding.WebRefreshBinding2
import deeplink.DeepLinkRoute
import app.event2.EventBus
import app.event2.FirstEvent
import app.event2.LogoutEvent2
import jp.lorbeza.app.AppSupport
import jp.lorbeza.app.R
import jp.lorbeza.app.LorbezaApplication
import jp.lorbeza.app.util.DeepLinkHandler
import jp.lorbeza.app.util.EventTracker
import jp.lorbeza.app.view.activity.WebViewActivity
import jp.lorbeza.app.view.cart.CartWebViewActivity
import jp.lorbeza.app.view.web.InterceptPullRefreshWebView
import jp.lorbeza.app.view.web.ProgressWebChromeClient
import jp.lorbeza.app.view.web.WebViewBaseFragment
import jp.lorbeza.app.viewmodel.ItemDetailViewModel

class ItemDetailWebViewFragment : WebViewBaseFragment() {

    /**
     * Both views are looked up in onViewCreated and nulled in onDestroyView, so every use goes
     * through a null-safe call.
     */
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var webView: InterceptPullRefreshWebView? = null
    /**
     * Set from the event bus while the screen may be hidden; onResume reloads once and clears it.
     */
    private var needsReload: Boolean = false

    private lateinit var binding: WebRefreshBinding2

    /**
     * Injected by the application component in onCreate, which must run before onViewCreated and
     * sendViewItemEvent read it.
     */
    lateinit var itemDetailViewModel: ItemDetailViewModel

    /**
     * Stays null when the host activity does not implement the interface, and then the ksc04s and
     * cart notifications are skipped.
     */
    private var callback: ItemDetailWebViewCallback? = null

    // Set once a page has started loading in this WebView
    private var pageFinished: Boolean = false

    /**
     * Matched as substrings anywhere in the URL, so a query or host containing one of these
     * strings also counts.
     */
    private val ignoredPaths = listOf(
        "/bep/m/ksc1",
        "/bep/m/ksc04s",
        "/server_error.html",
        "/WOW503.html"
    )

    interface ItemDetailWebViewCallback {
        fun onKsc04sChecked(isKsc04sPage: Boolean)
        fun onCartEntered()
    }

    /**
     * Rebuilds the URL with the aff_id and spe_id from the arguments, replacing those already in its query.
     * A missing argument becomes "".
     */
    private fun buildPurchaseUrl(url: String): String {
        val affId = arguments?.getString("key_aff_id") ?: ""
        val speId = arguments?.getString("key_spe_id") ?: ""

        val uri = Uri.parse(url)
        val filteredQuery = uri.encodedQuery
            ?.split("&")
            ?.filterNot { param ->
                param.startsWith("aff_id=") || param.startsWith("spe_id=")
            }
            ?.joinToString("&")

        return uri.buildUpon()
            .clearQuery()
            .encodedQuery(filteredQuery)
            .appendQueryParameter("aff_id", affId)
            .appendQueryParameter("spe_id", speId)
            .build()
            .toString()
    }

    /**
     * Returns true when the URL was dealt with outside this WebView, which keeps the WebView from
     * loading it.
     */
    override fun hookURI(url: String): Boolean {
        if (!pageFinished) {
            // No page has started yet: open the URL in WebViewActivity and close this screen
            activity?.let { act ->
                WebViewActivity.startWebView(act, url)
                act.finish()
            }
            // Returns true even when no activity is attached, so the URL is not loaded anywhere.
            return true
        }
        return when (val route = DeepLinkHandler.classifyUrl(url)) {
            is DeepLinkRoute.ItemAction -> {
                openItemDetail(route.itemId)
                true
            }
            DeepLinkRoute.CartAction -> {
                // Notify the activity before opening the cart
                callback?.onCartEntered()
                // Returns true even without a context, so the cart URL is then dropped.
                context?.let { CartWebViewActivity.start(it) }
                true
            }
            DeepLinkRoute.CartSyncV3Url -> {
                // Open the URL with this screen's aff_id/spe_id in WebViewActivity
                context?.let {
                    val purchaseUrl = buildPurchaseUrl(url)
                    WebViewActivity.startWebView(it, purchaseUrl)
                }
                // Returning true keeps this WebView from loading the URL, while WebViewActivity
                // opens the rebuilt copy.
                true
            }
            else -> {
                // URLs handled outside the WebView
                if (context?.let { DeepLinkHandler.handleSpecialScheme(it, url) } == true) {
                    return true
                }
                // Any other URL falls through to the base class's decision.
                super.hookURI(url)
            }
        }
    }

    override fun getWebView(): WebView? {
        return webView
    }

    override fun shouldOverrideUrl(view: WebView?, url: String?, isBack: Boolean?): Boolean {
        AppSupport.AppLogger.debug("ItemDetailWebViewFragment", "shouldOverrideUrlLoading url = $url")

        // Without a base URL argument the WebView loads every URL itself and hookURI is never
        // consulted.
        val base = getUrlArgument() ?: return false
        if (url != null) {
            // Checked first, so ignored pages load here even before any page has started, when
            // hookURI would otherwise hand them off.
            if (isIgnoredUrl(url)) {
                return false
            }
            if (hookURI(url)) {
                return true
            }
            // URLs under the base URL load in this WebView
            if (url.startsWith(base)) {
                return false
            }
        }

        return super.shouldOverrideUrl(view, url, isBack)
    }

    override fun onPageStarted2(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted2(view, url, favicon)
        // Never reset here, so after the first started page hookURI switches from handing off
        // everything to routing by URL type.
        pageFinished = true
    }

    override fun onReceivedError2(
        view: WebView?,
        errorCode: Int?,
        description: String?,
        failingUrl: String?
    ) {
        // Do not go to the error page when an error occurs
    }

    override fun onReceivedHttpError2(response: WebResourceResponse?) {
        // Do not go to the error page when an error occurs
    }

    override fun onPageFinished2(view: WebView?, url: String?) {
        // Send the view-item event for the loaded page
        if (viewModel.isLoading() && url != null) {
            sendViewItemEvent(url)
        }
        // Tell the activity whether the KSC04S page is shown
        val isKsc04s = url != null && url.contains("/bep/m/ksc04s")
        callback?.onKsc04sChecked(isKsc04s)
        // Stop the refresh indicator
        swipeRefreshLayout?.isRefreshing = false

        // The callback and spinner are handled before the base class runs its own finish handling.
        super.onPageFinished2(view, url)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (activity is ItemDetailWebViewCallback) {
            callback = activity as ItemDetailWebViewCallback
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (activity?.application as LorbezaApplication).component.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val b = DataBindingUtil.inflate<WebRefreshBinding2>(
            inflater, R.layout.fragment_item_detail_webview, container, false
        )
        binding = b
        return b.root
    }

    /**
     * Drops the view references so none outlive the view.
     */
    override fun onDestroyView() {
        swipeRefreshLayout = null
        webView = null
        super.onDestroyView()
    }

    private var argsConsumed: Boolean = false

    // Returns the view-item value from the arguments only on the first call
    private fun consumeViewItemValue(): String? {
        // A second call returns null, so only the first logged item page view carries the
        // argument's value.
        if (argsConsumed) return null
        argsConsumed = true
        return arguments?.getString("key_string_value_view_item")
    }

    private fun isIgnoredUrl(url: String): Boolean {
        return ignoredPaths.any { url.contains(it) }
    }

    override fun onResume() {
        super.onResume()

        if (needsReload) {
            // Not a user action; the flag is cleared only after the reload has been started.
            reloadPage(isUserAction = false)
            needsReload = false
        }

        binding.root.requestLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bind ViewModel to layout for data binding
        binding.setViewModel(viewModel)

        // The argument may be null, and it is passed on unchanged.
        itemDetailViewModel.sendEvUrl(arguments?.getString("key_ev_url"))

        view.findViewById<View>(R.id.kia_reload_button_id)?.setOnClickListener {
            reloadPage(isUserAction = false)
        }

        swipeRefreshLayout = view.findViewById<SwipeRefreshLayout?>(R.id.web_swipe_refresh_layout_id)?.apply {
            setColorSchemeResources(R.color.wine_red)
            setOnRefreshListener {
                reloadPage(isUserAction = true)
            }
        }

        // Both subscriptions go to addDisposables, and each event only sets the flag without
        // reloading right away.
        val firstDisposable = EventBus.observe(FirstEvent::class.java).subscribe {
            needsReload = true
        }

        val logoutDisposable = EventBus.observe(LogoutEvent2::class.java).subscribe {
            needsReload = true
        }

        addDisposables(firstDisposable, logoutDisposable)

        webView = view.findViewById(R.id.web_view_id)

        // Without a URL argument nothing is loaded and no screen view is logged, but the reload
        // button and event subscriptions are already set up.
        val contentUrl = getUrlArgument() ?: return
        webView?.let {
            // The WebView gets its refresh layout and a possible cache clear before the first
            // load.
            it.swipeRefreshLayout = swipeRefreshLayout
            viewModel.clearCacheIfLoggedOut(it)
        }
        val url = viewModel.appendSessionParams(contentUrl)
        webView?.settings?.let { configureWebSettings(it) }
        setupWebViewAndLoad(url)

        EventTracker.ScreenEventLogger.logTabView(
            ItemDetailWebViewFragment::class.simpleName,
            getContentArgument()
        )
    }

    private fun reloadPage(isUserAction: Boolean) {
        webView?.let { web ->
            web.stopLoading()
            // Loading stops and the back-forward history is cleared before the base URL is loaded
            // again with fresh session parameters.
            web.clearHistory()

            // This return leaves reloadPage itself, not just the let block.
            val url = getUrlArgument() ?: return
            loadUrlWithHeader(viewModel.appendSessionParams(url))
        }
    }

    private fun openItemDetail(itemId: String) {
        context?.let { ctx ->
            ItemDetailWebViewActivity.startWithUrl(
                ctx, itemId, ItemDetailWebViewActivity.FromActivity.ITEM_DETAIL_WEB_VIEW
            )
        }
    }

    private fun sendViewItemEvent(url: String) {
        // A missing or non-numeric item id skips both the load and the log.
        val itemId = DeepLinkHandler.extractItemId(url)?.toLongOrNull() ?: return
        // Only the success lambda logs; the other two handlers do nothing.
        itemDetailViewModel.load(
            itemId, null, null,
            { _, _ -> },
            { item ->
                EventTracker.ScreenEventLogger.logItemPageView(
                    url,
                    item.exhibiterId,
                    consumeViewItemValue(),
                    item.egiftFlg,
                    item.sharePointTargetFlg,
                    item.isPontapassPointUpSelect()
                )
            },
            { }
        )
    }

    companion object {
        /**
         * aff_id and spe_id stored here are what buildPurchaseUrl later writes into cart-sync
         * URLs.
         */
        fun newInstance(affId: String, speId: String, url: String, stringValueViewItem: String?, evUrl: String?) = ItemDetailWebViewFragment().apply {
            arguments = WebViewBaseFragment.createArguments(url, null).apply {
                putString("key_aff_id", affId)
                putString("key_spe_id", speId)
                putSerializable("key_string_value_view_item", stringValueViewItem)
                putString("key_ev_url", evUrl)
            }
        }
    }

    override fun getWebChromeClient(): ProgressWebChromeClient {
        // Each call builds a new client bound to the shared viewModel for progress.
        return ProgressWebChromeClient(viewModel)
    }
}
