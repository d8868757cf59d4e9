package jp.lorbeza.app.view.cart

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.util.Base64
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import jp.lorbeza.app.HostRunner
import jp.lorbeza.app.Launcher
import jp.lorbeza.app.LorbezaApplication
import jp.lorbeza.app.R
import jp.lorbeza.app.view.activity.AnalyticsWebInterface
import jp.lorbeza.app.view.activity.ErrorReportingWebViewClient
import jp.lorbeza.app.view.activity.StartActivity
import jp.lorbeza.app.view.activity.WebViewActivity
import jp.lorbeza.app.view.customview.LorbezaNaviFAB
import jp.lorbeza.app.view.home.HomeActivity
import jp.lorbeza.app.view.itemdetail.ItemDetailWebViewActivity
import jp.lorbeza.usecase.cache.DiskCache
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog

/** Cart and the in-app WebView, each job from the start on the stand-in server's pages and data. */
@RunWith(HostRunner::class)
class CartJobsTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = Launcher.startServers()
        @AfterClass @JvmStatic fun stop() = Launcher.stopServers()
    }

    /** Home's toolbar button for the category list opens the in-app browser on the shop's site. */
    private fun openBrowser(): WebViewActivity {
        val home = Launcher.start()
        Launcher.views(home.window.decorView).first { it.id == R.id.action_category_list }.let(Launcher::userTap)
        return Launcher.follow() as WebViewActivity
    }

    private fun sessionCookies(browser: WebViewActivity) = browser.cookieUseCase.getCookies(Web.origin)
        .filter { it.name in listOf("acnt_uid", "acnt_lt", "ACST") && it.value.isNotEmpty() }.map { it.name }.toSet()

    @Test
    fun inAppBrowserOpensAPageSavesADownloadAndRoutesLinksToScreens() {
        val browser = openBrowser()
        val web = Web.of(browser)
        Launcher.screen(browser, "web-browser")
        assertTrue(Web.url(web).startsWith("${Web.origin}/category/list/index.html?"))
        // a receipt download on an orders page (the shop's https host, which no stand-in origin can be)
        Web.loaded(web, "https://my.lorbeza.jp/orders/50000001")
        val pdf = "%PDF-1.4 receipt".toByteArray()
        (shadowOf(web).getJavascriptInterface("BlobInterface") as WebViewActivity.BlobDownloadInterface)
            .onBlobReady(Base64.encodeToString(pdf, Base64.NO_WRAP), "receipt.pdf")
        Web.settle()
        val save = shadowOf(browser).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, save.intent.action)
        shadowOf(browser.application).nextStartedActivity  // the system's document picker
        val saved = ByteArrayOutputStream()
        val document = Uri.parse("content://com.android.providers.downloads.documents/document/7")
        shadowOf(browser.contentResolver).registerOutputStream(document, saved)
        shadowOf(browser).receiveResult(save.intent, Activity.RESULT_OK, Intent().setData(document))
        Web.settle()
        assertArrayEquals(pdf, saved.toByteArray())
        // links of the shop's site open the app's own screens
        Web.loaded(web)
        assertTrue(Web.tap(web, "${Web.origin}/item/3000004"))
        assertEquals("${Web.origin}/item/3000004", Web.url(Web.of(Launcher.follow())).substringBefore('?'))
        assertTrue(Web.tap(web, "${Web.origin}/bep/m/ksclist"))
        assertTrue(Launcher.follow() is CartWebViewActivity)
        assertTrue(Web.tap(web, "${Web.origin}/bep/m/histitem1"))
        assertTrue(Launcher.follow() is HomeActivity)
    }

    @Test
    @Config(shadows = [RecordingAnalytics::class], instrumentedPackages = ["com.google.firebase.analytics"])
    fun webAnalyticsBridgePassesEventsToTheTracker() {
        val web = Web.of(openBrowser())
        val bridge = shadowOf(web).getJavascriptInterface("AnalyticsWebInterface") as AnalyticsWebInterface
        bridge.logEvent("view_campaign", """{"campaign":"spring","price":980}""")
        bridge.setUserProperty("favorite_category", "sweets")
        val (name, params) = RecordingAnalytics.events.last()
        assertEquals("view_campaign", name)
        assertEquals("spring", params?.getString("campaign"))
        assertEquals("980", params?.getString("price"))
        assertEquals("sweets", RecordingAnalytics.properties["favorite_category"])
    }

    @Test
    fun cartPageCarriesTheAffiliateIdsAndClearsTheCartCacheOnLeaving() {
        Web.http("${Web.origin}/cart/add", "item_id=3000004&num=1")
        val home = Launcher.start()
        // the shopper came through an affiliate link of the campaign tab
        Web.press(home, Launcher.texts(home).first { it.startsWith("Spring") })
        val tab = Web.of(home)
        Web.loaded(tab)
        assertTrue(Web.tap(tab, "${Web.origin}/item/3000004?aff_id=AFF01&spe_id=SPE01"))
        val item = Launcher.follow()
        Launcher.views(item.window.decorView).first { it is LorbezaNaviFAB }.let(Launcher::userTap)
        val cart = Launcher.follow() as CartWebViewActivity
        val web = Web.of(cart)
        Launcher.screen(cart, "cart-web")
        assertTrue(Web.url(web).startsWith("${Web.origin}/bep/m/ksclist?"))
        // a failed load shows the error view, whose retry button loads the cart again
        Web.client(web).onReceivedError(web, Web.request(Web.url(web)), object : WebResourceError() {
            override fun getErrorCode() = WebViewClient.ERROR_CONNECT
            override fun getDescription() = "net::ERR_CONNECTION_REFUSED"
        })
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))  // the next frame lays the error view out
        Launcher.screen(cart, "cart-web-error")
        Launcher.userTap(cart.findViewById(R.id.error_retry))
        assertFalse(cart.findViewById<View>(R.id.error_view).isShown)
        Web.loaded(web)
        assertTrue(Web.tap(web, "${Web.origin}/bep/m/ksc3?cart_id=2001"))
        val checkout = Uri.parse(Web.url(Web.of(Launcher.follow())))
        assertEquals("AFF01", checkout.getQueryParameter("aff_id"))
        assertEquals("SPE01", checkout.getQueryParameter("spe_id"))
        // leaving the cart drops the cached count, so the badge reads the server's count again
        cart.onBackPressedDispatcher.onBackPressed()
        assertTrue(cart.isFinishing)
        assertTrue(runCatching { cart.diskCache.get<Int>(DiskCache.DiskCacheKey.CART_DISK_CACHE_KEY).blockingGet() }.isFailure)
    }

    @Test
    fun nativeCartListsChangesAndRemovesItems() {
        Web.http("${Web.origin}/cart/add", "item_id=3000006&num=1")
        val before = Web.cartCount()
        val home = Launcher.start()
        CartActivity.start(home)  // its own launcher: no screen in the tree opens the native cart
        val cart = Launcher.follow() as CartActivity
        val list = cart.findViewById<RecyclerView>(R.id.recycler_view)
        Launcher.screen(cart, "cart")
        assertTrue(Web.texts(Web.row(list, "Coffee beans 1kg")).contains("送料: 無料"))
        // a new quantity: the picker, then the confirm dialog
        Launcher.views(Web.row(list, "Coffee beans 1kg")).first { it is ChangePurchaseNumberView }.let(Launcher::userTap)
        Web.settle()
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        Launcher.views(picker.window!!.decorView).filterIsInstance<NumberPicker>().first().value = 3
        Launcher.screen(cart, "cart-quantity")
        picker.getButton(DialogInterface.BUTTON_POSITIVE).let(Launcher::userTap)
        Web.settle()
        Launcher.screen(cart, "cart-confirm")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positive_button_container).let(Launcher::userTap)
        Web.settle()
        assertEquals(before + 2, Web.cartCount())
        assertTrue(Web.texts(Web.row(list, "Coffee beans 1kg")).contains("10,440円"))
        assertEquals(before + 2, cart.diskCache.get<Int>(DiskCache.DiskCacheKey.CART_DISK_CACHE_KEY).blockingGet())
        // the line's delete control, then the confirm dialog
        Web.row(list, "Coffee beans 1kg").findViewById<View>(R.id.deleteItem).let(Launcher::userTap)
        Web.settle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positive_button_container).let(Launcher::userTap)
        Web.settle()
        assertEquals(before - 1, Web.cartCount())
        assertEquals(before - 1, cart.diskCache.get<Int>(DiskCache.DiskCacheKey.CART_DISK_CACHE_KEY).blockingGet())
    }

    @Test
    fun webTabRoutesEveryLinkThroughTheDeepLinkHandler() {
        val home = Launcher.start()
        Web.press(home, Launcher.texts(home).first { it.startsWith("Spring") })
        val web = Web.of(home)
        Launcher.screen(home, "web-tab")
        assertTrue(Web.url(web).startsWith("${Web.origin}/event/spring/index.html?"))
        Web.loaded(web)
        assertTrue(Web.tap(web, "${Web.origin}/item/3000001"))
        assertTrue(Launcher.follow() is ItemDetailWebViewActivity)
        assertTrue(Web.tap(web, "${Web.origin}/user_guide/points"))
        assertTrue(Web.url(Web.of(Launcher.follow() as WebViewActivity)).startsWith("${Web.origin}/user_guide/points"))
    }

    @Test
    @Config(shadows = [RecordingCrashlytics::class], instrumentedPackages = ["com.google.firebase.crashlytics"])
    fun forcedLogoutLoadsTheSiteLogoutInAnErrorReportingWebView() {
        val browser = openBrowser()
        Web.signIn(browser)
        Web.http("${Web.origin}/admin/force-logout?state=on")
        try {
            // the app goes to the background and comes back: its observer asks the server
            val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
            listOf(Lifecycle.Event.ON_RESUME, Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_RESUME).forEach(process::handleLifecycleEvent)
            Web.settle()
            // the observer the app registered at the start (a single instance) and the WebView it made
            val observer = StartActivity().also { ApplicationProvider.getApplicationContext<LorbezaApplication>().component.inject(it) }
                .forceLogoutLifecycleObserver
            val hidden = observer.javaClass.getDeclaredField("webView").apply { isAccessible = true }.get(observer) as WebView
            assertEquals("${Web.origin}/logout?site_only=true", Web.url(hidden))
            val client = Web.client(hidden) as ErrorReportingWebViewClient
            // a failed load is reported to Crashlytics
            client.onReceivedError(hidden, Web.request(Web.url(hidden)), object : WebResourceError() {
                override fun getErrorCode() = WebViewClient.ERROR_HOST_LOOKUP
                override fun getDescription() = "net::ERR_NAME_NOT_RESOLVED"
            })
            assertTrue(RecordingCrashlytics.reports.any { "EndPoint=(127.0.0.1/logout)" in it.message.orEmpty() })
            // the site logout clears the cookies and returns to the top page: the app drops the view and starts again
            val (top, _) = Web.http(Web.url(hidden))
            assertFalse(Web.tap(hidden, top!!))
            assertTrue(shadowOf(hidden).wasDestroyCalled())
            Web.settle()
            assertEquals(StartActivity::class.java.name, shadowOf(browser.application).peekNextStartedActivity().component!!.className)
            assertTrue(sessionCookies(browser).isEmpty())
        } finally {
            Web.http("${Web.origin}/admin/force-logout?state=off")
        }
    }

    @Test
    fun signInTakesADoneAddressWithAParameterWithoutValue() {
        val browser = openBrowser()
        val web = Web.of(browser)
        Web.loaded(web)
        assertFalse(Web.tap(web, "${Web.origin}/bep/m/AppLogin"))
        val (done, _) = Web.http("${Web.origin}/bep/m/AppLogin", "login_id=hanako&password=secret")
        assertTrue(Web.tap(web, "$done&from_app"))  // AppProcDone: the app takes the session, then closes the page
        Web.settle()
        assertTrue(browser.isFinishing)
        assertEquals(setOf("acnt_uid", "acnt_lt", "ACST"), sessionCookies(browser))
    }

    @Test
    fun signInKeepsTheSessionCookiesAndLogoutClearsThem() {
        val browser = openBrowser()
        Web.signIn(browser)
        assertEquals(setOf("acnt_uid", "acnt_lt", "ACST"), sessionCookies(browser))
        // the "Sign out" link of a page
        val again = openBrowser()
        val web = Web.of(again)
        // the page carries the session key the API answered (ResponseInterceptor keeps it)
        val sk = Regex("\"sk\":\"(\\w+)\"").find(Web.http("${Web.origin}/api/v3.0/carts/count").second)!!.groupValues[1]
        assertEquals(sk, Uri.parse(Web.url(web)).getQueryParameter("sk"))
        Web.loaded(web)
        assertFalse(Web.tap(web, "${Web.origin}/bep/m/Logout"))  // the logout page loads in place
        val (top, _) = Web.http("${Web.origin}/bep/m/Logout")
        assertTrue(Web.tap(web, top!!))  // back at the top page: the app logs out and starts again
        Web.settle()
        assertTrue(again.isFinishing)
        assertTrue(sessionCookies(again).isEmpty())
        assertEquals(StartActivity::class.java.name, shadowOf(again.application).peekNextStartedActivity().component!!.className)
    }
}

/** Firebase Analytics, where the app's tracker sends to: the events and user properties it is given. */
@Implements(FirebaseAnalytics::class)
class RecordingAnalytics {
    companion object {
        val events = mutableListOf<Pair<String, Bundle?>>()
        val properties = mutableMapOf<String, String?>()
    }

    @Implementation
    fun logEvent(name: String, params: Bundle?) {
        events += name to params
    }

    @Implementation
    fun setUserProperty(name: String, value: String?) {
        properties[name] = value
    }
}

/** Firebase Crashlytics, where the app reports to: the exceptions it records. */
@Implements(FirebaseCrashlytics::class)
class RecordingCrashlytics {
    companion object {
        val reports = mutableListOf<Throwable>()
    }

    @Implementation
    fun recordException(throwable: Throwable) {
        reports += throwable
    }
}

/**
 * The engine's part of a WebView, which Robolectric's WebView leaves out: the page the app loaded
 * comes in (its client hears it start and finish), a link on it is offered to the client, and an
 * HTTP request goes to the server with the cookie store's cookies, whose answer's cookies go into it.
 */
internal object Web {
    val origin: String get() = System.getProperty("lorbeza.server")!!

    fun of(activity: Activity): WebView = Launcher.views(activity.window.decorView)
        .filterIsInstance<WebView>().first { shadowOf(it).lastLoadedUrl != null }

    /** Signs in on the stand-in's sign-in page, reached through the page's "Sign in" link. */
    fun signIn(browser: WebViewActivity) {
        val web = of(browser)
        loaded(web)
        assertFalse(tap(web, "$origin/bep/m/AppLogin"))  // the sign-in page loads in place
        Launcher.screen(browser, "web-login")
        val (done, _) = http("$origin/bep/m/AppLogin", "login_id=hanako&password=secret")
        assertTrue(tap(web, done!!))  // AppProcDone: the app takes the session, then closes the page
        settle()
        assertTrue(browser.isFinishing)
    }

    /** Taps the shown text as a finger does: the nearest view that listens for clicks takes it. */
    fun press(activity: Activity, text: String) {
        var v: View = Launcher.views(activity.window.decorView).filterIsInstance<TextView>()
            .first { it.isShown && it.text.toString() == text }
        while (!v.hasOnClickListeners()) v = v.parent as View
        Launcher.userTap(reach(v))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Scrolls [v] into view, as a user does before tapping it. */
    fun reach(v: View): View {
        v.requestRectangleOnScreen(android.graphics.Rect(0, 0, v.width, v.height), true)
        shadowOf(Looper.getMainLooper()).idle()
        return v
    }

    /** The list's row that shows [text], scrolled into view. */
    fun row(list: RecyclerView, text: String): View = (0 until list.adapter!!.itemCount).firstNotNullOf { i ->
        list.scrollToPosition(i)
        shadowOf(Looper.getMainLooper()).idle()
        list.findViewHolderForAdapterPosition(i)?.itemView?.takeIf { texts(it).contains(text) }
    }

    fun texts(view: View) = Launcher.views(view).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }.toList()

    /** Lets the app's background answers come in and the main thread run them. */
    fun settle() = repeat(10) {
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun url(web: WebView): String = shadowOf(web).lastLoadedUrl

    fun client(web: WebView): WebViewClient = shadowOf(web).webViewClient

    fun loaded(web: WebView, url: String = url(web)) {
        shadowOf(web).pushEntryToHistory(url)
        client(web).onPageStarted(web, url, null)
        client(web).onPageFinished(web, url)
    }

    /** A tapped link (or a redirect): true when the app takes it from the WebView. */
    fun tap(web: WebView, url: String): Boolean = client(web).shouldOverrideUrlLoading(web, request(url))

    fun request(url: String): WebResourceRequest = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    /** The cart count the server holds. */
    fun cartCount(): Int = Regex("\"cart_count\":(\\d+)").find(http("$origin/api/v3.0/carts/count").second)!!.groupValues[1].toInt()

    /** Sends a request (a form when [form] is given); returns the redirect target and the body. */
    fun http(url: String, form: String? = null): Pair<String?, String> {
        val c = URL(url).openConnection() as HttpURLConnection
        c.instanceFollowRedirects = false
        CookieManager.getInstance().getCookie(url)?.let { c.setRequestProperty("Cookie", it) }
        if (form != null) {
            c.requestMethod = "POST"
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            c.outputStream.use { it.write(form.toByteArray()) }
        }
        val code = c.responseCode
        c.headerFields.filterKeys { it.equals("Set-Cookie", ignoreCase = true) }.values.flatten().forEach { header ->
            // Max-Age is read as an expiry time; an expired cookie is emptied (Robolectric's cookie
            // store ignores a cookie that is set already expired).
            val age = Regex("Max-Age=(\\d+)").find(header)?.groupValues?.get(1)?.toLong()
            val cookie = if (age == 0L) header.substringBefore('=') + "=" else header.replace(Regex("Max-Age=\\d+"),
                "Expires=" + DateTimeFormatter.RFC_1123_DATE_TIME.format(ZonedDateTime.now(ZoneOffset.UTC).plusSeconds(age ?: 0)))
            CookieManager.getInstance().setCookie(url, cookie)
        }
        val body = (if (code >= 400) c.errorStream else c.inputStream)?.use { String(it.readBytes()) } ?: ""
        return c.getHeaderField("Location") to body
    }
}
