/*
 * Runs an in-app browser for sign-up, login, premium and general pages, and loads a URL chosen
 * from the launch intent's type and extras once an analytics ID lookup has finished. The nested
 * CustomWebViewClient screens every navigation. It sends app-specific URLs to native screens, to
 * external apps, or to login and sign-up handling on the activity through a weak reference, and
 * lets everything else load in place. Login and sign-up refresh the session key and user state
 * through RxJava chains kept in one CompositeDisposable, which onDestroy clears. On order pages an
 * injected script captures blob downloads, and BlobDownloadInterface passes them to a
 * create-document picker that writes the file on an IO coroutine.
 */
package jp.lorbeza.app.view.activity

import analytics.PreferenceStore
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.provider.Settings
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.HttpAuthHandler
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.links.AppLinks
import app.links.AppLinks.PremiumUrls
import app.links.ServerConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.repro.android.Repro
import app.common.getQueryParam
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import jp.lorbeza.app.AppSupport
import jp.lorbeza.app.R
import jp.lorbeza.app.LorbezaApplication
import jp.lorbeza.app.constant.BlackList
import jp.lorbeza.app.constant.BlackWordList
import jp.lorbeza.app.constant.BottomNavigation
import jp.lorbeza.app.constant.ProgramPlayViewRoute
import jp.lorbeza.app.data.GaEventInfo
import jp.lorbeza.app.data.ShopCloseInfo
import jp.lorbeza.app.event.PremiumRegisteredEvent
import jp.lorbeza.app.model.SearchConditions
import jp.lorbeza.app.view.cart.CartWebViewActivity
import jp.lorbeza.app.view.home.HomeActivity
import jp.lorbeza.app.view.itemdetail.ItemDetailWebViewActivity
import jp.lorbeza.app.view.fragment.ShopCloseDialogFragment
import jp.lorbeza.app.util.AnalyticsTracker
import jp.lorbeza.app.util.DeepLinkHandler
import jp.lorbeza.app.util.EventTracker
import jp.lorbeza.app.util.SessionManager
import jp.lorbeza.app.viewmodel.WebViewModel
import jp.lorbeza.usecase.LiveUsecase
import jp.lorbeza.usecase.TopCategoryTabUsecase
import jp.lorbeza.usecase.CookieStore
import jp.lorbeza.usecase.UserStateUsecase
import jp.lorbeza.usecase.cache.DiskCache
import jp.lorbeza.usecase.data.LiveFeature
import jp.lorbeza.usecase.data.UserState
import jp.lorbeza.usecase.transformer.ApiException
import live.LiveDelegate2
import live.LiveDelegateCreator
import rx.CartUpdatedEvent
import app.event2.EventBus
import app.tabs.RankingTabItem
import app.tabs.TopTabs
import app.event2.FavoriteItemEvent
import app.event2.FirstEvent
import app.event2.LogoutEvent2
import app.event2.ShopTabEvent
import rx.WebCloseEvent
import app.databinding.WebPageBindingBase
import java.lang.ref.WeakReference
import java.net.URISyntaxException
import javax.inject.Inject
import javax.net.ssl.TrustManager

/**
 * TabSelectable is served by onIndexSelected and onReturnToTop. NavigationHandler is the role this
 * activity plays when createWebView passes it to ErrorReportingWebViewClient.
 */
class WebViewActivity : AppCompatActivity(), TabSelectable, ErrorReportingWebViewClient.NavigationHandler {

    /**
     * Assigned in onCreate before any early return, so onDestroy and the menu handlers can always
     * read it once onCreate has run.
     */
    private lateinit var binding: WebPageBindingBase

    @Inject
    lateinit var preferenceService: PreferenceStore
    @Inject
    lateinit var userUseCase: UserStateUsecase
    @Inject
    lateinit var cookieUseCase: CookieStore
    @Inject
    lateinit var viewModel: WebViewModel
    @Inject
    lateinit var homeTabUsecase: TopCategoryTabUsecase
    @Inject
    lateinit var liveUseCase: LiveUsecase
    @Inject
    lateinit var liveDelegateCreator: LiveDelegateCreator
    @Inject
    lateinit var diskCache: DiskCache

    /**
     * Passed as the Serializable extra "web_view_type". onCreate uses it to pick the base URL.
     * LOGIN also stops FirstEvent from being posted in finishWithResult and handleUserInfoError.
     */
    enum class WebViewType {
        SIGN_UP,
        LOGIN,
        PREMIUM,
        OTHER
    }

    /**
     * Created only by setupLiveWipe when liveWipe is set; lifecycle callbacks and
     * backToProgramPlay reach it through safe calls.
     */
    private var liveDelegate: LiveDelegate2? = null
    /**
     * Read from the "live_wipe" extra near the end of onCreate, before setupLiveWipe.
     */
    private var liveWipe: LiveFeature.Live? = null // If it is not null, it is the LIVE Wipe Screen

    /**
     * A second, off-screen WebView, separate from binding.webView. Only checkLoginStatus creates
     * it, to load the site-only logout page, and onReturnToTop and onDestroy destroy it.
     */
    private var webView: WebView? = null

    /**
     * Holds every Rx subscription made here and in CustomWebViewClient's ranking branch; onDestroy
     * clears it so callbacks do not run against a destroyed activity.
     */
    private val disposables = CompositeDisposable()

    /**
     * Set in onCreate from the intent, before any page loads, so the client callbacks and
     * finishWithResult always see it initialised.
     */
    private lateinit var webViewType: WebViewType

    // DownloadingPDF
    private lateinit var downloadBlobInterface: BlobDownloadInterface
    /**
     * Holds the base64 payload handed to launchSaveDocument until the document picker returns, and
     * the picker callback then passes it as the content to write.
     */
    private var pendingFileName: String? = null

    /**
     * Registered in a field initializer because ActivityResult launchers must be registered before
     * the activity is started. Only RESULT_OK with a non-null URI writes anything; cancelling the
     * picker drops the payload.
     */
    private val saveDocumentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.data?.let { uri ->
                    saveBase64ToUri(uri, pendingFileName)
                }
            }
        }

    /**
     * Builds the launch intents. Every entry point sets "web_view_type" because onCreate casts
     * that extra without a null check.
     */
    companion object Launcher {

        /**
         * Both URLs are built once, when the companion is first used, from ServerConfig.baseUrl()
         * at that moment.
         */
        private val loginUrl = ServerConfig.baseUrl() + "/bep/m/AppLogin"
        private val registrationUrl = ServerConfig.baseUrl() + "/bep/m/kreg1"

        private fun createIntent(context: Context): Intent {
            return Intent(context, WebViewActivity::class.java)
        }

        /**
         * The raw url goes in the extra; onCreate passes it through viewModel.buildPremiumUrl
         * before appending session params.
         */
        private fun createPremiumIntent(context: Context, url: String, premiumEvent: PremiumRegisteredEvent?): Intent {
            return createIntent(context).apply {
                putExtra("url", url)
                putExtra("web_view_type", WebViewType.PREMIUM)
                putExtra("premium_registered_event", premiumEvent)
            }
        }

        @Suppress("unused")
        fun startWebView(context: Context, url: String, title: String? = null, shopCloseInfo: ShopCloseInfo? = null, extraViewWebview: String? = null, extraShopId: Long? = null) {
            if (DeepLinkHandler.isItemUrl(url)) {
                ItemDetailWebViewActivity.startWithUrl(context, url, ItemDetailWebViewActivity.FromActivity.WEB_VIEW)
            } else {
                context.startActivity(createIntent(context).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    putExtra("url", url)
                    putExtra("title", title)
                    putExtra("web_view_type", WebViewType.OTHER)
                    putExtra("shop_close_info", shopCloseInfo)
                    putExtra("extra_view_webview", extraViewWebview)
                    putExtra("extra_shop_id", extraShopId)
                })
            }
        }

        /**
         * No NEW_TASK flag, so the result reaches the caller; finishWithResult sets RESULT_OK.
         */
        fun startWebViewForResult(activity: Activity, requestCode: Int, url: String, title: String? = null) {
            activity.startActivityForResult(createIntent(activity).apply {
                putExtra("url", url)
                putExtra("title", title)
                putExtra("web_view_type", WebViewType.OTHER)
            }, requestCode)
        }

        /**
         * No url extra: onCreate uses loginUrl for LOGIN. The caller receives request code 100.
         */
        fun startLogin(activity: Activity) {
            activity.startActivityForResult(Intent(activity, WebViewActivity::class.java).apply {
                putExtra("web_view_type", WebViewType.LOGIN)
            }, 100)
        }

        @Suppress("unused")
        fun startPremium(context: Context, url: String, premiumEvent: PremiumRegisteredEvent? = null) {
            context.startActivity(createPremiumIntent(context, url, premiumEvent))
        }

        /**
         * Uses registrationUrl in onCreate; no url extra is read for SIGN_UP.
         */
        fun startSignUp(context: Context) {
            context.startActivity(Intent(context, WebViewActivity::class.java).apply {
                putExtra("web_view_type", WebViewType.SIGN_UP)
            })
        }

        /**
         * The extra holds a fresh Live copy whose items are each copied with copy() and no changed
         * arguments, so the receiving activity gets new instances, not the caller's objects.
         */
        fun startLiveWipe(context: Context, url: String, liveWipe: LiveFeature.Live?) {
            context.startActivity(createIntent(context).apply {
                putExtra("url", url)
                // 各商品の一項目を空にしたコピーを渡す
                putExtra("live_wipe", liveWipe?.let { live ->
                    live.copy(items = live.items.map { item -> item.copy() })
                })
                putExtra("web_view_type", WebViewType.OTHER)
            })
        }
    }

    @Suppress("SameParameterValue")
    private fun openExternalUrl(url: String) {
        try {
            var intent: Intent? = null
            if (url.startsWith("intent://")) {
                try {
                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    // intentとselectorにBROWSABLEカテゴリを付け、コンポーネント指定を外す
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.component = null
                    intent.selector?.apply {
                        addCategory(Intent.CATEGORY_BROWSABLE)
                        component = null
                    }
                } catch (ex: URISyntaxException) {
                    intent = null
                }
                val manager = packageManager
                // インストールされていなければ処理しないようにする
                if (manager == null || intent == null || intent.resolveActivity(manager) == null) {
                    throw ActivityNotFoundException()
                }
                startActivity(intent)
            } else {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(intent)
            }
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(applicationContext, resources.getString(R.string.error_network), Toast.LENGTH_LONG).show()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Used for this app's own custom-scheme links; the routing is left to
     * DeepLinkHandler.openDeepLink.
     */
    private fun openUrlExternally(url: String) {
        DeepLinkHandler.openDeepLink(this, Uri.parse(url))
    }

    /**
     * Reads a blob that the hook injected in onPageFinished stored in window._blobMap under its
     * blob: URL. The data URL is split on its first comma to drop the "data:...;base64," header,
     * and the rest goes to BlobInterface.onBlobReady with the last clicked filename. If the page
     * never had the hook, the lookup fails and onBlobError("ERROR_BLOB_NOT_FOUND") is sent.
     * blobUrl is placed into the script's string literal as is.
     */
    private fun loadBlobContent(webView: WebView, blobUrl: String) {
        val jsCode = """
                (async function() {
                    const blob = window._blobMap["$blobUrl"];
                    if (!blob) {
                        console.log("Blob not found for: $blobUrl");
                        BlobInterface.onBlobError("ERROR_BLOB_NOT_FOUND");
                        return;
                    }
                
                    const reader = new FileReader();
                
                    reader.onloadend = function() {
                        if (reader.error) {
                            console.error("FileReader error:", reader.error);
                            BlobInterface.onBlobError("ERROR_READ_FAILED");
                            return;
                        }
                        const base64 = reader.result.split(',')[1];
                        BlobInterface.onBlobReady(base64, window._lastClickedBlobFilename);
                    };
        
                    reader.onerror = function(e) {
                        console.error("FileReader onerror:", e);
                        BlobInterface.onBlobError("ERROR_READ_FAILED");
                    };
                
                    reader.readAsDataURL(blob);
                })();
            """.trimIndent()
        // No result callback is needed; the outcome comes back through the BlobInterface methods.
        webView.evaluateJavascript(jsCode, null)
    }

    /**
     * A null payload writes nothing. Otherwise the three-argument saveBase64ToUri overload runs on
     * Dispatchers.IO inside lifecycleScope, which is cancelled when the activity is destroyed.
     */
    private fun saveBase64ToUri(uri: Uri, base64: String?) {
        if (base64 == null) return
        lifecycleScope.launch(Dispatchers.IO) {
            saveBase64ToUri(this@WebViewActivity, base64, uri)
        }
    }

    /**
     * Pushes the profile fields to AnalyticsTracker and sets the Crashlytics user ID to seqUserId.
     * Member type is always set to true, because callers only reach here with a non-null userInfo.
     */
    private fun applyUserInfo(userInfo: UserState.UserInfo) {
        AnalyticsTracker.setMemberId(userInfo.seqUserId.toString())
        AnalyticsTracker.setMemberType(true)
        AnalyticsTracker.setPremiumStatus(userInfo.smartpassStatus)
        AnalyticsTracker.setAuUser(userInfo.contractFlg)
        AnalyticsTracker.setAccountType(userInfo.mallType)
        AnalyticsTracker.setUserSexType(userInfo.sexType)
        AnalyticsTracker.setUserBirthday(userInfo.birthday)
        AnalyticsTracker.setMallType(userInfo.mallType)
        FirebaseCrashlytics.getInstance().setUserId(userInfo.seqUserId.toString())
    }

    /**
     * Runs only when a live wipe was passed in. The wipe's callback ignores its two arguments and
     * calls backToProgramPlay. The offset is 190 dp in pixels, for example 380 at density 2.0.
     */
    private fun setupLiveWipe() {
        liveWipe?.let { liveWipe ->
            liveDelegate = liveDelegateCreator.createWipeDelegate(this, liveWipe.liveId, { _, _ -> backToProgramPlay() },
                topOffset = (190 * resources.displayMetrics.density).toInt())
        }
    }

    /**
     * Stores the payload before launching, because the picker result only carries the chosen URI.
     * The MIME type is fixed to PDF, and a null fileName falls back to "downloaded_file.pdf".
     */
    private fun launchSaveDocument(base64: String?, fileName: String?) {
        pendingFileName = base64
        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "application/pdf" // pdf以外の場合もできるように適宜変更する
            putExtra(Intent.EXTRA_TITLE, fileName ?: "downloaded_file.pdf")
        }
        saveDocumentLauncher.launch(intent)
    }

    /**
     * Menu IDs come from the browser's own bottom buttons. For "open external", the current URL
     * goes through viewModel.stripSessionParam before openExternalUrl, and nothing happens when
     * the WebView has no URL.
     */
    override fun onIndexSelected(itemId: Int) {
        when (itemId) {
            R.id.forward_menu -> binding.webView.goForward()
            R.id.reload_menu -> binding.webView.reload()
            R.id.open_external_menu -> {
                binding.webView.url?.let {
                    openExternalUrl(viewModel.stripSessionParam(it))
                }
            }
            R.id.back_menu -> onBackPressed()
        }
    }

    /**
     * Up walks WebView history before it finishes. Close posts WebCloseEvent first so listeners
     * hear of it before the activity ends. Unknown items return false and are left to the
     * framework.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack()
                } else {
                    finish()
                }
            }
            R.id.close_menu -> {
                EventBus.post(WebCloseEvent())
                finish()
            }
            else -> return false
        }
        return true
    }

    /**
     * WebCloseEvent is posted only when there is no history left and the activity is really
     * leaving.
     */
    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            EventBus.post(WebCloseEvent())
            super.onBackPressed()
        }
    }

    /**
     * The order matters: injection must come before the binding receives viewModel, and
     * webViewType must be read before urlBase. If no URL can be built, the activity toasts,
     * finishes and returns before any WebView setup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (application as LorbezaApplication).component.inject(this)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_web_view)
        binding.setViewModel(viewModel)
        binding.setActivity(this)
        // The layout's bottom navigation is the cart page's (CartWebViewActivity sets it up); the browser has its own buttons.
        findViewById<View>(R.id.bottom_navigation).visibility = View.GONE

        // The cast fails if the extra is missing; every Launcher method sets it.
        webViewType = intent.getSerializableExtra("web_view_type") as WebViewType

        // SIGN_UP and LOGIN use the fixed companion URLs, PREMIUM derives its URL from the extra,
        // and OTHER uses the extra as is. A null result drops into the run block below.
        val urlBase = when (webViewType) {
            WebViewType.SIGN_UP -> registrationUrl
            WebViewType.LOGIN -> loginUrl
            WebViewType.PREMIUM -> viewModel.buildPremiumUrl(intent.getStringExtra("url"))
            WebViewType.OTHER -> intent.getStringExtra("url")
        } ?: run {
            Toast.makeText(applicationContext, resources.getString(R.string.error_network), Toast.LENGTH_LONG).show()
            finish()
            return
        }

        val webSettings = binding.webView.settings
        // Called before any load so that cached content from a logged-out state is handled first.
        viewModel.clearCacheIfLoggedOut(binding.webView)

        // This session-augmented URL is the one getAdvertisingIdOrFirebaseId eventually loads.
        val url = viewModel.appendSessionParams(urlBase)

        if (webViewType == WebViewType.OTHER) {
            viewModel.setPageTitle(intent.getStringExtra("title"))
        }
        // May be null; it is read back when the premium finish URL is intercepted.
        viewModel.setPremiumEvent(intent?.getSerializableExtra("premium_registered_event") as? PremiumRegisteredEvent)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }

        // JavaScript must stay on for the injected blob hooks and the two registered JS
        // interfaces. The user-agent suffix is appended to the WebView's default string.
        with(webSettings) {
            @SuppressLint("SetJavaScriptEnabled")
            javaScriptEnabled = true
            domStorageEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            userAgentString += ServerConfig.userAgentSuffix()
            builtInZoomControls = true
            displayZoomControls = false
        }

        with (binding.webView) {

            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false

            // Use Internal Trust Manager Factory
            val tmf = AppSupport.createTrustManagerFactory(resources.assets)

            webChromeClient = ProgressChromeClient(viewModel)

            // -1 is the "absent" default, and any value below 0 also becomes null; for example 42
            // stays 42, while -1 gives null.
            val extraShopId: Long? = intent.getLongExtra("extra_shop_id", -1L).let { if (it > -1L) it else null }

            // The interface starts with ready false, and only onPageFinished turns it on for order
            // pages.
            downloadBlobInterface = BlobDownloadInterface { base64, fileName ->
                launchSaveDocument(base64, fileName)
            }

            // The extra headers are read once here for the client. The JS name "BlobInterface"
            // must match the name the injected scripts call. The download listener acts only on
            // blob: URLs and ignores every other download.
            webViewClient = CustomWebViewClient(viewModel, this@WebViewActivity, viewModel.getExtraHeaders(), preferenceService, tmf?.trustManagers, intent.getStringExtra("extra_view_webview"), extraShopId, downloadBlobInterface).also {
                addJavascriptInterface(downloadBlobInterface, "BlobInterface")
                setDownloadListener { downloadUrl, _, _, _, _ ->
                    if (downloadUrl.startsWith("blob:")) {
                        loadBlobContent(this, downloadUrl)
                    }
                }
                Repro.startWebViewTracking(this, it)
            }

            // Decide loadUrl based on analyticsId acquisition result
            getAdvertisingIdOrFirebaseId(this, url)
            // The loadUrl callback is delivered on the main thread only after onCreate returns, so
            // this interface is registered before the first page load.
            addJavascriptInterface(AnalyticsWebInterface(), "AnalyticsWebInterface")
            // The forward button starts disabled; updateForwardButton re-evaluates it on each page
            // start.
            binding.secondItem.isEnabled = false
        }

        liveWipe = intent.getSerializableExtra("live_wipe") as? LiveFeature.Live
        viewModel.shopCloseInfo = intent.getSerializableExtra("shop_close_info") as? ShopCloseInfo

        setupLiveWipe()
    }

    /**
     * Always returns true so the webview menu is shown.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.webview, menu)
        return true
    }

    /**
     * Called from onPageStarted, so it reflects history at the moment a navigation begins.
     */
    private fun updateForwardButton() {
        binding.secondItem.isEnabled = binding.webView.canGoForward()
    }

    /**
     * A bare WebView with scripting, storage and zoom off, used only to send the site-only logout
     * request. Its client is ErrorReportingWebViewClient with this activity as handler.
     */
    private fun createWebView(): WebView {
        return WebView(this).apply {
            settings.apply {
                javaScriptEnabled = false
                domStorageEnabled = false
                useWideViewPort = false
                loadWithOverviewMode = false
                userAgentString += ServerConfig.userAgentSuffix()
                builtInZoomControls = false
                displayZoomControls = false
            }
            webViewClient = ErrorReportingWebViewClient(this@WebViewActivity)
        }
    }

    /**
     * Always drops the cached cart and sets RESULT_OK. If finish is set it finishes; otherwise it
     * posts FirstEvent, except for LOGIN screens.
     */
    private fun finishWithResult(finish: Boolean) {
        diskCache.remove(DiskCache.DiskCacheKey.CART_DISK_CACHE_KEY)
        setResult(RESULT_OK)
        if (finish) {
            finish()
        } else if (webViewType != WebViewType.LOGIN) {
            EventBus.post(FirstEvent())
        }
    }

    /**
     * Only ApiException sets the result and then finishes or posts FirstEvent. Any other error
     * shows the network error toast and finishes when finish is set.
     */
    private fun handleUserInfoError(e: Throwable, finish: Boolean) {
        // Same ending as finishWithResult except that the cart cache is left alone. Non-API errors
        // set no result.
        when (e) {
            is ApiException -> {
                FirebaseCrashlytics.getInstance().log("Error: Request UserInfo API. ${e.response.errorDetail}")
                setResult(RESULT_OK)
                if (finish) {
                    finish()
                } else if (webViewType != WebViewType.LOGIN) {
                    EventBus.post(FirstEvent())
                }
            }
            else -> {
                Toast.makeText(applicationContext, resources.getString(R.string.error_network), Toast.LENGTH_LONG).show()
                if (finish) {
                    finish()
                }
            }
        }
    }

    /**
     * An empty token triggers a Firebase ID fetch before loading. A non-empty token or any error
     * loads right away, so the page is loaded on every outcome unless the activity is finishing.
     */
    private fun getAdvertisingIdOrFirebaseId(webView: WebView, url: String) {
        disposables.add(
            userUseCase.getFirebaseToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ value ->
                    if (value.isEmpty()) {
                        getFirebaseId(webView, url)
                    } else {
                        loadUrl(webView, url)
                    }
                }, {
                    loadUrl(webView, url)
                })
        )
    }

    /**
     * The fetched ID is not used here; success and failure both go on to load the page.
     */
    private fun getFirebaseId(webView: WebView, url: String) {
        disposables.add(
            userUseCase.getFirebaseId(true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loadUrl(webView, url)
                }, {
                    loadUrl(webView, url)
                })
        )
    }

    /**
     * A static nested class that holds only the view model, forwarding progress values (0–100) to
     * it.
     */
    private class ProgressChromeClient(private val viewModel: WebViewModel?) : WebChromeClient() {

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            viewModel?.apply {
                onProgressChanged(newProgress)
            }
        }
    }

    inner class BlobDownloadInterface(private val onBlobReadyCallBack: (base64: String, fileName: String) -> Unit) {
        // trueの間だけJavaScriptからの通知を処理する
        @Volatile
        var ready: Boolean = false

        @JavascriptInterface
        fun onBlobReady(base64: String, fileName: String) {
            // Calls are dropped unless the last finished page was an order page.
            if (!ready) return
            onBlobReadyCallBack(base64, fileName)
        }

        @JavascriptInterface
        fun onBlobError(error: String) {
            // ErrorCodeをわかりやすく翻訳する
            if (!ready) return
            // Only the two codes sent by loadBlobContent show a toast; any other code is ignored.
            when (error) {
                "ERROR_BLOB_NOT_FOUND" -> {
                    Toast.makeText(
                        applicationContext,
                        "ダウンロード用のデータが見つかりませんでした",
                        Toast.LENGTH_SHORT
                    ).show()
                }

                "ERROR_READ_FAILED" -> {
                    Toast.makeText(
                        applicationContext,
                        "ファイルの読み取りに失敗しました",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    /**
     * Handles all routing for the visible WebView. It uses the strong activity property for
     * diskCache and DeepLinkHandler.openUrl, and activityRef for everything that starts screens or
     * finishes.
     */
    class CustomWebViewClient(
        private val viewModel: WebViewModel?,
        private val activity: WebViewActivity,
        private val headers: Map<String, String>,
        private val preferenceService: PreferenceStore,
        private val trustManagers: Array<TrustManager>?,
        private val webViewExtra: String?,
        private val shopId: Long?,
        private val downloadBlobInterface: BlobDownloadInterface
    ) : WebViewClient() {

        //  正常にユーザ登録が完了したか
        private var registrationSuccess = false
        //  正常にユーザのログインが完了したか
        private var loginSuccess = false
        //  正常にユーザのログアウトが完了したか
        private var logoutPending = false

        private val activityRef: WeakReference<WebViewActivity> = WeakReference(activity)

        // Check if the URL contains the specified base URL
        private fun matchesBaseUrl(url: String): Boolean {
            // A substring test, so the contact URL matches anywhere in the string, including
            // inside a query.
            return url.contains(PremiumUrls.INSTANCE.getContactUrl())
        }

        // Check that the URL points to the given path on a lorbeza.jp host
        private fun isAccountLoginSuccessUrl(url: String): Boolean {
            // Accepts http or https on any subdomain of lorbeza.jp. Because of the leading dot, host
            // "lorbeza.jp" itself fails while "a.lorbeza.jp" passes. The path must start with
            // "/app/acnt-login/success".
            val uri = Uri.parse(url)
            // A URL with no scheme or host, such as mailto:, returns false before the domain test.
            val scheme = uri.scheme?.lowercase() ?: return false
            val host = uri.host?.lowercase() ?: return false
            return (scheme == "https" || scheme == "http") &&
                    host.endsWith(".lorbeza.jp") &&
                    (uri.path ?: "").startsWith("/app/acnt-login/success")
        }

        private fun uriToString(uri: Uri): String {
            return uri.toString()
        }

        /**
         * Maps the query parameters wadd, spe_id and user into the GA event passed to native
         * screens; "user" fills shopId.
         */
        private fun buildGaEventInfo(request: WebResourceRequest): GaEventInfo =
            GaEventInfo(
                wadd = request.url.getQueryParam("wadd"),
                speId = request.url.getQueryParam("spe_id"),
                shopId = request.url.getQueryParam("user")
            )

        /**
         * Called from onPageFinished. The page view is logged only while viewModel reports
         * loading. This branch does not set registrationSuccess, so every finished load of a
         * completion page calls signUp again while the flag stays false.
         */
        private fun handlePageUrl(view: WebView?, url: String, shopId: Long?) {
            if (viewModel?.isLoading() == true) {
                EventTracker.ScreenEventLogger.logWebViewPage(url, webViewExtra, shopId)
            }
            when {
                url.startsWith(ServerConfig.baseUrl() + "/bep/m/kreg8") ||
                        url.startsWith(ServerConfig.baseUrl() + "/bep/m/auidReg5") ||
                        url.startsWith(ServerConfig.baseUrl() + "/bep/m/wowIdReg5") ||
                        url.startsWith(ServerConfig.baseUrl() + "/bep/m/wowIdReg6") -> {
                    //                  会員登録後専用Webページでは登録完了イベント実行
                    if (!registrationSuccess) {
                        activityRef.get()?.signUp(Uri.parse(url))
                    }
                }

                // The pattern must match the whole URL, hence the surrounding .*; its unescaped
                // dots match any character.
                url.matches(Regex(".*.lorbeza.jp/category/list/index.*")) -> {
                    if (view == null) return
                    // Category List View
                    EventTracker.ScreenEventLogger.logCategoryListView()
                }
                // On these two prefixes the cart is treated as changed: CartUpdatedEvent is posted
                // and the cached cart is dropped.
                isDownloadUrl(url) -> {
                    if (view == null) return
                    notifyCartUpdated()
                    activity.diskCache.remove(DiskCache.DiskCacheKey.CART_DISK_CACHE_KEY)
                    handleLoadedView(view)
                }
            }
        }

        /**
         * Returns true to cancel the WebView load because the URL was handled natively, or false
         * to let it load. The first matching branch wins, so the register=true success check must
         * stay ahead of the plain success check.
         */
        private fun handleUrlNavigation(view: WebView, url: String, gaEventInfo: GaEventInfo): Boolean {
            when {
                isAccountLoginSuccessUrl(url) && url.contains("register=true") -> {
                    registrationSuccess = true
                    activityRef.get()?.signUp(Uri.parse(url))
                    return false
                }

                isAccountLoginSuccessUrl(url) -> {
                    loginSuccess = true
                    activityRef.get()?.login(Uri.parse(url), false)
                    return false
                }

                url.startsWith(ServerConfig.baseUrl() + "/bep/m/AppProcDone") -> {
                    if (loginSuccess) {
                        // finish() returns Unit, so the elvis only fires when the activity is
                        // gone; both paths return true.
                        activityRef.get()?.finish() ?: return true
                    } else {
                        activityRef.get()?.login(Uri.parse(url), true) ?: return true
                    }
                    return true
                }

                url.startsWith(ServerConfig.baseUrl() + "/bep/m/ktaiTop") -> {
                    activityRef.get()?.login(Uri.parse(url), true)
                    return true
                }

                //  Eメールアプリ起動のURL
                url.startsWith("mailto:") -> {
                    // A missing mail app gives the network error toast and a Crashlytics record;
                    // the load is cancelled either way.
                    Intent(Intent.ACTION_SENDTO, Uri.parse(url)).apply {
                        try {
                            view.context.startActivity(this)
                        } catch (e: ActivityNotFoundException) {
                            Toast.makeText(view.context.applicationContext, view.context.resources.getString(R.string.error_network), Toast.LENGTH_LONG).show()
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                    }
                    return true
                }

                //  Phoneアプリ起動のURL
                url.startsWith("tel:") -> {
                    // Same handling as mailto, but opens the dialer with the number filled in.
                    Intent(Intent.ACTION_DIAL, Uri.parse(url)).apply {
                        try {
                            view.context.startActivity(this)
                        } catch (e: ActivityNotFoundException) {
                            Toast.makeText(view.context.applicationContext, view.context.resources.getString(R.string.error_network), Toast.LENGTH_LONG).show()
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                    }
                    return true
                }

                // Only plain http outside the base URL leaves the app here; off-site https
                // continues to the later branches.
                url.startsWith("http://") && !url.startsWith(ServerConfig.baseUrl()) -> {
                    activityRef.get()?.openExternalUrl(url)
                    return true
                }

                url.startsWith("jp.lorbeza.app://appsetting") -> {
                    // Opens the system app-details settings screen for this package.
                    activityRef.get()?.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:jp.lorbeza.app")))
                    return true
                }

                url.startsWith("jp.lorbeza.app://") -> {
                    // Checked after the appsetting prefix, so that more specific link never
                    // reaches DeepLinkHandler.
                    activityRef.get()?.openUrlExternally(url)
                    return true
                }

                url.startsWith("aupaymarket://web/close") -> {
                    // Same as the close menu item: the event is posted before finishing.
                    activityRef.get()?.apply {
                        EventBus.post(WebCloseEvent())
                        finish()
                    }
                    return true
                }

                url.startsWith("aupaymarket://web/back") -> {
                    activityRef.get()?.apply{
                        // Mirrors onBackPressed: history first, then WebCloseEvent and finish.
                        if (binding.webView.canGoBack()) binding.webView.goBack()
                        else {
                            EventBus.post(WebCloseEvent())
                            finish()
                        }
                    }
                    return true
                }

                url.startsWith(ServerConfig.baseUrl() + "/bep/m/Logout") -> {
                    // There is no return here, so the Logout page still loads through the final
                    // return false; logoutPending is resolved later.
                    activity.diskCache.remove(DiskCache.DiskCacheKey.CART_DISK_CACHE_KEY)
                    logoutPending = true
                }

                url.startsWith(ServerConfig.baseUrl() + "/index.html") -> {
                    // Only an index.html reached after Logout ends the activity; otherwise it
                    // loads normally.
                    if (logoutPending) {
                        logoutPending = false
                        activityRef.get()?.apply {
                            EventBus.post(LogoutEvent2())
                            EventTracker.ActionEventLogger.logout()
                            finish()
                        }
                    } else {
                        return false
                    }
                    return true
                }

                //  外部アプリ起動のURL
                listOf(
                    "control-auoneidsetting://",
                    "ast-servicestart://",
                    "auonemkt://",
                    "market://",
                    "intent://",
                ).any { url.startsWith(it) } -> {
                    activityRef.get()?.openExternalUrl(url)
                    return true
                }

                url.startsWith(ServerConfig.baseUrl() + "/bep/m/mblmyp07_show") -> {
                    // Shop Detail
                    activityRef.get()?.apply {
                        // ShopTabEvent is posted before Home is opened on the favorites tab.
                        EventBus.post(ShopTabEvent())
                        HomeActivity.startWithNavigation(this, BottomNavigation.FAVORITE, gaEventInfo = gaEventInfo)
                    }
                    return true
                }

                // Matches this path with a query on any host; the escaped ? means a URL without a
                // query is not matched.
                url.contains(Regex("""/bep/m/mblmyp03\?""")) -> {
                    // Favorite Item
                    activityRef.get()?.apply {
                        EventBus.post(FavoriteItemEvent())
                        HomeActivity.startWithNavigation(this, BottomNavigation.FAVORITE, gaEventInfo = gaEventInfo)
                    }
                    return true
                }

                url.startsWith(ServerConfig.baseUrl() + "/bep/m/mblmyp02") -> {
                    // History
                    activityRef.get()?.apply {
                        HomeActivity.startWithTabPosition(this, HomeActivity.TabPosition.SHOPPING_HISTORY, gaEventInfo = gaEventInfo)
                    }
                    return true
                }

                // A whole-URL match ending at /orders, so ".../orders/123" does not match and
                // order detail pages load in the WebView, where the blob hooks apply.
                url.matches(Regex(""".*.lorbeza.jp/orders""")) -> {
                    // History
                    activityRef.get()?.apply {
                        HomeActivity.startWithTabPosition(this, HomeActivity.TabPosition.SHOPPING_HISTORY, gaEventInfo = gaEventInfo)
                    }
                    return true
                }

                url.startsWith(ServerConfig.baseUrl() + "/bep/m/histitem1") -> {
                    // Browsing History
                    activityRef.get()?.apply {
                        HomeActivity.startWithTabPosition(this, HomeActivity.TabPosition.HISTORY, gaEventInfo = gaEventInfo)
                    }
                    return true
                }

                // Returns false, so the WebView still loads the page while the tab list is
                // fetched; Home opens on the ranking tab only if one exists. Fetch errors are
                // ignored.
                url.matches(Regex(""".*.lorbeza.jp/category/[0-9]+/ranking.*""")) -> {
                    activityRef.get()?.let { activity ->
                        activity.disposables.add(activity.homeTabUsecase.fetchCategoryTabInfo()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                openRankingCategory(url, activity, gaEventInfo, it)
                            }, {
                                ignoreError(it)
                            }))
                    }
                    return false
                }

                DeepLinkHandler.isItemUrl(url) -> {
                    // The return inside let exits handleUrlNavigation with true, and the elvis
                    // also gives true when the activity is gone, so item URLs are always cancelled
                    // here.
                    return activityRef.get()?.let {
                        ItemDetailWebViewActivity.startWithUrl(
                            it,
                            url,
                            ItemDetailWebViewActivity.FromActivity.WEB_VIEW
                        )
                        return true
                    } ?: true
                }

                url.startsWith(ServerConfig.baseUrl() + "/bep/m/ksclist") ||
                        url.startsWith(ServerConfig.baseUrl() + "/bep/m/kscSync") -> {
                    return activityRef.get()?.let {
                        // Both cart prefixes open CartWebViewActivity; they are cancelled even
                        // when the activity is gone.
                        CartWebViewActivity.startWithUrl(it, url)
                        return true
                    } ?: true
                }

                url.startsWith(ServerConfig.baseUrl() + "/bep/m/app_list") -> {
                    return activityRef.get()?.let {
                        // Search conditions are parsed from the full URL.
                        SearchItemResultActivity.launchWithConditions(it, SearchConditions.parseFromWebHookURL(url), gaEventInfo)
                        return true
                    } ?: true
                }

                url.startsWith(ServerConfig.baseUrl() + "/itemlist") -> {
                    // Search Item and List View
                    return activityRef.get()?.let {
                        SearchItemResultActivity.launchWithConditions(it, SearchConditions.parseFromWebHookURL(url), gaEventInfo)
                        return true
                    } ?: true
                }

                // The category ID sits between "category/" (the index of "category" plus 9) and
                // "/itemlist"; for example ".../category/123/itemlist?p=1" gives "123".
                url.matches(Regex(""".*.lorbeza.jp/category/[0-9]+/itemlist.*""")) -> {
                    // Search Item and List View
                    return activityRef.get()?.let {
                        val startIndex = url.indexOf("category") + 9
                        val endIndex = url.indexOf("/itemlist")
                        SearchItemResultActivity.launchWithConditions(
                            it,
                            SearchConditions().apply { categId = url.substring(startIndex, endIndex) },
                            gaEventInfo
                        )
                        return true
                    } ?: true
                }

                url.startsWith(ServerConfig.baseUrl() + "/search/shopSearch.html") -> {
                    // Search Shop and List View
                    return activityRef.get()?.let {
                        SearchShopActivity.start(it, gaEventInfo)
                        return true
                    } ?: true
                }

                // Covers the base URL with a query, with a trailing slash, and exactly as is.
                url.startsWith(ServerConfig.baseUrl() + "/?") ||
                        url == ServerConfig.baseUrl() + "/" ||
                        url == (ServerConfig.baseUrl()) -> {
                    // Home
                    activityRef.get()?.apply {
                        HomeActivity.startWithTabPosition(this, HomeActivity.TabPosition.HOME, gaEventInfo = gaEventInfo)
                    }
                    return true
                }

                url.startsWith(AppLinks.INSTANCE.getPremiumFinishUrl()) -> {
                    activityRef.get()?.apply {
                        // Posts the event stored from the launch extra, if any, then finishes.
                        viewModel.getPremiumEvent()?.let {
                            EventBus.post(it)
                        }
                        finish()
                    }
                    return true
                }

                // URLs containing this host always open outside the app.
                url.contains("bookpass.auone.jp") -> {
                    activityRef.get()?.openExternalUrl(url)
                    return true
                }

                // A null viewModel makes this false, so the check is skipped.
                viewModel?.isExternalUrl(url) == true -> {
                    activityRef.get()?.openExternalUrl(url)
                    return true
                }

                isBlackListed(url) -> {
                    activityRef.get()?.openExternalUrl(url)
                    return true
                }
            }
            // Anything not matched above loads in the WebView.
            return false
        }

        /**
         * Matches the two path prefixes that handlePageUrl treats as cart-changing pages.
         */
        private fun isDownloadUrl(url: String): Boolean = url.startsWith(ServerConfig.baseUrl() + "/bep/m/ksco320") ||
                url.startsWith(ServerConfig.baseUrl() + "/bep/m/kkau320")

        private fun isBlackListed(url: String): Boolean {
            // A URL is blacklisted when it starts with any BlackList URL or contains any
            // BlackWordList word.
            return BlackList.values().any { url.startsWith(it.url) } || BlackWordList.values().any { url.contains(it.word) }
        }

        private fun notifyCartUpdated() {
            EventBus.post(CartUpdatedEvent())
        }

        // カテゴリーランキングURLはランキングタブがあればホームのランキングタブで開く
        private fun openRankingCategory(url: String, activity: WebViewActivity, gaEventInfo: GaEventInfo?, tabs: TopTabs) {
            // The ID between "category/" and "/ranking" is passed as an Int, so
            // ".../category/45/ranking" gives 45; the caller's regex limits it to digits.
            if (tabs.tabList.any { it is RankingTabItem }) {
                val start = url.indexOf("category/") + "category/".length
                val end = url.indexOf("/ranking")
                HomeActivity.startWithTabPosition(activity, HomeActivity.TabPosition.RANKING, "ranking_category_option", url.substring(start, end).toInt(), gaEventInfo)
            }
        }

        private fun ignoreError(e: Throwable) {
            // do nothing
        }

        private fun handleLoadedView(view1: WebView) {

        }

        /**
         * The steps run in order: URL hooks, the shop-close dialog (shown after every finished
         * page while shopCloseInfo is set), resolving a pending logout, the view model callback,
         * then blob readiness.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            if (url != null) {
                handlePageUrl(view, url, shopId)
            }
            viewModel?.shopCloseInfo?.let {
                // The fragment manager comes from the WebView's context, which is this activity.
                val manager = (view?.context as FragmentActivity).supportFragmentManager
                ShopCloseDialogFragment.factory.newInstance(it).show(manager, "shop_close_info")
            }
            // Any page finishing after the Logout URL ends the activity, even without the
            // index.html redirect.
            if (logoutPending) {
                logoutPending = false
                activityRef.get()?.apply {
                    EventBus.post(LogoutEvent2())
                    EventTracker.ActionEventLogger.logout()
                    finish()
                }
            }

            viewModel?.onPageFinished(view)

            // This is set on every finished page, so it turns off as soon as the WebView leaves an
            // https .lorbeza.jp/orders/ page. The hooks below exist only in pages that finished
            // loading while it was on.
            downloadBlobInterface.ready = (url != null) && url.startsWith("https://") && url.contains(".lorbeza.jp/orders/")
            // The hook wraps URL.createObjectURL to record each blob by its URL, and wraps
            // programmatic anchor clicks to capture the download attribute as the filename.
            // `window._blobMap || {}` keeps earlier entries if the script runs again on the same
            // page.
            if (downloadBlobInterface.ready) {
                view?.evaluateJavascript("""
                    (function() {
                        // --- 準備 ---
                        // グローバル変数（window）に、Blobデータを保存するマップと、ファイル名を保存する変数を準備します。
                        // _blobMap: Blob URLとBlobオブジェクト本体を紐付けるため
                        // _lastClickedBlobFilename: 最後にクリックされたダウンロードリンクのファイル名を保持するため
                        window._blobMap = window._blobMap || {};
                        window._lastClickedBlobFilename = 'downloaded_file';

                        // --- トラップ 1: Blob URLの傍受 ---
                        // URL.createObjectURL は、JavaScriptでBlobデータから 'blob:...' という一時的なURLを生成する関数です。
                        // これをオーバーライドして、生成されたURLと元のBlobデータをこっそり _blobMap に保存します。
                        const originalCreateObjectURL = URL.createObjectURL;
                        URL.createObjectURL = function(blob) {
                            // 元の関数を呼び出してURLを生成
                            const url = originalCreateObjectURL.call(this, blob);
                            // 生成されたURLをキーにして、Blobデータそのものをマップに保存
                            window._blobMap[url] = blob;
                            return url;
                        };

                        // --- トラップ 2: ファイル名の傍受 ---
                        // <a> タグの .click() 関数（ダウンロードリンクがクリックされたときの動作）をオーバーライドします。
                        // ※注意: これはユーザーによる物理的なクリックではなく、JavaScriptによるプログラム的な .click() 呼び出しを対象としています。
                        const originalAnchorClick = HTMLAnchorElement.prototype.click;
                        HTMLAnchorElement.prototype.click = function() {
                            // もしクリックされた<a>タグが 'blob:' URL を持ち、'download' 属性（ファイル名）を持っていたら…
                            if (this.href && this.href.startsWith('blob:') && this.hasAttribute('download')) {
                                // 'download' 属性からファイル名を取得し、グローバル変数に保存します。
                                window._lastClickedBlobFilename = this.getAttribute('download');
                            }
                            // ファイル名を取得した後、元の .click() 関数を呼び出して、ダウンロード処理を続行させます。
                            originalAnchorClick.apply(this, arguments);
                        };
                    })();
                """.trimIndent(), null)
            }
        }

        /**
         * Updates the forward button as each navigation begins.
         */
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            viewModel?.onPageStarted()
            val activity = activityRef.get()
            activity?.updateForwardButton()
        }

        /**
         * Reports only when both the request and an error code are present. The endpoint is host
         * plus path, so query strings are not sent; a missing description becomes empty.
         */
        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            val description = error?.description ?: ""
            val errorCode = error?.errorCode
            val endPoint = request?.let { "${it.url.host}${it.url.path}" }
            if (endPoint != null && errorCode != null) {
                FirebaseCrashlytics.getInstance().recordException(
                    LorbezaWebViewException(
                        "WebView ERROR ErrorCode=($errorCode) EndPoint=($endPoint) Description=($description)"
                    )
                )
            }
        }

        /**
         * Every HTTP auth challenge goes to AppSupport.cancelHttpAuth.
         */
        override fun onReceivedHttpAuthRequest(view: WebView?, handler: HttpAuthHandler?, host: String?, realm: String?) {
            AppSupport.cancelHttpAuth(handler, host)
        }

        /**
         * With trust managers from the app's assets, AppSupport decides whether to proceed. An
         * untrusted error, or no trust managers at all, falls back to the default WebViewClient
         * handling, which cancels the load.
         */
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            // Confirm if SslError source is trusted or not
            trustManagers?.also { trustedManagers ->
                if (AppSupport.isSslErrorTrusted(trustedManagers, error)) {
                    handler?.proceed()
                } else {
                    super.onReceivedSslError(view, handler, error)
                }
            } ?: super.onReceivedSslError(view, handler, error)
        }

        /**
         * Null arguments let WebView load normally. Every request passes through the affiliate
         * hook; contact URLs go to DeepLinkHandler.openUrl ahead of all routing. The view model
         * then receives the routing decision for premium tracking and for finishing when no
         * history is left.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            if (view == null || request == null) return false
            request.url?.let {
                viewModel?.handleAffiliateUrl(it)
            }
            val loadingUrl = uriToString(request.url)
            AppSupport.AppLogger.debug("WebViewActivity", "called shouldOverrideUrlLoading($loadingUrl)")
            if (matchesBaseUrl(loadingUrl)) {
                DeepLinkHandler.openUrl(activity, loadingUrl)
                return true
            }
            val gaEventInfo = buildGaEventInfo(request)
            return handleUrlNavigation(view, loadingUrl, gaEventInfo).also { isNavigate ->
                viewModel?.trackPremiumRegistration(isNavigate, loadingUrl)
                viewModel?.finishIfNoHistory(view, isNavigate, activityRef)
            }
        }
    }

    /**
     * Saves the sk query value as the session key, copies the ACST cookie to analytics, clears the
     * session, then fetches user state with an empty Firebase ID on failure. On success it drops
     * the cached cart and posts FirstEvent; errors are ignored, and the activity is not finished.
     */
    private fun signUp(uri: Uri) {
        // SessionID
        applySessionKey(uri.parseQueryParams()["sk"])

        val cookies = cookieUseCase.getCookies(ServerConfig.baseUrl())
        // map is used only for its side effect; the list it returns is discarded.
        cookies.map { cookie -> if (cookie.name == "ACST") AnalyticsTracker.setUserId(cookie.value) }

        userUseCase.clearSession()
        val subscribe = userUseCase.getFirebaseId(false)
            .onErrorReturn { "" }
            .flatMap { firebaseId ->
                userUseCase.getUserState(firebaseId)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ userState ->
                diskCache.remove(DiskCache.DiskCacheKey.CART_DISK_CACHE_KEY)
                EventBus.post(FirstEvent())
                userState.userInfo?.let {
                    applyUserInfo(it)
                    liveUseCase.refresh()
                }
            }, {
            })
        disposables.add(subscribe)
    }

    private fun backToProgramPlay() {
        liveWipe?.also { live ->
            liveDelegate?.retainPlayer()
            disposables.add(liveUseCase.observeLiveStatus()
                .subscribe({
                    ProgramPlayActivity.launch(this, it, live, ProgramPlayViewRoute.WEBVIEW)
                }, {
                    Toast.makeText(this, getString(R.string.error_general), Toast.LENGTH_LONG).show()
                })
            )
        }
    }

    /**
     * Splits the decoded query on & and then on =, keeping the first two parts. For example
     * "sk=abc&x" gives {sk=abc, x=""}, "a=b=c" gives a=b, and duplicate keys keep the last value.
     * A URI with no query gives an empty map.
     */
    private fun Uri.parseQueryParams(): Map<String, String> {
        return query?.split("&")?.map {
            val sp = it.split("=")
            sp[0] to sp.getOrElse(1) { "" }
        }?.toMap() ?: mapOf()
    }

    /**
     * A null key saves nothing; callers ignore the Boolean.
     */
    private fun applySessionKey(sk: String?): Boolean {
        if (sk == null) return false
        preferenceService.setSessionKey(sk, true)
        return true
    }

    /**
     * Same session and cookie setup as signUp. A logged-in state goes on to checkLoginStatus, and
     * any other state goes straight to finishWithResult. The login event is logged even when
     * userInfo is null, and live data is refreshed on every successful fetch.
     */
    private fun login(uri: Uri, finish: Boolean) {
        // SessionID
        applySessionKey(uri.parseQueryParams()["sk"])

        val cookies = cookieUseCase.getCookies(ServerConfig.baseUrl())
        cookies.map { cookie -> if (cookie.name == "ACST") AnalyticsTracker.setUserId(cookie.value) }

        userUseCase.clearSession()
        val subscribe = userUseCase.getFirebaseId(false)
            .onErrorReturn { "" }
            .flatMap { firebaseId ->
                userUseCase.getUserState(firebaseId)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ userState ->
                if (userState.isLogin()) {
                    checkLoginStatus(finish)
                } else {
                    finishWithResult(finish)
                }

                EventTracker.ActionEventLogger.logLoginEvent(userState.userInfo)

                userState.userInfo?.let {
                    applyUserInfo(it)
                }
                liveUseCase.refresh()
            }, {
                handleUserInfoError(it, finish)
            })
        disposables.add(subscribe)
    }

    /**
     * On a forced logout it clears the local session and loads the site-only logout page in the
     * hidden WebView. finishWithResult runs whatever the check says.
     */
    private fun checkLoginStatus(finish: Boolean) {
        val subscribe = userUseCase.getLoginCheck()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ loginCheck ->
                if (!loginCheck.isLogin && loginCheck.isForcedLogout) {
                    SessionManager.logout()
                    liveUseCase.refresh()
                    // サイト側のみのログアウトURLを別のWebViewで読み込む
                    webView = createWebView().apply {
                        loadUrl(ServerConfig.webUrl() + "/logout?site_only=true")
                    }
                }
                finishWithResult(finish)
            }, {
                handleUserInfoError(it, finish)
            })
        disposables.add(subscribe)
    }

    /**
     * Does nothing once the activity is finishing. Cookies are cleared before each load, and the
     * extra headers are read again for every call.
     */
    private fun loadUrl(view: WebView, action: String) {
        if (!isFinishing) {
            viewModel.clearCookies()
            AppSupport.AppLogger.debug("WebViewActivity", "call loadUrl($action)")
            view.loadUrl(action, viewModel.getExtraHeaders())
        }
    }

    /**
     * Carries the WebView error text given to Crashlytics.recordException.
     */
    class LorbezaWebViewException(message: String) : Exception(message)

    /**
     * Destroys only the hidden logout WebView; the visible one stays alive.
     */
    override fun onReturnToTop() {
        webView?.destroy()
    }

    override fun onResume() {
        super.onResume()
        AppSupport.AppLogger.debug("WebViewActivity", "called onResume")
        liveDelegate?.onResume()
    }

    override fun onPause() {
        AppSupport.AppLogger.debug("WebViewActivity", "called onPause")
        // The delegate pauses before super.onPause, the mirror image of onResume.
        liveDelegate?.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        // The hidden WebView and live delegate are released first, then the Rx subscriptions are
        // disposed so no callback touches the WebView, and only then is the visible WebView
        // destroyed.
        webView?.destroy()
        liveDelegate?.onDestroy()
        disposables.clear()

        binding.webView.also {
            it.destroy()
        }

        super.onDestroy()
    }

    override fun onRestart() {
        super.onRestart()
        // Only when ProgramPlayActivity reports itself active; the broadcast is limited to this
        // app's package.
        if (ProgramPlayActivity.isActive()) {
            val intent = Intent("tv.every.check.sdk.action.restore").apply {
                `package` = applicationContext.packageName
            }
            applicationContext.sendBroadcast(intent)
        }
    }
}
